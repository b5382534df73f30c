/*
 * Walks the media pages one by one: the account search and "more" page, certification forms and
 * records, the letter of introduction, private letters, comments and replies, questions, a
 * vertical video and the group choice. Each test builds an activity or fragment under Robolectric,
 * acts on its views, and polls with Host.await for server-backed changes before asserting.
 * Navigation is followed by taking the next started intent from the application's or an activity's
 * shadow and building the target from it, so steps within a test must keep their order. Server
 * data persists across tests, so some counts are read relative to what is already there.
 */
package com.dravator.basic.subscribe;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dravator.basic.core.Host;
import com.dravator.basic.core.widget.FollowButton;
import com.dravator.basic.dao.model.response.user.UserInfoBean;
import com.dravator.basic.dao.model.response.subscribe.AuthInfoResponse;
import com.dravator.basic.subscribe.activity.QuestionDetailActivity;
import com.dravator.basic.subscribe.activity.SendAndReplyMsgActivity;
import com.dravator.basic.subscribe.activity.SubscribeMoreActivity;
import com.dravator.basic.main.activity.SearchActivity;
import com.dravator.basic.common.utils.FastClickUtils;
import com.dravator.basic.me.activity.LoginByPhoneActivity;
import com.dravator.basic.me.activity.PushListActivity;
import com.dravator.certification.activity.AuthInfoDetailActivity;
import com.dravator.certification.activity.LetterOfResidenceActivity;
import com.dravator.certification.activity.MCertificationActivity;
import com.dravator.basic.subscribe.fragment.SubcribeMeidaFragment;
import com.google.gson.Gson;

import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.certification.fragment.McPersonalFragment;
import com.dravator.certification.fragment.McCompanyFragment;
import android.widget.EditText;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.state.UserManager;

