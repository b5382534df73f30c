/*
 * A screen that captures speech through a `RecognizeSession` and builds up text over several start
 * and stop rounds. Button clicks drive the session (start, stop, release). The session's callbacks
 * set the `recognizing` flag, the button icon, the shown text and a chronometer that pauses
 * between rounds. `recognizedText` holds the text committed by earlier rounds: intermediate
 * results are shown after it, and each completed or failed round commits what is on screen.
 * Pressing finish while recognizing releases the session and sets `finishPending`, so the
 * completion callback closes the screen; otherwise the screen returns at once.
 */
package com.dravator.intelligentspeech.aWordRecognize.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dravator.intelligentspeech.R;
import com.dravator.intelligentspeech.aWordRecognize.callback.RecognizeInfo;
import com.dravator.intelligentspeech.aWordRecognize.callback.RecognizeSimpleCallback;

import manager.RecognizerManager;
import recognizer.DefaultRecognizer;
import recognizer.Recognizer;
import session.RecognizeSession;
import androidx.appcompat.content.res.AppCompatResources;

/**
 * 语音识别输入窗口，输入完成后使用 {@link Activity#setResult(int, Intent)}
 * 将识别结果(String)以key为 KEY_VOICE_INPUT 的参数返回到Activity中
 */
public class VoiceRecognizeActivity extends AppCompatActivity implements View.OnClickListener, RecognizeSimpleCallback {

    /**
     * Opens this screen with request code 100; the caller receives result code 101 with the text
     * under "KEY_VOICE_INPUT" only when `finishWithResult` finds non-empty text, and the back
     * button closes without setting any result.
     */
    public static void voiceRecognize(Activity context) {
        Intent intent = new Intent(context, VoiceRecognizeActivity.class);
        context.startActivityForResult(intent, 100);
    }

    public Recognizer recognizer;

    public RecognizeSession<RecognizeInfo> recognizeSession;

    public ImageView backButton, recognizeButton, finishButton;
    public TextView contentText;
    public Chronometer chronometer;

    /**
     * `recognizing` is changed only by the session callbacks, not by clicks; `finishPending`
     * records that finish was pressed while a round was running.
     */
    public boolean recognizing, finishPending;
    public Drawable startDrawable, stopDrawable;
    /**
     * Milliseconds shown on the chronometer, summed over all rounds, so each new round continues
     * the count instead of restarting at zero.
     */
    public long elapsedTime = 0;
    /**
     * Text committed by finished rounds; it starts empty, and every result is shown appended after
     * it.
     */
    public String recognizedText = "";

    @Override
    public void onChannelClosed() {
        // Resets the flag and icon only; the timer keeps running and the text stays uncommitted.
        recognizing = false;
        // `stopDrawable` is the icon for the idle state and `startDrawable` the icon while
        // recognizing, as set in the callbacks below.
        recognizeButton.setImageDrawable(stopDrawable);
    }

