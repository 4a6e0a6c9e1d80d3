package com.dralelia.whatsvpn.Accelerator.whatsvpn;

/**
 * Starts the owner's command and blocks until it exits; output and errors are merged into one
 * stream.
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
			owner.process.waitFor();
		} catch (Exception e) {
			System.out.print(e.toString());
		}
	}
}
