package com.dravator.basic.news.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.dravator.basic.core.Host;
import com.dravator.basic.dao.model.params.news.AddCollectParams;
import com.dravator.basic.dao.model.params.news.AddCommentParams;
import com.dravator.basic.dao.model.params.news.GetAudioListParams;
import com.dravator.basic.dao.model.params.news.GetFirstCommentListParams;
import com.dravator.basic.dao.model.params.news.NewsAddPraiseParams;
import com.dravator.basic.dao.model.params.news.NewsContentListParams;
import com.dravator.basic.dao.model.params.news.NewsDetailParams;
import com.dravator.basic.dao.model.params.news.NormalCommentPraiseParams;
import com.dravator.basic.dao.model.params.subscribe.MediaContentDetailParams;
import com.dravator.basic.dao.model.response.news.ArticleDetailResult;
import com.dravator.basic.dao.model.response.news.CommentBean;
import com.dravator.basic.dao.model.response.news.CommentListResult;
import com.dravator.basic.dao.model.response.news.GetArticlesTxtInfoResponse;
import com.dravator.basic.dao.model.response.news.NewsCollectBean;
import com.dravator.basic.dao.model.response.news.NewsContentResult;
import com.dravator.basic.dao.model.response.news.NewsDetailResult;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.news.NewsPraiseBean;
import com.dravator.basic.dao.model.response.subscribe.MediaBean;
import com.dravator.basic.dao.presenter.news.AudioListPresenter;
import com.dravator.basic.dao.presenter.news.NewsDetailActivityPresenter;
import com.dravator.basic.dao.presenter.news.NewsListPresenter;
import com.dravator.basic.dao.wrapper.news.AudioListWrapper;
import com.dravator.basic.dao.wrapper.news.NewsDetailActivityWrapper;
import com.dravator.basic.dao.wrapper.news.NewsListWrapper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.presenter.CommentPresenter;

