package com.dravator.basic.subscribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.dravator.basic.core.Host;
import com.dravator.basic.core.widget.FollowButton;
import com.dravator.basic.dao.model.response.user.UserInfoBean;
import com.dravator.basic.dao.model.response.subscribe.AuthInfoResponse;
import com.dravator.basic.subscribe.activity.SendAndReplyMsgActivity;
import com.dravator.basic.subscribe.activity.SubscribeMoreActivity;
import com.dravator.certification.activity.AuthInfoDetailActivity;
import com.dravator.certification.activity.LetterOfResidenceActivity;
import com.dravator.certification.activity.MCertificationActivity;
import com.dravator.basic.subscribe.fragment.SubcribeMeidaFragment;
import com.google.gson.Gson;

import com.dravator.basic.subscribe.activity.PaiPublishActivity;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.events.PublishSuccessEvent;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import com.dravator.certification.fragment.McPersonalFragment;
import com.dravator.certification.fragment.McCompanyFragment;
import android.widget.EditText;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.state.UserManager;

/**
 * Media accounts against the content server stand-in: search accounts by keyword, then follow
 * and unfollow one from the result list; browse the accounts group by group on the "more" page
 * and follow one there; open a media certification record; fetch the letter-of-introduction link
 * and upload the signed letter's photo.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscribeTest {

    private FragmentActivity host;

    @Before
    public void setUp() {
        Host.start();
        UserManager.getInstance().updateUserInfo(new Gson().fromJson(
                "{\"id\":\"u1001\",\"phone\":\"13800000001\",\"username\":\"张晓明\",\"us\":\"t1\",\"mediaList\":[]}", UserInfoBean.class));
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /** The row of the list whose name reads name, or null. */
    private static View row(ViewGroup list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.tv_name);
            if (text != null && name.equals(text.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The text of the last toast shown (the app's toasts carry their text in their own view). */
    private static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        View view = toast.getView();
        TextView text = view instanceof TextView ? (TextView) view : view.findViewById(android.R.id.message);
        return text.getText().toString();
    }

    @Test
    public void searchThenFollowAndUnfollowAccount() {
        // The search page makes its media tab through the /subscribe routes.
        SubcribeMeidaFragment page = SubcribeMeidaFragment.getNewInstance("城市");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        assertTrue(Host.await(() -> row(page.recyclerView, "城市观察") != null));
        assertEquals(1, page.mediaAdapter.getItems().size());
        assertEquals(0, page.mediaAdapter.getItems().get(0).getIsSubscribe());

        row(page.recyclerView, "城市观察").findViewById(R.id.btn_subs).performClick();
        assertTrue(Host.await(() -> page.mediaAdapter.getItems().get(0).getIsSubscribe() == 1));
        assertTrue(Host.await(() -> ((FollowButton) row(page.recyclerView, "城市观察").findViewById(R.id.btn_subs)).followed));

        row(page.recyclerView, "城市观察").findViewById(R.id.btn_subs).performClick();
        assertTrue(Host.await(() -> page.mediaAdapter.getItems().get(0).getIsSubscribe() == 0));
    }

    @Test
    public void browseGroupsAndFollowOnMorePage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubscribeMoreActivity.class);
        intent.putExtra("group_id", "gov");
        SubscribeMoreActivity more = Robolectric.buildActivity(SubscribeMoreActivity.class, intent).setup().get();

        assertTrue(Host.await(() -> more.getMediaAdapter().getItemCount() == 2));
        assertEquals("gov", more.getGroupList().get(more.getSelectedPosition()).getCode());
        assertEquals(View.VISIBLE, more.getGroupListView().getVisibility());
        assertTrue(Host.await(() -> row(more.getRecyclerView(), "教育在线") != null));

        row(more.getRecyclerView(), "教育在线").findViewById(R.id.btn_subs).performClick();
        assertTrue(Host.await(() -> more.getString(R.string.string_focus).equals(latestToast())));
    }

    @Test
    public void certificationRecordShowsTypeAndReturnsItsId() {
        AuthInfoResponse record = new Gson().fromJson("{\"id\":\"a1\",\"mediaName\":\"城市观察\",\"mediaType\":1,"
                + "\"auditStatus\":\"1\",\"auditReason\":\"ok\",\"modifyTime\":\"2026-12-01\"}", AuthInfoResponse.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AuthInfoDetailActivity.class);
        intent.putExtra("AuthInfoResponse", record);
        AuthInfoDetailActivity detail = Robolectric.buildActivity(AuthInfoDetailActivity.class, intent).setup().get();

        assertEquals("城市观察", detail.mediaNameText.getText().toString());
        assertEquals(detail.getString(R.string.mc_company_auth), detail.classifyText.getText().toString());
        assertEquals(View.VISIBLE, detail.copyText.getVisibility());

        detail.leftClickView.performClick();
        assertTrue(detail.isFinishing());
        assertEquals(1000, shadowOf(detail).getResultCode());
        assertEquals("a1", shadowOf(detail).getResultIntent().getStringExtra("read_TAG"));
    }

    @Test
    public void letterOfIntroductionLinkAndUpload() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LetterOfResidenceActivity.class);
        intent.putExtra("authenticate_type", 2);
        LetterOfResidenceActivity letter = Robolectric.buildActivity(LetterOfResidenceActivity.class, intent).setup().get();
        assertTrue(Host.await(() -> letter.downloadLink != null && !letter.downloadLink.isEmpty()));

        java.io.File photo = java.io.File.createTempFile("letter", ".jpg");
        letter.uploadFile(photo.getPath());
        assertTrue(Host.await(() -> letter.missiveId != null && !letter.missiveId.isEmpty()));
        assertTrue(letter.nextButton.isEnabled());
        assertEquals(View.VISIBLE, letter.officialImage.getVisibility());

        // Next opens the certification form (through the /mc routes) with the letter's id.
        letter.nextButton.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MCertificationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(letter.missiveId, next.getStringExtra("missive_id"));
    }

    @Test
    public void privateLetterRefusesEmptyTextThenSends() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SendAndReplyMsgActivity.class);
        intent.putExtra("mediaId", "m3001");
        SendAndReplyMsgActivity letter = Robolectric.buildActivity(SendAndReplyMsgActivity.class, intent).setup().get();

        letter.confirmText.performClick();
        assertEquals(letter.getString(R.string.string_write_content), latestToast());
        assertTrue(letter.confirmText.isEnabled());

        letter.contentEdit.setText("想了解老街区改造的进展。");
        letter.confirmText.performClick();
        assertTrue(Host.await(letter::isFinishing));
        assertEquals(letter.getString(R.string.string_submit_success), latestToast());
    }

    /** A saved short clip ("pai") is shown read-only and published by its id. */
    @Test
    public void savedClipIsPublished() {
        NewsItemBean clip = new Gson().fromJson("{\"mediaBean\":{\"id\":\"pp9\",\"title\":\"街角的早市\",\"description\":\"清晨六点的早市\","
                + "\"playUrl\":\"https://www.news-site.example/video/pp9.mp4\",\"coverImg\":\"https://img.news-site.example/pic/pp9.jpg\"}}", NewsItemBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaiPublishActivity.class);
        intent.putExtra("PaiPublishActivity_tag", clip);
        PaiPublishActivity page = Robolectric.buildActivity(PaiPublishActivity.class, intent).setup().get();
        assertEquals("街角的早市", page.titleInput.getText().toString());
        assertEquals("清晨六点的早市", page.contentView.getText().toString());

        PublishedClips published = new PublishedClips();
        EventBus.getDefault().register(published);
        try {
            page.saveView.performClick();
            assertTrue(Host.await(page::isFinishing));
            assertEquals("pp9", published.ids.get(0));
        } finally {
            EventBus.getDefault().unregister(published);
        }
    }

    /** Keeps the ids of the clips whose publishing was announced. */
    public static class PublishedClips {
        final java.util.List<String> ids = new java.util.ArrayList<>();

        @Subscribe
        public void onPublished(PublishSuccessEvent event) {
            ids.add(event.getMediaId());
        }
    }

    @Test
    public void personalCertificationFormRefusesAWrongIdCard() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MCertificationActivity.class)
                .putExtra("title", "个人认证").putExtra("authenticate_type", 2);
        MCertificationActivity certification = Robolectric.buildActivity(MCertificationActivity.class, intent).setup().get();
        McPersonalFragment form = (McPersonalFragment) certification.getSupportFragmentManager().findFragmentByTag("fragment_tag");
        View page = form.getView();
        ((EditText) page.findViewById(R.id.et_media_name)).setText("城市观察");
        ((EditText) page.findViewById(R.id.et_real_name)).setText("张晓明");
        ((EditText) page.findViewById(R.id.et_phone_code)).setText("1234");
        ((EditText) page.findViewById(R.id.et_id_card)).setText("12345");
        page.findViewById(R.id.tv_btn).performClick();
        assertEquals(form.getString(R.string.input_right_id_card, 18), latestToast());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void companyCertificationFormRefusesAWrongPhoneForTheCode() {
        McCompanyFragment form = new McCompanyFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, form).commitNow();
        View page = form.getView();
        ((EditText) page.findViewById(R.id.et_phone_num)).setText("2380000");
        page.findViewById(R.id.tv_obtain_phone_code).performClick();
        assertEquals(form.getString(R.string.string_input_right_phone), latestToast());
    }
}
