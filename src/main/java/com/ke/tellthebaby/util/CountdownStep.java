package com.ke.tellthebaby.util;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Plays the reminder sound for the count shown in the recording countdown.
 */
class CountdownStep implements Runnable
{
    private final Context context;
    private final MediaPlayer mpReminder;

    CountdownStep(Context context, MediaPlayer mpReminder)
    {
        this.context = context;
        this.mpReminder = mpReminder;
    }

    @Override
    public void run()
    {
        UiUtils.playReminderSound(context, mpReminder);
    }
}
