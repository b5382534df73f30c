package com.dravator.basic.core.widget.media;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import app.video.SwitchUtil;

/**
 * The full-screen page a fly card's video switches to (extra "url"; shared element "view"): it
 * goes on playing the video from where the card stood, and on back hands it back with
 * {@link Activity#RESULT_OK} so the card can take it up again.
 */
public class SwitchDetailActivity extends AppCompatActivity {
    private SwitchVideo player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        player = new SwitchVideo(this);
        player.setTransitionName("view");
        setContentView(player, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        SwitchUtil.INSTANCE.setUp(player, getIntent().getStringExtra("url"), true, null);
        SwitchUtil.INSTANCE.restorePlayState(player);
        player.startPlayLogic();
    }

    @Override
    public void onBackPressed() {
        SwitchUtil.INSTANCE.release(player);
        setResult(RESULT_OK);
        super.onBackPressed();
    }
}
