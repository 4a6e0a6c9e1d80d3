/*
 * Runnable that asks AppInitializer to refresh its state each time it runs.
 */
package com.dralelia.whatsvpn.utils;

class ManagerTask implements Runnable {
	@Override
	public void run() {
		AppInitializer.refreshState();
	}
}
