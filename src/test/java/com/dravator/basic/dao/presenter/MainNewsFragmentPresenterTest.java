/*
 * Checks MainNewsFragmentPresenter's channel list against both the server and the cache. Before
 * each test, setUp starts the backend and builds a fresh presenter with a recording tab view. The
 * first test compares the channel ids the server returns for pid 100 with a fixed list. The second
 * reverses a fetched list and hands it back through cacheChannelResult. It then fetches again,
 * once from the server and once with useCache set, and expects the reversed order both times.
 * Results and errors are kept in separate lists, so a failure can be told apart from an empty
 * reply.
 */
package com.dravator.basic.dao.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dravator.basic.core.Host;
import com.dravator.basic.dao.model.params.main.ChannelListParams;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.dao.model.response.ChannelListResult;
import com.dravator.basic.dao.presenter.main.MainNewsFragmentPresenter;
import com.dravator.basic.dao.wrapper.main.MainNewsFragmentWrapper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The main news tab's channel list comes from the content server's channels under the tab's
 * channel, and a list the user re-sorted keeps its order when the list is fetched again.
 */
@RunWith(RobolectricTestRunner.class)
public class MainNewsFragmentPresenterTest {

    /**
     * Keeps every channel result and every error message in arrival order, so the n-th reply can
     * be compared with the n-th request.
     */
    static class Tab implements MainNewsFragmentWrapper.View {
        final List<ChannelListResult> results = new ArrayList<>();
        final List<String> errors = new ArrayList<>();

        @Override
        public void handleChannelResult(ChannelListResult result) {
            results.add(result);
        }

        @Override
        public void setPresenter(MainNewsFragmentWrapper.Presenter presenter) {
        }

        @Override
        public void handleError(boolean reload, String method, int code, String msg) {
            errors.add(msg);
        }
    }

    private Tab tab;
    private MainNewsFragmentPresenter presenter;

    @Before
    public void setUp() {
        Host.start();
        tab = new Tab();
        presenter = new MainNewsFragmentPresenter(RuntimeEnvironment.getApplication(), tab);
    }

    /**
     * Each call builds new params, so setting useCache on one copy does not carry over to later
     * requests. Every request here uses pid 100 with useLocalSort set.
     */
    private static ChannelListParams params() {
        ChannelListParams params = new ChannelListParams();
        params.setPid("100");
        params.setUseLocalSort(true);
        return params;
    }

    private static List<String> ids(ChannelListResult result) {
        List<String> ids = new ArrayList<>();
        for (ChannelBean channel : result.getList()) {
            ids.add(channel.getId());
        }
        return ids;
    }

    @Test
    public void channelsOfTheTabComeFromTheServer() {
        presenter.requestChannelResult(params());

        // Waiting on either list lets a server error end the wait at once. The next line then
        // shows the error message instead of the test timing out.
        assertTrue(Host.await(() -> !tab.results.isEmpty() || !tab.errors.isEmpty()));
        assertEquals(new ArrayList<>(), tab.errors);
        assertEquals(java.util.Arrays.asList("101", "102", "103", "104", "105", "106", "107", "108", "109", "110", "111", "112", "113", "114", "190", "195"),
                ids(tab.results.get(0)));
    }

    @Test
    public void aResortedListKeepsItsOrder() {
        presenter.requestChannelResult(params());
        assertTrue(Host.await(() -> !tab.results.isEmpty()));
        ChannelListResult first = tab.results.get(0);
        // Reversing in place changes the list held by the first result itself. The resorted ids
        // are captured from that same object before it is cached. For example, 101…114, 190, 195
        // becomes 195, 190, 114…101.
        Collections.reverse(first.getList());
        List<String> resorted = ids(first);
        presenter.cacheChannelResult(params(), first);

        // A fresh fetch from the server is still expected to come back in the cached reversed
        // order, not in the server's order.
        presenter.requestChannelResult(params());
        assertTrue(Host.await(() -> tab.results.size() == 2));
        assertEquals(resorted, ids(tab.results.get(1)));

        ChannelListParams cached = params();
        cached.setUseCache(true);
        presenter.requestChannelResult(cached);
        // There is no await here. The cached reply must already have reached the tab when
        // requestChannelResult returns, which makes it the third result.
        assertEquals(3, tab.results.size());
        assertEquals(resorted, ids(tab.results.get(2)));
    }
}
