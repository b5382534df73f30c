/*
 * Tests the live screens under Robolectric against the content server: a bare live list fragment,
 * the live head the channel factory builds for a source type, the preview pages its count opens,
 * and the booking lists under 我的预约. openPreviewCount builds a channel page and follows its preview
 * count to the started activity, and assertComingLivesListed checks that page. The recursive
 * helpers shows, inSection and findRecycler search the view trees. Lists are measured and laid out
 * at 1080 wide before they are searched, since rows exist only after a layout pass.
 */
package com.dravator.basic.news.live;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.core.Host;
import com.dravator.basic.dao.model.response.news.NewsItemBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.main.ui.VideoLiveListFragment;

/** A live list (/main/VideoLiveListFragment): it lists the lives the content server has. */
@RunWith(RobolectricTestRunner.class)
public class LiveListTest {

    @Test
    public void liveListShowsTheLives() {
        Host.start();
        // A plain FragmentActivity hosts the fragment, so only the fragment and its columnId
        // argument of 101 decide what gets listed.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VideoLiveListFragment list = new VideoLiveListFragment();
        Bundle args = new Bundle();
        args.putString("columnId", "101");
        list.setArguments(args);
        // commitNow attaches the fragment at once, so getView() is already non-null on the next
        // line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        RecyclerView recycler = findRecycler(list.getView());
        // The adapter can be set late and fills after a server reply, so both the null check and
        // the count of at least six sit inside the poll.
        assertTrue(Host.await(() -> recycler.getAdapter() != null && recycler.getAdapter().getItemCount() >= 6));
    }

    /**
     * A live channel of this site (source type "live") shows the live list page: its head shows the
     * lives on air and the previews (states 2 and 1 of the server's lives), and the preview count
     * ("共N场") opens the coming lives, which can be booked; their title bar's back closes them.
     */
    @Test
    public void liveChannelShowsTheLivesAndItsPreviewCountOpensTheComingLives() {
        // Channel 105 with source type "live" must get the live head whose count opens
        // LivePreviewActivity.
        android.app.Activity previews = openPreviewCount("105", "live", com.dravator.basic.news.activity.LivePreviewActivity.class);
        assertComingLivesListed(previews);
        // The back button is taken as the title bar's first child; isShown needs it and all its
        // ancestors to be visible.
        View back = ((com.dravator.basic.core.base.BaseTitleActivity<?>) previews).titleBar.getChildAt(0);
        assertTrue("no back button", back.isShown());
        back.performClick();
        assertTrue(previews.isFinishing());
    }

    /**
     * The preview count of the 现场 channel's head (newer live header) opens the coming lives; a
     * booking there is the user's: 我的预约 lists that live alone, as booked by the server.
     */
    @Test
    public void newLivePreviewCountOpensTheComingLivesWhoseBookingIsKept() {
        // The same flow with source type "newlive" on channel 107 must instead open
        // LiveNewPreviewActivity.
        android.app.Activity previews = openPreviewCount("107", "newlive", com.dravator.basic.news.activity.LiveNewPreviewActivity.class);
        assertComingLivesListed(previews);
        // A user is set before the tap because the booking is later checked as this user's in
        // 我的预约.
        app.state.UserManager.getInstance().updateUserInfo(new com.google.gson.Gson().fromJson(
                "{\"id\":\"u1002\",\"phone\":\"13800000002\",\"us\":\"t2\"}", com.dravator.basic.dao.model.response.user.UserInfoBean.class));
        // Only the first row's bell is tapped, and that live is then expected to be the only one
        // booked.
        View bell = findRecycler(previews.getWindow().getDecorView()).getChildAt(0).findViewById(com.dravator.basic.me.R.id.iv_operate);
        // An unbooked live's first tap books it.
        bell.performClick();
        // Booking finishes asynchronously, so the test waits for the 预约成功 toast.
        assertTrue(Host.await(() -> "预约成功".equals(ShadowToast.getTextOfLatestToast())));

        // The previews page serves only as the navigation context; the appointment page is then
        // built from the intent this navigation started.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/me/activity/LiveAppointmentActivity").navigation(previews);
        android.app.Activity mine = Robolectric.buildActivity(com.dravator.basic.me.activity.LiveAppointmentActivity.class,
                Host.nextStarted(com.dravator.basic.me.activity.LiveAppointmentActivity.class)).setup().get();
        // Each listed live maps to its title when isAppointment is 1 and to an empty string
        // otherwise. Equality with a one-element list therefore needs exactly one listed live,
        // booked, and titled 城市夜景慢直播; two rows, one of them unbooked, would give [title, ""] and
        // fail.
        assertTrue("not booked in 我的预约, or other lives listed", Host.await(() -> {
            RecyclerView list = findRecycler(mine.getWindow().getDecorView());
            return list != null && list.getAdapter() != null && ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().stream()
                    .map(live -> ((NewsItemBean) live).getLiveBean().getIsAppointment() == 1 ? ((NewsItemBean) live).getTitle() : "").toList()
                    .equals(java.util.List.of("城市夜景慢直播"));
        }));
    }

