package com.dralelia.whatsvpn.Accelerator.whatsvpn;

import java.io.InputStream;

/**
 * Starts the owner's command and blocks until it exits; output and errors are merged into one
 * stream, which is read to its end and closed, so the child never waits on a full pipe.
 */
class ProcessRunner extends Thread {
	
	final GuardedProcess owner;
	
	ProcessRunner(GuardedProcess owner)
	{
		this.owner = owner;
	}
	
	public void run() {
		try {
			// The array form is preferred because it keeps arguments that contain spaces intact.
			String[] argv = owner.arguments != null ? owner.arguments : owner.command.split(" ");
			ProcessBuilder pb = new ProcessBuilder(argv);
			pb.redirectErrorStream(true);
			owner.process = pb.start();
			InputStream output = owner.process.getInputStream();
			byte[] buffer = new byte[1024];
			while (output.read(buffer) != -1) {
			}
			output.close();
			owner.process.waitFor();
		} catch (Exception e) {
			System.out.print(e.toString());
		}
	}
}
