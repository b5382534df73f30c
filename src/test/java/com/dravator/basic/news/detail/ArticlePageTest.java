/*
 * Opens the article page under Robolectric in three ways (a direct intent, the router helper and a
 * push payload) and drives its bottom bar, comment input, reply rows, font setting and share
 * sheets against the content server; one test also round-trips a list article through a Parcel.
 * Most tests first set or clear the signed-in user through UserManager, so that likes, collections
 * and comments are made as that user or take the login path. Dialogs are reached through
 * ShadowDialog's latest dialog. The find, shows, row and favouriteTitles helpers walk or lay out
 * view trees so that rows and holders exist before they are read or clicked.
 */
package com.dravator.basic.news.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.core.Host;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.others.ShareInfo;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.user.UserInfoBean;
import com.dravator.basic.me.activity.MyCollectActivity;
import com.dravator.basic.news.fragment.NewsDetailFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import app.channel.ShareHelper;
import app.router.PushIntentService;
import app.state.UserManager;

/**
 * The article page as a list item opens it (the extras RouteNavigator.dispatchNewsDetail sends
 * to /news/webDetail): it loads the article from the content server and shows its page; its
 * bottom bar likes it, collects it (kept by the server: a favourite until cancelled) and opens the share sheet. A list item
 * opens it through the router ("/news/webDetail").
 */
@RunWith(RobolectricTestRunner.class)
public class ArticlePageTest {

