/*
 * Each test builds its host through host(), opens a dialog with showDialog on that activity's
 * support fragment manager, and then polls with Host.await until the dialog's adapter holds rows
 * loaded from the server. Only then does it act on the dialog or assert. Tests that need a
 * signed-in user call updateUserInfo after host(), because host() resets the static user to a
 * visitor. The content id picks the server data: 101001 carries the comments c5001 and c5002.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.dravator.basic.core.Host;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.CommentBean;
import com.dravator.basic.dao.model.response.subscribe.MNewsCommentResponse;
import com.dravator.basic.dao.model.response.user.UserInfoBean;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.state.UserManager;

/**
 * The bottom-sheet comment dialogs the short-video feed and the media pages open: each lists the
 * content's top-level comments from the server, and a like on a media comment is counted.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentDialogTest {

    /**
     * Called first by every test, so its visitor reset runs before any sign-in the test then
     * performs.
     */
    private static FragmentActivity host() {
        Host.start();
        // A visitor, unless the test signs someone in (the signed-in user is static).
        UserManager.getInstance().updateUserInfo(null);
        // setup() takes the activity through create, start and resume, so its fragment manager can
        // commit the dialog.
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @Test
    public void newsCommentDialogListsTheComments() {
        FragmentActivity activity = host();
        CommentDialog2 dialog = CommentDialog2.newInstance("101001", 1, 0, null);
        dialog.showDialog(activity.getSupportFragmentManager());
        // Comments load asynchronously, so right after showDialog the adapter may still be null or
        // empty; the await polls until it has rows.
        assertTrue("comments not listed", Host.await(() -> dialog.listAdapter != null && !dialog.listAdapter.getData().isEmpty()));
        // Uses OR over the rows, so c5001 may appear at any position, while every row must still
        // carry the requested content id.
        boolean seeded = false;
        for (Object row : dialog.listAdapter.getData()) {
            CommentBean comment = (CommentBean) row;
            assertEquals("101001", comment.getContentId());
            seeded |= "c5001".equals(comment.getId());
        }
        assertTrue("the content's first comment is missing", seeded);
        // The sheet shows the comments' text and offers its write entry.
        android.widget.TextView text = dialog.recyclerView.findViewById(R.id.tv_comment_content);
        // Waiting for a non-zero width as well confirms the row has been laid out, not only bound.
        assertTrue("comment text not shown", Host.await(() -> text.getText().length() > 0 && text.getWidth() > 0));
        android.widget.TextView write = dialog.rootView.findViewById(R.id.tv_comment);
        // The write entry must be visible, have a real size and show a hint.
        assertTrue("no write entry", write.isShown() && write.getWidth() > 0 && write.getHeight() > 0 && write.getHint().length() > 0);
    }

    /** Expanding the replies of a comment that has a single reply keeps the sheet and the reply. */
    @Test
    public void newsCommentWithOneReplyExpands() {
        FragmentActivity activity = host();
        CommentDialog2 dialog = CommentDialog2.newInstance("101001", 1, 0, null);
        dialog.showDialog(activity.getSupportFragmentManager());
        assertTrue("comments not listed", Host.await(() -> dialog.listAdapter != null && !dialog.listAdapter.getData().isEmpty()));
        // Stays -1 if c5002 is missing; List.get(-1) below then throws instead of checking some
        // other comment.
        int index = -1;
        for (int i = 0; i < dialog.listAdapter.getData().size(); i++) {
            if ("c5002".equals(((CommentBean) dialog.listAdapter.getData().get(i)).getId())) {
                index = i;
            }
        }
        // The bean is taken before expanding, so the asserts below check that this same object had
        // its reply list filled in.
        CommentBean comment = (CommentBean) dialog.listAdapter.getData().get(index);
        dialog.onExpandMore(index, "c5002");
        // pageNo of the first childClickList entry reaching 2 marks that the first reply page has
        // been fetched; the reply checks run only after that.
        assertTrue("replies not loaded", Host.await(() -> dialog.childClickList.get(0).pageNo == 2));
        assertEquals(1, comment.getList().size());
        assertEquals("c5026", comment.getList().get(0).getId());
    }

    /** A comment written in the open sheet of a clip without comments is listed at once. */
    @Test
    public void newsCommentDialogListsANewCommentAtOnce() {
        FragmentActivity activity = host();
        UserManager.getInstance().updateUserInfo(new Gson().fromJson(
                "{\"id\":\"u1001\",\"phone\":\"13800000001\",\"username\":\"张晓明\",\"us\":\"t1\"}", UserInfoBean.class));
        // A short video no other test comments on.
        CommentDialog2 dialog = CommentDialog2.newInstance("113002", 1, 0, null);
        dialog.showDialog(activity.getSupportFragmentManager());
        // With no comments the list is left hidden, so this confirms the clip is empty before
        // anything is sent.
        assertTrue("the sheet is not empty", Host.await(() -> dialog.recyclerView != null && !dialog.recyclerView.isShown()));
        dialog.sendComment(null, "第一条评论", null);
        // The row is looked up again on every poll because it exists only after the new comment
        // has been added to the list.
        assertTrue("comment not listed", Host.await(() -> {
            android.widget.TextView text = dialog.recyclerView.findViewById(R.id.tv_comment_content);
            return text != null && text.isShown() && "第一条评论".contentEquals(text.getText());
        }));
    }

    @Test
    public void mediaCommentDialogListsTheComments() {
        FragmentActivity activity = host();
        CommentDialog dialog = CommentDialog.newInstance("101001", 1, 0, null);
        dialog.showDialog(activity.getSupportFragmentManager());
        assertTrue("comments not listed", Host.await(() -> dialog.commentAdapter != null && !dialog.commentAdapter.getData().isEmpty()));
        boolean seeded = false;
        for (Object row : dialog.commentAdapter.getData()) {
            MNewsCommentResponse comment = (MNewsCommentResponse) row;
            seeded |= "c5001".equals(comment.getId()) && "说得好，支持！".equals(comment.getContent());
        }
        assertTrue("the content's first comment is missing", seeded);
    }

    @Test
    public void mediaCommentIsLiked() {
        FragmentActivity activity = host();
        UserManager.getInstance().updateUserInfo(new Gson().fromJson(
                "{\"id\":\"u1001\",\"phone\":\"13800000001\",\"username\":\"张晓明\",\"us\":\"t1\"}", UserInfoBean.class));
        // Content whose comments no other test likes.
        CommentDialog dialog = CommentDialog.newInstance("104001", 1, 0, null);
        dialog.showDialog(activity.getSupportFragmentManager());
        assertTrue("comments not listed", Host.await(() -> dialog.commentAdapter != null && !dialog.commentAdapter.getData().isEmpty()));
        MNewsCommentResponse comment = (MNewsCommentResponse) dialog.commentAdapter.getData().get(0);
        // Starting from 0 proves the liked state checked below comes from this click.
        assertEquals(0, comment.getIsPraise());
        dialog.onPraiseClick(0, comment);
        // The row takes the like count the server answers with.
        assertTrue("like not counted", Host.await(() -> comment.getIsPraise() == 1 && comment.getPraiseNum() >= 1));
    }

    /** A signed-in user's comment on a media content is filed as the user's, not a guest's. */
    @Test
    public void mediaCommentIsTheUsers() {
        FragmentActivity activity = host();
        UserManager.getInstance().updateUserInfo(new Gson().fromJson(
                "{\"id\":\"u1001\",\"phone\":\"13800000001\",\"username\":\"张晓明\",\"us\":\"t1\"}", UserInfoBean.class));
        CommentDialog dialog = CommentDialog.newInstance("101001", 1, 0, null);
        dialog.showDialog(activity.getSupportFragmentManager());
        assertTrue("comments not listed", Host.await(() -> dialog.commentAdapter != null && !dialog.commentAdapter.getData().isEmpty()));
        dialog.sendComment(null, "我来说两句", null);
        // The new comment is expected first in the list, ahead of the loaded ones.
        assertTrue("comment not added", Host.await(() -> "我来说两句".equals(((MNewsCommentResponse) dialog.commentAdapter.getData().get(0)).getContent())));
        // The author id must be that of the user signed in above.
        assertEquals("u1001", ((MNewsCommentResponse) dialog.commentAdapter.getData().get(0)).getUserId());
    }
}