/**
 * Media accounts against the content server stand-in: search accounts by keyword, then follow
 * and unfollow one from the result list; browse the accounts group by group on the "more" page
 * and follow one there; open a media certification record; fetch the letter-of-introduction link
 * and upload the signed letter's photo, which its address then serves.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscribeTest {

    /**
     * A fresh bare activity for each test. It hosts fragments added directly and is the starting
     * context for RouteNavigator and ARouter calls, so intents those calls start may be recorded
     * on its shadow rather than the application's.
     */
    private FragmentActivity host;

    @Before
    public void setUp() {
        // Runs before the user is set and before host is built, so both start from it.
        Host.start();
        // Signs in user u1001 with an empty mediaList before every test, overwriting whatever user
        // an earlier test left.
        UserManager.getInstance().updateUserInfo(new Gson().fromJson(
                "{\"id\":\"u1001\",\"phone\":\"13800000001\",\"username\":\"张晓明\",\"us\":\"t1\",\"mediaList\":[]}", UserInfoBean.class));
        // setup() takes the activity through create, start and resume, so fragments can be
        // committed to it at once.
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /** The row of the list whose name reads name, or null. */
    private static View row(ViewGroup list, String name) {
        // Most lists show the account name in tv_name, so this overload fixes that id.
        return row(list, R.id.tv_name, name);
    }

    /** The row of the list whose view of that id reads text, or null. */
    private static View row(ViewGroup list, int id, String text) {
        // Only laid-out children are scanned, so a row not yet bound yields null; callers poll
        // inside Host.await.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView shown = list.getChildAt(i).findViewById(id);
            // A child lacking a view with that id is skipped, and the text must match exactly.
            if (shown != null && text.equals(shown.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The more page's search bar opens the search on its media-account tab: a keyword lists the accounts, followed and unfollowed there. */
    @Test
    public void searchThenFollowAndUnfollowAccount() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubscribeMoreActivity.class);
        intent.putExtra("group_id", "gov");
        // The more page is used only for its search bar. Host.nextStarted then picks up the
        // SearchActivity intent that the bar's click starts.
        Robolectric.buildActivity(SubscribeMoreActivity.class, intent).setup().get().getSearchView().performClick();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, Host.nextStarted(SearchActivity.class)).setup().get();
        EditText keyword = search.findViewById(R.id.searchkey);
        keyword.setText("城市");
        // Runs the search as the keyboard's search key would, through the editor action.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A one-element array is used because the lambda cannot assign a local variable. The
        // wait's condition stores the fragment as soon as it finds it.
        SubcribeMeidaFragment[] shown = new SubcribeMeidaFragment[1];
        // The media tab is attached only after the search runs, so even finding it is polled; "no
        // media tab" is the failure message.
        assertTrue("no media tab", Host.await(() -> (shown[0] = Host.fragment(search.getSupportFragmentManager().getFragments(), SubcribeMeidaFragment.class)) != null));
        SubcribeMeidaFragment page = shown[0];

        assertTrue(Host.await(() -> row(page.recyclerView, "城市观察") != null));
        // The keyword 城市 matches exactly one account, which the user has not followed (0).
        assertEquals(1, page.mediaAdapter.getItems().size());
        assertEquals(0, page.mediaAdapter.getItems().get(0).getIsSubscribe());

        // The row is looked up again before each tap instead of being held, since the list may
        // rebind its children after a change.
        row(page.recyclerView, "城市观察").findViewById(R.id.btn_subs).performClick();
        // Waits for the adapter's model flag first, then for the button's own followed state in
        // the redrawn row.
        assertTrue(Host.await(() -> page.mediaAdapter.getItems().get(0).getIsSubscribe() == 1));
        assertTrue(Host.await(() -> ((FollowButton) row(page.recyclerView, "城市观察").findViewById(R.id.btn_subs)).followed));

        // A second tap on the same button unfollows, bringing the flag back to 0.
        row(page.recyclerView, "城市观察").findViewById(R.id.btn_subs).performClick();
        assertTrue(Host.await(() -> page.mediaAdapter.getItems().get(0).getIsSubscribe() == 0));
    }

    @Test
    public void browseGroupsAndFollowOnMorePage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubscribeMoreActivity.class);
        intent.putExtra("group_id", "gov");
        SubscribeMoreActivity more = Robolectric.buildActivity(SubscribeMoreActivity.class, intent).setup().get();

        // The gov group lists two accounts once loaded.
        assertTrue(Host.await(() -> more.getMediaAdapter().getItemCount() == 2));
        // The group selected on opening is the one whose code matches the group_id extra.
        assertEquals("gov", more.getGroupList().get(more.getSelectedPosition()).getCode());
        assertEquals(View.VISIBLE, more.getGroupListView().getVisibility());
        assertTrue(Host.await(() -> row(more.getRecyclerView(), "教育在线") != null));

        row(more.getRecyclerView(), "教育在线").findViewById(R.id.btn_subs).performClick();
        // Success here is seen through the string_focus toast rather than the button's state.
        assertTrue(Host.await(() -> more.getString(R.string.string_focus).equals(Host.latestToast())));
    }

    @Test
    public void certificationRecordShowsTypeAndReturnsItsId() {
        // mediaType 1 maps to the company label and mediaType 2 to the personal one (see the next
        // test). auditStatus "1" makes the copy action visible.
        AuthInfoResponse record = new Gson().fromJson("{\"id\":\"a1\",\"mediaName\":\"城市观察\",\"mediaType\":1,"
                + "\"auditStatus\":\"1\",\"auditReason\":\"ok\",\"modifyTime\":\"2026-12-01\"}", AuthInfoResponse.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AuthInfoDetailActivity.class);
        intent.putExtra("AuthInfoResponse", record);
        AuthInfoDetailActivity detail = Robolectric.buildActivity(AuthInfoDetailActivity.class, intent).setup().get();

        assertEquals("城市观察", detail.mediaNameText.getText().toString());
        assertEquals(detail.getString(R.string.mc_company_auth), detail.classifyText.getText().toString());
        assertEquals(View.VISIBLE, detail.copyText.getVisibility());

        // Leaving through the left control finishes the page with result code 1000 and returns the
        // record's id a1 under read_TAG.
        detail.leftClickView.performClick();
        assertTrue(detail.isFinishing());
        assertEquals(1000, shadowOf(detail).getResultCode());
        assertEquals("a1", shadowOf(detail).getResultIntent().getStringExtra("read_TAG"));
    }

    /** A record the server sends without an audit status opens. */
    @Test
    public void certificationRecordWithoutAuditStatusOpens() {
        // The record has no auditStatus and no modifyTime; the page must still open and fill in
        // name and type.
        AuthInfoResponse record = new Gson().fromJson("{\"id\":\"a2\",\"mediaName\":\"城市观察\",\"mediaType\":2}", AuthInfoResponse.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AuthInfoDetailActivity.class);
        intent.putExtra("AuthInfoResponse", record);
        AuthInfoDetailActivity detail = Robolectric.buildActivity(AuthInfoDetailActivity.class, intent).setup().get();

        assertEquals("城市观察", detail.mediaNameText.getText().toString());
        assertEquals(detail.getString(R.string.mc_personal_auth), detail.classifyText.getText().toString());
    }

    @Test
    public void letterOfIntroductionLinkAndUpload() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LetterOfResidenceActivity.class);
        intent.putExtra("authenticate_type", 2);
        LetterOfResidenceActivity letter = Robolectric.buildActivity(LetterOfResidenceActivity.class, intent).setup().get();
        // The download link is fetched from the server after the page opens, so the wait is for a
        // non-empty value.
        assertTrue(Host.await(() -> letter.downloadLink != null && !letter.downloadLink.isEmpty()));

        java.io.File photo = java.io.File.createTempFile("letter", ".jpg");
        java.nio.file.Files.write(photo.toPath(), new byte[]{1, 2, 3});
        // Calls uploadFile with the file path directly, skipping the picker.
        letter.uploadFile(photo.getPath());
        // missiveId ends up holding the uploaded file's address, which the next line downloads and
        // compares with the bytes 1, 2, 3.
        assertTrue(Host.await(() -> letter.missiveId != null && !letter.missiveId.isEmpty()));
        // The photo is sent as a file: its address serves it.
        assertArrayEquals(new byte[]{1, 2, 3}, new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(letter.missiveId).build()).execute().body().bytes());
        // Once the letter is uploaded, next is enabled and the official image is shown.
        assertTrue(letter.nextButton.isEnabled());
        assertEquals(View.VISIBLE, letter.officialImage.getVisibility());

        // Next opens the certification form (through the /mc routes) with the letter's id.
        letter.nextButton.performClick();
        // Next starts the form on the application, so its intent is read from that shadow.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MCertificationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(letter.missiveId, next.getStringExtra("missive_id"));
    }

    /** A letter is refused empty, sent with text, and then listed in my letters under the account's name. */
    @Test
    public void privateLetterRefusesEmptyTextThenSends() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SendAndReplyMsgActivity.class);
        // mediaId m3002 is the account the letter is addressed to.
        intent.putExtra("mediaId", "m3002");
        SendAndReplyMsgActivity letter = Robolectric.buildActivity(SendAndReplyMsgActivity.class, intent).setup().get();

        // An empty letter is refused with the string_write_content toast. The button stays enabled
        // afterwards, so a retry is possible.
        letter.confirmText.performClick();
        assertEquals(letter.getString(R.string.string_write_content), Host.latestToast());
        assertTrue(letter.confirmText.isEnabled());

        letter.contentEdit.setText("想了解老街区改造的进展。");
        letter.confirmText.performClick();
        // Sending finishes the page once the server accepts it, and the string_submit_success
        // toast follows.
        assertTrue(Host.await(letter::isFinishing));
        assertEquals(letter.getString(R.string.string_submit_success), Host.latestToast());

        // ARouter navigation with host as context starts the letters page; Host.nextStarted picks
        // up its intent.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/me/LeaveMessageActivity").navigation(host);
        com.dravator.basic.me.activity.LeaveMessageActivity letters = Robolectric.buildActivity(com.dravator.basic.me.activity.LeaveMessageActivity.class,
                Host.nextStarted(com.dravator.basic.me.activity.LeaveMessageActivity.class)).setup().resume().get();
        // The sent letter is listed by a row whose tv_media_name reads 市场监管发布, the name of the
        // account it was sent to.
        assertTrue(Host.await(() -> Host.views(letters.findViewById(R.id.recycler_view), TextView.class).stream()
                .anyMatch(text -> text.getId() == R.id.tv_media_name && "市场监管发布".equals(text.getText().toString()))));
    }

    /** The personal form refuses a wrong ID card number; with a right one it goes on to the permissions. */
    @Test
    public void personalCertificationFormRefusesAWrongIdCardThenGoesOn() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MCertificationActivity.class)
                .putExtra("title", "个人认证").putExtra("authenticate_type", 2);
        // authenticate_type 2 gives the personal form under the tag fragment_tag.
        MCertificationActivity certification = Robolectric.buildActivity(MCertificationActivity.class, intent).setup().get();
        McPersonalFragment form = (McPersonalFragment) certification.getSupportFragmentManager().findFragmentByTag("fragment_tag");
        View page = form.getView();
        ((EditText) page.findViewById(R.id.et_media_name)).setText("城市观察");
        ((EditText) page.findViewById(R.id.et_real_name)).setText("张晓明");
        ((EditText) page.findViewById(R.id.et_phone_code)).setText("1234");
        ((EditText) page.findViewById(R.id.et_id_card)).setText("12345");
        // A five-character number is refused with input_right_id_card formatted with 18, the
        // length required.
        page.findViewById(R.id.tv_btn).performClick();
        assertEquals(form.getString(R.string.input_right_id_card, 18), Host.latestToast());
        // Nothing is started after a refusal, so the next started activity is null.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        ((EditText) page.findViewById(R.id.et_id_card)).setText("11010119900307001X");
        page.findViewById(R.id.tv_btn).performClick();
        assertNotNull(Host.nextStarted(com.dravator.certification.activity.AuthPermissionListActivity.class));
    }

    /** The government form's submit turns on when the ID card number is the last field typed. */
    @Test
    public void governmentCertificationFormSubmitTurnsOnWithTheIdCardTypedLast() {
        // This user carries a headimg address, unlike the one from setUp.
        UserManager.getInstance().updateUserInfo(new Gson().fromJson("{\"id\":\"u1001\",\"phone\":\"13800000001\",\"username\":\"张晓明\","
                + "\"us\":\"t1\",\"headimg\":\"https://img.news-site.example/pic/u1001.jpg\",\"mediaList\":[]}", UserInfoBean.class));
        // authenticate_type 3 with missive_id mv1 gives the government form.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MCertificationActivity.class)
                .putExtra("title", "政府认证").putExtra("authenticate_type", 3).putExtra("missive_id", "mv1");
        MCertificationActivity certification = Robolectric.buildActivity(MCertificationActivity.class, intent).setup().get();
        View page = certification.getSupportFragmentManager().findFragmentByTag("fragment_tag").getView();
        ((EditText) page.findViewById(R.id.et_media_name)).setText("城市观察");
        ((EditText) page.findViewById(R.id.et_company_name)).setText("市融媒体中心");
        ((EditText) page.findViewById(R.id.et_phone_code)).setText("1234");
        // With media name, company name and code filled but no ID card, submit stays disabled.
        assertFalse(page.findViewById(R.id.tv_btn).isEnabled());

        ((EditText) page.findViewById(R.id.et_id_card)).setText("11010119900307001X");
        // Typing the ID card last turns submit on, so the enabling check runs on that field's
        // change too.
        assertTrue(page.findViewById(R.id.tv_btn).isEnabled());
    }

    @Test
    public void companyCertificationFormRefusesAWrongPhoneForTheCode() {
        // The company form is created directly and attached to host, needing no extras.
        McCompanyFragment form = new McCompanyFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, form).commitNow();
        View page = form.getView();
        ((EditText) page.findViewById(R.id.et_phone_num)).setText("2380000");
        page.findViewById(R.id.tv_obtain_phone_code).performClick();
        assertEquals(form.getString(R.string.string_input_right_phone), Host.latestToast());
    }

    /** Opens the comments page of media content 101001 as its comment bar does, once its list has loaded. */
    private com.dravator.basic.subscribe.activity.MCommentsActivity openMediaComments() {
        // Content 101001 with isComment 1, as the comment bar passes it.
        com.dravator.basic.dao.model.response.news.CommentActionBean article = new com.dravator.basic.dao.model.response.news.CommentActionBean();
        article.setId("101001");
        article.setIsComment(1);
        // Depending on how the route starts the page, its intent lands on the application's shadow
        // or on host's. The application's is tried first and host's is the fallback.
        app.channel.RouteNavigator.openMCommentsPage(article, host, null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null) {
            intent = shadowOf(host).getNextStartedActivity();
        }
        com.dravator.basic.subscribe.activity.MCommentsActivity page = Robolectric.buildActivity(
                com.dravator.basic.subscribe.activity.MCommentsActivity.class, intent).setup().get();
        // Waits until the comment list has loaded at least one item.
        assertTrue(Host.await(() -> page.commentAdapter.getItems().size() > 0));
        return page;
    }

    /** The media content's comments page: the list loads, an empty comment is refused, a comment goes on top. */
    @Test
    public void mediaCommentsListRefuseEmptyThenPost() {
        com.dravator.basic.subscribe.activity.MCommentsActivity page = openMediaComments();

        page.commentInputView.performClick();
        // Empty text is refused with the comment_empty_prompt toast.
        sendInDialog("");
        assertEquals(page.getString(R.string.comment_empty_prompt), Host.latestToast());

        page.commentInputView.performClick();
        sendInDialog("老街的灯笼很好看");
        // The posted comment is placed first in the list, at index 0.
        assertTrue(Host.await(() -> "老街的灯笼很好看".equals(((com.dravator.basic.dao.model.response.subscribe.MNewsCommentResponse)
                page.commentAdapter.getItems().get(0)).getContent())));
    }

    /** The first list found in view's tree, or null. */
    private static androidx.recyclerview.widget.RecyclerView list(View view) {
        // Returns the view itself if it is a RecyclerView, otherwise the first one found depth
        // first among its children; null if none is found.
        if (view instanceof androidx.recyclerview.widget.RecyclerView) {
            return (androidx.recyclerview.widget.RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                androidx.recyclerview.widget.RecyclerView found = list(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Types text into the comment input dialog on screen and taps its send button. */
    private static void sendInDialog(String text) {
        // Acts on the most recent dialog. The content's first child must be a row holding the
        // EditText at index 0 and the send button at index 1, or the casts fail.
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ViewGroup box = (ViewGroup) dialog.findViewById(android.R.id.content);
        ViewGroup row = (ViewGroup) box.getChildAt(0);
        ((EditText) row.getChildAt(0)).setText(text);
        row.getChildAt(1).performClick();
    }

    /** The media tab of the main screen: recommended accounts, their latest news, and "more" opens the accounts by group. */
    @Test
    public void mediaTabShowsAccountsNewsAndMore() {
        // A channel with only the id ch-mp is passed as the channel argument.
        com.dravator.basic.dao.model.response.ChannelBean channel = new com.dravator.basic.dao.model.response.ChannelBean();
        channel.setId("ch-mp");
        Bundle bundle = new Bundle();
        bundle.putParcelable("channel", channel);
        // navigation() without a context returns the fragment registered for this path instead of
        // starting an activity.
        androidx.fragment.app.Fragment tab = (androidx.fragment.app.Fragment) com.alibaba.android.arouter.launcher.ARouter.getInstance()
                .build("/subscribe/mediaFragment").with(bundle).navigation();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();

        androidx.recyclerview.widget.RecyclerView recommend = tab.getView().findViewById(R.id.recycler_recommend);
        // The recommended list holds six accounts once loaded.
        assertTrue(Host.await(() -> recommend.getAdapter().getItemCount() == 6));
        // The tab's first child fragment is taken to be the latest-news list.
        com.dravator.basic.subscribe.fragment.SubscribeNewsFragment latest = (com.dravator.basic.subscribe.fragment.SubscribeNewsFragment)
                tab.getChildFragmentManager().getFragments().get(0);
        // list() is searched again on each poll because the child fragment's view and adapter
        // appear only after it loads.
        assertTrue(Host.await(() -> latest.getView() != null && list(latest.getView()).getAdapter() != null
                && list(latest.getView()).getAdapter().getItemCount() > 0));
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> news = (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list(latest.getView()).getAdapter();
        for (Object item : news.getData()) {
            // Every news item on this list names its media account.
            assertTrue(((NewsItemBean) item).getMediaId() != null);
        }

        // ll_root opens the more page on the application.
        tab.getView().findViewById(R.id.ll_root).performClick();
        Intent more = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SubscribeMoreActivity.class.getName(), more.getComponent().getClassName());
    }

    /** A media account's article opened from a list: it loads, is liked, saved and commented on. */
    @Test
    public void mediaContentLikedSavedAndCommented() {
        // contentType 11 sends the item to MediaNewsDetailActivity. The nested mediaBean repeats
        // the id and account.
        NewsItemBean item = new Gson().fromJson("{\"id\":\"101108\",\"contentType\":11,\"mediaId\":\"m3001\","
                + "\"mediaBean\":{\"id\":\"101108\",\"mediaId\":\"m3001\",\"contentType\":11,\"title\":\"城市观察：老街区的新生活\"}}", NewsItemBean.class);
        app.channel.RouteNavigator.openNewsItem(host, item);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        com.dravator.basic.subscribe.activity.MediaNewsDetailActivity page = Robolectric.buildActivity(
                com.dravator.basic.subscribe.activity.MediaNewsDetailActivity.class, intent).setup().get();
        View praise = page.findViewById(R.id.bb_praise);
        // The page shows the like count 3 once the content has loaded.
        assertTrue(Host.await(() -> "3".equals(((TextView) praise).getText().toString())));
        // The content offers likes and comments.
        assertEquals(View.VISIBLE, praise.getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.bb_comment_input).getVisibility());

        praise.performClick();
        // A like marks the button selected after the server answers; saving does the same and
        // shows coll_success.
        assertTrue(Host.await(praise::isSelected));
        page.findViewById(R.id.bb_collect).performClick();
        assertTrue(Host.await(() -> page.findViewById(R.id.bb_collect).isSelected()));
        assertEquals(page.getString(R.string.coll_success), Host.latestToast());

        page.findViewById(R.id.bb_comment_input).performClick();
        // An empty comment is refused. The next one raises the comment count from empty to 1.
        sendInDialog("");
        assertEquals(page.getString(R.string.comment_empty_prompt), Host.latestToast());
        page.findViewById(R.id.bb_comment_input).performClick();
        sendInDialog("老街的新茶馆不错");
        assertTrue(Host.await(() -> "1".equals(((TextView) page.findViewById(R.id.bb_comment)).getText().toString())));
    }

    /** The question q1 opened from a list, as the list opens it, once its question shows. */
    private ActivityController<QuestionDetailActivity> openQuestion() {
        // contentType 42 opens QuestionDetailActivity. The controller is returned so callers can
        // drive pause and resume.
        app.channel.RouteNavigator.openNewsItem(host, new Gson().fromJson("{\"id\":\"q1\",\"contentType\":42}", NewsItemBean.class));
        ActivityController<QuestionDetailActivity> page = Robolectric.buildActivity(QuestionDetailActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        TextView content = page.get().findViewById(R.id.tv_question_content);
        assertTrue(Host.await(() -> "网购商品质量有问题该怎么投诉？".equals(content.getText().toString())));
        return page;
    }

    /**
     * The question's right-hand action opens the input page, which refuses an empty text and sends
     * text; back on the question, the text shows on it.
     */
    private static void sendFromQuestion(ActivityController<QuestionDetailActivity> page, String text) {
        // The right-hand action opens the input page; Host.nextStarted picks up its intent.
        page.get().findViewById(R.id.right_tv).performClick();
        SendAndReplyMsgActivity input = Robolectric.buildActivity(SendAndReplyMsgActivity.class, Host.nextStarted(SendAndReplyMsgActivity.class)).setup().get();
        input.confirmText.performClick();
        assertEquals(input.getString(R.string.string_write_content), Host.latestToast());
        input.contentEdit.setText(text);
        input.confirmText.performClick();
        assertTrue(Host.await(input::isFinishing));
        // Pausing and resuming the question page makes it show the new text, which is then
        // searched across all its text views.
        page.pause().resume();
        assertTrue(Host.await(() -> Host.views(page.get().findViewById(android.R.id.content), TextView.class).stream()
                .anyMatch(view -> text.equals(view.getText().toString()))));
    }

    @Test
    public void askerFollowsUpAQuestion() {
        ActivityController<QuestionDetailActivity> page = openQuestion();
        // For the asker the action reads string_make_question; for the account's owner it reads
        // string_reply.
        assertEquals(page.get().getString(R.string.string_make_question), ((TextView) page.get().findViewById(R.id.right_tv)).getText().toString());
        sendFromQuestion(page, "投诉后多久会有结果？");
    }

    /** The owner of 城市观察 signs in, opens the notice of a question to it from 消息 and answers: the answer shows under the account's name. */
    @Test
    public void accountOwnerAnswersAQuestion() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginByPhoneActivity.class);
        // loginByCode false opens the page for password login.
        intent.putExtra("loginByCode", false);
        LoginByPhoneActivity login = Robolectric.buildActivity(LoginByPhoneActivity.class, intent).setup().get();
        login.phoneInput.setText("13800000002");
        login.passwordInput.setText("abc123");
        // The terms box is tapped only when unchecked, since tapping it when checked would clear
        // it.
        if (!login.termsCheckedText.isSelected()) {
            login.termsCheckView.performClick();
        }
        // Resets the one-second guard so the login tap counts even after the taps before it.
        FastClickUtils.resetLastClickTime();
        login.loginButton.performClick();
        // Signing in replaces u1001 with u1002, the account's owner.
        assertTrue(Host.await(() -> "u1002".equals(UserManager.getInstance().getUserId())));
        app.channel.RouteNavigator.navigateIfLoggedIn("/me/MyMsgActivity");
        PushListActivity messages = Robolectric.buildActivity(PushListActivity.class, Host.nextStarted(PushListActivity.class)).setup().get();
        View[] notice = new View[1];
        // The notice of the new question is awaited by its tv_title and kept in the array for the
        // click that follows.
        assertTrue(Host.await(() -> (notice[0] = row(messages.recyclerView, R.id.tv_title, "新的提问")) != null));
        notice[0].performClick();
        ActivityController<QuestionDetailActivity> page = Robolectric.buildActivity(QuestionDetailActivity.class, Host.nextStarted(QuestionDetailActivity.class)).setup();
        assertTrue(Host.await(() -> "老城区的停车难什么时候能解决？".equals(((TextView) page.get().findViewById(R.id.tv_question_content)).getText().toString())));
        assertEquals(page.get().getString(R.string.string_reply), ((TextView) page.get().findViewById(R.id.right_tv)).getText().toString());
        sendFromQuestion(page, "老城区停车场明年建成。");
        // The reply is signed with the account's name, not the user's.
        assertEquals("城市观察", ((TextView) page.get().findViewById(R.id.tv_reply_name)).getText().toString());
    }

    /** A question to a media account opened from a list: the question and its answer show, and it is praised. */
    @Test
    public void questionShowsAnswerAndIsPraised() {
        QuestionDetailActivity page = openQuestion().get();
        // The seeded answer is signed by 市场监管发布.
        assertEquals("市场监管发布", ((TextView) page.findViewById(R.id.tv_reply_name)).getText().toString());

        page.findViewById(R.id.iv_praise).performClick();
        // Praising raises the shown count to 3 after the server answers.
        assertTrue(Host.await(() -> "3".equals(((TextView) page.findViewById(R.id.praise_count)).getText().toString())));
    }

    /** A private letter opened from a list: the letters page shows it with the account's reply. */
    @Test
    public void privateLetterShowsWithItsReply() {
        // contentType 43 opens the letters page for letter lm1.
        NewsItemBean item = new Gson().fromJson("{\"id\":\"lm1\",\"contentType\":43}", NewsItemBean.class);
        app.channel.RouteNavigator.openNewsItem(host, item);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        com.dravator.basic.me.activity.LeaveMessageActivity page = Robolectric.buildActivity(
                com.dravator.basic.me.activity.LeaveMessageActivity.class, intent).setup().get();
        assertTrue(Host.await(() -> Host.views(page.findViewById(R.id.recycler_view), TextView.class).stream()
                .anyMatch(text -> "好的，感谢建议！".equals(text.getText().toString()))));
    }

    /** A media comment's replies page: the replies load, and a reply is posted on top. */
    @Test
    public void mediaCommentRepliesListAndReply() {
        com.dravator.basic.dao.model.response.news.CommentActionBean article = new com.dravator.basic.dao.model.response.news.CommentActionBean();
        article.setId("101001");
        article.setIsComment(1);
        // The comment c5001 on content 101001 is marked level 1, a comment on the content itself.
        article.setMNewsCommentResponse(new Gson().fromJson("{\"id\":\"c5001\",\"contentId\":\"101001\",\"level\":1,"
                + "\"userName\":\"张晓明\",\"content\":\"说得好，支持！\"}", com.dravator.basic.dao.model.response.subscribe.MNewsCommentResponse.class));
        app.channel.RouteNavigator.openMCommentsDetailPage(article, host, null);
        // This route starts the replies page from host, so its intent is read from host's shadow.
        Intent intent = shadowOf(host).getNextStartedActivity();
        com.dravator.basic.subscribe.activity.MCommentsDetailActivity page = Robolectric.buildActivity(
                com.dravator.basic.subscribe.activity.MCommentsDetailActivity.class, intent).setup().get();
        // The seeded replies, and those other tests added to the same comment.
        assertTrue(Host.await(() -> page.replyAdapter.getItems().size() >= 2));
        // Other tests add replies to the same comment, so the count is taken as a baseline.
        int replies = page.replyAdapter.getItems().size();

        page.findViewById(R.id.tv_comment).performClick();
        sendInDialog("同意楼主");
        // Exactly one reply is added, and it is placed at index 0.
        assertTrue(Host.await(() -> page.replyAdapter.getItems().size() == replies + 1));
        assertEquals("同意楼主", page.replyAdapter.getItems().get(0).getContent());
    }

    /** The reader's own media comment, without replies, deleted from its replies page: the page closes. */
    @Test
    public void ownMediaCommentWithoutRepliesIsDeletedFromItsPage() {
        com.dravator.basic.subscribe.activity.MCommentsActivity comments = openMediaComments();
        comments.commentInputView.performClick();
        // Posts the reader's own comment first, so it has no replies.
        sendInDialog("这条评论要删掉");
        assertTrue(Host.await(() -> "这条评论要删掉".equals(((com.dravator.basic.dao.model.response.subscribe.MNewsCommentResponse)
                comments.commentAdapter.getItems().get(0)).getContent())));
        // A comment on the content itself is first level, as the server marks it.
        com.google.gson.JsonObject mine = new Gson().toJsonTree(comments.commentAdapter.getItems().get(0)).getAsJsonObject();
        // The level is set on a Gson copy of the adapter item, and the copy is attached to the
        // article.
        mine.addProperty("level", 1);
        // Reuses the comments page's own article, so the id and flags match those the page was
        // opened with.
        com.dravator.basic.dao.model.response.news.CommentActionBean article = comments.commentArticle;
        article.setMNewsCommentResponse(new Gson().fromJson(mine, com.dravator.basic.dao.model.response.subscribe.MNewsCommentResponse.class));
        // A tap within a second of the last accepted one is ignored.
        FastClickUtils.resetLastClickTime();
        app.channel.RouteNavigator.openMCommentsDetailPage(article, host, null);
        com.dravator.basic.subscribe.activity.MCommentsDetailActivity page = Robolectric.buildActivity(
                com.dravator.basic.subscribe.activity.MCommentsDetailActivity.class,
                Host.nextStarted(com.dravator.basic.subscribe.activity.MCommentsDetailActivity.class)).setup().get();
        // The more action is shown for the reader's own comment.
        assertEquals(View.VISIBLE, page.moreView.getVisibility());

        page.moreView.performClick();
        assertTrue(Host.await(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog));
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        assertTrue(Host.await(() -> !(org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog)));
        // Finds the string_delete button among the confirm dialog's text views; get() fails the
        // test if it is absent.
        Host.views(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class).stream()
                .filter(text -> page.getString(R.string.string_delete).equals(text.getText().toString())).findFirst().get().performClick();
        assertTrue("page still open", Host.await(page::isFinishing));
    }

    /** A media account's vertical video: the content loads from the server and is liked. */
    @Test
    public void mediaVerticalVideoLoadsAndIsLiked() {
        // Only the id mc11 and the type are given; the title and counts load from the server.
        com.dravator.basic.dao.model.response.subscribe.MediaBean clip = new Gson().fromJson("{\"id\":\"mc11\",\"contentType\":11}",
                com.dravator.basic.dao.model.response.subscribe.MediaBean.class);
        Bundle extras = new Bundle();
        extras.putParcelable("live_media_bean", clip);
        app.channel.RouteNavigator.navigateWithBundle("/subscribe/MediaVerticalVideoActivity", extras);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        com.dravator.basic.subscribe.activity.MediaVerticalVideoActivity page = Robolectric.buildActivity(
                com.dravator.basic.subscribe.activity.MediaVerticalVideoActivity.class, intent).setup().get();
        assertTrue(Host.await(() -> "城市观察：本周热点回顾".equals(page.mediaBean.getTitle())));

        // Calls praiseClick directly with the player's like button instead of tapping it.
        page.praiseClick(page.verticalPlayer.likeButton);
        // Both the praise flag and the count, 4, must change.
        assertTrue(Host.await(() -> page.mediaBean.getIsPraise() == 1 && page.mediaBean.getPraiseCount() == 4));
    }

    /** The certification form's group choice: the groups load with the groups under them, one is chosen and saved back. */
    @Test
    public void certificationGroupChosenAndSaved() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MCertificationActivity.class)
                .putExtra("title", "个人认证").putExtra("authenticate_type", 2);
        MCertificationActivity certification = Robolectric.buildActivity(MCertificationActivity.class, intent).setup().get();
        McPersonalFragment form = (McPersonalFragment) certification.getSupportFragmentManager().findFragmentByTag("fragment_tag");
        form.getView().findViewById(R.id.tv_classify_choose).performClick();
        // Choosing a group starts AuthGroupActivity from the certification page, so its shadow
        // holds the intent.
        Intent choose = shadowOf(certification).getNextStartedActivity();
        com.dravator.certification.activity.AuthGroupActivity groups = Robolectric.buildActivity(
                com.dravator.certification.activity.AuthGroupActivity.class, choose).setup().get();
        // The group adapter is created only after the groups load.
        assertTrue(Host.await(() -> groups.groupAdapter != null));
        // Runs the tasks pending on the main looper before measuring.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Measures and lays out the list at 1080 by 1920 so that it creates child rows; otherwise
        // getChildCount could be 0.
        groups.groupList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        groups.groupList.layout(0, 0, 1080, 1920);
        View cityRow = null;
        for (int i = 0; i < groups.groupList.getChildCount(); i++) {
            View row = groups.groupList.getChildAt(i);
            // Group rows are TextViews, and the last one reading 市直部门 is kept.
            if (row instanceof TextView && "市直部门".equals(((TextView) row).getText().toString())) {
                cityRow = row;
            }
        }
        // Selects that group; rightText then saves the choice and finishes the page with
        // RESULT_OK.
        cityRow.performClick();
        groups.rightText.performClick();
        assertTrue(groups.isFinishing());
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(groups).getResultCode());
        java.util.ArrayList<com.dravator.basic.dao.model.response.subscribe.MediaInfoGroupsBean> chosen =
                shadowOf(groups).getResultIntent().getParcelableArrayListExtra("auth_group_result");
        // The result list under auth_group_result holds exactly one group, gov-city.
        assertEquals(1, chosen.size());
        assertEquals("gov-city", chosen.get(0).getId());
    }
}
