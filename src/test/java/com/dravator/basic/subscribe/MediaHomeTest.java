/*
 * Opens a media account from the account-search fragment hosted in a bare FragmentActivity, then
 * follows the started intent to MediaDetailActivity. It checks the account's name, description and
 * one news title, then taps follow. Text is found with find, a depth-first search of the view
 * tree. Every step that depends on the server is polled with Host.await before asserting.
 */
package com.dravator.basic.subscribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dravator.basic.core.Host;
import com.dravator.basic.dao.model.response.user.UserInfoBean;
import com.dravator.basic.subscribe.activity.MediaDetailActivity;
import com.dravator.basic.subscribe.fragment.SubcribeMeidaFragment;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.state.UserManager;

/**
 * A media account's home page against the content server stand-in: from the account search
 * result, open the account, see its name and its news, and follow it.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaHomeTest {

    /** The first view under view that shows text, or null. */
    private static View find(View view, String text) {
        // Tests the view itself before its children, depth first, so the first match in child
        // order wins; the comparison is exact.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Reached when neither the view nor any descendant shows the text.
        return null;
    }

    @Test
    public void openAccountFromSearchSeeNewsAndFollow() {
        Host.start();
        // Another user than SubscribeTest's, which finds this account not yet followed (the server keeps follows between tests).
        UserManager.getInstance().updateUserInfo(new Gson().fromJson(
                "{\"id\":\"u1002\",\"phone\":\"13800000002\",\"username\":\"李青\",\"us\":\"t2\",\"mediaList\":[]}", UserInfoBean.class));
        // A bare FragmentActivity is enough to host the fragment. commitNow attaches it
        // synchronously, so its list exists before the wait starts.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SubcribeMeidaFragment page = SubcribeMeidaFragment.getNewInstance("城市");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // Waits until the list has rows and one of them shows the account name, since the results
        // arrive from the server.
        assertTrue(Host.await(() -> page.recyclerView.getChildCount() > 0 && find(page.recyclerView, "城市观察") != null));

        // The account's row (the list's empty header comes first).
        for (int i = 0; i < page.recyclerView.getChildCount(); i++) {
            if (find(page.recyclerView.getChildAt(i), "城市观察") != null) {
                // Clicks the whole row, not the text view, and stops at the first row that
                // matches.
                page.recyclerView.getChildAt(i).performClick();
                break;
            }
        }
        // The row starts the account page on the application, so the intent is read from its
        // shadow.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MediaDetailActivity.class.getName(), intent.getComponent().getClassName());

        MediaDetailActivity home = Robolectric.buildActivity(MediaDetailActivity.class, intent).setup().get();
        assertTrue(Host.await(() -> "城市观察".equals(home.nameText.getText().toString())));
        assertEquals("记录城市的每一次变化", home.descText.getText().toString());
        assertTrue(Host.await(() -> find(home.findViewById(R.id.fl_media_content), "城市观察：老街区的新生活") != null));

        // For user u1002 the button starts unfollowed, reading 关注.
        assertEquals("关注", home.followButton.followText.getText().toString());
        home.followButton.performClick();
        // The followed flag flips only after the server answers, hence the wait.
        assertTrue(Host.await(() -> home.followButton.followed));
    }
}
