/*
 * Loads channel 0 from the home channel JSON and the leader list from the leader card JSON over
 * HTTP, hosts a FirstNewsFragment for that channel in a bare activity, and finds the list item
 * whose content type is 6000. leaderRow checks that the item and its nested list each hold one
 * entry per server leader, and returns that nested list. One test stops there; the other lays the
 * nested list out, taps its first entry, and checks that the detail page shows the first leader's
 * name.
 */
package com.dravator.basic.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.core.Host;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.main.activity.LeaderDetailActivity;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.adapter.NewsAdapter;
import app.news.fragment.FirstNewsFragment;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import server.ContentServer;

/**
 * The leader card of channel 0's list against the content server stand-in: the card row comes in
 * where the leader settings place it and shows one entry per leader the server holds; tapping a
 * leader opens their detail page.
 */
@RunWith(RobolectricTestRunner.class)
public class LeaderCardTest {

    private static JsonObject get(String path) throws Exception {
        // Appends a relative path to the base address held in the ContentServer.SETTING system
        // property.
        Request request = new Request.Builder().url(System.getProperty(ContentServer.SETTING) + path).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // Parses the whole body as a JSON object; getAsJsonObject throws if the top level is
            // an array.
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    /**
     * Returns the data index of the first item with content type 6000, or -1 when there is none;
     * the index counts only data items, not header rows.
     */
    private static int leaderCardIndex(NewsAdapter adapter) {
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getData().get(i).getContentType() == 6000) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void firstChannelShowsTheLeaderCard() throws Exception {
        leaderRow();
    }

    @Test
    public void tappingALeaderOpensTheirDetailPage() throws Exception {
        RecyclerView leaderRow = leaderRow();
        // measure(0, 0) passes UNSPECIFIED specs, since mode and size are both zero, and layout at
        // 1080×400 then creates the children, so position 0 has a view holder.
        leaderRow.measure(0, 0);
        leaderRow.layout(0, 0, 1080, 400);
        leaderRow.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = Host.nextStarted(LeaderDetailActivity.class);
        assertNotNull(next);
        LeaderDetailActivity detail = Robolectric.buildActivity(LeaderDetailActivity.class, next).setup().get();
        // The expected name comes from the same leader JSON the count was checked against, so the
        // check holds whatever leaders the server lists.
        String name = get("json/leader/leaderHomeCard.json").getAsJsonArray("list").get(0).getAsJsonObject().get("leaderName").getAsString();
        assertEquals(name, ((TextView) detail.findViewById(R.id.tv_name)).getText().toString());
    }

    /** Channel 0's list with its leader card row laid out; checks the row holds every leader. */
    private RecyclerView leaderRow() throws Exception {
        Host.start();
        JsonObject home = get("json/channel/shouye.channeljson");
        // Channel 0 of the home channel list is the channel whose list carries the leader card.
        ChannelBean first = new Gson().fromJson(home.getAsJsonArray("list").get(0), ChannelBean.class);
        JsonArray leaders = get("json/leader/leaderHomeCard.json").getAsJsonArray("list");

        FirstNewsFragment fragment = new FirstNewsFragment();
        // getArguments is used without setting a Bundle first, so the fragment must already hold
        // one when it is constructed.
        fragment.getArguments().putParcelable("channel", first);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        // The container takes the core R's lay_content id, and the fragment is added into it by
        // that id.
        container.setId(R.id.lay_content);
        activity.setContentView(container);
        activity.getSupportFragmentManager().beginTransaction().add(container.getId(), fragment).commitNow();

        RecyclerView list = fragment.getView().findViewById(R.id.recyclerView);
        NewsAdapter adapter = (NewsAdapter) list.getAdapter();
        // The card arrives with the list data, so the test waits until an item of content type
        // 6000 is in the adapter.
        assertTrue(Host.await(() -> leaderCardIndex(adapter) >= 0));
        int index = leaderCardIndex(adapter);
        NewsItemBean card = adapter.getData().get(index);
        // Checked on the data before any view exists: one leader card bean per leader the server
        // holds.
        assertEquals(leaders.size(), card.getLeaderCardBeans().size());

        // Adapter positions count the header rows, so with one header a card at data index 3 sits
        // at position 4.
        list.scrollToPosition(index + adapter.getHeaderCount());
        // UNSPECIFIED measure and a 1080×1920 layout bind the row scrolled to, so
        // findViewHolderForAdapterPosition can return it.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(index + adapter.getHeaderCount());
        assertNotNull(row);
        RecyclerView leaderRow = row.itemView.findViewById(R.id.recylcer);
        // The nested list's adapter must also hold every leader, which shows the bound row passes
        // all of them on.
        assertEquals(leaders.size(), leaderRow.getAdapter().getItemCount());
        return leaderRow;
    }
}
