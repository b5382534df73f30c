package com.dravator.basic.rft.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.basic.rft.fragment.RftProgramVodListFragment;

/**
 * The radio on-demand page of radio style 1: a programme's episodes in a pager, viewPage, whose
 * swiping the player pages turn off while the user drags their volume or progress (extras
 * "programId", "PID").
 */
@Route(path = "/rft/RftRadioVodDetailActivity")
public class RtfRadioVodDetailActivity extends FragmentActivity {

    public ViewPager2 viewPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewPage = new ViewPager2(this);
        setContentView(viewPage);
        viewPage.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return RftProgramVodListFragment.newInstance(getIntent().getStringExtra("programId"),
                        getIntent().getStringExtra("PID"), 2);
            }

            @Override
            public int getItemCount() {
                return 1;
            }
        });
    }
}
