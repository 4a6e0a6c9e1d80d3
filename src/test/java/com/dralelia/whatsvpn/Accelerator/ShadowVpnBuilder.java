package com.dralelia.whatsvpn.Accelerator;

import android.net.VpnService;
import android.os.ParcelFileDescriptor;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * The host's side of VpnService.Builder, which cannot run on the JVM: records the routes and allowed apps and gives a real
 * descriptor (one end of a pipe) as the tun interface.
 */
@Implements(VpnService.Builder.class)
public class ShadowVpnBuilder {
	/** Routes of the tunnels built, as "address/prefix". */
	public static final List<String> routes = new ArrayList<>();
	/** Apps let into the tunnels built. */
	public static final List<String> allowedApps = new ArrayList<>();

	/**
	 * The builder itself is returned, so chained builder calls go on.
	 */
	@RealObject
	VpnService.Builder real;

	/**
	 * Addresses, DNS servers and disallowed apps are accepted but not recorded.
	 */
	@Implementation
	protected VpnService.Builder addAddress(String address, int prefix) {
		return real;
	}

	@Implementation
	protected VpnService.Builder addRoute(String address, int prefix) {
		routes.add(address + "/" + prefix);
		return real;
	}

	@Implementation
	protected VpnService.Builder addDnsServer(String address) {
		return real;
	}

	@Implementation
	protected VpnService.Builder addAllowedApplication(String packageName) {
		allowedApps.add(packageName);
		return real;
	}

	@Implementation
	protected VpnService.Builder addDisallowedApplication(String packageName) {
		return real;
	}

	@Implementation
	protected ParcelFileDescriptor establish() throws IOException {
		ParcelFileDescriptor[] pipe = ParcelFileDescriptor.createPipe();
		// With the write end closed, reads from the tun descriptor see end of stream and do not
		// block forever.
		pipe[1].close();
		return pipe[0];
	}
}
