/*
 * Drives the app's speech input through Robolectric's speech recognizer shadow in two places: the
 * search page and the voice input screen. In each, a click starts listening, the looper is
 * drained, a result bundle is fed into the latest recognizer with triggerOnResults, and the test
 * then reads what the screen did with the text. The search test checks the search box and the
 * search button's label. The voice input test checks the result code and extra handed back to the
 * page that asked.
 */
package com.dravator.intelligentspeech;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.speech.SpeechRecognizer;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dravator.basic.core.Host;
import com.dravator.basic.dao.model.response.config.FootListBean;
import com.dravator.basic.main.activity.SearchActivity;
import com.dravator.intelligentspeech.aWordRecognize.view.VoiceRecognizeActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSpeechRecognizer;

import app.channel.RouteNavigator;

/**
 * Speech into text with the device's speech recognizer: from the search page (its microphone
 * button asks the speech service, found through ARouter; the text fills the search box and the
 * search runs) and from the voice input screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SpeechTest {

    @Test
    public void spokenWordsAreSearched() {
        Host.start();
        FootListBean home = new FootListBean();
        home.setToolType("news");
        // The page is opened by the app's own route call, and the activity is then built from the
        // Intent that call recorded, so it carries whatever extras the route put in.
        RouteNavigator.openSearchPage(home, 0, false, null);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, opened).setup().get();

        search.findViewById(R.id.iv_speech).performClick();
        // Runs main-looper tasks posted with delays of up to 300 ms, so work the click schedules
        // for later has run before getLatestSpeechRecognizer is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Bundle results = new Bundle();
        // The recognized words go under the platform's RESULTS_RECOGNITION key as a one-item list,
        // the shape a real recognizer delivers.
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION,
                new ArrayList<>(Collections.singletonList("明天的天气预报")));
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("明天的天气预报", ((EditText) search.findViewById(R.id.searchkey)).getText().toString());
        assertEquals("取消", ((TextView) search.findViewById(R.id.tv_search)).getText().toString());
    }

    /** The voice input screen listens on its microphone button and answers the recognized text (result 101). */
    @Test
    public void voiceInputScreenAnswersTheText() {
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VoiceRecognizeActivity.voiceRecognize(page);
        // voiceRecognize starts the screen for a result; the shadow records that request instead
        // of launching it, and the screen is then built from the recorded Intent.
        ShadowActivity.IntentForResult started = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(100, started.requestCode);
        VoiceRecognizeActivity input = Robolectric.buildActivity(VoiceRecognizeActivity.class, started.intent).setup().get();

        input.findViewById(R.id.iv_recognize).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Bundle results = new Bundle();
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Collections.singletonList("公交线路")));
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results);
        shadowOf(Looper.getMainLooper()).idle();
        // The recognized text is read back from the input screen's shadow after this click.
        input.findViewById(R.id.iv_finish).performClick();

        assertEquals(101, shadowOf(input).getResultCode());
        assertEquals("公交线路", shadowOf(input).getResultIntent().getStringExtra("KEY_VOICE_INPUT"));
    }
}
