package com.dravator.basic.main.guide;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.dravator.basic.main.launch.SplashMainActivity;

/**
 * Forwards the launch intent's extras and data to SplashMainActivity and finishes immediately.
 */
public class SplashActivity extends FragmentActivity {

    /**
     * A null intent starts nothing, but both callers still finish this activity.
     */
    private void forwardIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        Intent splashIntent = new Intent();
        splashIntent.setComponent(new ComponentName(this, SplashMainActivity.class));
        // The extras and the data (a link into the app, which the main screen routes) are carried
        // over; the action and flags of the incoming intent are not.
        splashIntent.putExtras(intent);
        splashIntent.setData(intent.getData());
        startActivity(splashIntent);
        overridePendingTransition(0, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View decorView = new View(SplashActivity.this);
        setContentView(decorView);
        // The background is transparent and the dim is zero, so nothing is visible while the
        // intent is forwarded.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().setDimAmount(0F);
        forwardIntent(getIntent());
        finish();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later calls to getIntent return this newer intent.
        setIntent(intent);
        forwardIntent(intent);
        finish();
    }
}