    /** Opens the article and waits until its page is shown. */
    private static NewsDetailActivity open(String id) {
        // Only the id and content type 1 are set on the item; channel id 101 and name 推荐 match
        // what the router test passes. The wait holds until a NewsDetailFragment is attached,
        // which is what counts here as the article being shown.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class);
        NewsItemBean item = new NewsItemBean();
        item.setId(id);
        item.setContentType(1);
        intent.putExtra("newsItemBean", item);
        intent.putExtra("channelId", "101");
        intent.putExtra("channelName", "推荐");
        NewsDetailActivity page = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
        assertTrue("no article page", Host.await(() -> page.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof NewsDetailFragment)));
        return page;
    }

    /**
     * Depth-first search that checks the view itself before its children and returns the first
     * match in child order, or null if none. The tests use it to reach the EditText and Button
     * inside the comment dialog.
     */
    private static <T> T find(android.view.View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void listItemOpensTheArticleThroughTheRouter() {
        Host.start();
        UserManager.getInstance().updateUserInfo(null);
        NewsItemBean item = new NewsItemBean();
        item.setId("101005");
        item.setContentType(1);
        // The router helper gets the application as context and nulls in the other places; the
        // started intent is then read from the application's shadow, where Robolectric records
        // starts made with that context.
        app.channel.RouteNavigator.dispatchNewsDetail(null, RuntimeEnvironment.getApplication(), null, item, null, "101", "推荐", false);
        Intent started = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue("no page started", started != null);
        assertEquals(NewsDetailActivity.class.getName(), started.getComponent().getClassName());
        NewsDetailActivity page = Robolectric.buildActivity(NewsDetailActivity.class, started).setup().get();
        assertTrue("no article page", Host.await(() -> page.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof NewsDetailFragment)));
        // The channel id passed to the router must reach the page's channelId field.
        assertEquals("101", page.channelId);
    }

    /** A push tapped by the user (its payload handed by the push SDK to the app's push service) opens its article. */
    @Test
    public void tappedPushOpensItsArticle() {
        Host.start();
        // The payload is the UTF-8 bytes of a JSON message whose custom object carries the content
        // type and article id. startCommand(0, 1) passes no flags and start id 1.
        byte[] payload = "{\"title\":\"推荐新闻 第1条\",\"custom\":{\"contentType\":1,\"id\":\"101001\"}}"
                .getBytes(java.nio.charset.StandardCharsets.UTF_8);
        Robolectric.buildService(PushIntentService.class, new Intent().putExtra("payload", payload)).create().startCommand(0, 1);
        Intent started = Host.nextStarted(NewsDetailActivity.class);
        assertTrue("no article page", started != null);
        NewsDetailActivity page = Robolectric.buildActivity(NewsDetailActivity.class, started).setup().get();
        assertTrue("no article", Host.await(() -> page.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof NewsDetailFragment)));
        // The id from the payload's custom object must become the page's contentId.
        assertEquals("101001", page.contentId);
    }

    @Test
    public void articleOpensAndIsLiked() {
        Host.start();
        UserManager.getInstance().updateUserInfo(new Gson().fromJson(
                "{\"id\":\"u1001\",\"phone\":\"13800000001\",\"username\":\"张晓明\",\"us\":\"t1\"}", UserInfoBean.class));
        NewsDetailActivity page = open("101005");
        TextView praise = page.findViewById(R.id.bb_praise);
        assertTrue(praise.isShown());
        // The count is read before the tap, so the test holds whatever the server already counted:
        // after one tap the label must read one more and the view must be selected.
        int before = Integer.parseInt(praise.getText().toString());
        praise.performClick();
        assertTrue("like not shown: " + praise.getText(), Host.await(() -> praise.getText().toString().equals(String.valueOf(before + 1))));
        assertTrue(praise.isSelected());
    }

    /**
     * NATIVE graphics mode gives bitmaps real pixels, which the contrast check and the icon check
     * read with getPixel.
     */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void collectedArticleIsAFavouriteUntilCancelled() {
        Host.start();
        UserManager.getInstance().updateUserInfo(new Gson().fromJson(
                "{\"id\":\"u1001\",\"phone\":\"13800000001\",\"username\":\"张晓明\",\"us\":\"t1\"}", UserInfoBean.class));
        NewsDetailActivity page = open("101004");
        TextView collect = page.findViewById(R.id.bb_collect);
        assertFalse(collect.isSelected());
        collect.performClick();
        assertTrue("not collected", Host.await(collect::isSelected));

        // A second activity for the same article has its own views, so a selected collect button
        // there shows that the collection came back from loading the article again.
        TextView again = open("101004").findViewById(R.id.bb_collect);
        assertTrue("collection not kept", again.isSelected());

        // It is among the user's favourites (我的 → 收藏) until cancelled.
        app.channel.RouteNavigator.navigateIfLoggedIn("/me/MyCollectActivity");
        // navigateIfLoggedIn starts the favourites page for the signed-in u1001; Host.nextStarted
        // returns that start's intent, and the page is built from it.
        org.robolectric.android.controller.ActivityController<MyCollectActivity> favourites =
                Robolectric.buildActivity(MyCollectActivity.class, Host.nextStarted(MyCollectActivity.class)).setup();
        assertTrue("not a favourite", Host.await(() -> favouriteTitles(favourites.get()).contains("推荐新闻 第4条")));
        // With a favourite listed the edit toggle shows; a tap switches its icon to the done state.
        android.view.View edit = favourites.get().findViewById(R.id.edit_ll);
        android.view.View icon = favourites.get().findViewById(R.id.edit_iv);
        assertTrue("no edit toggle", edit.isShown());
        // Its label reads on its red background (a contrast of at least 3:1).
        int label = ((TextView) favourites.get().findViewById(R.id.edit_tv)).getCurrentTextColor();
        // The label colour is compared with the top-left pixel of the bitmap background by
        // relative luminance: ratio = (lighter + 0.05) / (darker + 0.05). White text on a
        // background of luminance 0.3 gives 1.05 / 0.35 = 3.0, just enough.
        int behind = ((android.graphics.drawable.BitmapDrawable) favourites.get().findViewById(R.id.ll_child_edit).getBackground()).getBitmap().getPixel(0, 0);
        float light = Math.max(android.graphics.Color.luminance(label), android.graphics.Color.luminance(behind));
        float dark = Math.min(android.graphics.Color.luminance(label), android.graphics.Color.luminance(behind));
        assertTrue("label unreadable on its background", (light + 0.05f) / (dark + 0.05f) >= 3);
        // The icon's top-left pixel is taken before the tap, so the edit toggle must visibly
        // change the icon's drawable, not only its state.
        int editing = ((android.graphics.drawable.BitmapDrawable) icon.getBackground()).getBitmap().getPixel(0, 0);
        edit.performClick();
        assertTrue(editing != ((android.graphics.drawable.BitmapDrawable) icon.getBackground()).getBitmap().getPixel(0, 0));
        // The click time is reset so the second tap on the same collect button is not dropped as a
        // fast repeat; this button belongs to the first page opened.
        com.dravator.basic.common.utils.FastClickUtils.resetLastClickTime();
        collect.performClick();
        assertTrue("not cancelled", Host.await(() -> !collect.isSelected()));
        // Pause and resume give the favourites page its resume step, after which the cancelled
        // article is expected to be gone from the list.
        favourites.pause().resume();
        assertTrue("still a favourite", Host.await(() -> !favouriteTitles(favourites.get()).contains("推荐新闻 第4条")));
    }

    private static java.util.List<String> favouriteTitles(MyCollectActivity favourites) {
        // Reads the current fragment's list after an exact 1080 by 1920 measure and layout. Only
        // rows laid out within that height are children, so a favourite further down would not be
        // counted.
        RecyclerView list = favourites.getCurrentFragment().getView().findViewById(R.id.recycler_view);
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        java.util.List<String> titles = new java.util.ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_news_title)).getText().toString());
        }
        return titles;
    }

    @Test
    public void articleShowsItsComments() {
        Host.start();
        UserManager.getInstance().updateUserInfo(null);
        // While signed out the comments still load; the wait holds until one with that text is
        // among the adapter's items.
        NewsDetailActivity page = open("101001");
        assertTrue("no comments under the article", Host.await(() -> page.getCommentListAdapter() != null
                && page.getCommentListAdapter().getItems().stream().anyMatch(c -> "说得好，支持！".equals(c.getTxt()))));
    }

    @Test
    public void commentWrittenUnderTheArticleIsListed() {
        Host.start();
        UserManager.getInstance().updateUserInfo(new Gson().fromJson(
                "{\"id\":\"u1001\",\"phone\":\"13800000001\",\"username\":\"张晓明\",\"us\":\"t1\"}", UserInfoBean.class));
        NewsDetailActivity page = open("101006");
        // The first send leaves the input empty and must be refused with the comment_empty_prompt
        // toast, read through the toast helper.
        page.findViewById(R.id.bb_comment_input).performClick();
        android.view.View input = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        find(input, android.widget.Button.class).performClick();
        assertEquals("empty comment not refused", page.getString(R.string.comment_empty_prompt), toast());

        page.findViewById(R.id.bb_comment_input).performClick();
        // Each tap on the input bar shows a new dialog, so it is looked up again before typing;
        // the sent comment must then be listed with u1001 as its user id.
        input = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        find(input, android.widget.EditText.class).setText("文章写得实在");
        find(input, android.widget.Button.class).performClick();
        assertTrue("comment not listed", Host.await(() -> page.getCommentListAdapter() != null
                && page.getCommentListAdapter().getItems().stream().anyMatch(c -> "文章写得实在".equals(c.getTxt()))));
        assertTrue("not the user's comment", page.getCommentListAdapter().getItems().stream()
                .anyMatch(c -> "文章写得实在".equals(c.getTxt()) && "u1001".equals(c.getUserId())));

        // It is among the user's comments (我的 → 评论), as the Me page opens them.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/me/MyCollectActivity").withBoolean("isComment", true).navigation(page);
        // Opened with isComment true, as the Me page opens it. The check reads the adapter's data
        // directly, so the rows need not be laid out.
        MyCollectActivity mine = Robolectric.buildActivity(MyCollectActivity.class, Host.nextStarted(MyCollectActivity.class)).setup().get();
        RecyclerView list = mine.getCurrentFragment().getView().findViewById(R.id.recycler_view);
        assertTrue("not among my comments", Host.await(() -> ((app.adapter.CommentListAdapter<?>) list.getAdapter()).getData().stream()
                .anyMatch(c -> "文章写得实在".equals(((com.dravator.basic.dao.model.response.news.CommentBean) c).getTxt()))));
    }

    /** A reply to a comment under the article shows under it; past two replies a last row opens them all. */
    @Test
    public void replyShowsUnderTheComment() {
        Host.start();
        UserManager.getInstance().updateUserInfo(new Gson().fromJson(
                "{\"id\":\"u1002\",\"phone\":\"13800000002\",\"username\":\"李青\",\"us\":\"t2\"}", UserInfoBean.class));
        // As u1002, replying to c5001; index is the comment's place among the adapter's items, and
        // row adds one for the header row.
        NewsDetailActivity page = open("101001");
        assertTrue(Host.await(() -> page.getCommentListAdapter() != null && comment(page, "c5001") != null));
        int index = page.getCommentListAdapter().getItems().indexOf(comment(page, "c5001"));
        RecyclerView list = page.findViewById(R.id.recyclerview_comment);
        // The holder's own reply button (the replies listed in the row have buttons of that id too).
        row(list, index).getView(R.id.iv_comment_action).performClick();
        // The reply is typed into the dialog the holder's reply button opened and sent with that
        // dialog's Button.
        android.view.View input = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        find(input, android.widget.EditText.class).setText("我来回复");
        find(input, android.widget.Button.class).performClick();
        assertTrue("reply not shown", Host.await(() -> comment(page, "c5001").getList().stream().anyMatch(c -> "我来回复".equals(c.getTxt()))));

        // The row is fetched again after a fresh layout. The last child of its nested reply list
        // is the row that opens all replies, and the click-time reset keeps the earlier tap from
        // blocking this one.
        RecyclerView replies = row(list, index).getView(R.id.rlv_child_comment);
        com.dravator.basic.common.utils.FastClickUtils.resetLastClickTime();
        replies.getChildAt(replies.getChildCount() - 1).performClick();
        assertTrue("all replies not opened", Host.nextStarted(NewsCommentDetailActivity.class) != null);
    }

    private static com.dravator.basic.dao.model.response.news.CommentBean comment(NewsDetailActivity page, String id) {
        // Returns the first item with a matching id, or null, so callers can wait until the
        // comment appears.
        return page.getCommentListAdapter().getItems().stream().filter(c -> id.equals(c.getId())).findFirst().orElse(null);
    }

    /** The holder of the list's item at index (after the list's header row), the list laid out whole. */
    private static com.dravator.basic.core.holder.XYBaseViewHolder row(RecyclerView list, int index) {
        // An exact 20000-pixel height lays out every row at once, so the holder exists even for
        // comments far down; position index + 1 skips the list's header row.
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(20000, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return (com.dravator.basic.core.holder.XYBaseViewHolder) list.findViewHolderForAdapterPosition(index + 1);
    }

    /** The largest size picked under 我的 → 字体大小 reaches the article's text. */
    @Test
    public void articleTakesTheChosenFontSize() {
        Host.start();
        UserManager.getInstance().updateUserInfo(null);
        com.dravator.basic.me.activity.FontSizeSettingActivity sizes =
                Robolectric.buildActivity(com.dravator.basic.me.activity.FontSizeSettingActivity.class).setup().get();
        // A down event at the last pixel of the range bar, at y 10, picks its right end, the
        // largest size. WebSettings text zoom is a percentage, so 125 means the article's text at
        // 125%.
        int right = sizes.rangeBar.getWidth() - 1;
        sizes.rangeBar.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, right, 10, 0));
        NewsDetailActivity page = open("101002");
        NewsDetailFragment article = Host.fragment(page.getSupportFragmentManager().getFragments(), NewsDetailFragment.class);
        assertEquals(125, article.webView.getSettings().getTextZoom());
    }

    @Test
    public void commentAsksASignedOutReaderToLogIn() {
        Host.start();
        UserManager.getInstance().updateUserInfo(null);
        // Signed out, a typed comment sent from the dialog must start the login activity.
        // peekNextStartedActivity leaves the intent queued, so the wait can check it again on each
        // pass.
        NewsDetailActivity page = open("101006");
        page.findViewById(R.id.bb_comment_input).performClick();
        android.view.View input = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        find(input, android.widget.EditText.class).setText("没登录也想说两句");
        find(input, android.widget.Button.class).performClick();
        assertTrue("no login page", Host.await(() -> {
            Intent next = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return next != null && "com.dravator.basic.me.activity.LoginByPhoneActivity".equals(next.getComponent().getClassName());
        }));
    }

    /** The text of the last toast (the app's toasts carry their text in their own view). */
    private static String toast() {
        // Returns null when no toast was shown. Otherwise it returns the text of the toast's own
        // view, taken from that view when it is a TextView or from its android.R.id.message child.
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        android.view.View view = toast.getView();
        TextView text = view instanceof TextView ? (TextView) view : view.findViewById(android.R.id.message);
        return text.getText().toString();
    }

    @Test
    public void shareSheetOpensFromTheBottomBar() {
        Host.start();
        UserManager.getInstance().updateUserInfo(null);
        NewsDetailActivity page = open("101001");
        page.findViewById(R.id.bb_share).performClick();
        // The latest dialog must be a showing BottomSheetDialog with at least one laid-out entry.
        // getGlobalVisibleRect returns false when the first entry's icon has no visible area on
        // screen.
        assertTrue("no share sheet", Host.await(() -> ShadowDialog.getLatestDialog() instanceof BottomSheetDialog));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        RecyclerView entries = sheet.findViewById(R.id.share_container_recycler);
        assertTrue("no share entries", entries.getChildCount() > 0);
        // The entries show on the sheet, nothing above them takes its room.
        assertTrue("share entries off the sheet", entries.getChildAt(0).findViewById(R.id.share_icon).getGlobalVisibleRect(new android.graphics.Rect()));

        // The poster entry (the share apps need keys this build doesn't have) opens the poster sheet with the article's poster.
        android.view.View poster = null;
        // Each entry's first TextView is compared with the share_poster string; if several entries
        // match, the last one wins.
        for (int i = 0; i < entries.getChildCount(); i++) {
            TextView title = find(entries.getChildAt(i), TextView.class);
            if (title != null && page.getString(R.string.share_poster).contentEquals(title.getText())) {
                poster = entries.getChildAt(i);
            }
        }
        assertTrue("no poster entry", poster != null);
        poster.performClick();
        // The poster sheet must be a new dialog that is showing, and the first sheet must be
        // dismissed. Its view_page_share view holds a RecyclerView with exactly one poster, whose
        // title text, title and picture sizes, and QR drawable are checked.
        assertTrue("no poster sheet", Host.await(() -> ShadowDialog.getLatestDialog() != sheet && ShadowDialog.getLatestDialog().isShowing()));
        assertTrue("sheet still open", !sheet.isShowing());
        RecyclerView posters = find(ShadowDialog.getLatestDialog().findViewById(R.id.view_page_share), RecyclerView.class);
        assertEquals(1, posters.getAdapter().getItemCount());
        assertTrue("poster without the article's title", Host.await(() -> shows(posters, "推荐新闻 第1条")));
        TextView title = posters.getChildAt(0).findViewById(R.id.poster_title);
        assertTrue("poster's title has no room", title.getWidth() > 0 && title.getHeight() > 0);
        assertTrue("poster's picture has no room", posters.getChildAt(0).findViewById(R.id.poster_img).getHeight() > 0);
        assertNotNull("poster without its QR code", ((android.widget.ImageView) posters.getChildAt(0).findViewById(R.id.er_img)).getDrawable());
    }

    @Test
    public void customSheetOffersNoEntryForAnUnknownPlatform() {
        Host.start();
        NewsDetailActivity page = open("101001");
        ShareInfo info = new ShareInfo();
        info.setShareUrl("https://www.news-site.example/a.html");
        // The ShareInfo has only a share URL set; ids 3 and 9 are the platforms asked for, and the
        // adapter's count shows how many become entries.
        ShareHelper.getInstance().showCustomShareDialog(page, info, Arrays.asList(3, 9));
        RecyclerView entries = ShadowDialog.getLatestDialog().findViewById(R.id.share_container_recycler);
        // QQ and the report entry; id 9 names no platform.
        assertEquals(2, entries.getAdapter().getItemCount());
    }

    @Test
    public void listArticleWithLabelsAndThreeCoversGoesThroughAParcel() {
        // Gson fills a third cover URL, a pics count of 3 and a lables map whose hot entry is a
        // JSON object with a name.
        com.dravator.basic.dao.model.response.news.NewsArticleBean article = new Gson().fromJson(
                "{\"mCoverImg3_s\":\"https://img.news-site.example/pic/c.jpg\",\"pics\":3,\"lables\":{\"hot\":{\"name\":\"热\"}}}",
                com.dravator.basic.dao.model.response.news.NewsArticleBean.class);
        // The article is written as a Parcelable and the parcel rewound to position 0 before
        // reading with the test's class loader; the parcel is then recycled. The cover URL, pics
        // count and nested label name must all come back equal.
        android.os.Parcel parcel = android.os.Parcel.obtain();
        parcel.writeParcelable(article, 0);
        parcel.setDataPosition(0);
        com.dravator.basic.dao.model.response.news.NewsArticleBean copy = parcel.readParcelable(getClass().getClassLoader());
        parcel.recycle();
        assertEquals("https://img.news-site.example/pic/c.jpg", copy.getMCoverImg3_s());
        assertEquals(3, copy.getPics());
        assertEquals("热", copy.getLables().get("hot").get("name").getAsString());
    }

    /**
     * Depth-first check, the view itself included, for a TextView whose text equals the given
     * string exactly.
     */
    private static boolean shows(android.view.View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (shows(((android.view.ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
