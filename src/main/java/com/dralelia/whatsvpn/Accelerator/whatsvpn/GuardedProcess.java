package com.dralelia.whatsvpn.Accelerator.whatsvpn;

import com.dralelia.whatsvpn.Accelerator.AcceleratorConfig;

public class GuardedProcess {
	ProcessRunner thread = null;
	String command = null;
	String[] arguments = null;
	Process process = null;
	
	/**
	 * The command is later split on single spaces, so arguments must not contain spaces.
	 */
	public GuardedProcess(String cmd)
	{
		// the command line carries the proxy password, so it is not logged
		AcceleratorConfig.logMessage("GuardedProcess:start process");
		command = cmd;
	}
	public GuardedProcess(String[] args)
	{
		// the arguments carry the proxy password, so they are not logged
		AcceleratorConfig.logMessage("GuardedProcess:start process");
		// The array is copied so later changes by the caller do not reach the launched process.
		arguments = args.clone();
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < args.length; i++) {
			if (i > 0) sb.append(' ');
			sb.append(args[i]);
		}
		command = sb.toString();
	}
	public void start()
	{
		thread = new ProcessRunner(this);
		thread.start();
	}
	/**
	 * process is null until the runner thread has started it, so an early stop only interrupts the
	 * thread.
	 */
	public void stop()
	{
		if (process != null){
			process.destroy();
			AcceleratorConfig.logMessage("GuardedProcess:process stop");
		}
		if (thread != null)
			thread.interrupt();
	}
}
