/*
 * Drives two short-video pages built under Robolectric after Host.start, each opened only by
 * intent extras. The channel home is polled until its grid adapter holds eight items and the
 * channel name arrives, then one row's title is read after a manual layout. The single-detail page
 * is polled until its comment dialog exists, then the id of the detail it holds is checked.
 */
package com.dravator.basic.main.shortvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.core.Host;
import com.dravator.basic.main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Short videos: a video channel's home page shows the channel and its videos from the content server. */
@RunWith(RobolectricTestRunner.class)
public class ShortVideoTest {

    @Test
    public void channelHomeShowsTheChannelsVideos() {
        Host.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShortVideoChannelHomeActivity.class)
                .putExtra("channelId", "103");
        ShortVideoChannelHomeActivity page = Robolectric.buildActivity(ShortVideoChannelHomeActivity.class, intent).setup().get();
        RecyclerView grid = page.findViewById(R.id.recyclerView);
        TextView name = page.findViewById(R.id.channelNameTv);
        // The adapter and the name are filled in some time after setup(), so the condition is
        // polled; the adapter is tested for null before its count is read, and the &&
        // short-circuits on null.
        assertTrue(Host.await(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 8
                && "视频".contentEquals(name.getText())));
        // The grid is measured and laid out by hand in a 1080x1920 box so that it creates child
        // rows; until then getChildAt(0) has no row to return.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        TextView firstTitle = grid.getChildAt(0).findViewById(R.id.tv_content);
        assertEquals("视频新闻 第1条", firstTitle.getText().toString());
    }

    /** A short video opened by its id alone (no list item) plays from the detail the content server sends. */
    @Test
    public void videoOpenedByIdAloneShowsTheServerDetail() {
        Host.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShortVideoSingleDetailActivity.class)
                .putExtra("contentId", "103001").putExtra("contentType", 4);
        ShortVideoSingleDetailActivity page = Robolectric.buildActivity(ShortVideoSingleDetailActivity.class, intent).setup().get();
        // A non-null comment dialog is taken as the sign that the detail has loaded, and only then
        // is getArticleDetail read.
        assertTrue(Host.await(() -> page.getCommentDialog() != null));
        assertEquals("103001", page.getArticleDetail().getId());
    }
}
