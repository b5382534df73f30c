package com.dravator.intelligentspeech.speechSynthesizer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.basic.common.service.TtsService;

import app.channel.TtsManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import tts.TtsConfig;

/**
 * The read-aloud service that detail pages, lists and players ask ARouter for: reads a text with
 * the device's text-to-speech engine through {@link TtsManager}. Its state is 0 when idle, 1 while
 * speaking and 2 when paused. The engine cannot pause, so pausing stops the reading (without
 * telling the caller it stopped) and resuming reads the same text again from its start. The
 * speech rate callers set is kept in the {@link TtsConfig} that getTtsConfig hands out; the
 * engine reads at its own rate. The engine reports no ranges or progress. While a text is read or
 * paused, the screen turning off brings up the lock screen ({@link LockActivity}) with the
 * reading's controls.
 */
@Route(path = "/speech/TtsService")
public class TtsServiceImpl implements TtsService {

    private Context context;
    private final TtsConfig ttsConfig = new TtsConfig();
    private volatile int state;
    private boolean pausing;
    private String text;
    private Function0<Unit> start;
    private Function0<Unit> done;
    private Function0<Unit> stop;
    private Function1<? super String, Unit> error;
    private boolean lockScreenOn;
    private final BroadcastReceiver screenOff = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            context.startActivity(new Intent(context, LockActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    };

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public int getState() {
        return state;
    }

    @Override
    public void speak(String text, boolean clearQueue, Function0<Unit> start,
                      Function4<? super Integer, ? super Integer, ? super Integer, ? super String, Unit> range,
                      Function0<Unit> done, Function0<Unit> stop,
                      Function3<? super Integer, ? super Integer, ? super Integer, Unit> progress,
                      Function1<? super String, Unit> error) {
        this.text = text;
        this.start = start;
        this.done = done;
        this.stop = stop;
        this.error = error;
        read();
    }

    private void read() {
        TtsManager.INSTANCE.speak(context, text, false,
                () -> {
                    state = 1;
                    setLockScreenOn(true);
                    return start.invoke();
                },
                () -> {
                    state = 0;
                    setLockScreenOn(false);
                    return done.invoke();
                },
                () -> {
                    if (pausing) {
                        return Unit.INSTANCE;
                    }
                    state = 0;
                    setLockScreenOn(false);
                    return stop.invoke();
                },
                () -> {
                    state = 0;
                    setLockScreenOn(false);
                    return error.invoke("text-to-speech failed");
                });
    }

    /** Listens for the screen turning off while {@code on}; the engine calls back on its own thread. */
    private synchronized void setLockScreenOn(boolean on) {
        if (on == lockScreenOn) {
            return;
        }
        lockScreenOn = on;
        if (on) {
            context.registerReceiver(screenOff, new IntentFilter(Intent.ACTION_SCREEN_OFF));
        } else {
            context.unregisterReceiver(screenOff);
        }
    }

    @Override
    public void stopSpeaking() {
        state = 0;
        TtsManager.INSTANCE.stopSpeaking();
    }

    @Override
    public void pauseSpeaking() {
        if (state == 1) {
            state = 2;
            pausing = true;
            TtsManager.INSTANCE.stopSpeaking();
            pausing = false;
        }
    }

    @Override
    public void resumeSpeaking() {
        if (state == 2) {
            read();
        }
    }

    @Override
    public void setSpeechRate(int rate) {
        ttsConfig.setSpeechRate(rate);
    }

    @Override
    public TtsConfig getTtsConfig() {
        return ttsConfig;
    }

    @Override
    public void release() {
        stopSpeaking();
    }
}
