/*
 * Drives the article comments page and a comment's replies page under Robolectric as a signed-in
 * reader would use them: writing comments and replies through the input dialog, liking, deleting
 * through the more menu, and reopening rows and sheets. Each test starts from open or builds its
 * own intent around a CommentActionBean under the "comment_article" extra. It then acts on views
 * and polls the adapter's comment list through Host.await until the expected state appears. The
 * view-tree search helpers at the end locate the dialog's field, button and labelled views by
 * walking the decor view, since the tests hold no ids for them.
 */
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
import com.dravator.basic.core.holder.XYBaseViewHolder;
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
import commentdialog.RepeatCommentDialog;

/**
 * The article's comments page as the article page opens it (RouteNavigator.openNewsCommentsPage's
 * extras): a signed-in reader writes a comment, sees it listed, and likes it.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentsPageTest {

    /**
     * Signs in a reader parsed by Gson from JSON, wraps an article that allows comments (isComment
     * 1) in the action extra, and starts the comments page through create, start and resume with
     * setup(). It returns only once the first page of comments is listed.
     */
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

    /**
     * Casts the adapter's items to comments; the cast is unchecked, hence the suppression, and a
     * non-comment item would only fail where it is used.
     */
    @SuppressWarnings("unchecked")
    private static List<CommentBean> listed(NewsCommentsActivity page) {
        return (List<CommentBean>) page.commentAdapter.getItems();
    }

    /**
     * Returns the first listed comment whose text equals the given text, or null when none
     * matches. Calling equals on the argument keeps a comment with null text from throwing.
     */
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
        // Each test opens its own article id or a fresh page, so comments written here do not
        // change the lists another test reads first.
        NewsCommentsActivity page = open("101002");
        TextView write = page.findViewById(R.id.tv_comment);
        write.performClick();
        // The tap on the write field opens the input dialog; the latest dialog Robolectric tracks
        // is taken to be it.
        Dialog input = ShadowDialog.getLatestDialog();
        assertNotNull("no comment input", input);
        EditText field = findEditText(input.getWindow().getDecorView());
        field.setText("支持这篇报道");
        findButton(input.getWindow().getDecorView()).performClick();
        assertTrue("comment not listed", Host.await(() -> find(page, "支持这篇报道") != null));

        CommentBean mine = find(page, "支持这篇报道");
        // A new comment starts at zero likes, so the count of one checked below can come only from
        // this tap.
        assertEquals(0, mine.getPraiseNum());
        RecyclerView list = page.findViewById(R.id.rlv_child);
        // Adapter position 0 is the list's header, so a comment at index 3 in the items sits at
        // row 4.
        int row = listed(page).indexOf(mine) + 1;
        list.scrollToPosition(row);
        assertTrue(Host.await(() -> list.getLayoutManager().findViewByPosition(row) != null));
        TextView text = list.getLayoutManager().findViewByPosition(row).findViewById(R.id.tv_comment_content);
        // Waits until the row shows the comment's text and has a width, so the like tap lands on a
        // bound, laid-out row.
        assertTrue("comment's text not shown", Host.await(() -> "支持这篇报道".contentEquals(text.getText()) && text.getWidth() > 0));
        like(page, mine);
        assertTrue("like not counted", Host.await(() -> find(page, "支持这篇报道").getPraiseNum() == 1));
    }

    /** Liking a comment others have liked counts on from their likes. */
    @Test
    public void likeCountsOnFromTheCommentsLikes() {
        NewsCommentsActivity page = open("101001");
        // Reads the count the comment came with from the loaded page.
        int likes = find(page, "期待后续报道。").getPraiseNum();
        // More than one existing like lets the check below tell counting on from restarting: a
        // comment loaded with 3 must reach 4, not 1.
        assertTrue(likes > 1);
        like(page, find(page, "期待后续报道。"));
        assertTrue("like not counted on", Host.await(() -> find(page, "期待后续报道。").getPraiseNum() == likes + 1));
    }

    /** Taps the like of that comment's row. */
    private static void like(NewsCommentsActivity page, CommentBean comment) {
        // Looks the row up by the comment's index each time, since writing comments can shift it
        // down the list.
        RecyclerView list = page.findViewById(R.id.rlv_child);
        // The row (after the list's header), scrolled into view: other tests may have put comments above it.
        int row = listed(page).indexOf(comment) + 1;
        list.scrollToPosition(row);
        // Scrolling lays the row out asynchronously, so its view is polled for before the like
        // button inside it is clicked.
        Host.await(() -> list.getLayoutManager().findViewByPosition(row) != null);
        list.getLayoutManager().findViewByPosition(row).findViewById(R.id.tv_comment_praise).performClick();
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
        // Here row is the item index; the view lookups add 1 for the header.
        int row = listed(page).indexOf(find(page, "这条要删掉"));
        Host.await(() -> list.getLayoutManager().findViewByPosition(row + 1) != null);
        list.getLayoutManager().findViewByPosition(row + 1).findViewById(R.id.iv_more).performClick();
        Host.await(() -> ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog);
        android.app.AlertDialog menu = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The menu's first entry is the copy action; position 1, the entry after it, is clicked
        // and leads to the delete confirmation found next.
        assertEquals("复制", menu.getListView().getAdapter().getItem(0).toString());
        menu.getListView().performItemClick(null, 1, 1);
        // The confirmation dialog replacing the menu as the latest dialog shows the menu's choice
        // was handled.
        Host.await(() -> false == ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog);
        // The confirmation's button is found by the delete label from resources rather than by id.
        View confirm = findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), page.getString(R.string.string_delete));
        assertNotNull("no delete confirmation", confirm);
        confirm.performClick();
        assertTrue("comment still listed", Host.await(() -> find(page, "这条要删掉") == null));
    }

    /** My comment without replies, deleted on its replies page: the page closes and hands back the total without it. */
    @Test
    public void myCommentIsDeletedOnItsRepliesPage() {
        NewsCommentsActivity list = open("101003");
        list.findViewById(R.id.tv_comment).performClick();
        View input = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        findEditText(input).setText("这条也要删掉");
        findButton(input).performClick();
        assertTrue("comment not listed", Host.await(() -> find(list, "这条也要删掉") != null));
        // As the comments page opens a comment's replies.
        CommentActionBean action = new CommentActionBean();
        // Reuses the article the comments page was opened with, as read back from its field.
        action.setArticleDetailResult(list.commentArticle.getArticleDetailResult());
        // The total handed in is 5; deleting the one comment must hand back 4.
        action.setCommentTotal(5);
        action.setCommentBean(find(list, "这条也要删掉"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsCommentDetailActivity.class);
        intent.putExtra("comment_article", action);
        NewsCommentDetailActivity page = Robolectric.buildActivity(NewsCommentDetailActivity.class, intent).setup().get();
        // The title starting with 0 means the reply count has loaded, and the new comment has no
        // replies.
        assertTrue("replies not loaded", Host.await(() -> page.title_tv.getText().toString().startsWith("0")));

        page.findViewById(R.id.iv_more).performClick();
        Host.await(() -> ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog);
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        Host.await(() -> false == ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog);
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), page.getString(R.string.string_delete)).performClick();
        // Deleting the only comment the page shows finishes the page instead of leaving it empty.
        assertTrue("page stays on the deleted comment", Host.await(page::isFinishing));
        // The total comes back in the result intent under the same extra key.
        Intent result = org.robolectric.Shadows.shadowOf(page).getResultIntent();
        assertEquals(4, ((CommentActionBean) result.getParcelableExtra("comment_article")).getCommentTotal());
    }

    /** A reply to 李青's comment is listed under that comment. */
    @Test
    public void replyIsListedUnderTheComment() {
        NewsCommentsActivity page = open("101001");
        // Waits for the comment with id c5002 to be listed before measuring rows around it.
        assertTrue(Host.await(() -> byId(page, "c5002") != null));
        RecyclerView list = page.findViewById(R.id.rlv_child);
        // An exact 1080 by 20000 measure and layout lets every row fit at once, so the holder at
        // any adapter position exists without scrolling.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        // Adding 1 to this index below skips the header row.
        int row = listed(page).indexOf(byId(page, "c5002"));
        // The holder's own reply button (the replies listed in the row have buttons of that id too).
        ((XYBaseViewHolder) list.findViewHolderForAdapterPosition(row + 1)).getView(R.id.iv_comment_action).performClick();
        View input = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        findEditText(input).setText("同问，什么时候？");
        findButton(input).performClick();
        // The reply is looked for in the comment's nested list of replies, not in the top-level
        // list.
        assertTrue("reply not listed", Host.await(() -> texts(byId(page, "c5002").getList()).contains("同问，什么时候？")));
    }

    /** A comment with more than three replies keeps one "view all" row when its row is bound again. */
    @Test
    public void viewAllRowIsListedOnce() {
        // Lists the article whose comment c5001 is given two more replies below.
        NewsCommentsActivity page = open("101001");
        RecyclerView list = page.findViewById(R.id.rlv_child);
        // Two more replies give 张晓明's comment at least four.
        for (String reply : new String[]{"第一条回复", "第二条回复"}) {
            // Measured and laid out again on each pass because the row grows with each reply and
            // its holder must be current.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 20000);
            int row = listed(page).indexOf(byId(page, "c5001"));
            ((XYBaseViewHolder) list.findViewHolderForAdapterPosition(row + 1)).getView(R.id.iv_comment_action).performClick();
            View input = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            findEditText(input).setText(reply);
            findButton(input).performClick();
            assertTrue("reply not listed", Host.await(() -> texts(byId(page, "c5001").getList()).contains(reply)));
        }
        // A second page for the same article shows the comment with its replies as the first page
        // loads them.
        NewsCommentsActivity again = open("101001");
        RecyclerView shown = again.findViewById(R.id.rlv_child);
        int row = listed(again).indexOf(byId(again, "c5001"));
        // The row is bound again, as when it scrolls back into view.
        for (int i = 0; i < 2; i++) {
            // Each pass rebinds the same row; two passes would leave two entries if binding added
            // one each time.
            shown.getAdapter().notifyItemChanged(row + 1);
            shown.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            shown.layout(0, 0, 1080, 20000);
        }
        // Replies without an id are the "view all" entries, so exactly one must remain after the
        // rebinds.
        assertEquals(1, byId(again, "c5001").getList().stream().filter(c -> c.getId() == null || c.getId().isEmpty()).count());
    }

    /** The sheet of folded repeats, re-created by the system on the recreated page, still lists them. */
    @Test
    public void repeatCommentsSheetKeepsThemWhenRecreated() {
        NewsCommentsActivity page = open("101001");
        // Putting one listed comment among the folded repeats gives the sheet a known count of 1.
        page.repeatComments.add(listed(page).get(0));
        // The handler is called directly with a null view and shows the sheet under the tag looked
        // up next.
        page.onRepeatCommentClick(null);
        assertTrue("sheet not shown", Host.await(() -> page.getSupportFragmentManager().findFragmentByTag("RepeatCommentDialog") != null));
        // As the system re-creates it: through the no-argument constructor, with its saved (parcelled) arguments.
        android.os.Parcel saved = android.os.Parcel.obtain();
        saved.writeBundle(page.getSupportFragmentManager().findFragmentByTag("RepeatCommentDialog").getArguments());
        // The parcel must be rewound to the start before the bundle can be read back from it.
        saved.setDataPosition(0);
        RepeatCommentDialog again = new RepeatCommentDialog();
        // Reading with the sheet's class loader lets the parcelled comments inside the bundle be
        // rebuilt.
        again.setArguments(saved.readBundle(RepeatCommentDialog.class.getClassLoader()));
        // The re-created sheet is shown on a freshly opened page, as after the activity is
        // recreated.
        again.show(open("101001").getSupportFragmentManager());
        // The sheet's root view is its list, whose single item is the comment added above.
        assertTrue("comments lost", Host.await(() -> again.getView() != null && ((RecyclerView) again.getView()).getAdapter().getItemCount() == 1));
    }

    /**
     * Returns the first listed comment with the given id, or null when none has it.
     */
    private static CommentBean byId(NewsCommentsActivity page, String id) {
        return listed(page).stream().filter(c -> id.equals(c.getId())).findFirst().orElse(null);
    }

    @Test
    public void repliesAreListedAndAnswered() {
        // Signs in a second reader and opens the replies page directly with a comment holding only
        // its id and text.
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
        // A reply that belongs to another comment must not appear, so only this comment's replies
        // are loaded.
        assertFalse("another comment's reply listed", texts(page.commentAdapter.getItems()).contains("+1"));

        page.findViewById(R.id.tv_comment).performClick();
        View input = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        findEditText(input).setText("我也这么觉得");
        findButton(input).performClick();
        assertTrue("reply not listed", Host.await(() -> texts(page.commentAdapter.getItems()).contains("我也这么觉得")));
    }

    /**
     * Collects each comment's text in list order; any item that is not a CommentBean throws a
     * ClassCastException.
     */
    private static List<String> texts(List<?> comments) {
        List<String> texts = new java.util.ArrayList<>();
        for (Object comment : comments) {
            texts.add(((CommentBean) comment).getTxt());
        }
        return texts;
    }

    /**
     * Depth-first search in child order returning the first TextView whose text equals the given
     * string, or null. contentEquals compares the CharSequence text, which may be styled rather
     * than a String.
     */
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

    /**
     * Returns the first EditText in a depth-first walk of the tree, or null, so a dialog with
     * several fields yields the earliest one in child order.
     */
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

    /**
     * Returns the first Button in a depth-first walk, which the tests take to be the dialog's send
     * button.
     */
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