    /**
     * 我的预约 (newer lives), 未开始: the user opens one booked live and comes back, then cancels
     * the other with its bell; the live opened before stays listed.
     */
    @Test
    public void cancellingABookingKeepsTheLiveOpenedBefore() throws Exception {
        Host.start();
        app.state.UserManager.getInstance().updateUserInfo(new com.google.gson.Gson().fromJson(
                "{\"id\":\"u1003\",\"phone\":\"13800000003\",\"us\":\"t3\"}", com.dravator.basic.dao.model.response.user.UserInfoBean.class));
        // Both lives are booked for u1003 through a direct POST to doAdvance before the page
        // opens, so the list starts with two booked lives.
        for (String live : new String[]{"L2006", "101104"}) {
            okhttp3.RequestBody form = new okhttp3.FormBody.Builder().add("userId", "u1003").add("liveId", live).build();
            new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                    .url(System.getProperty(server.ContentServer.SETTING) + "sceneapi/api/scene/live/doAdvance").post(form).build()).execute().close();
        }
        // This activity is only a context for the ARouter call; the appointment page is built from
        // the intent it started.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/me/activity/LiveNewAppointmentActivity").navigation(host);
        android.app.Activity mine = Robolectric.buildActivity(com.dravator.basic.me.activity.LiveNewAppointmentActivity.class,
                Host.nextStarted(com.dravator.basic.me.activity.LiveNewAppointmentActivity.class)).setup().get();
        // A one-element array lets the polling lambda hand out the list it found, since locals
        // captured by a lambda must be effectively final.
        RecyclerView[] list = new RecyclerView[1];
        assertTrue("the booked lives not listed", Host.await(() -> {
            list[0] = findRecycler(mine.getWindow().getDecorView());
            if (list[0] == null) {
                return false;
            }
            // Layout runs on every poll because rows for newly arrived data exist only after a
            // layout pass; without it, shows would find no titles.
            list[0].measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            list[0].layout(0, 0, 1080, 2000);
            return shows(list[0], "城市夜景慢直播") && shows(list[0], "市民服务中心新址启用仪式");
        }));
        // The first row's title is kept, that row is opened, and then the second row's bell
        // cancels its booking.
        String opened = ((android.widget.TextView) list[0].getChildAt(0).findViewById(com.dravator.basic.me.R.id.tv_title)).getText().toString();
        list[0].getChildAt(0).performClick();
        list[0].getChildAt(1).findViewById(com.dravator.basic.me.R.id.iv_operate).performClick();
        assertTrue(Host.await(() -> "已取消预约".equals(ShadowToast.getTextOfLatestToast())));
        // The list is laid out again after the cancel so its rows reflect the change before the
        // opened live is looked for.
        list[0].measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list[0].layout(0, 0, 1080, 2000);
        assertTrue("the live opened before is gone", shows(list[0], opened));
    }

    /** The channel's page as the factory makes it, its head with a live on air and a preview; returns the page its count opens. */
    private static android.app.Activity openPreviewCount(String channelId, String sourceType, Class<? extends android.app.Activity> previewPage) {
        // The test that calls this starts the Host here, before any server data is requested.
        Host.start();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        com.dravator.basic.dao.model.response.ChannelBean channel = new com.dravator.basic.dao.model.response.ChannelBean();
        channel.setId(channelId);
        channel.setSourceType(sourceType);
        // Only the id and source type are set on the channel, so the factory picks the fragment
        // from these two fields.
        androidx.fragment.app.Fragment page = app.channel.ChannelFragmentFactory.createFragment(activity, channel);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // Waits for the live on air; the preview is then checked once without waiting, so it must
        // be shown by the time the live on air is.
        assertTrue("no live on air", Host.await(() -> shows(page.getView(), "直播：江滨公园灯光秀")));
        assertTrue("no preview", shows(page.getView(), "城市夜景慢直播"));
        // Each shows in its own section of the head, with a height.
        assertTrue("the live on air not in its section", Host.await(() -> inSection(page.getView(), com.dravator.basic.news.R.id.cl_on_live, "直播：江滨公园灯光秀")));
        assertTrue("the preview not in its section", inSection(page.getView(), com.dravator.basic.news.R.id.cl_live_preview, "城市夜景慢直播"));
        // The count view starts the preview page, which is then built through setup from the
        // intent Host.nextStarted gives for that class.
        page.getView().findViewById(com.dravator.basic.news.R.id.tv_live_preview_count).performClick();
        // The returned activity is of previewPage's class, so callers can cast it to that page's
        // own type.
        return Robolectric.buildActivity(previewPage, Host.nextStarted(previewPage)).setup().get();
    }

    private static void assertComingLivesListed(android.app.Activity previews) {
        RecyclerView list = findRecycler(previews.getWindow().getDecorView());
        assertTrue("previews not listed", Host.await(() -> {
            // Measuring and laying out on each poll creates rows for the fetched previews, which
            // shows can then find.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 2000);
            return shows(list, "城市夜景慢直播") && shows(list, "市民服务中心新址启用仪式");
        }));
        // The previews list must leave out the live on air that the channel head shows in its own
        // section.
        assertFalse("a live on air among the previews", shows(list, "直播：江滨公园灯光秀"));
        // The first row must show a booking button, which the newlive test then taps.
        assertTrue("no booking button", list.getChildAt(0).findViewById(com.dravator.basic.me.R.id.iv_operate).isShown());
    }

    private static boolean shows(View view, String text) {
        // Only a TextView that is shown and whose text equals the whole string matches;
        // contentEquals compares the CharSequence, so styled text still matches.
        if (view instanceof android.widget.TextView && view.isShown() && text.contentEquals(((android.widget.TextView) view).getText())) {
            return true;
        }
        // Children are searched depth-first, and the search stops at the first match.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Whether the text shows inside the section of that id, both of some height. */
    private static boolean inSection(View page, int section, String text) {
        // The section id must exist in the page, or getHeight throws; the section and the matching
        // title both need a height above zero.
        View view = page.findViewById(section);
        return view.getHeight() > 0 && Host.views(view, android.widget.TextView.class).stream()
                .anyMatch(title -> title.isShown() && title.getHeight() > 0 && text.contentEquals(title.getText()));
    }

    private static RecyclerView findRecycler(View view) {
        // Returns the first RecyclerView in depth-first order, so callers get the outermost list
        // that comes first in the tree.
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
        // null means no RecyclerView yet, which the callers inside polls treat as not ready.
        return null;
    }
}
