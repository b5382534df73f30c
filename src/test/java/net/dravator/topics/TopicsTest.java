/*
 * Robolectric tests that drive the community topic screens end to end against a content server.
 * Each test builds an activity, a fragment or a route target, waits through Host.await for server
 * data to show, acts on real views, then checks on-screen text, activity results, rows in the
 * local AppDataBase, or the server's own lists read back through ChannelApi or plain HTTP. setUp
 * calls Host.start before every test, and signInAs sets the shared signed-in user in UserManager.
 * The server keeps follows and posts from one test to the next, so tests sign in as different
 * users, find their posts by title, and delete a post when its place in a list matters to another
 * test. The helpers lay out lists so view holders exist, find views by text, publish posts
 * directly, pick a plate in the posting page, and read a plate's raw post list.
 */
package net.dravator.topics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.dravator.basic.core.Host;

import androidx.fragment.app.FragmentActivity;

import android.app.Activity;

import com.dravator.basic.dao.model.response.community.CommunityChannelBean;

import net.dravator.topics.activity.CommunityChangePlateActivity;
import net.dravator.topics.activity.MoreTopicActivity;
import net.dravator.topics.activity.PlateDetailActivity;
import net.dravator.topics.activity.TopicSecondActivity;
import net.dravator.topics.fragment.InteractionTopicFragment;
import net.dravator.topics.fragment.TopicSecondFragment;

