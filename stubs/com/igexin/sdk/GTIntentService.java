package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.igexin.sdk.message.GTTransmitMessage;

/**
 * Stand-in for Getui's GTIntentService, the base of an app's push message service: the SDK starts
 * the service with what it received. Here no push server reaches the device, so a message arrives
 * only as such a start: an intent whose "payload" extra (bytes) is handed to
 * {@link #onReceiveMessageData} on the main thread.
 */
public abstract class GTIntentService extends Service {

    /** A message with a payload: a transmitted message, or the payload of a tapped notification. */
    public abstract void onReceiveMessageData(Context context, GTTransmitMessage message);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        byte[] payload = intent == null ? null : intent.getByteArrayExtra("payload");
        if (payload != null) {
            onReceiveMessageData(this, new GTTransmitMessage(payload));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
