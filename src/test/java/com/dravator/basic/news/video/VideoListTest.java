package com.dravator.basic.news.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dravator.basic.core.Host;
import com.dravator.basic.dao.model.params.news.VideoNewsParams;
import com.dravator.basic.dao.model.response.news.NewsArticleBean;
import com.dravator.basic.dao.model.response.news.NewsVideoListResult;
import com.dravator.basic.dao.presenter.news.VideoListPresenter;
import com.dravator.basic.dao.wrapper.news.VideoListWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The video tab's list: pages of video news come from the content server, page after page. */
@RunWith(RobolectricTestRunner.class)
public class VideoListTest {

    /** Stands where the video tab's list sits: it keeps each page the presenter hands it. */
    private static class ListView implements VideoListWrapper.View {
        final List<NewsVideoListResult> pages = new ArrayList<>();
        String error;

        @Override
        public void setPresenter(VideoListWrapper.Presenter presenter) {
        }

        @Override
        public void handleError(boolean reload, String method, int code, String msg) {
            error = msg;
        }

        @Override
        public void handleVideoNewsList(NewsVideoListResult data) {
            pages.add(data);
        }
    }

    @Test
    public void videoListLoadsAndPages() {
        Host.start();
        ListView view = new ListView();
        VideoListPresenter presenter = new VideoListPresenter(RuntimeEnvironment.getApplication(), view);
        VideoNewsParams params = new VideoNewsParams();
        params.setPageSize(5);

        params.setPageNum(1);
        presenter.requestVideoNewsList(params);
        assertTrue(Host.await(() -> view.pages.size() == 1 || view.error != null));
        params.setPageNum(2);
        presenter.requestVideoNewsList(params);
        assertTrue(Host.await(() -> view.pages.size() == 2 || view.error != null));

        List<NewsArticleBean> first = view.pages.get(0).getList();
        List<NewsArticleBean> second = view.pages.get(1).getList();
        assertEquals(5, first.size());
        assertTrue(second.size() > 0 && second.size() < 5);
        Set<String> ids = new HashSet<>();
        for (NewsArticleBean bean : first) {
            assertTrue(bean.getContentType() == 4 || bean.getContentType() == 13);
            ids.add(bean.getId());
        }
        for (NewsArticleBean bean : second) {
            assertTrue(ids.add(bean.getId()));
        }
        presenter.destroy();
    }
}
