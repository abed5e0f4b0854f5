package com.veltenex.util;

import com.veltenex.loop.TaskLoop;

/**
 * A runnable that can be cancelled before it runs: run calls start unless cancelRunnable came
 * first. Cancelling also takes it off the TaskLoop if it waits there.
 */
public abstract class RunnableTask implements Runnable
{
    private volatile boolean cancelled;

    protected abstract void start();

    public void cancelRunnable()
    {
        this.cancelled = true;
        TaskLoop.getInstance().remove(this);
    }

    @Override
    public final void run()
    {
        if (!this.cancelled)
        {
            start();
        }
    }
}
