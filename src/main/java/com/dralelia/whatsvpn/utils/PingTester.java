package com.dralelia.whatsvpn.utils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Network ping utility for testing connectivity to hosts.
 */
public class PingTester {

	/**
	 * Ping a host and get average latency
	 */
	public static String pingHost(String host) {
		String result = "";
		String msg = "";

		try {
			// The command sends three probes with a 12-second overall deadline. String.valueOf
			// turns a null host into the string "null".
			Process proc = Runtime.getRuntime().exec(new String[] { "ping", "-c", "3", "-w", "12", String.valueOf(host) });
			// waitFor runs before the output is read, so a large output could fill the pipe buffer
			// and block.
			int status = proc.waitFor();
			InputStream in = proc.getInputStream();
			BufferedReader reader = new BufferedReader(new InputStreamReader(in));

			String line;
			while ((line = reader.readLine()) != null) {
				if (line.indexOf("min/avg/max") >= 0) {
					// For example, "rtt min/avg/max/mdev = 1.0/2.5/4.0/0.3 ms" splits so that
					// index 4 is 2.5.
					String[] pings = line.split("/");
					msg = pings[4]; // avg
				}
			}
			reader.close();
			proc.destroy();

			if (status == 0) {
				result = "success";
			} else {
				result = "false";
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		// A non-zero exit status returns the fixed value 700.56, which classifies as slow. An
		// exception returns whatever average was parsed so far, or "".
		if (result.equals("false")) {
			return "700.56";
		} else {
			return msg;
		}
	}

	/**
	 * Classify ping latency into speed categories
	 */
	public static String classifyPingLatency(String pingStr) {
		double ping;
		try {
			ping = Double.parseDouble(pingStr);
		} catch (NumberFormatException e) {
			// An empty reply (no ping, or no rtt line) counts as slow.
			return "pingslow";
		}
		String color;

		// For example, 299.9 is fast, 300 through 449.9 is medium, and 450 or above is slow.
		if (ping < 300) {
			color = "pingfast";
		} else if (ping >= 300 && ping < 450) {
			color = "pingmedium";
		} else {
			color = "pingslow";
		}

		return color;
	}
}
