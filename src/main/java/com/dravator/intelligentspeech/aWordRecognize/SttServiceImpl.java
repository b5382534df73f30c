package com.dravator.intelligentspeech.aWordRecognize;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.basic.common.service.SttService;
import com.dravator.intelligentspeech.aWordRecognize.callback.RecognizeInfo;
import com.dravator.intelligentspeech.aWordRecognize.callback.RecognizeSimpleCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import manager.RecognizerManager;
import recognizer.DefaultRecognizer;
import recognizer.Recognizer;
import session.RecognizeSession;

/**
 * The speech-to-text service that the search and detail screens ask ARouter for. recognizeSpeech
 * opens a session of the app's recognizer (the one registered with RecognizerManager, else the
 * default one on the device's speech recognizer, as the voice input screen does) and hands each
 * final text to the caller; start and stop begin and end a task of that session.
 */
@Route(path = "/speech/SttService")
public class SttServiceImpl implements SttService {

    private RecognizeSession<RecognizeInfo> session;

    @Override
    public void init(Context context) {
    }

    @Override
    public void recognizeSpeech(Context context, Function1<? super String, Unit> callback) {
        release();
        Recognizer recognizer = RecognizerManager.getInstance().getRecognizer();
        if (recognizer == null) {
            recognizer = new DefaultRecognizer();
        }
        session = recognizer.createSession(context);
        session.setCallback(new RecognizeSimpleCallback() {
            @Override
            public void onChannelClosed() {
            }

            @Override
            public void onVoiceData(byte[] data, int count) {
            }

            @Override
            public void onVoiceVolume(int volume) {
            }

            @Override
            public void onRecognizedStarted(RecognizeInfo info, int errcode) {
            }

            @Override
            public void onRecognizedCompleted(RecognizeInfo info, int errcode) {
                String text = info.getPayload().getResult();
                if (text != null && !text.isEmpty()) {
                    callback.invoke(text);
                }
            }

            @Override
            public void onRecognizedResultChanged(RecognizeInfo info, int errcode) {
            }

            @Override
            public void onTaskFailed(RecognizeInfo info, int errcode) {
            }
        });
        session.start();
    }

    @Override
    public void startRecognition() {
        if (session != null) {
            session.start();
        }
    }

    @Override
    public void stopRecognition() {
        if (session != null) {
            session.stop();
        }
    }

    @Override
    public void release() {
        if (session != null) {
            session.release();
            session = null;
        }
    }
}