import androidx.recyclerview.widget.RecyclerView;
import com.dravator.basic.dao.model.response.strait.TopicData;
import net.dravator.topics.widget.dialog.ChooseTopicDialog;
import adapter.TopicAdapter;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import app.state.UserManager;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.dao.db.AppDataBase;
import com.dravator.basic.dao.model.response.strait.PostData;
import com.dravator.basic.dao.model.response.user.UserInfoBean;
import com.google.gson.Gson;
import net.dravator.topics.activity.MediaPreviewActivity;
import net.dravator.topics.widget.dialog.ChoosePlateDialog;
import net.dravator.topics.activity.MyReleaseActivity;
import net.dravator.topics.activity.PostDetailActivity;
import net.dravator.topics.activity.ReleaseActivity;
import net.dravator.topics.activity.PostCommentActivity;
import net.dravator.topics.activity.MyAttentionActivity;
import net.dravator.topics.fragment.AttentionListFragment;
import net.dravator.topics.activity.CreateDynamicsActivity;
import android.widget.EditText;
import app.network.ChannelApi;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.model.response.strait.PostListResponse;
import net.dravator.topics.activity.TopicDetailActivity;
import net.dravator.topics.activity.ScPostDetailActivity;
import net.dravator.topics.activity.UserPageActivity;
import net.dravator.topics.fragment.FollowFragment;
import org.robolectric.shadows.ShadowDialog;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Arrays;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * The community topic pages against the content server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class TopicsTest {

    /**
     * Runs before each test, so every test starts only after Host.start has been called.
     */
    @Before
    public void setUp() {
        Host.start();
    }

    /** A topic tapped in the hot topic list opens the topic's page, which shows its name tagged once and lists its posts. */
    @Test
    public void topicPostsLoad() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoreTopicActivity.class);
        intent.putExtra("PLATE_CODE", "");
        // setup() takes the activity through create, start, resume and visible, so its list
        // request is already under way when the wait below begins.
        MoreTopicActivity list = Robolectric.buildActivity(MoreTopicActivity.class, intent).setup().get();
        // The list must hold at least one topic before a row can be read or tapped.
        assertTrue(Host.await(() -> list.adapter.getItemCount() > 0));
        // A measure spec of 0 is UNSPECIFIED with size 0; the layout call that follows gives the
        // list a 1080x1920 frame so child 0 exists for getChildAt.
        list.recyclerView.measure(0, 0);
        list.recyclerView.layout(0, 0, 1080, 1920);
        assertFalse(((TextView) list.recyclerView.getChildAt(0).findViewById(R.id.tv_title)).getText().toString().isEmpty());
        // Calls the click callback directly with position 0 instead of tapping a view; the
        // activity it starts is captured by the application's shadow.
        list.onItemClick(list.adapter, list.recyclerView, 0);

        // getNextStartedActivity also takes the intent off the shadow's queue, so a later call
        // would not return it again.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TopicSecondActivity.class.getName(), opened.getComponent().getClassName());
        // Built from the captured intent so the topic extras chosen by the list reach the topic
        // page.
        TopicSecondActivity page = Robolectric.buildActivity(TopicSecondActivity.class, opened).setup().get();
        // The topic's name shows with the # its format adds, once.
        TextView tag = page.findViewById(R.id.tvTag);
        // The expected text has exactly one # at each end; a name that already carries # and gets
        // the format's # added again would not match.
        assertTrue(Host.await(() -> "#周末去哪儿#".equals(tag.getText().toString())));
        // The posts fragment is looked up by its tag "TopicSecondFragment", so the page must add
        // it under that tag.
        TopicSecondFragment posts = (TopicSecondFragment) page.getSupportFragmentManager().findFragmentByTag("TopicSecondFragment");
        assertTrue(Host.await(() -> !posts.getPostAdapter().getData().isEmpty()));
        assertFalse(posts.getPostAdapter().getItem(0).getTitle().isEmpty());
    }

    /** The plate picker lists the plates and answers with the tapped one. */
    @Test
    public void platePickerAnswersTappedPlate() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommunityChangePlateActivity.class);
        intent.putExtra("BBS_NAME", "");
        CommunityChangePlateActivity picker = Robolectric.buildActivity(CommunityChangePlateActivity.class, intent).setup().get();

        assertTrue(Host.await(() -> picker.adapter.getItemCount() > 0));
        // Taken before the tap so the answered plate can be compared by code with the row that was
        // tapped.
        CommunityChannelBean first = (CommunityChannelBean) picker.adapter.getItem(0);
        picker.onItemClick(picker.adapter, picker.recyclerView, 0);

        ShadowActivity shadow = shadowOf(picker);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The picker answers through the "search_key" extra as a parcelable CommunityChannelBean.
        CommunityChannelBean chosen = shadow.getResultIntent().getParcelableExtra("search_key");
        assertEquals(first.getCode(), chosen.getCode());
        assertTrue(picker.isFinishing());
    }

    /** The topic picker of the posting page lists the plate's topics and answers with the tapped one. */
    @Test
    public void topicPickerAnswersTappedTopic() {
        // A bare FragmentActivity is enough to host the dialog fragment; nothing else of the
        // posting page is needed here.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ChooseTopicDialog picker = new ChooseTopicDialog();
        // Sets the plate whose topics the dialog loads; plate pl1 has exactly two topics on the
        // server, as the wait below expects.
        picker.setConvId("pl1");
        java.util.List<TopicData> chosen = new java.util.ArrayList<>();
        // Each selected topic is appended to the list, so the first entry is the first answer the
        // listener received.
        picker.setOnTopicSelectedListener(chosen::add);
        picker.show(host.getSupportFragmentManager(), "topics");
        // Runs the show transaction right away, so rootView exists for the lookup that follows.
        host.getSupportFragmentManager().executePendingTransactions();

        RecyclerView list = picker.rootView.findViewById(R.id.recyclerView);
        assertTrue(Host.await(() -> list.getAdapter().getItemCount() == 2));
        // The topics show in the dialog.
        assertTrue("topics not shown", Host.await(() -> list.getHeight() > 0 && list.getChildCount() == 2));
        // The dialog's window must not carry the platform title view at all.
        assertNull("an empty title strip over the picker", picker.getDialog().findViewById(android.R.id.title));
        // Read before the click so the listener's answer and the adapter's selection can be
        // checked against it.
        TopicData second = ((TopicAdapter) list.getAdapter()).getItem(1);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();

        assertEquals(second.getId(), chosen.get(0).getId());
        // Besides answering, the adapter itself records the tapped topic's id as the selected one.
        assertEquals(second.getId(), ((TopicAdapter) list.getAdapter()).getSelectedId());
        // The picker closes 100 ms after the tap.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(150));
        assertFalse(picker.isShowing());
    }

    /**
     * Exact 1080x1920 specs make the RecyclerView lay out its rows, which
     * findViewHolderForAdapterPosition needs; before a layout it returns null.
     */
    private static void layOut(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    private static void signInAsU1001() {
        signInAs("u1001");
    }

    /** Signs in as that user of the server's data (tests keep to different users, since the server keeps follows between tests). */
    private static void signInAs(String userId) {
        // Builds the user from JSON holding only the id, so every other field of UserInfoBean
        // keeps what Gson leaves for an absent key.
        UserManager.getInstance().updateUserInfo(new Gson().fromJson("{\"id\":\"" + userId + "\"}", UserInfoBean.class));
    }

    /**
     * The follow tab (through its /topics route) of a user who follows nobody offers users to
     * follow; following one stores the follow in the local database and the button says so.
     */
    @Test
    public void followTabFollowsRecommendedUser() {
        // u1003 follows nobody on the server, which is what makes the follow tab show its
        // recommended users.
        signInAs("u1003");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // ARouter resolves the route and, for a fragment route, navigation() returns a new
        // fragment instance.
        FollowFragment tab = (FollowFragment) ARouter.getInstance().build("/topics/FollowFragment").navigation();
        // commitNow attaches the tab into the content frame at once, so its view exists when the
        // wait starts.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();

        assertTrue(Host.await(() -> tab.getView().findViewById(R.id.tv_change_a_batch) != null));
        // The recommended users list is looked up inside the header that holds the change-a-batch
        // view, not in the tab's main list.
        ViewGroup header = (ViewGroup) tab.getView().findViewById(R.id.tv_change_a_batch).getParent();
        RecyclerView friends = header.findViewById(R.id.recyclerView);
        // At least two users are needed because the row at position 1 is used.
        assertTrue(Host.await(() -> friends.getAdapter().getItemCount() >= 2));
        // Lays the list out so the view holder at position 1 exists.
        layOut(friends);
        View second = friends.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("李青", ((TextView) second.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("关注", ((TextView) second.findViewById(R.id.tv_attention)).getText().toString());
        second.findViewById(R.id.tv_attention).performClick();

        // The second recommended user is u1002, so a kind 1 follow of u1002 in the local database
        // shows the tap was handled.
        assertTrue(Host.await(() -> AppDataBase.getInstance(host).attentionUserDao().find(1, "u1002") != null));
        // Laid out again so the rebound row's button carries the changed label.
        layOut(friends);
        TextView button = friends.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_attention);
        assertEquals("已关注", button.getText().toString());
    }

    /** A user's page shows the user; following them stores the follow, answers "followed" (101) and counts on the server. */
    @Test
    public void userPageFollowsUser() {
        signInAsU1001();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserPageActivity.class);
        intent.putExtra("KEY_USER_ID", "u1003");
        UserPageActivity page = Robolectric.buildActivity(UserPageActivity.class, intent).setup().get();
        TextView name = page.findViewById(R.id.sc_user_name);
        assertTrue(Host.await(() -> "王小林".equals(name.getText().toString())));
        TextView follow = page.findViewById(R.id.sc_follow);
        assertEquals("关注", follow.getText().toString());
        // Strips the label's prefix and parses the rest; for example a label with prefix and 7
        // yields 7, and the check at the end expects 8.
        int fans = Integer.parseInt(((TextView) page.findViewById(R.id.sc_fans_count)).getText().toString().replace("粉丝 ", ""));

        follow.performClick();
        // A kind 1 follow of u1003 in the local database marks the follow as stored.
        assertTrue(Host.await(() -> AppDataBase.getInstance(page).attentionDao().findAttention(1, "u1003") != null));
        assertEquals("已关注", follow.getText().toString());
        // The page sets result code 101 as soon as the follow is made, before it is closed.
        assertEquals(101, shadowOf(page).getResultCode());
        // The server counts the follow: the page opened again shows one fan more.
        TextView again = Robolectric.buildActivity(UserPageActivity.class, intent).setup().get().findViewById(R.id.sc_fans_count);
        assertTrue(Host.await(() -> ("粉丝 " + (fans + 1)).equals(again.getText().toString())));
    }

    /**
     * A post's page shows its author and its pictures, and praises the post: the count goes up, its icon turns
     * praised, the local database keeps it, and leaving answers the changed post (67).
     */
    @Test
    public void postDetailPraisesPost() {
        signInAsU1001();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScPostDetailActivity.class);
        intent.putExtra("KEY_POST_ID", "po1");
        ScPostDetailActivity page = Robolectric.buildActivity(ScPostDetailActivity.class, intent).setup().get();
        TextView praise = page.findViewById(R.id.sc_praise);
        // The praise count showing "1" is also the sign that post po1 has loaded.
        assertTrue(Host.await(() -> "1".equals(praise.getText().toString())));
        assertEquals("李青", ((TextView) page.findViewById(R.id.tv_name)).getText().toString());
        // Post po1 has one picture, so one child view in the image row.
        assertEquals(1, ((ViewGroup) page.findViewById(R.id.ll_images)).getChildCount());
        // Index 0 of getCompoundDrawables is the left drawable; getCurrent gives the drawable a
        // state list is showing now.
        android.graphics.drawable.Drawable unpraised = praise.getCompoundDrawables()[0].getCurrent();

        praise.performClick();
        assertTrue(Host.await(() -> "2".equals(praise.getText().toString())));
        // assertNotSame compares object identity, so the icon counts as changed only if a
        // different drawable is shown.
        assertNotSame(unpraised, praise.getCompoundDrawables()[0].getCurrent());
        // The praise is stored as a kind 3 row keyed by the post id.
        assertTrue(AppDataBase.getInstance(page).postPraiseDao().query(3, "po1") != null);
        // Finishing is what makes the page report result 67 and the changed post.
        page.finish();
        assertEquals(67, shadowOf(page).getResultCode());
        PostData changed = shadowOf(page).getResultIntent().getParcelableExtra("KEY_POST_DATA");
        // The returned PostData carries the raised count, 1 plus the one praise.
        assertEquals(2, changed.getPraiseCount());
    }

    /** A post with two pictures scrolls in its page's window down to its praise, shown whole. */
    @Test
    public void postDetailScrollsToItsPraise() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScPostDetailActivity.class);
        // Post po3 has two pictures, which pushes the praise view further down the page; no user
        // is signed in for this test.
        intent.putExtra("KEY_POST_ID", "po3");
        ScPostDetailActivity page = Robolectric.buildActivity(ScPostDetailActivity.class, intent).setup().get();
        assertTrue(Host.await(() -> ((ViewGroup) page.findViewById(R.id.ll_images)).getChildCount() == 2));
        TextView praise = page.findViewById(R.id.sc_praise);
        // Asks the praise view's parents to scroll until its whole own rectangle is in the window.
        praise.requestRectangleOnScreen(new android.graphics.Rect(0, 0, praise.getWidth(), praise.getHeight()));
        // Idles the main looper so any scroll that was posted runs before the check.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        android.graphics.Rect shown = new android.graphics.Rect();
        // getGlobalVisibleRect returns false when no part of the view is on screen.
        assertTrue(praise.getGlobalVisibleRect(shown));
        // The visible part must be as high as the view itself, so a praise half cut off by the
        // window's edge fails.
        assertTrue("praise shown " + shown.height() + " px high", praise.getHeight() > 0 && shown.height() == praise.getHeight());
    }

    /** The picture preview deletes the shown picture after confirming, and answers the shorter list. */
    @Test
    public void mediaPreviewDeletesPicture() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MediaPreviewActivity.class);
        // Three pictures are passed in, and the preview opens on the first one.
        intent.putStringArrayListExtra("MEDIA_LIST", new ArrayList<>(Arrays.asList("a.jpg", "b.jpg", "c.jpg")));
        // Without this flag the delete button would not be offered.
        intent.putExtra("SHOW_DEL_BTN", true);
        MediaPreviewActivity preview = Robolectric.buildActivity(MediaPreviewActivity.class, intent).setup().get();

        preview.findViewById(R.id.iv_del).performClick();
        // Idles so the confirm dialog is created before ShadowDialog is asked for the latest one.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_del).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Leaving with back is what answers the remaining list.
        preview.onBackPressed();

        assertEquals(Activity.RESULT_OK, shadowOf(preview).getResultCode());
        // The first picture was the one shown, so two remain in their original order.
        assertEquals(Arrays.asList("b.jpg", "c.jpg"), shadowOf(preview).getResultIntent().getStringArrayListExtra("MEDIA_LIST"));
    }

    /** A topic's page shows the topic; following it stores the follow (kind 2) and answers "followed" (101). */
    @Test
    public void topicDetailFollowsTopic() {
        signInAsU1001();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicDetailActivity.class);
        intent.putExtra("KEY_ID", "ct1");
        TopicDetailActivity page = Robolectric.buildActivity(TopicDetailActivity.class, intent).setup().get();
        TextView title = page.findViewById(R.id.tv_qa_title);
        assertTrue(Host.await(() -> "晒晒家门口的变化".equals(title.getText().toString())));
        TextView follow = page.findViewById(R.id.sc_qa_follow);
        assertTrue(Host.await(() -> "关注话题".equals(follow.getText().toString())));

        follow.performClick();
        assertTrue(Host.await(() -> "已关注".equals(follow.getText().toString())));
        // The topic follow is stored as a kind 2 row for the topic id ct1.
        assertTrue(AppDataBase.getInstance(page).attentionDao().query(2, "ct1") != null);
        assertEquals(101, shadowOf(page).getResultCode());
    }

    /**
     * Searches depth first, parent before children and children in index order, and returns the
     * first TextView whose text equals the given text, or null if there is none.
     */
    private static View viewWithText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        // A TextView is not a ViewGroup, so the search stops at text views and descends only into
        // containers.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The posting page refuses an empty post (nothing is sent, the page stays); a post with text
     * is published to the plate, and the page closes with RESULT_OK.
     */
    @Test
    public void createDynamicsRefusesEmptyAndPublishes() {
        signInAsU1001();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateDynamicsActivity.class);
        intent.putExtra("PLATE_CODE", "pl1");
        CreateDynamicsActivity page = Robolectric.buildActivity(CreateDynamicsActivity.class, intent).setup().get();
        // The publish control is found by its string in the title bar, since the test goes by the
        // text the user sees.
        View publish = viewWithText(page.titleBar, page.getString(R.string.short_public_tv));
        EditText content = page.findViewById(R.id.et_content);

        // Only spaces, so the content counts as empty once it is trimmed.
        content.setText("   ");
        publish.performClick();
        // Idling lets any posted work run, so a page that closed late would still be caught.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(page.isFinishing());

        content.setText("楼下新开了一家书店");
        publish.performClick();
        // Publishing goes to the server first, so the page's close is awaited.
        assertTrue(Host.await(page::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        java.util.Map<String, String> params = new java.util.HashMap<>();
        params.put("plateCode", "pl1");
        // Reads plate pl1's list straight from the server; blockingFirst waits for the first
        // answer.
        PostListResponse posts = RetrofitManager.getInstance().create(ChannelApi.class).getBbsPostList(params).blockingFirst();
        // The check reads element 0, so the new post must come first in the plate's list.
        assertEquals("楼下新开了一家书店", posts.getList().get(0).getContent());
    }

    /** "My follows" lists, on its users page, a user followed. */
    @Test
    public void myAttentionListsFollowedUser() {
        signInAs("u1002");
        // The follow of u1003 by u1002 is made on the server before the page opens, so the page
        // has to read it from there.
        java.util.Map<String, String> params = new java.util.HashMap<>();
        params.put("userId", "u1002");
        params.put("attentionUserId", "u1003");
        params.put("type", "1");
        RetrofitManager.getInstance().create(ChannelApi.class).bbsAttentionUser(params).blockingFirst();

        MyAttentionActivity page = Robolectric.buildActivity(MyAttentionActivity.class).setup().get();
        // Measures and lays out the whole window before waiting for the page's fragments.
        layOut(page.getWindow().getDecorView());
        assertTrue(Host.await(() -> page.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof AttentionListFragment)));
        AttentionListFragment users = (AttentionListFragment) page.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof AttentionListFragment).findFirst().get();
        // The list need not be in any order; it only has to contain u1003 somewhere.
        assertTrue(Host.await(() -> users.recyclerView.getAdapter().getItemCount() > 0
                && ((friend.FriendAdapter) users.recyclerView.getAdapter()).getData().stream().anyMatch(u -> "u1003".equals(u.getUserId()))));
    }

    /** A post's comments page (through its /topics route) does not send a blank comment, and lists a comment once sent. */
    @Test
    public void postCommentSendsComment() {
        signInAsU1001();
        android.os.Bundle extras = new android.os.Bundle();
        extras.putString("KEY_POST_ID", "po3");
        extras.putBoolean("KEY_OPEN_COMMENT", true);
        // The route is resolved by the app's navigator, and the started intent is caught by the
        // application's shadow.
        app.channel.RouteNavigator.navigateWithBundle("/topics/PostCommentActivity", extras);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Confirms the route leads to the comments page before it is built from that intent.
        assertEquals(PostCommentActivity.class.getName(), opened.getComponent().getClassName());
        PostCommentActivity page = Robolectric.buildActivity(PostCommentActivity.class, opened).setup().get();
        EditText input = page.findViewById(R.id.et_comment);

        // Spaces only, so no comment must reach the list.
        input.setText("  ");
        page.findViewById(R.id.tv_send).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Still zero comments after idling, so a blank send adds nothing.
        assertEquals(0, page.getCommentAdapter().getData().size());

        input.setText("周六上午几点开始？");
        page.findViewById(R.id.tv_send).performClick();
        // The sent comment is awaited since it goes through the server first.
        assertTrue(Host.await(() -> page.getCommentAdapter().getData().size() == 1));
        assertEquals("周六上午几点开始？", page.getCommentAdapter().getData().get(0).getContent());
    }

    /**
     * The posting page of a plate refuses a post without a title or without text, saying which
     * field is missing (the field's hint); a full post is published to the plate with the page's
     * location and the page closes with RESULT_OK.
     */
    @Test
    public void releaseRefusesMissingFieldsAndPublishes() {
        signInAsU1001();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReleaseActivity.class);
        intent.putExtra("PLATE_CODE", "pl2");
        intent.putExtra("TOPIC_BBS_NAME", "随手拍");
        ReleaseActivity page = Robolectric.buildActivity(ReleaseActivity.class, intent).setup().get();
        EditText title = page.findViewById(R.id.et_title);
        EditText desc = page.findViewById(R.id.et_desc);
        View submit = page.findViewById(R.id.tv_submit);

        // Both fields are empty, so the toast shows the title field's hint: the title is checked
        // before the text.
        submit.performClick();
        assertEquals(title.getHint().toString(), Host.latestToast());
        title.setText("河边的晚霞");
        submit.performClick();
        // With the title filled in, the next refusal names the text field by its hint.
        assertEquals(desc.getHint().toString(), Host.latestToast());
        assertFalse(page.isFinishing());

        desc.setText("今天傍晚拍到的。");
        ((TextView) page.findViewById(R.id.tv_location)).setText("滨江公园");
        submit.performClick();
        assertTrue(Host.await(page::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        java.util.Map<String, String> params = new java.util.HashMap<>();
        params.put("plateCode", "pl2");
        // Element 0 of plate pl2's list is taken as the post just published.
        PostData post = RetrofitManager.getInstance().create(ChannelApi.class).getBbsPostList(params).blockingFirst().getList().get(0);
        assertEquals("河边的晚霞", post.getTitle());
        assertEquals("滨江公园", post.getAddress());
    }

    /** A post opened by id through its /topics route (as news lists open posts) shows the post. */
    @Test
    public void postOpenedByRouteShowsPost() {
        android.os.Bundle extras = new android.os.Bundle();
        extras.putString("KEY_POST_ID", "po2");
        // No user is signed in here; opening by id alone must be enough to show the post.
        app.channel.RouteNavigator.navigateWithBundle("/topics/PostDetailActivity", extras);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PostDetailActivity.class.getName(), opened.getComponent().getClassName());
        PostDetailActivity page = Robolectric.buildActivity(PostDetailActivity.class, opened).setup().get();
        TextView title = page.findViewById(R.id.tv_title);
        assertTrue(Host.await(() -> "雪后公园".equals(title.getText().toString())));
        assertEquals("公园里的雪还没化。", ((TextView) page.findViewById(R.id.tv_content)).getText().toString());
    }

    /** "My posts" lists the signed-in user's own posts only, and a tap opens the post's page. */
    @Test
    public void myReleaseListsOwnPosts() {
        signInAs("u1002");
        MyReleaseActivity page = Robolectric.buildActivity(MyReleaseActivity.class).setup().get();
        // At least one post must load before the author check, or the loop below would pass on an
        // empty list.
        assertTrue(Host.await(() -> !page.adapter.getData().isEmpty()));
        for (Object post : page.adapter.getData()) {
            assertEquals("u1002", ((PostData) post).getUserId());
        }
        // Post po1 belongs to u1002, so it has to be among that user's posts.
        assertTrue(page.adapter.getData().stream().anyMatch(p -> "po1".equals(((PostData) p).getId())));
        // The list fills the page, and its rows show the author and the counts.
        assertEquals(page.binding.getRoot().getHeight(), page.recyclerView.getHeight());
        View row = page.recyclerView.getChildAt(0);
        assertEquals("李青", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        // Row 0's praise text must be the first post's praise count as a string.
        assertEquals(String.valueOf(((PostData) page.adapter.getData().get(0)).getPraiseCount()), ((TextView) row.findViewById(R.id.sc_praise)).getText().toString());

        page.onItemClick(page.adapter, page.recyclerView, 0);
        // The post page may be started after the click returns, so its intent is awaited with
        // peek, which leaves it on the queue.
        assertTrue(Host.await(() -> shadowOf(page).peekNextStartedActivity() != null));
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(PostDetailActivity.class.getName(), opened.getComponent().getClassName());
    }

    /** The user deletes their own post on its page (once confirmed): it leaves "my posts" and the server. */
    @Test
    public void myPostIsDeleted() {
        signInAs("u1003");
        ChannelApi api = RetrofitManager.getInstance().create(ChannelApi.class);
        // Publishes through the API as u1003, so the post exists before the page opens.
        publishPost("要删的帖子", "发错了。");
        MyReleaseActivity list = Robolectric.buildActivity(MyReleaseActivity.class).setup().get();
        assertTrue(Host.await(() -> titles(list).contains("要删的帖子")));

        // Taps the row at the index where the titles list holds the new post.
        list.onItemClick(list.adapter, list.recyclerView, titles(list).indexOf("要删的帖子"));
        // The post page is started for a result, so that queue is the one awaited.
        assertTrue(Host.await(() -> shadowOf(list).peekNextStartedActivityForResult() != null));
        ShadowActivity.IntentForResult opened = shadowOf(list).getNextStartedActivityForResult();
        PostDetailActivity page = Robolectric.buildActivity(PostDetailActivity.class, opened.intent).setup().get();
        // Picks, from the title bar's text views given by Host.views, the first one whose text is
        // the delete label, and clicks it.
        Host.views(page.titleBar, TextView.class).stream().filter(v -> "删除".contentEquals(v.getText())).findFirst().get().performClick();
        // The same label inside the confirm dialog confirms the delete.
        Host.views(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class).stream()
                .filter(v -> "删除".contentEquals(v.getText())).findFirst().get().performClick();
        assertTrue(Host.await(page::isFinishing));
        // Hands the post page's result code back to the list, with no data intent, as the platform
        // would when the page closes.
        shadowOf(list).receiveResult(opened.intent, shadowOf(page).getResultCode(), null);
        assertFalse("still listed", titles(list).contains("要删的帖子"));
        // Checks the server's list of the signed-in user's posts, read with the base parameter
        // map.
        assertTrue("still on the server", api.getBbsMyPostList(new com.dravator.basic.dao.model.params.BaseParam().getMapNotNull()).blockingFirst()
                .getList().stream().noneMatch(p -> "要删的帖子".equals(p.getTitle())));
    }

    /** A post published from "my posts" after its next page was asked for shows on top, with the list as it was below it. */
    @Test
    public void myReleaseShowsPublishedPostOnTop() {
        signInAs("u1003");
        MyReleaseActivity list = Robolectric.buildActivity(MyReleaseActivity.class).setup().get();
        assertTrue(Host.await(() -> !list.adapter.getData().isEmpty()));
        // Snapshot of the titles before more posts are asked for; the new post must sit above
        // exactly this list.
        List<String> before = titles(list);
        // Asks for the next page, so a refresh after publishing must keep what the load-more
        // added.
        list.refreshLayout.autoLoadMore();
        assertTrue(Host.await(() -> !list.refreshLayout.isLoading()));
        // Opens the posting page for plate pl1 through the list itself, so the list expects its
        // result.
        list.startReleaseActivity("pl1", "随手拍");
        assertTrue(Host.await(() -> shadowOf(list).peekNextStartedActivityForResult() != null));
        Intent release = shadowOf(list).getNextStartedActivityForResult().intent;
        // The post is published through the API in place of filling in the posting form.
        Map<String, String> params = publishPost("刚发的帖子", "新帖。");
        // RESULT_OK for the started intent is what should make the list show the new post.
        shadowOf(list).receiveResult(release, Activity.RESULT_OK, null);
        // One more title than before: the new post is added, and nothing else is lost or doubled.
        assertTrue(Host.await(() -> titles(list).size() == before.size() + 1));
        assertEquals("刚发的帖子", titles(list).get(0));
        assertEquals(before, titles(list).subList(1, titles(list).size()));
        // Taken off again, so the plate's newest post is another test's.
        params.put("postId", ((PostData) list.adapter.getData().get(0)).getId());
        RetrofitManager.getInstance().create(ChannelApi.class).bbsDeletePost(params).blockingFirst();
    }

    /** Publishes a post to plate pl1 as the signed-in user; gives back the request's parameters. */
    private static Map<String, String> publishPost(String title, String content) {
        // Starts from the base parameter map, then adds plate, title and content.
        Map<String, String> params = new com.dravator.basic.dao.model.params.BaseParam().getMapNotNull();
        params.put("plateCode", "pl1");
        params.put("title", title);
        params.put("content", content);
        RetrofitManager.getInstance().create(ChannelApi.class).bbsPublishPost(params).blockingFirst();
        // The map is returned so a caller can reuse it, for example to delete the post.
        return params;
    }

    private static List<String> titles(MyReleaseActivity list) {
        // The titles keep the adapter's order, so indexes here match rows in the list.
        List<String> titles = new ArrayList<>();
        for (Object post : list.adapter.getData()) {
            titles.add(((PostData) post).getTitle());
        }
        return titles;
    }

    /** The posting page's plate picker (opened from the plate field) lists the plates and puts the tapped one in the field. */
    @Test
    public void releasePlatePickerSetsPlate() {
        signInAsU1001();
        // Opened with no plate, so the plate field is filled only by the picker.
        ReleaseActivity page = Robolectric.buildActivity(ReleaseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ReleaseActivity.class)).setup().get();
        TextView plate = page.findViewById(R.id.tv_bbs);
        ChoosePlateDialog picker = pickSecondPlate(page);

        // The second plate the picker lists is the one whose name lands in the field.
        assertEquals("随手拍", plate.getText().toString());
        // After the tap the picker must go away; it is awaited since dismissal need not be
        // immediate.
        assertTrue(Host.await(() -> !picker.isAdded()));
    }

    /** Opens the posting page's plate picker and taps its second plate; returns the picker. */
    private static ChoosePlateDialog pickSecondPlate(ReleaseActivity page) {
        // Tapping the plate field opens the picker, and executePendingTransactions adds it to the
        // fragment manager at once.
        page.findViewById(R.id.tv_bbs).performClick();
        page.getSupportFragmentManager().executePendingTransactions();
        ChoosePlateDialog picker = (ChoosePlateDialog) page.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ChoosePlateDialog).findFirst().get();
        // The server lists two plates, so position 1 is the last one.
        assertTrue(Host.await(() -> picker.getAdapter().getData().size() == 2));
        RecyclerView list = picker.rootView.findViewById(R.id.recyclerView);
        // Laid out so the view holder at position 1 exists before it is clicked.
        layOut(list);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        return picker;
    }

    /** A topic picked on the posting page goes with its plate: once another plate is picked, the post is published without it. */
    @Test
    public void releasePlateChangeDropsPickedTopic() throws Exception {
        signInAsU1001();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReleaseActivity.class);
        intent.putExtra("PLATE_CODE", "pl1");
        ReleaseActivity page = Robolectric.buildActivity(ReleaseActivity.class, intent).setup().get();
        // The topic field opens the topic picker for plate pl1.
        page.findViewById(R.id.tv_topic).performClick();
        page.getSupportFragmentManager().executePendingTransactions();
        ChooseTopicDialog topics = (ChooseTopicDialog) page.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ChooseTopicDialog).findFirst().get();
        RecyclerView topicList = topics.rootView.findViewById(R.id.recyclerView);
        assertTrue(Host.await(() -> topicList.getAdapter().getItemCount() == 2));
        layOut(topicList);
        // Picks the first of the plate's two topics.
        topicList.findViewHolderForAdapterPosition(0).itemView.performClick();
        // 150 ms covers the 100 ms after which the topic picker closes.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(150));

        // Switches the post to the second plate, pl2.
        pickSecondPlate(page);

        ((EditText) page.findViewById(R.id.et_title)).setText("换了版块的帖子");
        ((EditText) page.findViewById(R.id.et_desc)).setText("话题留在了原来的版块。");
        page.findViewById(R.id.tv_submit).performClick();
        assertTrue(Host.await(page::isFinishing));
        // Read as raw JSON so an absent topicId key can be told apart from a field left empty.
        com.google.gson.JsonObject post = listedPost("pl2", "换了版块的帖子");
        assertNotNull("post not listed", post);
        // The post must carry no topicId at all, not even the topic picked under plate pl1.
        assertFalse("sent with the other plate's topic", post.has("topicId"));
    }

    /** Back on the posting page asks before leaving: the page stays, with the exit dialog shown. */
    @Test
    public void releaseBackAsksBeforeLeaving() {
        // Opened with no extras and no user signed in; only the back behaviour is checked.
        ReleaseActivity page = Robolectric.buildActivity(ReleaseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ReleaseActivity.class)).setup().get();
        ((EditText) page.findViewById(R.id.et_title)).setText("还没写完");

        // Back with a title half written must not finish the page.
        page.onBackPressed();
        // Runs the dialog's transaction so the exit dialog is added before it is looked for.
        page.getSupportFragmentManager().executePendingTransactions();
        assertFalse(page.isFinishing());
        assertTrue(page.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof androidx.fragment.app.DialogFragment && f.isAdded()));
    }

    /** The post of this title in the plate's list on the server, or null. */
    private static com.google.gson.JsonObject listedPost(String plateCode, String title) throws Exception {
        // The server's base address comes from the content.server system property and is joined
        // directly to the path, so it has to end with a slash.
        okhttp3.Response answer = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(System.getProperty("content.server") + "cityapi/bbs/getPostList?plateCode=" + plateCode).build()).execute();
        // Parses the body's "list" array and returns the first post whose title matches exactly,
        // or null when none does.
        return java.util.stream.StreamSupport.stream(com.google.gson.JsonParser.parseString(answer.body().string())
                .getAsJsonObject().getAsJsonArray("list").spliterator(), false).map(com.google.gson.JsonElement::getAsJsonObject)
                .filter(p -> title.equals(p.get("title").getAsString())).findFirst().orElse(null);
    }

    /** A picture picked for a post is uploaded (as a file, a picture) for the plate, and the post is published holding the upload, with its author's picture. */
    @Test
    public void releaseUploadsPickedPicture() throws Exception {
        signInAsU1001();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReleaseActivity.class);
        intent.putExtra("PLATE_CODE", "pl1");
        ReleaseActivity page = Robolectric.buildActivity(ReleaseActivity.class, intent).setup().get();
        // The page's media grid, laid out so its first cell exists.
        RecyclerView media = page.findViewById(R.id.recyclerView);
        layOut(media);
        // The picture slot in the first cell opens a chooser dialog.
        media.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_image).performClick();
        page.getSupportFragmentManager().executePendingTransactions();
        androidx.fragment.app.DialogFragment chooser = (androidx.fragment.app.DialogFragment) page.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof androidx.fragment.app.DialogFragment).findFirst().get();
        // The line_two option starts a picker activity for a result, which is taken off the queue
        // next.
        chooser.getDialog().findViewById(R.id.line_two).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(page).getNextStartedActivityForResult();
        // Writes a 4x4 PNG into the cache directory so the content uri below has real bytes behind
        // it.
        java.io.File picture = new java.io.File(page.getCacheDir(), "bridge.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
            android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // The document picker answers a content uri, as Android's does.
        android.net.Uri picked = android.net.Uri.parse("content://com.android.providers.media.documents/document/bridge.png");
        // The shadow content resolver gives this file's stream whenever the picked uri is opened.
        shadowOf(page.getContentResolver()).registerInputStream(picked, new java.io.FileInputStream(picture));
        // Answers the picker with RESULT_OK and the uri as the intent's data.
        shadowOf(page).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(picked));

        ((EditText) page.findViewById(R.id.et_title)).setText("新修的步行桥");
        ((EditText) page.findViewById(R.id.et_desc)).setText("傍晚拍的。");
        page.findViewById(R.id.tv_submit).performClick();
        assertTrue(Host.await(page::isFinishing));
        // Posted within the same second as another test's post, it need not be first: found by its title.
        com.google.gson.JsonObject post = listedPost("pl1", "新修的步行桥");
        assertNotNull("post not listed", post);
        // The post's first file path holds "/upload/", so the picture went to the server before
        // publishing.
        assertTrue(post.getAsJsonArray("files").get(0).getAsJsonObject().get("path").getAsString().contains("/upload/"));
        // A picture, so a post opened for editing shows it as one.
        assertEquals(1, post.getAsJsonArray("files").get(0).getAsJsonObject().get("fileType").getAsInt());
        // The author's picture must be set, not an empty string.
        assertFalse(post.get("userImg").getAsString().isEmpty());
    }

    /** A board's page (through its /topics route, as the community channel opens boards) lists that board's posts only. */
    @Test
    public void boardPageListsItsPosts() {
        android.os.Bundle extras = new android.os.Bundle();
        extras.putString("TOPIC_TITLE", "随手拍");
        extras.putString("PLATE_CODE", "pl2");
        // Opens plate pl2 by route with the extras the community channel passes.
        app.channel.RouteNavigator.navigateWithBundle("/topics/PlateDetailActivity", extras);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PlateDetailActivity page = Robolectric.buildActivity(PlateDetailActivity.class, opened).setup().get();
        // The board's posts are in the page's InteractionTopicFragment, found by type.
        InteractionTopicFragment board = (InteractionTopicFragment) page.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof InteractionTopicFragment).findFirst().get();

        // At least one post must load before the ids are collected.
        assertTrue(Host.await(() -> !board.getPostAdapter().getData().isEmpty()));
        java.util.List<String> ids = new java.util.ArrayList<>();
        for (Object post : board.getPostAdapter().getData()) {
            ids.add(((PostData) post).getId());
        }
        // po2 is in plate pl2, while po1 and po3 are not; the message prints the ids found when
        // the check fails.
        assertTrue(ids.toString(), ids.contains("po2") && !ids.contains("po1") && !ids.contains("po3"));
    }
}