/**
 * The detail pages' requests, through their presenters and the content server stand-in: the
 * article by its id and content type, its like and favourite, its comments, the flash news list
 * and the audio page's list.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsDetailTest {

    private static final String ARTICLE = "101001";

    /** Records what the presenter hands the article page. */
    static class Page implements NewsDetailActivityWrapper.View {
        NewsDetailResult detail;
        NewsPraiseBean praised;
        NewsCollectBean collected;
        String error;

        @Override
        public void setPresenter(NewsDetailActivityWrapper.Presenter presenter) {
        }

        @Override
        public void handleError(boolean reload, String method, int code, String msg) {
            error = method + ": " + msg;
        }

        @Override
        public void handleNewsDetailResult(NewsDetailResult contentResult) {
            detail = contentResult;
        }

        @Override
        public void handleAddPraise(NewsPraiseBean newsPraiseBean) {
            praised = newsPraiseBean;
        }

        @Override
        public void handleCancelPraise(NewsPraiseBean newsPraiseBean) {
        }

        @Override
        public void handleAddCollect(NewsCollectBean newsCollectBean) {
            collected = newsCollectBean;
        }

        @Override
        public void handleCancelCollect(NewsCollectBean newsCollectBean) {
        }

        @Override
        public void handleArticlesTxtInfo(GetArticlesTxtInfoResponse getArticlesTxtInfoResponse) {
        }

        @Override
        public void handleErrorMsg(int code, String desc) {
            error = desc;
        }
    }

    private Context context;
    private Page page;
    private NewsDetailActivityPresenter presenter;

    @Before
    public void setUp() {
        Host.start();
        context = RuntimeEnvironment.getApplication();
        page = new Page();
        presenter = new NewsDetailActivityPresenter(context, page);
        presenter.start();
    }

    private ArticleDetailResult openArticle() {
        page.detail = null;
        NewsDetailParams params = new NewsDetailParams();
        params.setId(ARTICLE);
        params.setContentType(1);
        presenter.requestNewsDetailResult(params);
        assertTrue("no detail: " + page.error, Host.await(() -> page.detail != null));
        assertTrue(page.detail.isSuccess());
        return page.detail.getArticleDetailResult();
    }

    @Test
    public void articleOpensWithItsTitleAndPage() {
        ArticleDetailResult article = openArticle();
        assertEquals("推荐新闻 第1条", article.getTitle());
        assertTrue(article.getUrl(), article.getUrl().endsWith("/101001.html"));
    }

    @Test
    public void likeAndFavouriteShowInTheCounts() {
        int praises = openArticle().getPraiseCount();

        NewsAddPraiseParams praise = new NewsAddPraiseParams();
        praise.setId(ARTICLE);
        presenter.addPraise(praise);
        assertTrue("no like: " + page.error, Host.await(() -> page.praised != null));

        AddCollectParams collect = new AddCollectParams();
        collect.setContentId(ARTICLE);
        presenter.addCollect(collect);
        assertTrue("no favourite: " + page.error, Host.await(() -> page.collected != null));

        ArticleDetailResult after = openArticle();
        assertEquals(praises + 1, after.getPraiseCount());
        assertEquals(1, after.getIsPraise());
        assertEquals(1, after.getIsCollect());
    }

    /** Records what the comment presenter hands the comment list. */
    static class Comments implements CommentPresenter.CommentListView, CommentPresenter.CommentAddView, CommentPresenter.CommentPraiseView {
        CommentListResult list;
        CommentBean added;
        String message;
        int praiseNum = -1;

        @Override
        public void handleNormalComments(CommentListResult result) {
            list = result;
        }

        @Override
        public void handleNormalChildComments(CommentListResult result) {
        }

        @Override
        public void handleErrorMsg(int code, String msg) {
            message = msg;
        }

        @Override
        public void handleRequestError(String msg, int code) {
            message = msg;
        }

        @Override
        public void addCommentSuccess(String msg, CommentBean comment, String replyId) {
            added = comment;
        }

        @Override
        public void addCommentSuccess(String msg, CommentBean comment, AddCommentParams params) {
            added = comment;
        }

        @Override
        public void addCommentFailure(int code, String msg) {
            message = msg;
        }

        @Override
        public void praiseSuccess(int praiseNum, int commentType, String commentId) {
            this.praiseNum = praiseNum;
        }

        @Override
        public void delPraiseSuccess(int praiseNum, int commentType, String commentId) {
            this.praiseNum = praiseNum;
        }
    }

    @Test
    public void commentIsPostedListedAndLiked() {
        Comments view = new Comments();
        CommentPresenter comments = new CommentPresenter(context);
        comments.setCommentListView(view);
        comments.setCommentAddView(view);
        comments.setCommentPraiseView(view);

        AddCommentParams post = new AddCommentParams();
        post.setContentId(ARTICLE);
        post.setTxt("写得很好");
        comments.addComment(post);
        assertTrue("not posted: " + view.message, Host.await(() -> view.added != null));
        String id = view.added.getId();
        assertNotNull(id);

        GetFirstCommentListParams query = new GetFirstCommentListParams();
        query.setId(ARTICLE);
        query.setPageNum(1);
        query.setPageSize(20);
        comments.getFirstCommentList(query);
        assertTrue("no list: " + view.message, Host.await(() -> view.list != null));
        List<String> texts = new ArrayList<>();
        for (CommentBean bean : view.list.getList()) {
            texts.add(bean.getTxt());
        }
        assertTrue(texts.toString(), texts.contains("写得很好"));

        NormalCommentPraiseParams like = new NormalCommentPraiseParams();
        like.setCommentId(id);
        comments.praiseComment(true, like);
        assertTrue("no like: " + view.message, Host.await(() -> view.praiseNum >= 0));
        assertEquals(1, view.praiseNum);
    }

    @Test
    public void flashNewsPageListsTheChannel() {
        NewsContentResult[] got = new NewsContentResult[1];
        NewsListPresenter flash = new NewsListPresenter(context, new NewsListWrapper.View() {
            @Override
            public void handleNewsListResponse(NewsContentResult result) {
                got[0] = result;
            }

            @Override
            public void setPresenter(NewsListWrapper.Presenter presenter) {
            }

            @Override
            public void handleError(boolean reload, String method, int code, String msg) {
            }
        });
        flash.start();
        NewsContentListParams params = new NewsContentListParams();
        params.setChannelId("101");
        params.setPageNum(1);
        params.setPageSize(10);
        flash.requestNewsList(params);
        assertTrue(Host.await(() -> got[0] != null));
        List<String> titles = new ArrayList<>();
        for (NewsItemBean item : got[0].getList()) {
            titles.add(item.getTitle());
        }
        assertEquals(titles.toString(), 10, titles.size());
        assertTrue(titles.toString(), titles.contains("推荐新闻 第1条"));
    }

    @Test
    public void audioPageListsTheChannelsAudios() {
        NewsContentResult[] got = new NewsContentResult[1];
        AudioListPresenter audio = new AudioListPresenter(context, new AudioListWrapper.View() {
            @Override
            public void handleAudioListResult(NewsContentResult result) {
                got[0] = result;
            }

            @Override
            public void handleNewsDetailResult(NewsDetailResult result, NewsDetailParams params) {
            }

            @Override
            public void handleMediaDetail(MediaBean mediaBean, MediaContentDetailParams params) {
            }

            @Override
            public void handleAddPraise(NewsPraiseBean result, String newsId) {
            }

            @Override
            public void handleCancelPraise(NewsPraiseBean result, String newsId) {
            }

            @Override
            public void setPresenter(AudioListWrapper.Presenter presenter) {
            }

            @Override
            public void handleError(boolean reload, String method, int code, String msg) {
            }
        });
        audio.start();
        GetAudioListParams params = new GetAudioListParams();
        params.setChannelId("101");
        audio.requestAudioList(params);
        assertTrue(Host.await(() -> got[0] != null));
        List<String> ids = new ArrayList<>();
        for (NewsItemBean item : got[0].getList()) {
            ids.add(item.getId());
            assertTrue(item.getContentType() == 5 || item.getContentType() == 15);
        }
        assertTrue(ids.toString(), ids.contains("101102"));
    }
}
