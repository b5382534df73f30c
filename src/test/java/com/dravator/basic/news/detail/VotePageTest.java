/*
 * Sends a contentType 8 item through RouteNavigator.dispatchNewsDetail and takes the activity it
 * started from Robolectric's shadow application. It then builds that VoteDetailActivity with the
 * captured intent and checks that its vote fragment loaded the article's URL inside the page's
 * content frame.
 */
package com.dravator.basic.news.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.dravator.basic.core.Host;
import com.dravator.basic.news.R;
import com.dravator.basic.dao.model.response.news.NewsArticleBean;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.news.fragment.VoteDetailFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.channel.RouteNavigator;

/** A vote in a news list (contentType 8) opens the vote page, which shows the vote's web page in its content area. */
@RunWith(RobolectricTestRunner.class)
public class VotePageTest {

    @Test
    public void voteItemOpensItsVotePage() {
        Host.start();
        NewsItemBean item = new NewsItemBean();
        item.setId("101105");
        item.setContentType(8);
        NewsArticleBean article = new NewsArticleBean();
        article.setUrl("https://www.news-site.example/html/vote/101105.html");
        item.setArticleBean(article);
        // The null arguments leave out the caller's other context, so contentType 8 and the item
        // itself decide which page is started.
        RouteNavigator.dispatchNewsDetail(null, RuntimeEnvironment.getApplication(), null, item, null, "101", "推荐", false);

        // Under Robolectric, starting an activity only records the intent, so the page must be
        // built from that intent.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no page started", started);
        VoteDetailActivity page = Robolectric.buildActivity(VoteDetailActivity.class, started).setup().get();
        // Idling the main looper lets posted fragment work finish, so the vote fragment and its
        // web view exist before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        VoteDetailFragment vote = page.getVoteFragment();
        assertNotNull("no vote page", vote);
        assertEquals(article.getUrl(), vote.webView.getUrl());
        // The fragment's root view must sit directly in contentFrame, not somewhere deeper.
        assertEquals(page.findViewById(R.id.contentFrame), vote.getView().getParent());
    }
}
