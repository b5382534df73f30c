package com.dravator.basic.main.widget.wakeup;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.dao.model.events.AudioPlayChangeEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The wake-up dialog's list of news to listen to. */
@RunWith(RobolectricTestRunner.class)
public class WakeupDialogTest {

    /** The rows follow audio play changes while the dialog is shown, and no longer once it is dismissed. */
    @Test
    public void rowsFollowAudioChangesOnlyWhileShown() {
        WakeupDialog dialog = new WakeupDialog(new FrameLayout(RuntimeEnvironment.getApplication()));
        int[] changes = {0};
        dialog.adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                changes[0]++;
            }
        });
        dialog.show();
        EventBus.getDefault().post(new AudioPlayChangeEvent(0));
        assertEquals("rows while shown", 1, changes[0]);
        dialog.dismiss();
        EventBus.getDefault().post(new AudioPlayChangeEvent(0));
        assertEquals("rows after dismissal", 1, changes[0]);
    }
}