    @Override
    public void onClick(View view) {

        int id = view.getId();
        if (id == R.id.iv_back) {

            finish();

        } else if (id == R.id.iv_recognize) {

            // The toggle decides from the callback-driven flag, so the button's meaning changes
            // only after the session reports start, completion, failure or channel close.
            if (recognizing) {

                recognizeSession.stop();

            } else {

                recognizeSession.start();
            }

        } else if (id == R.id.iv_finish) {

            if (recognizing) {

                // The screen is not closed here; with `finishPending` set, `onRecognizedCompleted`
                // calls `finishWithResult` after it has appended the final text.
                recognizeSession.release();
                finishPending = true;

            } else {

                finishWithResult();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_voice_input);

        Bundle bundle = getIntent().getExtras();
        // `initViews` must run before `initRecognizer`, because the session callbacks write to
        // `recognizeButton`, `contentText` and `chronometer`.
        initBundle(bundle);
        initViews();
        initRecognizer();
    }

    @Override
    public void onDestroy() {
        // Null when `initRecognizer` never assigned a session.
        if (recognizeSession != null) {

            recognizeSession.release();
        }

        super.onDestroy();
    }

    /**
     * 语音数据
     *
     * @param data  语音数据
     * @param count 数据长度
     */
    @Override
    public void onVoiceData(byte[] data, int count) {
        //no impl
    }

    /**
     * 语音音量
     *
     * @param volume 音量值
     */
    @Override
    public void onVoiceVolume(int volume) {
        //no implement
    }

    /**
     * 识别任务已开始
     *
     * @param info    识别任务开始响应数据
     * @param errcode 错误码
     */
    @Override
    public void onRecognizedStarted(RecognizeInfo info, int errcode) {
        // `errcode` is not checked; any start callback marks the screen as recognizing and resumes
        // the timer.
        recognizing = true;
        recognizeButton.setImageDrawable(startDrawable);
        resumeTimer();
    }

    /**
     * 识别任务已完成
     *
     * @param info    识别任务完成响应信息
     * @param errcode 错误码
     */
    @Override
    public void onRecognizedCompleted(RecognizeInfo info, int errcode) {
        recognizing = false;
        recognizeButton.setImageDrawable(stopDrawable);
        // The final result is appended to the committed text, e.g. committed "hello " plus result
        // "world" shows "hello world"; `info.getPayload()` must not be null.
        contentText.setText(String.format(
                "%s%s",
                recognizedText,
                info.getPayload().getResult()));
        // Commits the shown text, so the next round's results are appended after "hello world"
        // instead of replacing it.
        recognizedText = contentText.getText().toString();
        pauseTimer();

        // Set only by the finish button during recognition, so a normal stop leaves the screen
        // open for another round.
        if (finishPending) {

            finishWithResult();
        }
    }

    /**
     * 中间识别结果变化
     * <p>需要开启{@link com.dravator.intelligentspeech.aWordRecognize.config.RecognizerRequestParam#isEnableIntermediateResult()}</p>
     *
     * @param info    中间识别结果信息
     * @param errcode 错误码
     */
    @Override
    public void onRecognizedResultChanged(RecognizeInfo info, int errcode) {
        // Shows the committed text plus the current partial result without committing it, so each
        // new partial replaces the previous one after the same prefix.
        contentText.setText(String.format(
                "%s%s",
                recognizedText,
                info.getPayload().getResult()));
    }

    /**
     * 任务失败响应
     *
     * @param info    识别任务失败响应数据
     * @param errcode 错误码
     */
    @Override
    public void onTaskFailed(RecognizeInfo info, int errcode) {
        recognizing = false;
        recognizeButton.setImageDrawable(stopDrawable);
        // Commits whatever is displayed, including the last intermediate result, so partial text
        // survives a failed round.
        recognizedText = contentText.getText().toString();
        pauseTimer();
    }

    /**
     * 初始化params
     *
     * @param bundle
     */
    private void initBundle(Bundle bundle) {

    }

    /**
     * 初始化识别器
     */
    private void initRecognizer() {

        // Uses the recognizer registered with `RecognizerManager` and falls back to a new
        // `DefaultRecognizer` when none is registered.
        recognizer = RecognizerManager.getInstance().getRecognizer();
        if (recognizer == null) {

            recognizer = new DefaultRecognizer();
        }
        recognizeSession = recognizer.createSession(this);
        // Routes all session events to this activity's `RecognizeSimpleCallback` methods.
        recognizeSession.setCallback(this);
    }

    /**
     * 初始化views
     */
    private void initViews() {

        backButton = findViewById(R.id.iv_back);
        contentText = findViewById(R.id.tv_content);
        recognizeButton = findViewById(R.id.iv_recognize);
        finishButton = findViewById(R.id.iv_finish);
        chronometer = findViewById(R.id.chronometer);

        backButton.setOnClickListener(this);
        recognizeButton.setOnClickListener(this);
        finishButton.setOnClickListener(this);

        startDrawable = AppCompatResources.getDrawable(this, R.mipmap.ic_voice_input_start);
        stopDrawable = AppCompatResources.getDrawable(this, R.mipmap.ic_voice_input_stop);
    }

    /**
     * finish with result
     */
    public final void finishWithResult() {

        String content = contentText.getText().toString();
        // With empty text no result is set, but the screen still finishes.
        if (!TextUtils.isEmpty(content)) {

            Intent intent = new Intent();
            intent.putExtra("KEY_VOICE_INPUT", content);
            setResult(101, intent);
        }

        finish();
    }

    /**
     * start timer
     */
    public final void resumeTimer() {

        // Example: with `elapsedTime` 5000, the base is set 5 s before now, so the display resumes
        // at 00:05.
        chronometer.setBase(SystemClock.elapsedRealtime() - elapsedTime);
        chronometer.start();
    }

    /**
     * pause timer
     */
    public final void pauseTimer() {

        chronometer.stop();
        // Example: base 20 000 and now 27 000 store 7000, which `resumeTimer` subtracts from the
        // next base.
        elapsedTime = SystemClock.elapsedRealtime() - chronometer.getBase();
    }
}
