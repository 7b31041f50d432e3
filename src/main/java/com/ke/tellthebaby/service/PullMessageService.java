/*
 * Keeps a repeating alarm that broadcasts the pull-message action to PullMessageReceiver once an
 * hour while the service runs, and cancels that alarm when the service is destroyed. Binding is
 * not supported, since onBind returns null.
 */
package com.ke.tellthebaby.service;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;

public class PullMessageService extends Service {

    @Override
    public IBinder onBind(Intent intent) {

        return null;
    }

    @Override
    public void onCreate() {

        super.onCreate();
        startForeground(0, new Notification());
    }

    @Override
    public void onDestroy() {
        AlarmManager manager = (AlarmManager) getSystemService(ALARM_SERVICE);
        Intent msgIntent = new Intent(this, PullMessageReceiver.class);
        msgIntent.setAction("com.ke.tellthebaby.pullmessage");
        PendingIntent pendIntent = PendingIntent.getBroadcast(this, 0, msgIntent, 0);
        manager.cancel(pendIntent);

        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        AlarmManager manager = (AlarmManager) getSystemService(ALARM_SERVICE);
        long updateTime = SystemClock.elapsedRealtime();
        Intent msgIntent = new Intent(this, PullMessageReceiver.class);
        msgIntent.setAction("com.ke.tellthebaby.pullmessage");
        // Start and destroy build the pending intent from the same component, action and request
        // code 0. They therefore match, so cancel removes this alarm and a repeated start replaces
        // the earlier one.
        PendingIntent msgPendIntent = PendingIntent.getBroadcast(this, 0, msgIntent, 0);
        // The first broadcast is due at once, then every 1*60*60*1000 = 3,600,000 ms; the wakeup
        // type wakes the device for it.
        manager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, updateTime, 1 * 60 * 60 * 1000, msgPendIntent);
        return super.onStartCommand(intent, flags, startId);
    }
}
