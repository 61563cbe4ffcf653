/*
 * Drives a periodic refresh. startUpdateThread starts one thread that calls the subclass's
 * updateView and then sleeps 40 ms. stopUpdateThread ends it by clearing mThread and interrupting
 * the sleep. A second start while a thread is set does nothing.
 */
package net.renvonia.common.play;

/**
 * Calls updateView() about 25 times a second on a background thread between startUpdateThread()
 * and stopUpdateThread().
 */
public abstract class UpdateThread {

    /**
     * The sleep follows each updateView, so the real rate falls below 25 per second when
     * updateView takes time.
     */
    private static final long UPDATE_INTERVAL_MS = 40;

    private volatile Thread mThread;

    protected abstract void updateView();

    public void startUpdateThread() {
        if (mThread != null) {
            return;
        }
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                Thread self = Thread.currentThread();
                // The field is checked on every pass, so clearing it ends the loop even when the
                // interrupt arrives while updateView is running.
                while (mThread == self) {
                    updateView();
                    try {
                        Thread.sleep(UPDATE_INTERVAL_MS);
                    } catch (InterruptedException e) {
                        break;
                    }
                }
            }
        }, "UpdateThread");
        mThread = thread;
        thread.start();
    }

    /**
     * Asks the thread to end without waiting for it, so it may be called while holding a lock
     * that updateView() takes.
     */
    public void stopUpdateThread() {
        Thread thread = mThread;
        mThread = null;
        if (thread != null) {
            thread.interrupt();
        }
    }
}
