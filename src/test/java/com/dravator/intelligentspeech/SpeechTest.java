package com.dravator.intelligentspeech;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.speech.SpeechRecognizer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.common.service.SttService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSpeechRecognizer;

/**
 * Speech into text as the search and detail screens ask for it: the speech service found through
 * ARouter listens with the device's speech recognizer and hands the recognized text to the caller.
 */
@RunWith(RobolectricTestRunner.class)
public class SpeechTest {

    @Test
    public void recognizedSpeechReachesTheCaller() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> texts = new ArrayList<>();

        SttService service = ARouter.getInstance().navigation(SttService.class);
        service.recognizeSpeech(activity, text -> {
            texts.add(text);
            return kotlin.Unit.INSTANCE;
        });
        shadowOf(Looper.getMainLooper()).idle();
        Bundle results = new Bundle();
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION,
                new ArrayList<>(Collections.singletonList("明天的天气预报")));
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Collections.singletonList("明天的天气预报"), texts);
    }
}
