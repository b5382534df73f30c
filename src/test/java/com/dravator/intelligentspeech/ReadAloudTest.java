package com.dravator.intelligentspeech;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.speech.tts.TextToSpeech;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.common.service.TtsService;
import com.dravator.intelligentspeech.speechSynthesizer.LockActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTextToSpeech;

import kotlin.Unit;

/**
 * Reading news aloud as the detail pages ask for it, controlled from the lock screen: the
 * read-aloud service found through ARouter reads the text with the device's (Chinese)
 * text-to-speech engine; the lock screen's play button pauses the reading and, tapped again,
 * reads the text again.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadAloudTest {

    @Test
    public void textIsReadAloudAndTheLockScreenPausesAndResumesIt() {
        ShadowTextToSpeech.addLanguageAvailability(Locale.CHINA);
        LockActivity lockScreen = Robolectric.buildActivity(LockActivity.class).setup().get();
        List<String> events = new ArrayList<>();
        TtsService service = ARouter.getInstance().navigation(TtsService.class);

        service.speak("今天全市晴转多云", true,
                () -> add(events, "start"),
                (a, b, c, d) -> Unit.INSTANCE,
                () -> add(events, "done"),
                () -> add(events, "stop"),
                (a, b, c) -> Unit.INSTANCE,
                message -> add(events, "error " + message));
        TextToSpeech engine = ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(engine).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        ShadowLooper.runMainLooperOneTask();
        assertEquals(List.of("start"), events);
        assertEquals(1, service.getState());

        lockScreen.findViewById(R.id.play_control_play).performClick();
        assertEquals(2, service.getState());
        lockScreen.findViewById(R.id.play_control_play).performClick();

        assertEquals(List.of("今天全市晴转多云", "今天全市晴转多云"), shadowOf(engine).getSpokenTextList());
        assertEquals(List.of("start"), events);
    }

    private static Unit add(List<String> events, String event) {
        events.add(event);
        return Unit.INSTANCE;
    }
}
