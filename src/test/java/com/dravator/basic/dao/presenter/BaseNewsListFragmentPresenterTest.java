/*
 * Drives a real BaseNewsListFragmentPresenter against a view that records its callbacks.
 * Host.start() brings up the backend. A praise and then its withdrawal are sent with the same
 * params, and the test waits for each result before going on, so the view's event list fills in a
 * known order. The recording view turns each hook call into a short string, so one assertion
 * checks both which hook ran and which id it carried.
 */
package com.dravator.basic.dao.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dravator.basic.core.Host;
import com.dravator.basic.dao.model.params.news.NewsAddPraiseParams;
import com.dravator.basic.dao.model.response.news.NewsPraiseBean;
import com.dravator.basic.dao.presenter.main.BaseNewsListFragmentPresenter;
import com.dravator.basic.dao.wrapper.main.BaseNewsListFragmentWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * A news row's praise and its withdrawal go through the request layer to the content server, and
 * each result reaches the list's own hook with the praised item's id.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseNewsListFragmentPresenterTest {

    /**
     * Records each callback as a string in arrival order. setPresenter does nothing, because the
     * test keeps its own reference to the presenter.
     */
    static class ListView implements BaseNewsListFragmentWrapper.View {
        final List<String> events = new ArrayList<>();

        @Override
        public void setPresenter(BaseNewsListFragmentWrapper.Presenter presenter) {
        }

        @Override
        public void handleError(boolean reload, String method, int code, String msg) {
            // Errors go into the same list as results, so a failed request fills the slot the test
            // checks and shows up as a mismatched string rather than as a timeout.
            events.add("error " + msg);
        }

        @Override
        public void handleAddPraise(NewsPraiseBean newsPraiseBean) {
            events.add("praised " + newsPraiseBean.getId());
        }

        @Override
        public void handleCancelPraise(NewsPraiseBean newsPraiseBean) {
            events.add("unpraised " + newsPraiseBean.getId());
        }
    }

    @Test
    public void praiseAndItsWithdrawalReachTheirHooks() {
        Host.start();
        ListView view = new ListView();
        BaseNewsListFragmentPresenter<ListView> presenter = new BaseNewsListFragmentPresenter<>(RuntimeEnvironment.getApplication(), view);
        NewsAddPraiseParams params = new NewsAddPraiseParams();
        params.setId("101003");
        params.setType(1);

        presenter.addPraise(params);
        // Waiting for the first event before sending the withdrawal stops the two requests from
        // overlapping, so the praise's event lands at index 0 before the withdrawal's can arrive.
        assertTrue(Host.await(() -> !view.events.isEmpty()));
        presenter.cancelPraise(params);
        assertTrue(Host.await(() -> view.events.size() == 2));

        assertEquals("praised 101003", view.events.get(0));
        assertEquals("unpraised 101003", view.events.get(1));
    }
}
