package com.dravator.intelligentspeech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.common.service.TtsService;
import com.dravator.basic.core.Host;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.news.detail.NewsDetailActivity;
import com.dravator.basic.news.fragment.NewsDetailFragment;
import com.dravator.intelligentspeech.speechSynthesizer.LockActivity;
import com.dravator.intelligentspeech.speechSynthesizer.TtsServiceImpl;
import com.dravator.intelligentspeech.speechSynthesizer.widget.SpeechView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTextToSpeech;

import app.channel.RouteNavigator;
import app.channel.TtsManager;
import app.player.VideoPlayerManager;
import kotlin.Unit;

/**
 * Reading news aloud as the detail pages ask for it, controlled from the lock screen: the
 * read-aloud service found through ARouter reads the text with the device's (Chinese)
 * text-to-speech engine; the screen turning off meanwhile brings up the lock screen, whose play
 * button pauses the reading and, tapped again, reads the text again. From an article's page, the
 * read-aloud button fetches the article's text and the shared player hands it to the service; the
 * button then pauses and resumes it.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadAloudTest {

    /**
     * A new process: no engine yet (TtsManager keeps one for the process), no read-aloud service
     * (ARouter keeps its providers) and no shared player.
     */
    @Before
    public void freshProcess() throws ReflectiveOperationException {
        java.lang.reflect.Field tts = TtsManager.class.getDeclaredField("tts");
        tts.setAccessible(true);
        tts.set(null, null);
        java.lang.reflect.Field ready = TtsManager.class.getDeclaredField("isReady");
        ready.setAccessible(true);
        ready.set(null, false);
        java.lang.reflect.Field providers = LogisticsCenter.class.getDeclaredField("providers");
        providers.setAccessible(true);
        ((java.util.Map<?, ?>) providers.get(null)).remove(TtsServiceImpl.class);
        VideoPlayerManager.getInstance().setAudioPlayer(null);
    }

    @Test
    public void textIsReadAloudAndTheLockScreenPausesAndResumesIt() {
        ShadowTextToSpeech.addLanguageAvailability(Locale.CHINA);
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
        // The main thread's tasks up to the start (an earlier test's page may have left some before it).
        for (int i = 0; i < 20 && events.isEmpty(); i++) {
            ShadowLooper.runMainLooperOneTask();
        }
        assertEquals(List.of("start"), events);
        assertEquals(1, service.getState());

        // The screen turns off while the text is read (delivered at once: the stand-in engine has
        // already queued the utterance's end on the main thread).
        Intent screenOff = new Intent(Intent.ACTION_SCREEN_OFF);
        for (BroadcastReceiver receiver : shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(screenOff)) {
            receiver.onReceive(RuntimeEnvironment.getApplication(), screenOff);
        }
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LockActivity.class.getName(), started.getComponent().getClassName());
        // Shown without running the main thread's queue, where the end of the utterance waits.
        LockActivity lockScreen = Robolectric.buildActivity(LockActivity.class, started).create().start().resume().get();
        lockScreen.findViewById(R.id.play_control_play).performClick();
        assertEquals(2, service.getState());
        lockScreen.findViewById(R.id.play_control_play).performClick();

        assertEquals(List.of("今天全市晴转多云", "今天全市晴转多云"), shadowOf(engine).getSpokenTextList());
        assertEquals(List.of("start"), events);
    }

    @Test
    public void articlePageReadsItsTextAloudAndPausesIt() throws java.io.IOException {
        Host.start();
        ShadowTextToSpeech.addLanguageAvailability(Locale.CHINA);
        // The article as its channel's list serves it, with its article bean: native (linkType 0) and free, so it may be read aloud.
        NewsItemBean item = listItem("101", "101001");
        RouteNavigator.dispatchNewsDetail(null, RuntimeEnvironment.getApplication(), null, item, null, "101", "推荐", false);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        NewsDetailActivity page = Robolectric.buildActivity(NewsDetailActivity.class, started).setup().get();
        assertTrue("no article page", Host.await(() -> page.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof NewsDetailFragment)));

        page.findViewById(com.dravator.basic.core.R.id.ic_audio).performClick();
        assertTrue("no engine", Host.await(() -> ShadowTextToSpeech.getLastTextToSpeechInstance() != null));
        TextToSpeech engine = ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(engine).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        TtsService service = ARouter.getInstance().navigation(TtsService.class);
        // The stand-in engine posts the utterance's start, then its end: run the main thread up to the start.
        for (int i = 0; i < 200 && service.getState() != 1; i++) {
            ShadowLooper.runMainLooperOneTask();
        }
        assertEquals(1, service.getState());
        String text = shadowOf(engine).getLastSpokenText();
        assertTrue(text, text.startsWith("推荐新闻 第1条  ") && text.contains("本报讯"));

        page.findViewById(com.dravator.basic.core.R.id.ic_audio).performClick();
        assertEquals(2, service.getState());
        page.findViewById(com.dravator.basic.core.R.id.ic_audio).performClick();
        assertEquals(List.of(text, text), shadowOf(engine).getSpokenTextList());
    }

    /** English asked for once the engine is ready is read with the English voice. */
    @Test
    public void englishAfterChineseIsReadInEnglish() {
        ShadowTextToSpeech.addLanguageAvailability(Locale.CHINA);
        ShadowTextToSpeech.addLanguageAvailability(Locale.ENGLISH);
        TtsManager.INSTANCE.speak(RuntimeEnvironment.getApplication(), "今天全市晴转多云", false, null, null, null, null);
        TextToSpeech engine = ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(engine).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        TtsManager.INSTANCE.speak(RuntimeEnvironment.getApplication(), "Sunny, then cloudy", true, null, null, null, null);
        assertEquals("Sunny, then cloudy", shadowOf(engine).getLastSpokenText());
        assertEquals(Locale.ENGLISH, shadowOf(engine).getCurrentLanguage());
    }

    /**
     * A reading asked for while the engine starts reports an error and reads nothing; after the
     * engine lacked English, a Chinese reading starts it again and is read.
     */
    @Test
    public void readingsBeforeTheEngineIsReadyReportAnError() {
        ShadowTextToSpeech.addLanguageAvailability(Locale.CHINA);
        List<String> events = new ArrayList<>();
        TtsManager.INSTANCE.speak(RuntimeEnvironment.getApplication(), "Sunny, then cloudy", true, null, null, null, () -> add(events, "error"));
        TtsManager.INSTANCE.speak(RuntimeEnvironment.getApplication(), "Sunny, then cloudy", true, null, null, null, () -> add(events, "error"));
        assertEquals(List.of("error"), events);
        TextToSpeech english = ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(english).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals(List.of("error", "error"), events);
        assertEquals(List.of(), shadowOf(english).getSpokenTextList());

        TtsManager.INSTANCE.speak(RuntimeEnvironment.getApplication(), "今天全市晴转多云", false, null, null, null, null);
        TextToSpeech chinese = ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(chinese).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("今天全市晴转多云", shadowOf(chinese).getLastSpokenText());
    }

    /** The read-aloud control bar shows its play/pause, previous, next and close buttons. */
    @Test
    public void readAloudControlsShowTheirButtons() {
        SpeechView controls = new SpeechView(RuntimeEnvironment.getApplication());
        controls.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        controls.layout(0, 0, 1080, controls.getMeasuredHeight());
        for (ImageView button : List.of(controls.getmStartOrPauseBtn(), controls.getmPreviousBtn(), controls.getmNextBtn(), controls.getmCloseBtn())) {
            assertTrue(button.getWidth() > 0 && button.getHeight() > 0 && button.getDrawable() != null);
        }
    }

    private static NewsItemBean listItem(String channelId, String id) throws java.io.IOException {
        okhttp3.Request request = new okhttp3.Request.Builder().url(System.getProperty(server.ContentServer.SETTING)
                + "contentapi/api/content/getContentList?pageNum=1&pageSize=100&channelId=" + channelId).build();
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request).execute()) {
            return com.dravator.basic.dao.utils.NewsResponseParser.parseNewsContent(response.body().string()).getList().stream()
                    .filter(item -> id.equals(item.getId())).findFirst().orElseThrow();
        }
    }

    private static Unit add(List<String> events, String event) {
        events.add(event);
        return Unit.INSTANCE;
    }
}
