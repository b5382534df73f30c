package com.dravator.basic.rft.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.basic.rft.fragment.RftVodListFragment;

/**
 * "More" of an on-demand section: every recorded programme of the channel ("channelId") or of the
 * category ("categoryId"), under the section's "title"; "RTFType" picks the page they open on.
 */
@Route(path = "/rft/RftVodMoreActivity")
public class RftVodMoreActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        if (savedInstanceState == null) {
            RftVodListFragment fragment = RftVodListFragment.newInstance(getIntent().getStringExtra("channelId"),
                    getIntent().getIntExtra("RTFType", 0));
            fragment.getArguments().putString("categoryId", getIntent().getStringExtra("categoryId"));
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        }
    }
}
