package com.dravator.basic.news.live;

import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.core.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.main.ui.VideoLiveListFragment;

/** A live list (/main/VideoLiveListFragment): it lists the lives the content server has. */
@RunWith(RobolectricTestRunner.class)
public class LiveListTest {

    @Test
    public void liveListShowsTheLives() {
        Host.start();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VideoLiveListFragment list = new VideoLiveListFragment();
        Bundle args = new Bundle();
        args.putString("columnId", "101");
        list.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        RecyclerView recycler = findRecycler(list.getView());
        assertTrue(Host.await(() -> recycler.getAdapter() != null && recycler.getAdapter().getItemCount() >= 6));
    }

    private static RecyclerView findRecycler(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findRecycler(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
