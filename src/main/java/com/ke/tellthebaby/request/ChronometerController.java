package com.ke.tellthebaby.request;

import android.os.SystemClock;
import android.widget.Chronometer;

public class ChronometerController
{
    private boolean needsRefresh=true;
    private long elapsedCache;
    private long pausedOffset=0;

    /**
     * Moves the base back by the paused offset so counting resumes where it stopped. Pausing at
     * 5000 ms continues from 0:05.
     */
    public void start(Chronometer chronometer)
    {
        chronometer.setBase(SystemClock.elapsedRealtime()- pausedOffset);
        chronometer.start();
        needsRefresh=true;
    }

    /**
     * Clears the offset so the next start counts from zero.
     */
    public void reset(Chronometer chronometer)
    {
        chronometer.stop();
        pausedOffset=0;
    }

    public void pause(Chronometer chronometer)
    {
        chronometer.stop();
        pausedOffset=SystemClock.elapsedRealtime()-chronometer.getBase();
    }

    // Ends the take: counting stops and the next start counts from zero
    public void stop(Chronometer chronometer)
    {
        pause(chronometer);
        reset(chronometer);
    }

    // Continues from where pause left it
    public void resume(Chronometer chronometer)
    {
        start(chronometer);
    }

    // Measures once after each start and returns the cached value afterwards
    public long getElapsed(Chronometer chronometer)
    {
        if(needsRefresh)
        {
            elapsedCache=SystemClock.elapsedRealtime()-chronometer.getBase();
            needsRefresh=false;
        }
        return elapsedCache;
    }
}
