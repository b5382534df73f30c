package com.dravator.basic.core.widget.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import audio.notify.AudioControlListener;

/**
 * Receives the audio notification's button broadcasts and hands each to the listener. The
 * actions are "ACTION_CLOSE", "ACTION_PLAY_PAUSE", "ACTION_DETAIL", "ACTION_NEXT" and
 * "ACTION_PREV", each followed by this receiver's hash code (the controller registers them so).
 */
public class AudioReceiver extends BroadcastReceiver {
    private final AudioControlListener listener;

    public AudioReceiver(AudioControlListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action == null || listener == null) {
            return;
        }
        String suffix = String.valueOf(hashCode());
        if (action.equals("ACTION_CLOSE" + suffix)) {
            listener.close();
        } else if (action.equals("ACTION_PLAY_PAUSE" + suffix)) {
            listener.togglePlay();
        } else if (action.equals("ACTION_DETAIL" + suffix)) {
            listener.openDetail();
        } else if (action.equals("ACTION_NEXT" + suffix)) {
            listener.next();
        } else if (action.equals("ACTION_PREV" + suffix)) {
            listener.playPrevious();
        }
    }
}
