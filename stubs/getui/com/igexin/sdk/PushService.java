// Stand-in for the Getui push SDK, which no registry serves: the SDK's push service, which an app subclasses; it reaches no push server.
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
