/*
 * Loop for a background thread: every five seconds, while AppInitializer's controller is started
 * and not halted, it sends any pending items from collectPending to AppInitializer's handler.
 */
package com.dralelia.whatsvpn.utils;

import android.os.Message;

import java.util.List;

class PollingTask implements Runnable {
	@Override
	public void run() {
		while(true) {
			try {
				if (AppInitializer.controller.isStopped()) {
					return;
				}

				if (AppInitializer.controller.isStarted()) {
					List pending = AppInitializer.collectPending();
					if (pending != null && !pending.isEmpty()) {
						Message message = new Message();
						message.obj = pending;
						AppInitializer.handler.sendMessage(message);
					}
				}

				Thread.sleep(5000L);
			} catch (Exception e) {
				// An interrupt from halt() during sleep lands here and is logged. The loop then
				// sees isStopped() and returns; any other exception is also logged and the loop
				// continues.
				e.printStackTrace();
			}
		}

	}
}
