package com.dravator.basic.rft.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.basic.rft.fragment.RftVodListFragment;

/**
 * The page of a radio/TV channel that has no live stream: its title and its recorded programmes
 * (extras "channelId", "RTFType", "programName").
 */
@Route(path = "/rft/RftWithOutLiveActivity")
public class RftWithOutLiveActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("programName"));
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, RftVodListFragment.newInstance(getIntent().getStringExtra("channelId"),
                            getIntent().getIntExtra("RTFType", 0)))
                    .commit();
        }
    }
}
