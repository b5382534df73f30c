/*
 * Builds account pages from the intent that an ARouter navigation from a plain host activity
 * leaves as the next started activity, loading the page class named in that intent. The feedback
 * detail page gets a FeedbackBean parsed from JSON and passed as a parcelable extra; its tests
 * read its views and the preview intent a tapped image starts. The verification test presses
 * submit with the fields filled in one at a time and reads each refusal from the latest toast.
 */
package com.dravator.basic.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.core.Host;
import com.dravator.basic.dao.model.response.feedback.FeedbackBean;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Account screens: the feedback detail page and
 * real-name verification. Each page is opened by its route and built by the class the intent names.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    /**
     * Activity built fresh before each test; every navigation here starts from it.
     */
    private FragmentActivity host;

    @Before
    public void setUp() {
        Host.start();
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /**
     * The cast of Class.forName to an Activity class is unchecked, hence the suppression; it
     * relies on the started intent naming an activity.
     */
    @SuppressWarnings("unchecked")
    private Activity open(String path, Bundle extras) throws ClassNotFoundException {
        ARouter.getInstance().build(path).with(extras).navigation(host);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        // The navigation must have started something, or assertNotNull fails before the class
        // lookup; the page is then built from that same intent so it sees the extras.
        Class<? extends Activity> page = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        return Robolectric.buildActivity(page, next).setup().get();
    }

    /**
     * The bean is put under the key feedback, the extra this detail page is opened with here.
     */
    private Activity openFeedback(String json) throws ClassNotFoundException {
        Bundle extras = new Bundle();
        extras.putParcelable("feedback", new Gson().fromJson(json, FeedbackBean.class));
        return open("/me/FeedBackDetailActivity", extras);
    }

    /**
     * Same toast reading as elsewhere: ShadowToast's text when the toast has no view, else the
     * TextView or its android.R.id.message child; null when no toast was shown.
     */
    private static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        View view = toast.getView();
        if (view == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        TextView text = view instanceof TextView ? (TextView) view : view.findViewById(android.R.id.message);
        return text.getText().toString();
    }

    /** A replied feedback shows its text, time, the replied state and the reply; one without a reply shows the no-reply note. */
    @Test
    public void feedbackDetailShowsTheReplyOrItsAbsence() throws Exception {
        // replyStatus 1 with a replyContent is the replied case: the status must read me_reply,
        // the reply text must show and the no-reply note must be gone.
        Activity replied = openFeedback("{\"content\":\"夜间模式下字看不清\",\"createtime\":\"2026-12-10 09:00:00\",\"replyStatus\":1,\"replyContent\":\"已在新版修复\"}");
        assertEquals("夜间模式下字看不清", ((TextView) replied.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(replied.getString(R.string.me_reply), ((TextView) replied.findViewById(R.id.tv_status)).getText().toString());
        assertEquals("已在新版修复", ((TextView) replied.findViewById(R.id.tv_reply_contain)).getText().toString());
        assertEquals(View.GONE, replied.findViewById(R.id.tv_no_reply).getVisibility());

        // replyStatus 0 with no replyContent is the waiting case: the status reads me_not_reply
        // and the no-reply note is visible.
        Activity waiting = openFeedback("{\"content\":\"希望增加字号\",\"createtime\":\"2026-12-11 09:00:00\",\"replyStatus\":0}");
        assertEquals(waiting.getString(R.string.me_not_reply), ((TextView) waiting.findViewById(R.id.tv_status)).getText().toString());
        assertEquals(View.VISIBLE, waiting.findViewById(R.id.tv_no_reply).getVisibility());
    }

    /** Tapping an image opens the preview at that image, also when an attachment without a path comes before it. */
    @Test
    public void feedbackImageOpensItselfInThePreview() throws Exception {
        // Three attachments: an empty object with no path, then two with paths.
        Activity page = openFeedback("{\"content\":\"截图里的字太小\",\"createtime\":\"2026-12-12 09:00:00\",\"replyStatus\":0,"
                + "\"attachList\":[{},{\"path\":\"https://img.example/a.jpg\"},{\"path\":\"https://img.example/b.jpg\"}]}");
        RecyclerView images = page.findViewById(R.id.recycler_view_image);
        // Measured and laid out at 1080x2000 so all three image cells exist as children before one
        // is clicked.
        images.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        images.layout(0, 0, 1080, 2000);
        // The child at index 2 is the third attachment, the second with a path. The preview
        // intent's MEDIA_LIST indexed by SELECT_INDEX must give that path; -1 is only the default
        // for a missing extra.
        images.getChildAt(2).performClick();
        Intent preview = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("https://img.example/b.jpg", preview.getStringArrayListExtra("MEDIA_LIST").get(preview.getIntExtra("SELECT_INDEX", -1)));
    }

    /** Real-name verification refuses an empty name, then an empty ID number; a full form is sent, and with no verification provider here no page opens. */
    @Test
    public void realNameVerificationChecksItsFieldsThenSends() throws Exception {
        // An empty Bundle, as this page needs no extras.
        Activity page = open("/me/RealNameAuthenticationActivity", new Bundle());
        View submit = page.findViewById(R.id.tv_to_identify);
        // Empty form: the name check comes first and refuses.
        submit.performClick();
        assertEquals("请输入姓名", latestToast());
        ((EditText) page.findViewById(R.id.et_name)).setText("王小林");
        submit.performClick();
        assertEquals("请输入身份证号", latestToast());
        ((EditText) page.findViewById(R.id.et_identify)).setText("110101199003074512");
        // Both fields are filled, so the form is sent.
        submit.performClick();
        // There is nothing to wait on, so Host.await serves as a 1.5-second pause whose condition
        // turns true only once the deadline passes; its result is ignored.
        long end = System.currentTimeMillis() + 1500L;
        Host.await(() -> System.currentTimeMillis() > end);
        // After the pause no activity has been started and the page is still open.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(page.isFinishing());
    }
}
