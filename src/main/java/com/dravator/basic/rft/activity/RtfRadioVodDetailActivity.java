package com.dravator.basic.rft.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.dravator.basic.dao.model.response.rtf.ProgramBean;

import app.rft.RadioVodFragment;

/**
 * The radio on-demand page of radio style 1: a programme's recordings played in
 * {@link RadioVodFragment}, in a pager, viewPage, whose swiping the player page turns off while
 * the user drags the volume. The programme comes as "KEY_DATA" (a ProgramBean) or as
 * "programId"/"channelId"; the recording to start with as "vodId" (else "PID").
 */
@Route(path = "/rft/RftRadioVodDetailActivity")
public class RtfRadioVodDetailActivity extends RxAppCompatActivity {

    public ViewPager2 viewPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewPage = new ViewPager2(this);
        setContentView(viewPage);
        ProgramBean given = getIntent().getParcelableExtra("KEY_DATA");
        if (given == null) {
            given = new ProgramBean();
            given.setId(getIntent().getStringExtra("programId"));
            given.setChannelId(getIntent().getStringExtra("channelId"));
        }
        ProgramBean programBean = given;
        String vodId = getIntent().hasExtra("vodId") ? getIntent().getStringExtra("vodId") : getIntent().getStringExtra("PID");
        viewPage.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return RadioVodFragment.newInstance(programBean, vodId, null, 1, 50, 0);
            }

            @Override
            public int getItemCount() {
                return 1;
            }
        });
    }
}
