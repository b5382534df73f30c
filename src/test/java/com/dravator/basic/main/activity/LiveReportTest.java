/*
 * Checks the report page both through the app's own path and when opened directly. The first test
 * signs a user in through UserManager and opens a news detail page. It taps share until the sheet
 * shows, taps the report entry and follows the started intents to LiveReportActivity. There it
 * submits one ticked reason and expects the page to finish with the success toast. The other two
 * tests open the page directly with a content id. One checks that typed text alone enables
 * confirm. The other fills the picture grid to three and counts the row changes a deletion
 * announces.
 */
package com.dravator.basic.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.common.utils.FastClickUtils;
import com.dravator.basic.core.Host;
import com.dravator.basic.main.R;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.user.UserInfoBean;
import com.dravator.basic.news.detail.NewsDetailActivity;
import com.dravator.luck.picture.lib.entity.LocalMedia;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.state.UserManager;

/**
 * Reporting content (LiveReportActivity): the share sheet's report entry opens it for a signed-in
 * reader; a ticked reason turns on "confirm", and the server's acceptance closes it with the
 * code's message.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveReportTest {

    @Test
    public void reportFromTheShareSheetIsSent() {
        Host.start();
        // The user is stored before the article opens, so the detail page sees a signed-in reader.
        UserManager.getInstance().updateUserInfo(new Gson().fromJson(
                "{\"id\":\"u1001\",\"phone\":\"13800000001\",\"username\":\"张晓明\",\"us\":\"t1\"}", UserInfoBean.class));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class);
        NewsItemBean item = new NewsItemBean();
        item.setId("101001");
        item.setContentType(1);
        open.putExtra("newsItemBean", item);
        NewsDetailActivity article = Robolectric.buildActivity(NewsDetailActivity.class, open).setup().get();
        // The share button being both present and shown is taken as the sign that the article has
        // loaded.
        assertTrue("article not loaded", Host.await(() -> article.findViewById(R.id.bb_share) != null
                && article.findViewById(R.id.bb_share).isShown()));
        // The sheet opens once the article's share data is there; the app lets one tap through per
        // second (FastClickUtils), so its guard is reset before each tap.
        assertTrue("no share sheet", Host.await(() -> {
            // Taps only while no dialog is showing. The loop keeps retrying until the sheet
            // appears and stops tapping once it does.
            if (ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing()) {
                FastClickUtils.resetLastClickTime();
                article.findViewById(R.id.bb_share).performClick();
            }
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        }));
        Dialog sheet = ShadowDialog.getLatestDialog();
        View decor = sheet.getWindow().getDecorView();
        // The sheet's window is measured and laid out to 1080×1920 by hand so its share list has
        // rows for withText to find.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        View report = withText(sheet.findViewById(R.id.share_container_recycler), article.getString(R.string.share_report));
        assertNotNull("no report entry", report);
        report.performClick();

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Other activities may have been started before the report page. The loop drains the queue
        // up to the report page's intent, or ends on null if that intent never came.
        while (started != null && !LiveReportActivity.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull("report page not opened", started);
        assertEquals("101001", started.getStringExtra("contentId"));
        LiveReportActivity page = Robolectric.buildActivity(LiveReportActivity.class, started).setup().get();
        assertFalse("confirm on with nothing to report", page.confirmView.isEnabled());
        // The reason counter starts at zero, formatted through report_reason_text_num.
        assertEquals(page.getString(R.string.report_reason_text_num, 0), page.countText.getText().toString());
        RecyclerView reasons = page.reasonRecycler;
        // AT_MOST lets the list take only the height its rows need, and the layout then uses that
        // measured height.
        reasons.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        reasons.layout(0, 0, 1080, reasons.getMeasuredHeight());
        // withText returns the reasons list's row that holds the text, so the click goes to the
        // row rather than to the inner label.
        withText(reasons, "广告").performClick();
        assertTrue(page.confirmView.isEnabled());
        page.confirmView.performClick();
        // The wait covers the server round trip. The toast is read only after the page has
        // finished.
        assertTrue("report not accepted", Host.await(page::isFinishing));
        assertEquals(page.getString(R.string.report_success), toast());
    }

    /** The report page of a live, opened with the content server running. */
    private static LiveReportActivity openReportPage() {
        Host.start();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), LiveReportActivity.class);
        open.putExtra("contentId", "101001");
        return Robolectric.buildActivity(LiveReportActivity.class, open).setup().get();
    }

    /** A typed reason alone, with no reason ticked and no picture, turns on "confirm". */
    @Test
    public void typedReasonAloneTurnsOnConfirm() {
        LiveReportActivity page = openReportPage();
        assertFalse(page.confirmView.isEnabled());
        // Nothing follows setText, no tap and no focus change, so confirm has to turn on from the
        // text change itself.
        page.reasonEdit.setText("标题与内容不符");
        assertTrue(page.confirmView.isEnabled());
    }

    /** Deleting a picture from a full grid (three) tells the grid of the add tile coming back. */
    @Test
    public void deletingFromAFullGridBringsBackTheAddTile() {
        LiveReportActivity page = openReportPage();
        ArrayList<LocalMedia> pictures = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            // The files need not exist, since the adapter is only handed LocalMedia entries. Three
            // of them fill the grid.
            pictures.add(new LocalMedia("/sdcard/DCIM/p" + i + ".jpg", 0, 1, "image/jpeg"));
        }
        page.picAdapter.setItems(pictures);
        page.picAdapter.notifyDataSetChanged();
        RecyclerView grid = page.picsRecycler;
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        // The layout gives the grid view holders, which findViewHolderForAdapterPosition needs
        // below.
        grid.layout(0, 0, 1080, grid.getMeasuredHeight());
        // The rows the grid is told of: three, less the removed, plus the inserted.
        int[] told = {3};
        // The observer is registered after the grid is filled, so it counts only the changes the
        // deletion announces.
        page.picAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeRemoved(int start, int count) {
                told[0] -= count;
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                told[0] += count;
            }
        });
        // Deleting the first picture leaves two pictures plus the add tile, so the count stays 3.
        // The announced changes must also net to zero: 3 − 1 + 1 = 3.
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_del).performClick();
        assertEquals(3, page.picAdapter.getItemCount());
        assertEquals(3, told[0]);
    }

    /**
     * Depth-first search for a TextView whose text equals the given text. When the match lies
     * inside a RecyclerView, that list's direct child, the row, is returned instead, so callers
     * can click the whole row. Returns null if nothing matches.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return view instanceof RecyclerView ? ((ViewGroup) view).getChildAt(i) : found;
                }
            }
        }
        return null;
    }

    /** The text of the last toast (the app's toasts carry their text in their own view). */
    private static String toast() {
        // Throws if no toast has been shown. The caller reads it only after the page has finished.
        View view = ShadowToast.getLatestToast().getView();
        TextView text = view instanceof TextView ? (TextView) view : view.findViewById(android.R.id.message);
        return text.getText().toString();
    }
}
