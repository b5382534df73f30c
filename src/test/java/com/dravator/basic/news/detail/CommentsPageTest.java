package com.dravator.basic.news.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.core.Host;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.ArticleDetailResult;
import com.dravator.basic.dao.model.response.news.CommentActionBean;
import com.dravator.basic.dao.model.response.news.CommentBean;
import com.dravator.basic.dao.model.response.user.UserInfoBean;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.state.UserManager;

/**
 * The article's comments page as the article page opens it (RouteNavigator.openNewsCommentsPage's
 * extras): a signed-in reader writes a comment, sees it listed, and likes it.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentsPageTest {

    private NewsCommentsActivity open(String articleId) {
        Host.start();
        UserManager.getInstance().updateUserInfo(new Gson().fromJson(
                "{\"id\":\"u1001\",\"phone\":\"13800000001\",\"username\":\"张晓明\",\"us\":\"t1\"}", UserInfoBean.class));
        ArticleDetailResult article = new ArticleDetailResult();
        article.setId(articleId);
        article.setIsComment(1);
        CommentActionBean action = new CommentActionBean();
        action.setArticleDetailResult(article);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsCommentsActivity.class);
        intent.putExtra("comment_article", action);
        NewsCommentsActivity page = Robolectric.buildActivity(NewsCommentsActivity.class, intent).setup().get();
        // The reader writes once the comments are shown: a first page that comes after the new
        // comment would replace the list the comment was put on.
        assertTrue("comments not shown", Host.await(() -> !listed(page).isEmpty()));
        return page;
    }

    @SuppressWarnings("unchecked")
    private static List<CommentBean> listed(NewsCommentsActivity page) {
        return (List<CommentBean>) page.commentAdapter.getItems();
    }

    private static CommentBean find(NewsCommentsActivity page, String text) {
        for (CommentBean bean : listed(page)) {
            if (text.equals(bean.getTxt())) {
                return bean;
            }
        }
        return null;
    }

    @Test
    public void commentIsWrittenListedAndLiked() {
        NewsCommentsActivity page = open("101002");
        TextView write = page.findViewById(R.id.tv_comment);
        write.performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        assertNotNull("no comment input", input);
        EditText field = findEditText(input.getWindow().getDecorView());
        field.setText("支持这篇报道");
        findButton(input.getWindow().getDecorView()).performClick();
        assertTrue("comment not listed", Host.await(() -> find(page, "支持这篇报道") != null));

        CommentBean mine = find(page, "支持这篇报道");
        assertEquals(0, mine.getPraiseNum());
        RecyclerView list = page.findViewById(R.id.rlv_child);
        Host.await(() -> list.findViewHolderForAdapterPosition(1) != null);
        int row = listed(page).indexOf(mine);
        View rowView = list.getLayoutManager().findViewByPosition(row + 1);
        TextView text = rowView.findViewById(R.id.tv_comment_content);
        assertTrue("comment's text not shown", Host.await(() -> "支持这篇报道".contentEquals(text.getText()) && text.getWidth() > 0));
        rowView.findViewById(R.id.tv_comment_praise).performClick();
        assertTrue("like not counted", Host.await(() -> find(page, "支持这篇报道").getPraiseNum() == 1));
    }

    @Test
    public void myCommentIsDeleted() {
        NewsCommentsActivity page = open("101003");
        page.findViewById(R.id.tv_comment).performClick();
        View input = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        findEditText(input).setText("这条要删掉");
        findButton(input).performClick();
        assertTrue("comment not listed", Host.await(() -> find(page, "这条要删掉") != null));

        RecyclerView list = page.findViewById(R.id.rlv_child);
        int row = listed(page).indexOf(find(page, "这条要删掉"));
        Host.await(() -> list.getLayoutManager().findViewByPosition(row + 1) != null);
        list.getLayoutManager().findViewByPosition(row + 1).findViewById(R.id.iv_more).performClick();
        Host.await(() -> ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog);
        android.app.AlertDialog menu = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        menu.getListView().performItemClick(null, 1, 1);
        Host.await(() -> false == ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog);
        View confirm = findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), page.getString(R.string.string_delete));
        assertNotNull("no delete confirmation", confirm);
        confirm.performClick();
        assertTrue("comment still listed", Host.await(() -> find(page, "这条要删掉") == null));
    }

    @Test
    public void repliesAreListedAndAnswered() {
        Host.start();
        UserManager.getInstance().updateUserInfo(new Gson().fromJson(
                "{\"id\":\"u1002\",\"phone\":\"13800000002\",\"username\":\"李青\",\"us\":\"t2\"}", UserInfoBean.class));
        ArticleDetailResult article = new ArticleDetailResult();
        article.setId("101001");
        article.setIsComment(1);
        CommentActionBean action = new CommentActionBean();
        action.setArticleDetailResult(article);
        CommentBean first = new CommentBean();
        first.setId("c5001");
        first.setTxt("说得好，支持！");
        action.setCommentBean(first);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsCommentDetailActivity.class);
        intent.putExtra("comment_article", action);
        NewsCommentDetailActivity page = Robolectric.buildActivity(NewsCommentDetailActivity.class, intent).setup().get();
        assertTrue("replies not listed", Host.await(() -> texts(page.commentAdapter.getItems()).contains("同意楼上。")));
        assertTrue(texts(page.commentAdapter.getItems()).contains("已经在推进了。"));
        assertFalse("another comment's reply listed", texts(page.commentAdapter.getItems()).contains("+1"));

        page.findViewById(R.id.tv_comment).performClick();
        View input = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        findEditText(input).setText("我也这么觉得");
        findButton(input).performClick();
        assertTrue("reply not listed", Host.await(() -> texts(page.commentAdapter.getItems()).contains("我也这么觉得")));
    }

    private static List<String> texts(List<?> comments) {
        List<String> texts = new java.util.ArrayList<>();
        for (Object comment : comments) {
            texts.add(((CommentBean) comment).getTxt());
        }
        return texts;
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static android.widget.Button findButton(View view) {
        if (view instanceof android.widget.Button) {
            return (android.widget.Button) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.widget.Button found = findButton(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
