/*
 * Thread that records whether start() has run and whether halt() was requested, so a running task
 * such as PollingTask can poll those flags.
 */
package com.dralelia.whatsvpn.utils;

public class ControllableThread extends Thread {

    protected boolean stopped = false;
    protected boolean started = false;

    public ControllableThread() {}

    public ControllableThread(Runnable task) {
        super(task);
    }

    public boolean isStopped() {
        return stopped;
    }

    /** Asks the task to end: it polls isStopped(). */
    public void halt() {
        stopped = true;
        interrupt();
    }

    public boolean isStarted() {
        return started;
    }

    @Override
    public synchronized void start() {
        // Set before super.start(), so isStarted() already reads true by the time the new thread
        // begins running.
        started = true;
        super.start();
    }
}
