/*
 * Activity shown over the lock screen with playback controls for `SpeechManager`. It asks the
 * window to show while locked and to dismiss the keyguard, hides the navigation bar, and sets the
 * unlock layout, which must hold an `UnderView` with id `underView`. The lock layout is inflated
 * as the movable view inside that `UnderView`, and the activity finishes when the `UnderView`
 * reports that a move has finished. Subclasses can swap either layout by overriding the two id
 * methods, but the lock layout must contain `play_control_play`, `play_control_next` and
 * `play_control_previous`, or the listener setup fails.
 */
package com.dravator.intelligentspeech.speechSynthesizer;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.dravator.intelligentspeech.R;
import com.dravator.intelligentspeech.speechSynthesizer.widget.UnderView;

import speech.SpeechManager;

/**
 * 锁屏页 <br>
 * 可自定义锁屏的view ，可@Override 以下两个方法 {@link #getLockLayoutId}<br>
 * {@link #getUnlockLayoutId} <br>
 */
public class LockActivity extends Activity {

    public int getUnlockLayoutId(){
        return R.layout.activity_lock_un;
    }

    public int getLockLayoutId(){
        return R.layout.activity_lock;
    }

    public void hideSystemUi() {
        View decorView = getWindow().getDecorView();
        // Sticky immersive mode with a hidden navigation bar: a swipe from the edge shows the bar
        // only briefly before it hides again.
        int systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        int uiOptions = systemUiVisibility;

        decorView.setSystemUiVisibility(uiOptions);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Set before `setContentView` so the window is shown over the keyguard from the start.
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        setContentView(getUnlockLayoutId());
        hideSystemUi();

        UnderView underView = (UnderView) findViewById(R.id.underView);
        underView.setMoveListen(new UnderView.OnMoveFinishListener() {
            @Override
            public void onFinish() {
                LockActivity.this.finish();
            }
        });
        // `attachToRoot` is false: the view gets layout params from `underView` but is not added
        // here; `setmMoveView` hands it over.
        View moveView = getLayoutInflater().inflate(getLockLayoutId(), underView, false);
        underView.setmMoveView(moveView);

        moveView.findViewById(R.id.play_control_play).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 按当前播放状态切换播放/暂停
                int i = SpeechManager.Instance().getPlayState();
                // Any play state other than these two values makes the click do nothing.
                if(i == 256)
                    SpeechManager.Instance().pause();
                else if(i == 16)
                    SpeechManager.Instance().resume();
            }
        });

        moveView.findViewById(R.id.play_control_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SpeechManager.Instance().next();
            }
        });

        moveView.findViewById(R.id.play_control_previous).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SpeechManager.Instance().previous();
            }
        });

    }

}
