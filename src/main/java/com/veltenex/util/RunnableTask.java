package com.veltenex.util;

import com.veltenex.loop.TaskLoop;

/** A runnable that cancelRunnable stops from running, and takes off the TaskLoop. */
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
