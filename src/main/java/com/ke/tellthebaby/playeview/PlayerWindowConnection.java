/*
 * Service connection whose only effect is a short toast on connect and another on disconnect, both
 * shown with the window service's base context; the binder passed on connect is not kept.
 */
package com.ke.tellthebaby.playeview;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.widget.Toast;

class PlayerWindowConnection implements ServiceConnection {
    final PlayerWindowService windowService;

    PlayerWindowConnection(PlayerWindowService pService) {
        windowService = pService;
    }

    @Override
    public void onServiceConnected(ComponentName name,
                                   IBinder service) {
        Toast.makeText(windowService.getBaseContext(), "Player onServiceConnected",
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        Toast.makeText(windowService.getBaseContext(), "Player onSeviceDisconnected",
                Toast.LENGTH_SHORT).show();
    }
}
