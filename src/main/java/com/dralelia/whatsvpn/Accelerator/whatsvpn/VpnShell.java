/*
 * Manages the two native helper binaries that carry the tunnel. It copies them from the APK assets
 * for the device's CPU family into the data directory and marks them executable. It then starts
 * the proxy and tun2socks as guarded processes and hands the VPN's file descriptor to tun2socks
 * over a local socket. All state is static: startVpn fills the process and descriptor fields, a
 * second call overwrites them, and shutdown reads and clears them. copyAssets must have put the
 * binaries in place before startVpn can launch them.
 */
package com.dralelia.whatsvpn.Accelerator.whatsvpn;

import android.annotation.SuppressLint;
import android.content.res.AssetManager;
import android.os.Build;
import android.util.Log;

import com.dralelia.whatsvpn.Accelerator.AcceleratorConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class VpnShell {
	/**
	 * Replaced by the ip given to startVpn and passed to the proxy as its server address.
	 */
	public static String serverIp = "203.0.113.10";
	
    public static GuardedProcess tunProcess = null;
    public static GuardedProcess proxyProcess = null;
    /**
     * Descriptor last given to sendTunFd, -1 included; 0 means none was given, and shutdown then
     * skips closing it.
     */
    public static int tunFd = 0;
    
    @SuppressLint("NewApi")
	public static String copyAssets(AssetManager assets) {
        // Copy all needed assets from the apk to the data directory

    	String abi = getCpuAbi();
        String[] assetNames = null;
        try {
            // list all assets of the apk
        	assetNames = assets.list(abi);
        } catch (IOException e) {
            Log.e("crossvpnshell", e.getMessage());
            return null;
        }

        if(assetNames == null)
        {
        	return null;
        }
        
        for (final String strFileName : assetNames) {
            
            try {
                // if the file already exists, we do not re-copy it
                final File fileDetect = new File(AcceleratorConfig.dataDir + strFileName);
                // A file already present is never replaced, so a binary changed in the APK is not
                // copied over an older copy on disk.
                if (fileDetect.exists()) {
                    continue;
                }

                final String strInAssetsPath = abi + "/" + strFileName;

                // copy the file! It takes its name only once the whole copy is written, so a copy
                // that fails partway is made again next time; both streams are closed either way.
                final File partFile = new File(AcceleratorConfig.dataDir + strFileName + ".part");
                try (InputStream inAss = assets.open(strInAssetsPath);
                        OutputStream os = new FileOutputStream(partFile)) {
                    copyStream(inAss, os);
                    os.flush();
                }
                // Only a complete copy gets the final name; an exception skips the rename for this
                // file, and the next file is still tried.
                partFile.renameTo(fileDetect);
            } catch (Exception e) {
                Log.e("crossvpnshell", e.getMessage());
            }
        }

        // Null on every path; callers use the copied files, not a returned value.
        return null;
    }

    
    /******************************************
     * Utility functions
            ******************************************/
    
    public static String readStream(FileInputStream fis) {
        // Reads the stream to its end, closes it and returns the bytes decoded with the platform
        // default charset; on an IOException it logs and returns null.
        String fileContent = null;
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            while (true) {
                int size = fis.read(buf);
                if (size == -1)
                    break;
                bos.write(buf, 0, size);
            }
            bos.close();
            fileContent = bos.toString();
            fis.close();
            return fileContent;
        } catch (IOException e) {
            Log.i("FileTest", e.getMessage());
        }

        return null;
    }
    
    /**
     * Reads a file from the data directory and then deletes it, returning null if it does not
     * exist. The file is deleted even when reading fails and null comes back.
     */
    public static String readAndDeleteFile(String filename) {
        FileInputStream fis = null;
        try {
            final File file = new File(AcceleratorConfig.dataDir + filename);
            if (!file.exists()) {
                return null;
            }

            fis = new FileInputStream(file);

            String str = readStream(fis);

            file.delete();
            return str;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Runs chmod 755 on both binaries and waits for each to finish; an error is only printed, so
     * startVpn goes on to launch them anyway.
     */
    public static void makeExecutable() {
        try {
            Runtime.getRuntime().exec( "chmod 755 "+ AcceleratorConfig.dataDir + "whatsvpn-tun2socks" ).waitFor();
            Runtime.getRuntime().exec( "chmod 755 "+ AcceleratorConfig.dataDir + "whatsvpn-proxy" ).waitFor();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies in 1 KB chunks until end of stream, writing only the bytes each read returned;
     * neither stream is closed here.
     */
    private static void copyStream(InputStream is, OutputStream os)
            throws IOException {
        final byte [] chunk = new byte [1024];
        while (true) {
            int readed = is.read(chunk);
            if (readed == -1) {
                return;
            }

            os.write(chunk, 0, readed);
        }
    }

    
    @SuppressLint("NewApi")
	public static boolean startVpn(String fd, String ip, String remotePort, String password,
            String method, String localIP, String localPort, String timeout){
    	
        serverIp = ip;

		// chmod so that we can run the binary
        makeExecutable();
		
        String bindIP;
        
        if(localIP.equals("127.0.0.1"))
        {
        	bindIP = "127.0.0.1";
        }else{
        	bindIP = "0.0.0.0";	
        }
        
        String[] tun2socks = {
        		AcceleratorConfig.dataDir + "whatsvpn-tun2socks",
				       // android需要设备自己的协议栈IP。
		               "--netif-ipaddr", AcceleratorConfig.ipPrefix + "2",
		               "--netif-netmask", "255.255.255.0",
		               "--socks-server-addr", "127.0.0.1:" + localPort,
		               "--tunfd", fd,
		               "--tunmtu", "1500",
		               "--loglevel", "3",
		               "--pid", AcceleratorConfig.dataDir + "whatsvpn-tun2socks.pid",
		               "--sock-path", AcceleratorConfig.dataDir + "sock_path",
		               "--enable-udprelay"};
        
        String[] proxyService = {
        		AcceleratorConfig.dataDir + "whatsvpn-proxy",
        		"-u",
        		"-b", bindIP,
        		"-l", localPort,
                "-s", serverIp,
                "-p", remotePort,
                "-k", password,
                "-m", method,
                "-t", timeout,
                "-f", AcceleratorConfig.dataDir + "whatsvpn-proxy.pid"};
       
        // Both processes start on their own threads and this method does not wait for them, so the
        // proxy may not be listening yet when tun2socks comes up.
        proxyProcess = new GuardedProcess(proxyService);
        proxyProcess.start();
        
        tunProcess = new GuardedProcess(tun2socks);
        tunProcess.start();
        
		// fd must be a decimal integer string or parseInt throws. The result tells whether
		// tun2socks took the descriptor.
		boolean sent = sendTunFd(Integer.parseInt(fd));
        
        AcceleratorConfig.logMessage("whatsvpnshell:连接完成");
        return sent;
    }
    
    
    /**
     * Makes up to four tries, sleeping 1, 2, 3 and then 4 seconds before each, so a descriptor
     * that is never taken fails after about 10 seconds. Any sendfd result other than -1 counts as
     * success.
     */
    private static boolean sendTunFd(int fd)
    {
    	// Recorded before the -1 check, so shutdown later acts on whatever value arrived.
    	tunFd = fd;
    	
    	Log.i("FD is",String.valueOf(fd));
    	
    	if (fd == -1) 
    		return false;
    	boolean sendOK = false;
    	int trycnt = 1;
    	while (trycnt <5)
    	{
	    	try {
	    		// The wait also gives tun2socks time to create its socket; an interrupt only
	    		// shortens this one wait.
	    		Thread.sleep(trycnt * 1000);
	    	} catch (InterruptedException e)
	    	{
	    		e.printStackTrace();
	    	}
	    	int r = com.github.shadowsocks.System.sendfd(fd, AcceleratorConfig.dataDir + "sock_path");
	    	if (r != -1) {
	    		sendOK = true;
	    		break;
	    	}
	    	trycnt++;
    	}
    	return sendOK;
    }
    
    

    
    /**
     * Closes the descriptor and stops both guarded processes. It then kills any process IDs left
     * in the pid files the binaries were told to write.
     */
    public static void shutdown() {

    	Log.i("FD close",String.valueOf(VpnShell.tunFd));
        if (VpnShell.tunFd != 0)
        {
        	com.github.shadowsocks.System.jniclose(VpnShell.tunFd);
        }
        
        // The processes are stopped and cleared only when both are set; if either is null, both
        // fields stay as they are.
        if ((VpnShell.tunProcess != null) && (VpnShell.proxyProcess != null))
        {
            VpnShell.tunProcess.stop();
            VpnShell.proxyProcess.stop();
            VpnShell.tunProcess = null;
            VpnShell.proxyProcess = null;
        }
        
        String[] files = {"whatsvpn-proxy.pid","whatsvpn-tun2socks.pid"};
        for(String file : files)
        {
        String pid = readAndDeleteFile(file);
        // The pid file text is trimmed before parsing; a missing or empty file is skipped.
        if (pid != null && !pid.equals("")) android.os.Process.killProcess(Integer.parseInt(pid.trim()));
        }
        
    }
    
    public static String getCpuAbi()
    {
    	String abi = "unknown";
    	// Any armeabi variant maps to armeabi-v7a, and any x86 variant, x86_64 included, maps to
    	// x86; other ABIs such as arm64-v8a give unknown.
    	String buildABI = Build.CPU_ABI;
    	if (buildABI == null)
    	{
    		return abi;
    	}else if(buildABI.startsWith("armeabi")){
    		abi = "armeabi-v7a";
    	}else if(buildABI.startsWith("x86")){
    		abi = "x86";
    	}
    	return abi;
    	
    }
    
    
    

}
