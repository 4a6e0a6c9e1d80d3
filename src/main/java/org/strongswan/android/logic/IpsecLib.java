/*
 * Loads a CA certificate from the shared account configuration, where it is held as text, writes
 * it to a file in the app data directory, and parses that file into an X509Certificate. GetCERT
 * runs the steps in order: it saves first and then reads, so the parse picks up the newest config
 * text unless the write fails.
 */
package org.strongswan.android.logic;

import android.content.Context;

import com.dralelia.whatsvpn.Accelerator.AcceleratorConfig;
import com.dralelia.whatsvpn.json.JsonPathValue;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

public class IpsecLib
{
	private Context mContext;
	private static String certname = "ca.cert.pem";
	/**
	 * The name is appended with no separator, so dataDir must already end with one.
	 */
	private String certpath = AcceleratorConfig.dataDir+certname;
	private JsonPathValue ConfigNode;
	public IpsecLib(Context context) {
		this.mContext = context;
		this.ConfigNode = null;
		// The config node is captured once, so a later reassignment of accountInfo is not seen.
		ConfigNode = AcceleratorConfig.accountInfo;
	}

	private void SaveCertToFile(String strCert)
	{
		try {  
			File file =new File (certpath);  
			if (!file.exists()) {  
				File dir = new File(file.getParent());  
				dir.mkdirs();  
				file.createNewFile();  
			}  
			FileOutputStream outStream = new FileOutputStream(file);  
			outStream.write(strCert.getBytes());  
			outStream.close();  
		} catch (Exception e) {  
			e.printStackTrace();  
		} 
	}

	private X509Certificate readCert() throws FileNotFoundException, CertificateException {  
	
	        CertificateFactory certificatefactory = null;
			X509Certificate c = null;
				InputStream inputstream = new FileInputStream (certpath);  
				certificatefactory = CertificateFactory.getInstance("X.509");
			    c = (X509Certificate)certificatefactory.generateCertificate(inputstream);
			return c;
		}
	
	public X509Certificate GetCERT()
	{
		SaveCertToFile(ConfigNode.query("cert").toString());
		X509Certificate cert=null;
		try {
             cert=this.readCert();
		}catch (Exception e) {e.printStackTrace();}
		return cert;
	}
}
