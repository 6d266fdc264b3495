/*
 * A ThreadPoolExecutor whose workers can be held back before starting each task. While paused,
 * every worker blocks in beforeExecute until resume signals it. Tasks keep queueing while the
 * executor is paused.
 */
package com.eltevio.xiaonei.ocmain.model;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public class PausableExecutor extends ThreadPoolExecutor {

    public PausableExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit,
                            BlockingQueue<Runnable> workQueue) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue);
    }

    /**
     * Read and written only while the lock is held, so that pause, resume and waiting workers see
     * a consistent value.
     */
    private boolean paused;
    private ReentrantLock lock = new ReentrantLock();
    private Condition resumed = lock.newCondition();


    @Override
    protected void beforeExecute(Thread t, Runnable r) {
        super.beforeExecute(t, r);
        lock.lock();
        try {
            // The loop re-checks the flag after each wakeup. This covers spurious wakeups and a
            // pause that is set again before the worker runs.
            while (paused) {
                resumed.await();
            }
        } catch (InterruptedException ie) {
            // Restores the worker's interrupt flag. beforeExecute then returns, so the task runs
            // even though the executor is still paused.
            t.interrupt();
        } finally {
            lock.unlock();
        }
    }


    public void pause() {
        lock.lock();
        try {
            paused = true;
        } finally {
            lock.unlock();
        }
    }


    public void resume() {
        lock.lock();
        try {
            paused = false;
            // Wakes every blocked worker, not just one, because each of them is waiting on the
            // same flag.
            resumed.signalAll();
        } finally {
            lock.unlock();
        }
    }

}
