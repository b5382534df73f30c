/*
 * Builds, shows and drives the app's bottom-sheet share dialogs through one shared instance. Each
 * show method fills shareMedias and shareItems from resource arrays or id lists, filtered by the
 * configured platform keys and by fields of the ShareInfo, then binds them to a RecyclerView.
 * Clicks on that RecyclerView are routed by item title to copying, reporting, posters, saving,
 * downloading, deleting, collecting, night mode or a Umeng ShareAction. Poster thumbnails are
 * rendered into template views, screenshotted and cached as PNG files named by an MD5 of the
 * ShareInfo fields. The dialog, recycler, pager and item list live in fields that every new dialog
 * overwrites, so an item list must be built before setupRecycler, and platform callbacks reach the
 * caller through forwardingListener and shareListener.
 */
package app.channel;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.umeng.socialize.Config;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;
import com.dravator.basic.common.utils.AppStatisticUtils;
import com.dravator.basic.common.utils.BitmapUtils;
import com.dravator.basic.common.utils.BitmapUtils2;
import com.dravator.basic.common.utils.ClickThrottle;
import com.dravator.basic.common.utils.DensityUtils;
import com.dravator.basic.common.utils.DownloadUtils;
import com.dravator.basic.common.utils.GrayFilterUtils;
import com.dravator.basic.common.utils.Md5Utils;
import com.dravator.basic.common.utils.MetaDataUtils;
import com.dravator.basic.common.utils.NumberFormatUtils;
import com.dravator.basic.common.utils.ResourceUtils;
import com.dravator.basic.common.utils.ScreenUtils2;
import com.dravator.basic.common.utils.SpCache;
import com.dravator.basic.common.utils.ToastUtils2;
import com.dravator.basic.common.widget.RangeBar;
import com.dravator.basic.core.R;
import com.dravator.basic.core.js.JsEventHelper;
import com.dravator.basic.core.widget.indicator.CircleNavigator;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.events.ChangeTextSizeEvent;
import com.dravator.basic.dao.model.others.ShareInfo;
import com.dravator.basic.dao.model.others.SharePosterBean;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.utils.AppFeatureConfig;
import com.dravator.basic.dao.utils.ContentParams;
import com.dravator.basic.dao.utils.IconLoader;
import com.dravator.basic.dao.utils.SiteConfig;
import com.dravator.basic.dao.utils.TimeUtils;

import app.stat.CommentStatParams;

import app.dialog.CommonDialog;

import org.greenrobot.eventbus.EventBus;

import app.state.UserManager;

import app.tracker.EventTracker;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import app.adapter.PosterShareAdapter;
import app.adapter.PosterShareAdapter2;
import app.adapter.PosterShareAdapter3;
import app.adapter.ShareAdapter;
import app.adapter.SharePosterAdapter;
import app.adapter.SharePosterAdapter2;
import app.adapter.SharePosterImageAdapter;
import app.adapter.SharePosterSimpleAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.dravator.basic.core.js.JsEventHelper.ShareEvent;

import net.lucode.hackware.magicindicator.MagicIndicator;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import com.dravator.basic.common.utils.NightModeManager;
import app.startup.AppInitializer;

/**
 * Keeps the state of the most recent dialog in public fields rather than per dialog; opening any
 * share sheet replaces shareItems, shareRecycler and bottomSheetDialog, so a handler still
 * attached to an older sheet reads the newer list.
 */
public class ShareHelper {

    /**
     * Caller's listener for platform results; forwardingListener reads it at callback time, so
     * setting it after a share has started still takes effect, and null drops the events. A
     * copy-link click also reports onResult with SHARE_MEDIA.MORE.
     */
    public UMShareListener shareListener;
    public ClipboardManager clipboardManager;
    /**
     * Last clip written by a copy-link click; replaced on every copy.
     */
    public ClipData clipData;
    /**
     * Handed to DownloadUtils when the download-video entry is tapped; null is passed through as
     * it is.
     */
    public DownloadUtils.DownloadCallback screenshotListener;
    /**
     * Platform per position: entry i pairs with text i and icon i of the resource arrays being
     * read, and items take shareMedias.get(i), so the order here must match those arrays.
     */
    public List<SHARE_MEDIA> shareMedias = new ArrayList<>();
    /**
     * Entries currently bound to shareRecycler; click handlers look items up by adapter position
     * in this list, so it must not be rebuilt while a sheet built from it is still open.
     */
    public ArrayList<ShareItem> shareItems;
    public RecyclerView shareRecycler;
    /**
     * Sheet shown last; dismissDialog and the click handlers close whatever this points to.
     */
    public BottomSheetDialog bottomSheetDialog;
    /**
     * Set by createPosterView; the save-image path uses the pager only when both this and
     * posterPager are non-null, and neither is cleared when a poster sheet closes.
     */
    public BaseMultiItemQuickAdapter posterAdapter;
    /**
     * Read by isGridMode and isCollectShown; set by the simple, custom, internal and full dialogs
     * but not by the poster dialogs, which keep the previous value.
     */
    public ShareInfo shareInfo;
    /**
     * Pager of the last poster sheet; findPosterView reads its current page when a poster is
     * shared or saved.
     */
    public ViewPager2 posterPager;
    /**
     * Gets onShareDismissed after a platform share and onCollectChanged from the collect entry;
     * without it the collect entry only shows a toast.
     */
    public ShareActionListener shareStateListener;
    /**
     * Set only when a platform share with a non-null id is started; the dismiss listeners call
     * onShareDismissed only while it is true and then clear it. Each item click clears it first,
     * so a copy or report never triggers the dismissal callback.
     */
    public boolean dismissNotify = false;
    /**
     * Not assigned here; on content-capture sites its snapshot is shared or saved in place of a
     * poster page, and nothing happens when it is null.
     */
    public ConstraintLayout contentLayout;
    /**
     * volatile makes the double-checked lock in getInstance publish a fully constructed object to
     * other threads.
     */
    public static volatile ShareHelper instance = null;

    /**
     * The first check avoids locking once the instance exists; the second, inside the lock, stops
     * two threads that both saw null from creating two helpers.
     */
    public static ShareHelper getInstance() { // 双重加锁
        if (instance == null) {
            synchronized (ShareHelper.class) {
                if (instance == null) {
                    instance = new ShareHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Does nothing before any sheet was created; otherwise closes the last one, which fires its
     * dismiss listener if one was set.
     */
    public void dismissDialog(){
        if (bottomSheetDialog != null) {
            bottomSheetDialog.dismiss();
        }
    }

    /**
     * Builds a ShareInfo from plain strings and opens the poster sheet. The ratio string arrives
     * in the parameter named dismiss and becomes the list pattern: "16:9" gives 10 and an unknown
     * ratio gives 20.
     */
    public void shareWebPage(String url, String title, String pubTime, String coverImg, String dismiss, Activity activity){
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.setShareUrl(url);
        shareInfo.setCoverImg(coverImg);
        shareInfo.setShareTitle(title);

        // A blank publication time falls back to today, formatted by DateUtils.formatDay, so the
        // poster's date area is filled.
        if(NumberFormatUtils.isBlank(pubTime)){
            pubTime = DateUtils.formatDay(new Date());
        }
        shareInfo.setPubTime(pubTime);
        shareInfo.setmListPattern(getPosterRatioType(dismiss));

        // Opens the pager poster sheet; this.shareInfo stays as it was.
        showPosterShareDialog(activity, shareInfo);
    }

    /**
     * Shows a sheet whose picture is the ready bitmap on shareInfo, with WeChat, Moments, Weibo
     * and More in a three-column grid. this.shareInfo is not updated, so the grid and collect
     * checks see the previous value.
     */
    public void showLocalLifeShareDialog(Activity activity, ShareInfo shareInfo){

        WeakReference<Activity> reference = new WeakReference<>(activity);
        Activity act = reference.get();
        boolean isWechatAppIdEmpty = TextUtils.isEmpty(MetaDataUtils.getMetaData("WECHAT_APPID"));
        boolean isWeiboAppKeyEmpty = TextUtils.isEmpty(MetaDataUtils.getMetaData("WEIBO_APPKEY"));
        // Order must follow share_texts_poster_local_life: 0 WeChat, 1 Moments, 2 Weibo, 3 More.
        shareMedias.clear();
        shareMedias.add(SHARE_MEDIA.WEIXIN);
        shareMedias.add(SHARE_MEDIA.WEIXIN_CIRCLE);
        shareMedias.add(SHARE_MEDIA.SINA);
        shareMedias.add(SHARE_MEDIA.MORE);
        String[] texts = act.getResources().getStringArray(R.array.share_texts_poster_local_life);
        TypedArray icons = act.getResources().obtainTypedArray(R.array.share_icons_poster_local_life);
        shareItems = new ArrayList<>();
        for (int i = 0; i < texts.length; i++) {
            // && binds tighter than ||, so an index is skipped when it is 0 or 1 and the WeChat id
            // is missing, or when it is 2 and the Weibo key is missing. With only the Weibo key
            // missing the entries are WeChat, Moments and More.
            if ((i == 0 || i == 1) && isWechatAppIdEmpty || i == 2 && isWeiboAppKeyEmpty) {
                continue;
            }
            ShareItem shareItem = new ShareItem();
            // Icon and platform both use i, the index in the full arrays, not the position in
            // shareItems, so skipping entries keeps each icon with its own text; getResourceId
            // returns 0 for an entry that is not a resource.
            shareItem.setIconRes(icons.getResourceId(i, 0));
            shareItem.setTitle(texts[i]);
            shareItem.setPlatform(shareMedias.get(i));
            shareItems.add(shareItem);
        }
        // The TypedArray must be recycled after the last getResourceId and cannot be read
        // afterwards.
        icons.recycle();

        View view = act.getLayoutInflater().inflate(R.layout.bottom_poster_share_local_life, null);

        ImageView postLocalImv = view.findViewById(R.id.poster_img);
        postLocalImv.setImageBitmap(shareInfo.getBitmap());

        view.findViewById(R.id.poster_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomSheetDialog != null) {
                    bottomSheetDialog.dismiss();
                }
            }
        });
        shareRecycler = view.findViewById(R.id.share_container_recycler);
        // fromPosterDisplay true gives a three-column grid and adapter style 2 (unless grid mode
        // applies), and makes a platform click share a bitmap instead of a link.
        setupRecycler(act, shareInfo, true,false,null);

        bottomSheetDialog = new BottomSheetDialog(act, R.style.Theme_Dialog_BottomSheet);
        // Applies the app-wide gray filter to the sheet window when that mode is on.
        GrayFilterUtils.getInstance().grayWindowIfEnabled(bottomSheetDialog.getWindow());
        bottomSheetDialog.setContentView(view);
        // BottomSheetBehavior.from needs the sheet container as the view's parent, which exists
        // only after setContentView.
        BottomSheetBehavior behavior = BottomSheetBehavior.from((View) view.getParent());
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        int screenHeight = ScreenUtils2.getScreenHeight(act);
        // A peek height equal to the screen height makes even a collapsed sheet show in full.
        behavior.setPeekHeight(screenHeight);
        behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onSlide(View bottomSheet, float slideOffset) {

            }

            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                // Any drag start is answered by setting the state back to expanded, so the sheet
                // cannot be pulled down; the close button dismisses it.
                if(newState == BottomSheetBehavior.STATE_DRAGGING){
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
            }
        });
        bottomSheetDialog.show();
    }

    /**
     * Same sheet as the local-life share dialog but with WeChat, Moments and More from the poster
     * arrays and no Weibo check; the poster entry opens it when the ShareInfo already carries a
     * bitmap.
     */
    public void showLocalLifePosterDialog(Activity activity, ShareInfo shareInfo){
        WeakReference<Activity> reference = new WeakReference<>(activity);
        Activity act = reference.get();
        boolean isWechatAppIdEmpty = TextUtils.isEmpty(MetaDataUtils.getMetaData("WECHAT_APPID"));
        shareMedias.clear();
        shareMedias.add(SHARE_MEDIA.WEIXIN);
        shareMedias.add(SHARE_MEDIA.WEIXIN_CIRCLE);
        shareMedias.add(SHARE_MEDIA.MORE);
        String[] texts = act.getResources().getStringArray(R.array.share_texts_poster);
        TypedArray icons = act.getResources().obtainTypedArray(R.array.share_icons_poster);
        shareItems = new ArrayList<>();
        for (int i = 0; i < texts.length; i++) {
            // Only indexes 0 and 1 depend on the WeChat id; More at index 2 always stays.
            if ((i == 0 || i == 1) && isWechatAppIdEmpty) {
                continue;
            }
            ShareItem shareItem = new ShareItem();
            shareItem.setIconRes(icons.getResourceId(i, 0));
            shareItem.setTitle(texts[i]);
            shareItem.setPlatform(shareMedias.get(i));
            shareItems.add(shareItem);
        }
        icons.recycle();


        View view = act.getLayoutInflater().inflate(R.layout.bottom_poster_share_local_life, null);
        ImageView postLocalImv = view.findViewById(R.id.poster_img);
        postLocalImv.setImageBitmap(shareInfo.getBitmap());
        view.findViewById(R.id.poster_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomSheetDialog != null) {
                    bottomSheetDialog.dismiss();
                }
            }
        });
        shareRecycler = view.findViewById(R.id.share_container_recycler);
        setupRecycler(act, shareInfo, true,false,null);

        bottomSheetDialog = new BottomSheetDialog(act, R.style.Theme_Dialog_BottomSheet);
        GrayFilterUtils.getInstance().grayWindowIfEnabled(bottomSheetDialog.getWindow());
        bottomSheetDialog.setContentView(view);
        BottomSheetBehavior behavior = BottomSheetBehavior.from((View) view.getParent());
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        int screenHeight = ScreenUtils2.getScreenHeight(act);
        behavior.setPeekHeight(screenHeight);
        behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onSlide(View bottomSheet, float slideOffset) {

            }

            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                if(newState == BottomSheetBehavior.STATE_DRAGGING){
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
            }
        });
        bottomSheetDialog.show();
    }

    /**
     * Opens the swipeable poster sheet: builds three entries, creates the pager through
     * createPosterView, and binds them with fromPosterDisplay true, so a platform click shares a
     * screenshot of the visible poster page through shareToPlatformInternal.
     */
    public void showPosterShareDialog(Activity activity, ShareInfo shareInfo) {
        WeakReference<Activity> reference = new WeakReference<>(activity);
        Activity act = reference.get();
        boolean isWechatAppIdEmpty = TextUtils.isEmpty(MetaDataUtils.getMetaData("WECHAT_APPID"));
        shareMedias.clear();
        shareMedias.add(SHARE_MEDIA.WEIXIN);
        shareMedias.add(SHARE_MEDIA.WEIXIN_CIRCLE);
        shareMedias.add(SHARE_MEDIA.MORE);
        String[] texts = act.getResources().getStringArray(R.array.share_texts_poster);
        TypedArray icons = act.getResources().obtainTypedArray(R.array.share_icons_poster);
        shareItems = new ArrayList<>();
        for (int i = 0; i < texts.length; i++) {
            if ((i == 0 || i == 1) && isWechatAppIdEmpty) {
                continue;
            }
            ShareItem shareItem = new ShareItem();
            shareItem.setIconRes(icons.getResourceId(i, 0));
            shareItem.setTitle(texts[i]);
            shareItem.setPlatform(shareMedias.get(i));
            shareItems.add(shareItem);
        }
        icons.recycle();

        // Runs after the items were built, so the items keep their WeChat platforms; only the
        // shared list shrinks, and the next build clears it anyway.
        if (isWechatAppIdEmpty) {
            shareMedias.remove(SHARE_MEDIA.WEIXIN);
            shareMedias.remove(SHARE_MEDIA.WEIXIN_CIRCLE);
        }
        // createPosterView replaces posterPager and posterAdapter, which later share and save
        // clicks read.
        View view = createPosterView(act, shareInfo);
        shareRecycler = view.findViewById(R.id.share_container_recycler);
        setupRecycler(act, shareInfo, true,false,null);

        bottomSheetDialog = new BottomSheetDialog(act, R.style.Theme_Dialog_BottomSheet);
        GrayFilterUtils.getInstance().grayWindowIfEnabled(bottomSheetDialog.getWindow());
        bottomSheetDialog.setContentView(view);
        // Clears the container's default background so only the inflated layout's own background
        // shows.
        bottomSheetDialog.getDelegate().findViewById(R.id.design_bottom_sheet).setBackgroundColor(act.getResources().getColor(R.color.transparent));
        BottomSheetBehavior behavior = BottomSheetBehavior.from((View) view.getParent());
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        int screenHeight = ScreenUtils2.getScreenHeight(act);
        behavior.setPeekHeight(screenHeight);
        behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onSlide(View bottomSheet, float slideOffset) {

            }

            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                if(newState == BottomSheetBehavior.STATE_DRAGGING){
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
            }
        });
        bottomSheetDialog.show();
    }

    /**
     * Sends one record to EventTracker and one to AppStatisticUtils with the platform in three
     * forms; for SINA these are "SINA", the sina string and "4". Nothing is sent for a null
     * ShareInfo.
     */
    public final void reportShareStatistic(Context context, ShareInfo shareInfo, SHARE_MEDIA share_media) {
        if (shareInfo != null) {
            CommentStatParams params = new CommentStatParams();
            params.setId(shareInfo.getId());
            params.setTitle(shareInfo.getShareTitle());
            params.setUrl(shareInfo.getShareUrl());
            params.setPubTime(shareInfo.getPubTime());
            params.setChannelId(shareInfo.getChannelId());
            params.setSharePic(shareInfo.getSharePic());

            EventTracker.getInstance().track(params);

            HashMap<String, String> paramsHashMap = ContentParams.shareParams(shareInfo);
            paramsHashMap.put("share_platform", getPlatformKey(share_media));
            paramsHashMap.put("SHARE_PLATFORM_CN", getPlatformName(context, share_media));
            // QZONE and other platforms without a case give "0" here.
            paramsHashMap.put("SHARE_PLATFORM_INT_TYPE", "" + getPlatformType(share_media));
            AppStatisticUtils.getInstance().trackVideoPlay(paramsHashMap);
        }
    }

    /**
     * 转发统计
     */
    public void reportShare(ShareInfo shareInfo) {
        // Used for copy-link clicks; sends the content parameters with no platform added.
        if (shareInfo != null) {
            HashMap<String, String> paramsHashMap = ContentParams.shareParams(shareInfo);
            AppStatisticUtils.getInstance().trackComment(paramsHashMap);
        }
    }

    /**
     * Only four platforms have keys; QZONE, WEIXIN_FAVORITE and MORE all report "OTHER".
     */
    public static String getPlatformKey(SHARE_MEDIA share_media) {
        switch (share_media) {
            case WEIXIN:
                return "WEIXIN";
            case WEIXIN_CIRCLE:
                return "WEIXIN_CIRCLE";
            case QQ:
                return "QQ";
            case SINA:
                return "SINA";
            default:
                return "OTHER";
        }
    }

    /**
     * Five platforms have names; any other, such as MORE or WEIXIN_FAVORITE, gives an empty
     * string.
     */
    public static String getPlatformName(Context context, SHARE_MEDIA share_media) {
        switch (share_media) {
            case WEIXIN:
                return context.getString(R.string.weixin);
            case WEIXIN_CIRCLE:
                return context.getString(R.string.weixin_cricle);
            case QQ:
                return context.getString(R.string.tencent_qq);
            case SINA:
                return context.getString(R.string.sina);
            case QZONE:
                return context.getString(R.string.tencent_qzone);
        }
        return "";
    }

    /**
     * WeChat 1, Moments 2, QQ 3, Weibo 4, anything else 0.
     */
    public static int getPlatformType(SHARE_MEDIA share_media) {
        switch (share_media) {
            case WEIXIN:
                return 1;
            case WEIXIN_CIRCLE:
                return 2;
            case QQ:
                return 3;
            case SINA:
                return 4;
        }
        return 0;
    }

    /**
     * Finds the poster container of the page the pager currently shows. Returns null when no
     * poster sheet was created, when the layout manager is missing or when that page is not laid
     * out, which callers treat as nothing to capture.
     */
    public final View findPosterView() {
        if (posterPager == null) {
            return null;
        }
        // ViewPager2 keeps its pages in an internal RecyclerView at child index 0.
        RecyclerView rv = (RecyclerView) posterPager.getChildAt(0);
        RecyclerView.LayoutManager lm = rv.getLayoutManager();
        if (lm != null) {
            View view = lm.findViewByPosition(posterPager.getCurrentItem());
            if (view != null) {
                RecyclerView.ViewHolder vh = rv.getChildViewHolder(view);
                if (vh != null) {
                    return vh.itemView.findViewById(R.id.cl_poster);
                }
            }
        }
        return null;
    }

    public void setShareListener(UMShareListener shareListener) {
        this.shareListener = shareListener;
    }


    /**
     * Callbacks for the screen that opened the sheet; onCollectChanged receives the current
     * isCollect value and leaves the toggle to the listener.
     */
    public interface ShareActionListener {
        void onShareDismissed();

        void onCollectChanged(int isCollect);
    }

    public void setShareStateListener(ShareActionListener shareState) {
        this.shareStateListener = shareState;
    }


    public void setScreenshotListener(DownloadUtils.DownloadCallback screenshotListener) {
        this.screenshotListener = screenshotListener;
    }

    /**
     * Inflates the poster sheet, picks the page adapter by site type, fills it with poster beans
     * and shows a dot indicator when there is more than one page; the caller still has to bind the
     * share recycler inside the returned view.
     */
    public final View createPosterView(Activity act, ShareInfo shareInfo) {

        View view = act.getLayoutInflater().inflate(R.layout.bottom_poster_share, null);
        posterPager = view.findViewById(R.id.view_page_share);
        // The first matching site check wins, so a site that is both cover-first and grid-poster
        // gets PosterShareAdapter.
        if (SiteConfig.isCoverFirstPosterSite()) {
            posterAdapter = new PosterShareAdapter(view.getContext());
        } else if (SiteConfig.isContentCaptureSite()) {
            posterAdapter = new SharePosterAdapter2(view.getContext());
        } else if (SiteConfig.isThreePosterSite() || SiteConfig.isMultiPosterSite()) {
            posterAdapter = new PosterShareAdapter(view.getContext());
        } else if (SiteConfig.isFullShareSite()) {
            posterAdapter = new PosterShareAdapter3(view.getContext());
        } else if (SiteConfig.isGridPosterSite()) {
            posterAdapter = new PosterShareAdapter2(view.getContext());
        } else if (SiteConfig.isCardPosterSite()) {
            posterAdapter = new SharePosterAdapter(view.getContext());
        } else {
            posterAdapter = new SharePosterSimpleAdapter(view.getContext());
        }
        // A click on any child view inside a poster page just closes the sheet.
        posterAdapter.setOnItemChildClickListener(this::onPosterItemClick);
        List<SharePosterBean> beans = new ArrayList<>();
        // Page order depends on the site: cover-first gives cover (type 2) then poster (type 1),
        // the default gives poster then cover, and full, three- and multi-poster sites use
        // addPosterBeans. With neither image the list is empty and the pager shows nothing.
        if (SiteConfig.isCoverFirstPosterSite()) {
            if (!NumberFormatUtils.isBlank(shareInfo.getCoverImg())) {
                SharePosterBean bean = new SharePosterBean();
                bean.setShareInfo(shareInfo);
                bean.setPosterType(2);
                beans.add(bean);
            }
            if (!NumberFormatUtils.isBlank(shareInfo.getSharePoster())) {
                SharePosterBean bean = new SharePosterBean();
                bean.setShareInfo(shareInfo);
                bean.setPosterType(1);
                beans.add(bean);
            }
        } else if (SiteConfig.isFullShareSite() || SiteConfig.isThreePosterSite() || SiteConfig.isMultiPosterSite()) {
            addPosterBeans(shareInfo, beans);
        } else {
            if (!NumberFormatUtils.isBlank(shareInfo.getSharePoster())) {
                SharePosterBean bean = new SharePosterBean();
                bean.setShareInfo(shareInfo);
                bean.setPosterType(1);
                beans.add(bean);
            }
            if (!NumberFormatUtils.isBlank(shareInfo.getCoverImg())) {
                SharePosterBean bean = new SharePosterBean();
                bean.setShareInfo(shareInfo);
                bean.setPosterType(2);
                beans.add(bean);
            }
        }


        posterAdapter.setList(beans);
        posterPager.setAdapter(posterAdapter);
        // clipToPadding false with 12dp side padding lets parts of neighbouring pages show beside
        // the current one; the instanceof check skips this when the first child is not a
        // RecyclerView.
        View v = posterPager.getChildAt(0);
        if (v instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) v;
            recyclerView.setClipToPadding(false);
            Context context = posterPager.getContext();
            recyclerView.setPadding(DensityUtils.dp2pxWithContext(context, 12.0F), 0, DensityUtils.dp2pxWithContext(context, 12.0F), DensityUtils.dp2pxWithContext(context, 12.0F));
            // A transparent 12dp divider leaves space between pages.
            recyclerView.addItemDecoration(new com.dravator.xinhuasdk.smartrefresh.itemdivider.ItemDividerDecoration.DividerBuilder(context)
                    .sizeRes(R.dimen.dimen12)
                    .colorRes(R.color.transparent)
                    .build());
        }
        MagicIndicator magicIndicator = view.findViewById(R.id.share_magic_indicator);

        posterPager.setVisibility(View.VISIBLE);

        // With zero or one page the indicator keeps the visibility set in the layout.
        if (beans.size() > 1) {
            magicIndicator.setVisibility(View.VISIBLE);
            CircleNavigator circleNavigator = new CircleNavigator(magicIndicator.getContext());
            circleNavigator.setCircleCount(beans.size());
            circleNavigator.setRadius(DensityUtils.dp2pxWithContext(magicIndicator.getContext(), 4.0F));
            circleNavigator.setCircleColor(ContextCompat.getColor(magicIndicator.getContext(), R.color.login_register_bg));
            circleNavigator.setUnSelectColor(ContextCompat.getColor(magicIndicator.getContext(), R.color.white_p40));
            magicIndicator.setNavigator(circleNavigator);
            MagicIndicatorBinder.bindViewPager2(magicIndicator, posterPager);
        }
        return view;
    }

    /**
     * Ignores which child was clicked and closes the sheet.
     */
    private void onPosterItemClick(BaseQuickAdapter adapter, View view, int pos) {
        dismissDialog();
    }

    /**
     * Notifies only after a platform share set dismissNotify, then clears it so a later dismissal
     * does not notify twice.
     */
    private void onDismissLocal(DialogInterface dialog) {
        if (shareStateListener != null && dismissNotify) {
            shareStateListener.onShareDismissed();
            dismissNotify = false;
        }
    }

    /**
     * Minimal share sheet without text-size, favourite, poster or delete entries; clicks are
     * handled by setupSimpleRecycler, which shares the link as an image. A null ShareInfo returns
     * before anything is shown.
     */
    public void showSimpleShareDialog(Activity activity, ShareInfo shareInfo) {
        if (shareInfo == null) {
            return;
        }
        WeakReference<Activity> reference = new WeakReference<>(activity);
        Activity act = reference.get();
        this.shareInfo = shareInfo;
        // The field is set first because buildShareItems decides on the collect entry through
        // isGridMode and isCollectShown, which read the field.
        buildShareItems(act, false, false,false, shareInfo);

        View view = act.getLayoutInflater().inflate(R.layout.bottom_share, null);
        view.findViewById(R.id.ll_tv_size).setVisibility(View.GONE);
        view.findViewById(R.id.rangeBar).setVisibility(View.GONE);
        // The divider stays only on full-share sites.
        if (!SiteConfig.isFullShareSite()) {
            view.findViewById(R.id.divider).setVisibility(View.GONE);
        }
        view.findViewById(R.id.tv_change_font).setVisibility(View.GONE);
        view.findViewById(R.id.share_cancel).setOnClickListener(v -> onCancelSimple(v));
        shareRecycler = view.findViewById(R.id.share_container_recycler);
        setupSimpleRecycler(act, shareInfo);

        bottomSheetDialog = new BottomSheetDialog(act, R.style.Theme_Dialog_BottomSheet);
        GrayFilterUtils.getInstance().grayWindowIfEnabled(bottomSheetDialog.getWindow());
        bottomSheetDialog.setContentView(view);
        bottomSheetDialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(R.color.transparent);
        bottomSheetDialog.show();
        // Registered after show; it still runs because the dismissal happens later.
        bottomSheetDialog.setOnDismissListener(this::onDismissLocal);
    }



    /**
     * Appends shareAppId with the site id as a query parameter, using ? when the URL has no query
     * and & otherwise: "a/b" becomes "a/b?shareAppId=<id>" and "a/b?x=1" becomes
     * "a/b?x=1&shareAppId=<id>". Any occurrence of the text shareAppId in the URL stops the
     * append, so repeated clicks on the same ShareInfo add it once.
     */
    public final void appendShareAppId(ShareInfo info) {
        if (info == null || TextUtils.isEmpty(info.getShareUrl())) {
            return;
        }
        if (!info.getShareUrl().contains("shareAppId")) {
            String shareTemplate = "%s%s%s=%s";
            String tag = "shareAppId";
            String separator = info.getShareUrl().contains("?") ? "&" : "?";
            String url = String.format(shareTemplate, info.getShareUrl(), separator, tag, AppThemeInstance.getInstance().getSiteId2());
            info.setShareUrl(url);
        }
    }

    /**
     * Shows the text-size controls and the WeChat favourite entry.
     */
    public void showShareDialog(Activity activity, ShareInfo shareInfo) {
        showShareDialogDefault(activity, shareInfo, true);
    }

    /**
     * Shows platforms chosen by numeric id plus a report entry. No dismiss listener is registered,
     * so shareStateListener is never told of a dismissal from this sheet.
     */
    public void showCustomShareDialog(Activity activity, ShareInfo shareInfo,List<Integer> integers) {
        WeakReference<Activity> reference = new WeakReference<>(activity);
        Activity act = reference.get();
        if (shareInfo == null) {
            return;
        }

        // Set the field before setupRecycler. isGridMode() and isCollectShown() read
        // this.shareInfo, not the parameter.
        this.shareInfo = shareInfo;
        buildShareItemsFromIds(act,integers);

        View view = act.getLayoutInflater().inflate(R.layout.bottom_share, null);
        view.findViewById(R.id.ll_tv_size).setVisibility(View.GONE);
        view.findViewById(R.id.rangeBar).setVisibility(View.GONE);
        if (!SiteConfig.isFullShareSite()) {
            view.findViewById(R.id.divider).setVisibility(View.GONE);
        }
        view.findViewById(R.id.tv_change_font).setVisibility(View.GONE);
        view.findViewById(R.id.share_cancel).setOnClickListener(v -> onCancelLocal(v));
        shareRecycler = view.findViewById(R.id.share_container_recycler);
        // Passes showCopy false and no delete callback; the id list yields no copy or delete
        // entries in any case.
        setupRecycler(act, shareInfo, false,false,null);

        bottomSheetDialog = new BottomSheetDialog(act, R.style.Theme_Dialog_BottomSheet);
        GrayFilterUtils.getInstance().grayWindowIfEnabled(bottomSheetDialog.getWindow());
        bottomSheetDialog.setContentView(view);
        bottomSheetDialog.getDelegate().findViewById(R.id.design_bottom_sheet).setBackgroundColor(act.getResources().getColor(R.color.transparent));
        bottomSheetDialog.show();
    }

    public void showShareDialogDefault(Activity activity, ShareInfo shareInfo, boolean showTextSizeChange) {
        showShare(activity, shareInfo, showTextSizeChange, true);
    }

    /**
     * A fast repeated tap is dropped by ClickThrottle. Otherwise full-share sites get the
     * thumbnail layout and others the plain sheet, both with copying allowed and no delete entry.
     */
    public void showShare(Activity activity, ShareInfo shareInfo, boolean showTextSizeChange, boolean showShareLikeEntrance) {
        if (ClickThrottle.isFastClick()) {
            return;
        }
        if (SiteConfig.isFullShareSite()) {
            showFullShareDialog(activity, shareInfo, showTextSizeChange, showShareLikeEntrance, null,true,false);
        } else {
            showShareDialogInternal(activity, shareInfo, showTextSizeChange, showShareLikeEntrance, null,true,false);
        }
    }

    /**
     * Hides the text-size controls and the favourite entry; the poster entry is still decided
     * inside showShareDialogInternal.
     */
    public void showShareDialogWithoutPoster(Activity activity, ShareInfo shareInfo) {
        showShareDialogInternal(activity, shareInfo, false, false, null,true,false);
    }

    /**
     * 无分享海报界面
     *
     * @param showShareLikeEntrance 微信收藏
     */
    public void showShareDialogInternal(Activity activity, ShareInfo shareInfo, boolean showTextSizeChange, boolean showShareLikeEntrance, DeleteCallback showDelete,boolean showCopy,boolean descontentAppear) {
        if (shareInfo == null) {
            return;
        }
        WeakReference<Activity> reference = new WeakReference<>(activity);
        Activity act = reference.get();
        // The poster entry needs both the feature flag and shouldShowPoster; a type 5 item without
        // a bitmap never gets it.
        boolean shouldShowPoster = AppFeatureConfig.isEnabledByDefault() && shouldShowPoster(shareInfo);

        // Must be set before buildShareItems and setupRecycler, which decide the collect entry and
        // the grid layout from this field.
        this.shareInfo = shareInfo;

        // descontentAppear goes into the showDelete parameter, so the delete entry appears only
        // when it is true.
        buildShareItems(act, showShareLikeEntrance, shouldShowPoster, descontentAppear,shareInfo);

        View view = act.getLayoutInflater().inflate(R.layout.bottom_share, null);
        bindMiniProgramInfo(view, shareInfo);

        if (!showTextSizeChange) {
            view.findViewById(R.id.ll_tv_size).setVisibility(View.GONE);
            view.findViewById(R.id.rangeBar).setVisibility(View.GONE);
            if (!SiteConfig.isFullShareSite()) {
                view.findViewById(R.id.divider).setVisibility(View.GONE);
            }
            view.findViewById(R.id.tv_change_font).setVisibility(View.GONE);
        } else {
            RangeBar rangeBar = view.findViewById(R.id.rangeBar);
            // Stored sizes 1 to 4 (default 2) become thumb indexes 0 to 3, the inverse of
            // saveTextSize; a stored 3 puts the thumb at index 2.
            rangeBar.setThumbIndices(SpCache.getInt(act, "WORD_SIZE", 2) - 1);
            rangeBar.setOnRangeBarChangeListener((bar, index) -> onTextSizeChanged(act, bar, index));
        }
        view.findViewById(R.id.share_cancel).setOnClickListener(v -> onCancelClicked(v));
        shareRecycler = view.findViewById(R.id.share_container_recycler);
        // fromPosterDisplay false: a five-column grid in grid mode, otherwise a horizontal row.
        setupRecycler(act, shareInfo, false,showCopy,showDelete);

        bottomSheetDialog = new BottomSheetDialog(act, R.style.Theme_Dialog_BottomSheet);
        GrayFilterUtils.getInstance().grayWindowIfEnabled(bottomSheetDialog.getWindow());
        bottomSheetDialog.setContentView(view);
        bottomSheetDialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(R.color.transparent);
        bottomSheetDialog.show();
        bottomSheetDialog.setOnDismissListener(this::onDismissed);
    }

    /**
     * Favourite entry on, text-size controls off; the delete callback runs when the delete entry
     * is tapped.
     */
    public void showShareDialogWithDelete(Activity activity, ShareInfo shareInfo, DeleteCallback showDelete, boolean showCopy, boolean descontentAppear) {
        showShareDialogInternal(activity, shareInfo, false, true, showDelete, showCopy, descontentAppear);
    }

    /**
     * Full-share layout that adds a row of poster thumbnails. Each bean uses its cached PNG when
     * one exists; otherwise a template view is filled and screenshotted asynchronously, and the
     * callback refreshes the row. Tapping a thumbnail closes this sheet and opens the poster sheet
     * at the same index.
     */
    public void showFullShareDialog(Activity activity, ShareInfo shareInfo, boolean showTextSizeChange, boolean showShareLikeEntrance, DeleteCallback showDelete,
                                    boolean showCopy,boolean descontentAppear) {
        if (shareInfo == null) {
            return;
        }
        WeakReference<Activity> reference = new WeakReference<>(activity);
        Activity act = reference.get();
        if (AppFeatureConfig.isEnabledByDefault()) {
            shouldShowPoster(shareInfo);
        }
        this.shareInfo = shareInfo;
        // Passes false for the poster flag, so this layout never lists the poster entry; the
        // thumbnail row offers posters instead.
        buildShareItems(act, showShareLikeEntrance, false,descontentAppear,shareInfo);

        View view = act.getLayoutInflater().inflate(R.layout.pzh_bottom_share, null);
        // Tapping this area of the layout closes the sheet.
        view.findViewById(R.id.layout_invisible_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
        bindMiniProgramInfo(view, shareInfo);

        if (!showTextSizeChange) {
            view.findViewById(R.id.ll_tv_size).setVisibility(View.GONE);
            view.findViewById(R.id.rangeBar).setVisibility(View.GONE);
            view.findViewById(R.id.tv_change_font).setVisibility(View.GONE);
        } else {
            RangeBar rangeBar = view.findViewById(R.id.rangeBar);
            rangeBar.setThumbIndices(SpCache.getInt(act, "WORD_SIZE", 2) - 1);
            rangeBar.setOnRangeBarChangeListener((bar, index) -> onTextSizeChangedLocal(act, bar, index));
        }
        view.findViewById(R.id.share_cancel).setOnClickListener(this::onCancelFull);
        shareRecycler = view.findViewById(R.id.share_container_recycler);
        setupRecycler(act, shareInfo, false,showCopy,showDelete);

        // Same rules as the pager on full-share sites, so thumbnail indexes line up with poster
        // pages there.
        List<SharePosterBean> beans = new ArrayList<>();
        addPosterBeans(shareInfo, beans);

        View smallImage = view.findViewById(R.id.layout_share_poster_small_image);
        if (!beans.isEmpty()) {
            smallImage.setVisibility(View.VISIBLE);
        } else {
            smallImage.setVisibility(View.GONE);
        }
        // Template views that are filled with one bean's data and then screenshotted; each kind of
        // bean has its own template.
        View bigView = view.findViewById(R.id.view_small_share_small_big);
        View smallView = view.findViewById(R.id.view_small_share_small);
        View smallBigView = view.findViewById(R.id.view_small_share_small_3);
        SharePosterImageAdapter adapter = new SharePosterImageAdapter();
        adapter.setList(beans);
        // Called after a poster file is written and the bean's path is set; refreshes the whole
        // row.
        PosterCallback callback = new PosterCallback() {
            @Override
            public void onPosterReady(SharePosterBean bean) {
                adapter.notifyDataSetChanged();
            }
        };
        boolean bin = false;
        for (SharePosterBean bean : beans) {
            // Same key that captureViewToPoster uses, so a poster rendered earlier is found again
            // as long as none of the ShareInfo fields in the key changed.
            String fileName = Md5Utils.md5(buildPosterKey(bean));
            // getDir returns the private directory, creating it when needed; the exists check
            // repeats that guard.
            File saveFile = act.getDir("screenshots", Context.MODE_PRIVATE);
            if(!saveFile.exists()){
                saveFile.mkdirs();
            }
            // Runs the compressor over the whole directory once per bean, before the cache lookup,
            // with 20 as its numeric argument; its callbacks ignore errors and progress.
            compressImage(act, saveFile);
            String fileComplete = fileName + ".png";
            File posterFile = new File(saveFile, fileComplete);
            // Cache hit: the path is set directly and the template is not touched.
            if (posterFile.exists()) {
                bean.setPath(posterFile.getAbsolutePath());
                bin = true;
            } else {
                // isBig chooses the big template; otherwise getItemType 3 selects the light small
                // template and any other value the dark one.
                if (bean.isBig()) {
                    bindBigPoster(act, bigView, bean, callback);
                } else if(bean.getItemType()==3){
                    bindSmallPoster(act, smallBigView, bean, callback);
                } else {
                    bindSmallPosterDark(act, smallView, bean, callback);
                }
            }
        }
        // One refresh covers all cache hits; rendered posters refresh later through the callback.
        if (bin) {
            adapter.notifyDataSetChanged();
        }
        RecyclerView posterRv = view.findViewById(R.id.pzh_share_poster_rv);
        // Only one 20dp spacing decoration is added, with spacing also before the first and after
        // the last thumbnail.
        if (posterRv.getItemDecorationCount() == 0) {
            posterRv.addItemDecoration(new com.dravator.xinhuasdk.smartrefresh.itemdivider.ItemDividerDecoration.DividerBuilder(act)
                    .sizeRes(R.dimen.dimen20)
                    .showFirstDivider().showLastDivider()
                    .colorRes(R.color.transparent)
                    .build());
        }
        posterRv.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View v, int pos) {
                // This sheet is closed before the poster sheet opens, because both use the
                // bottomSheetDialog field.
                dismissDialog();
                showPosterShareDialog(act, shareInfo);
                // showPosterShareDialog has just replaced posterPager. The index is checked
                // against its page count because the pager's bean list is built by site-dependent
                // rules that can give fewer pages than there are thumbnails.
                if (posterPager != null && pos < posterPager.getAdapter().getItemCount()) {
                    posterPager.setCurrentItem(pos, false);
                }

            }
        });

        bottomSheetDialog = new BottomSheetDialog(act, R.style.Theme_Dialog_BottomSheet);
        GrayFilterUtils.getInstance().grayWindowIfEnabled(bottomSheetDialog.getWindow());
        bottomSheetDialog.setContentView(view);
        bottomSheetDialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(R.color.transparent);

        BottomSheetBehavior<FrameLayout> mBehavior = bottomSheetDialog.getBehavior();
        if (mBehavior != null) {
            // With skipCollapsed the sheet goes straight from expanded to hidden when pulled down.
            mBehavior.setSkipCollapsed(true);
            //设置展开
            mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }

        bottomSheetDialog.show();
        bottomSheetDialog.setOnDismissListener(this::onDismissFull);
    }

    /**
     * Appends up to three beans in the order 3, 2, 1: types 3 and 2 both need a cover image, type
     * 1 needs a share poster. Cover only gives [3, 2], poster only gives [1], and neither leaves
     * the list unchanged.
     */
    public static void addPosterBeans(ShareInfo shareInfo, List<SharePosterBean> beans) {
        if (!NumberFormatUtils.isBlank(shareInfo.getCoverImg())) {
            SharePosterBean bean = new SharePosterBean();
            bean.setShareInfo(shareInfo);
            bean.setPosterType(3);
            beans.add(bean);
        }
        if (!NumberFormatUtils.isBlank(shareInfo.getCoverImg())) {
            SharePosterBean bean = new SharePosterBean();
            bean.setShareInfo(shareInfo);
            bean.setPosterType(2);
            beans.add(bean);
        }

        if (!NumberFormatUtils.isBlank(shareInfo.getSharePoster())) {
            SharePosterBean bean = new SharePosterBean();
            bean.setShareInfo(shareInfo);
            bean.setPosterType(1);
            beans.add(bean);
        }

    }

    /**
     * Passes the application context rather than the activity; errors and progress are ignored.
     */
    public static void compressImage(Activity activity, File saveFile) {
        ImageCompressor.compress(activity.getApplicationContext(), saveFile, 20, new ImageCompressor.Callback() {
            @Override
            public void onError(File file, String message, Throwable throwable) {
            }

            @Override
            public void onProgress(File file, int current, int total) {
            }
        });
    }

    /**
     * Alias of buildPosterKey used by the capture path.
     */
    public static String getPosterKey(SharePosterBean bean) {
        return buildPosterKey(bean);
    }

    /**
     * Concatenates the poster type and the ShareInfo fields into one string. Because an int is
     * followed by a String, + concatenates rather than adds, and null fields appear as "null";
     * type 2 with id "17" starts the key "217".
     */
    public static String buildPosterKey(SharePosterBean bean) {
        ShareInfo shareInfo = bean.getShareInfo();
        return bean.getPosterType() +
                shareInfo.getId() +
                shareInfo.getPubTime() +
                shareInfo.getShareUrl() +
                shareInfo.getShareTitle() +
                shareInfo.getSharePic() +
                shareInfo.getShareSummary() +
                shareInfo.getSharePoster() +
                shareInfo.getmListPattern() +
                shareInfo.getCoverImg() +
                shareInfo.getCoverImg_s() +
                shareInfo.getRemoveDetailParamShareUrl();
    }

    /**
     * Fills the light small template: optional margin, slogan, cover picture, blurred background,
     * title, QR code and date. The screenshot is triggered from the Glide listener on both success
     * and failure. captureView posts it to the view's queue, so even when Glide answers at once
     * from memory, the title, QR code and date set below are in place when it runs.
     */
    public final void bindSmallPoster(final Activity act, final View smallPoster, final SharePosterBean bean, final PosterCallback callback) {
        ShareInfo shareInfo = bean.getShareInfo();

        // Pattern 8 adds a 20dp bottom margin; the cast requires cl_poster to sit in a
        // ConstraintLayout.
        if (shareInfo.getmListPattern() == 8) {
            View cl_poster = smallPoster.findViewById(R.id.cl_poster);

            ViewGroup.MarginLayoutParams clLayoutParams = (ConstraintLayout.LayoutParams) cl_poster.getLayoutParams();
            clLayoutParams.bottomMargin = SizeUtils.dp2px(20.0F);
            cl_poster.setLayoutParams(clLayoutParams);
        }


        ImageView ivSlogan = smallPoster.findViewById(R.id.iv_slogan);
        IconLoader.load(ivSlogan, "icon_pzh_slogan_white.png");
        ImageView ivPosterBgIV = smallPoster.findViewById(R.id.poster_img);
        // The small cover is preferred and the full cover is the fallback; with both empty Glide
        // loads nothing and the failure path still captures.
        String post_image_url = shareInfo.getCoverImg_s();
        if (TextUtils.isEmpty(post_image_url)) {
            post_image_url = shareInfo.getCoverImg();

        }
        ImageView viewFullScreen = smallPoster.findViewById(R.id.v_poster_bg);

        LogUtils.i("post_image_url:" + post_image_url);



        Glide.with(act).asDrawable().load(post_image_url).priority(Priority.IMMEDIATE).fitCenter().placeholder(R.drawable.vc_default_image_4_3).diskCacheStrategy(DiskCacheStrategy.ALL).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                captureView(smallPoster, act, callback, bean);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                Bitmap bitmap = ImageUtils.drawable2Bitmap(resource);
                // Downscales to a fifth and blurs with radius 25 for the full-size background.
                Bitmap blurBitmap = ImageUtils.fastBlur(bitmap, 0.2F, 25.0F);

                viewFullScreen.setImageBitmap(blurBitmap);
                captureView(smallPoster, act, callback, bean);

                return false;
            }
        }).into(ivPosterBgIV);

        TextView tvPosterTitle = smallPoster.findViewById(R.id.poster_title);
        tvPosterTitle.setText(shareInfo.getShareTitle());
        ImageView ivQrCode = smallPoster.findViewById(R.id.er_img);
        Bitmap icon_logo = BitmapFactory.decodeResource(act.getResources(), ResourceUtils.getDefaultQrLogoRes(act));
        // A bitmap already on the ShareInfo is used as it is; otherwise a 160dp QR code of the
        // share URL without detail parameters is drawn with the default logo in the middle.
        Bitmap bitmap = shareInfo.getBitmap() != null ? shareInfo.getBitmap() : BitmapUtils2.createQrCode(act, shareInfo.getRemoveDetailParamShareUrl(), SizeUtils.dp2px(160.0F), SizeUtils.dp2px(160.0F), icon_logo, null, true);

        ivQrCode.setImageBitmap(bitmap);


        LinearLayout ll_time = smallPoster.findViewById(R.id.ll_time);
        String shareTime = shareInfo.getPubTime();
        if (!TextUtils.isEmpty(shareTime)) {
            ll_time.setVisibility(View.VISIBLE);
            // Expects "yyyy-MM-dd HH:mm..." and shows "yyyy/MM", "dd" and "HH:mm". A value without
            // a space, or with too few parts, throws inside the try and leaves the row visible
            // with the layout's default texts.
            try {
                String[] split = shareTime.split(" ");
                String[] dateParts = split[0].split("-");
                String[] timeParts = split[1].split(":");

                TextView tv_month = smallPoster.findViewById(R.id.tv_month);
                TextView tv_day = smallPoster.findViewById(R.id.tv_day);
                TextView tv_time = smallPoster.findViewById(R.id.tv_time);
                tv_month.setText(dateParts[0] + "/" + dateParts[1]);
                tv_day.setText(dateParts[2]);
                tv_time.setText(timeParts[0] + ":" + timeParts[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // GONE here lets the layout close the gap; the dark template uses INVISIBLE and keeps
            // it.
            ll_time.setVisibility(View.GONE);
        }


    }

    /**
     * Fills the dark small template: black slogan, cover picture without fitCenter, a fixed
     * background drawable instead of a blur, title, QR code and date. The capture is triggered
     * from Glide as in bindSmallPoster.
     */
    public final void bindSmallPosterDark(final Activity act, final View smallPoster, final SharePosterBean bean, final PosterCallback callback) {
        ShareInfo shareInfo = bean.getShareInfo();

        if (shareInfo.getmListPattern() == 8) {
            View cl_poster = smallPoster.findViewById(R.id.cl_poster);
            ViewGroup.MarginLayoutParams clLayoutParams = (ConstraintLayout.LayoutParams) cl_poster.getLayoutParams();
            clLayoutParams.bottomMargin = SizeUtils.dp2px(20.0F);
            cl_poster.setLayoutParams(clLayoutParams);
        }


        ImageView ivSlogan = smallPoster.findViewById(R.id.iv_slogan);
        IconLoader.load(ivSlogan, "icon_pzh_slogan_black.png");
        ImageView ivPosterBgIV = smallPoster.findViewById(R.id.poster_img);
        String post_image_url = shareInfo.getCoverImg_s();
        if (TextUtils.isEmpty(post_image_url)) {
            post_image_url = shareInfo.getCoverImg();
        }

        LogUtils.i("post_image_url:" + post_image_url);

        Glide.with(act).asDrawable().load(post_image_url).priority(Priority.IMMEDIATE).placeholder(R.drawable.vc_default_image_4_3).diskCacheStrategy(DiskCacheStrategy.ALL).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                captureView(smallPoster, act, callback, bean);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                captureView(smallPoster, act, callback, bean);
                return false;
            }
        }).into(ivPosterBgIV);

        TextView tvPosterTitle = smallPoster.findViewById(R.id.poster_title);
        tvPosterTitle.setText(shareInfo.getShareTitle());
        ImageView viewFullScreen = smallPoster.findViewById(R.id.view_full_screen);
        // The drawable is looked up by name at runtime.
        viewFullScreen.setImageResource(ResourceUtils.getDrawableId(act, "icon_aq_poster_bg"));
        ImageView ivQrCode = smallPoster.findViewById(R.id.er_img);
        Bitmap icon_logo = BitmapFactory.decodeResource(act.getResources(), ResourceUtils.getDefaultQrLogoRes(act));
        Bitmap bitmap = shareInfo.getBitmap() != null ? shareInfo.getBitmap() : BitmapUtils2.createQrCode(act, shareInfo.getRemoveDetailParamShareUrl(), SizeUtils.dp2px(160.0F), SizeUtils.dp2px(160.0F), icon_logo, null, true);

        ivQrCode.setImageBitmap(bitmap);


        LinearLayout ll_time = smallPoster.findViewById(R.id.ll_time);
        String shareTime = shareInfo.getPubTime();
        if (!TextUtils.isEmpty(shareTime)) {
            ll_time.setVisibility(View.VISIBLE);
            try {
                String[] split = shareTime.split(" ");
                String[] dateParts = split[0].split("-");
                String[] timeParts = split[1].split(":");

                TextView tv_month = smallPoster.findViewById(R.id.tv_month);
                TextView tv_day = smallPoster.findViewById(R.id.tv_day);
                TextView tv_time = smallPoster.findViewById(R.id.tv_time);
                tv_month.setText(dateParts[0] + "/" + dateParts[1]);
                tv_day.setText(dateParts[2]);
                tv_time.setText(timeParts[0] + ":" + timeParts[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // INVISIBLE keeps the date row's space so the layout does not shift.
            ll_time.setVisibility(View.INVISIBLE);
        }


    }

    /**
     * Fills the big template with a white rounded bottom card, the app icon, the share poster
     * image (not the cover), a blurred copy behind it, the year, month and day, and a QR code
     * without a logo.
     */
    public final void bindBigPoster(final Activity act, final View bigPoster, final SharePosterBean bean, final PosterCallback callback) {
        // White background with 12dp rounded corners for the bottom card.
        Drawable posterBottomBg = new GradientDrawable();
        ((GradientDrawable) posterBottomBg).setColor(Color.WHITE);
        ((GradientDrawable) posterBottomBg).setCornerRadius(DensityUtils.dp2px(12.0F));
        bigPoster.findViewById(R.id.layout_bottom).setBackground(posterBottomBg);
        ShareInfo shareInfo = bean.getShareInfo();

        ImageView tvAppImage = bigPoster.findViewById(R.id.app_img);
        tvAppImage.setImageResource(R.mipmap.icon);
        ImageView ivPosterBgIV = bigPoster.findViewById(R.id.poster_img);
        String post_image_url = shareInfo.getSharePoster();

        TextView tvPosterTitle = bigPoster.findViewById(R.id.poster_title);
        tvPosterTitle.setText(shareInfo.getShareTitle());

        ImageView ivBlurredBG = bigPoster.findViewById(R.id.iv_blurred_background); // 获取新的 ImageView 对象
        TextView tvPosterTimeYear = bigPoster.findViewById(R.id.tv_poster_time_year);
        TextView tvPosterTimeMonth = bigPoster.findViewById(R.id.tv_poster_time_month);
        TextView tvPosterTimeDay = bigPoster.findViewById(R.id.tv_poster_time_day);

        LogUtils.i("post_image_url:" + post_image_url);

        Glide.with(act).asDrawable().load(post_image_url).priority(Priority.IMMEDIATE).fitCenter().placeholder(R.drawable.vc_default_image_4_3).diskCacheStrategy(DiskCacheStrategy.ALL).listener(new RequestListener<Drawable>() {

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                Bitmap bitmap = ImageUtils.drawable2Bitmap(resource);
                // Downscales to an eighth and blurs with radius 10 for the backdrop.
                Bitmap blurredBitmap = ImageUtils.fastBlur(bitmap, 0.125F, 10.0F);

                ivBlurredBG.setImageBitmap(blurredBitmap);
                captureView(bigPoster, act, callback, bean);
                return false;
            }

            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                captureView(bigPoster, act, callback, bean);
                return false;
            }
        }).into(ivPosterBgIV);

        if (!TextUtils.isEmpty(shareInfo.getPubTime())) {
            String originalString = shareInfo.getPubTime();
            String currentFormat = "yyyy-MM-dd";
            // Only the "yyyy-MM-dd" part is parsed. Calendar.MONTH is zero-based, hence the +1, so
            // a March date shows month "03".
            Date date = TimeUtils.parseDate(originalString, currentFormat);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            tvPosterTimeYear.setText(String.valueOf(year));
            tvPosterTimeMonth.setText(formatTwoDigits(month));
            tvPosterTimeDay.setText(formatTwoDigits(day));
        }

        ImageView ivQrCode = bigPoster.findViewById(R.id.er_img);
        // Reuses the ShareInfo bitmap when present, otherwise draws a 160dp QR code with no logo.
        Bitmap bitmap = shareInfo.getBitmap() != null ? shareInfo.getBitmap() : BitmapUtils2.createQrCode(act, shareInfo.getRemoveDetailParamShareUrl(), SizeUtils.dp2px(160.0F), SizeUtils.dp2px(160.0F), null, null, true);
        ivQrCode.setImageBitmap(bitmap);
    }

    /**
     * Left-pads values below 10: 7 gives "07", 12 stays "12", 0 gives "00".
     */
    public final String formatTwoDigits(int number) {
        return number > 9 ? String.valueOf(number) : "0" + number;
    }

    public static void captureView(final View posterView, final Activity activity, final PosterCallback callback, final SharePosterBean bean) {
        captureViewToPoster(posterView, activity, callback, bean);
    }

    /**
     * Captures on the view's message queue so that pending layout and text changes apply first. On
     * success the bitmap is saved under the MD5 of the poster key, the path is stored on the bean
     * and the callback runs. The bitmap is recycled whether or not saving worked; a failed capture
     * is only logged and the callback is not called.
     */
    public static void captureViewToPoster(final View posterView, final Activity activity, final PosterCallback callback, final SharePosterBean bean) {
        posterView.post(new Runnable() {
            @Override
            public void run() {
                ScreenshotHelper screenshotHelper = ScreenshotHelper.INSTANCE;
                Bitmap bitmap = screenshotHelper.captureView(posterView);
                if (bitmap != null) {
                    String fileName = Md5Utils.md5(getPosterKey(bean));
                    String path = screenshotHelper.saveBitmap(activity, bitmap, fileName);
                    if (path != null) {
                        bean.setPath(path);
                        callback.onPosterReady(bean);
                    }
                    bitmap.recycle();
                } else {
                    Log.e("ShareUtil", "Screenshot failed due to recycled bitmap or OOM");
                }
            }
        });
    }

    /**
     * The image serves as its own thumbnail.
     */
    public void shareBitmap(Activity activity, Bitmap bitmap, SHARE_MEDIA share_media) {
        WeakReference<Activity> reference = new WeakReference<>(activity);
        UMImage image = new UMImage(reference.get(), bitmap);
        image.setThumb(image);
        new ShareAction(reference.get()).withMedia(image).setPlatform(share_media).setCallback(forwardingListener).share();
    }

    /**
     * Shares a link card whose thumbnail is sharePic, else the theme logo URL, else the default
     * logo resource. Statistics and the share event are sent right after the share is started,
     * without waiting for its result.
     */
    public void shareWebLink(Activity activity, ShareInfo shareInfo, SHARE_MEDIA share_media) {
        UMImage image;
        if (!TextUtils.isEmpty(shareInfo.sharePic)) {
            image = new UMImage(activity, shareInfo.sharePic);
        } else {
            String logo = AppThemeInstance.getInstance().getLogo();
            if (TextUtils.isEmpty(logo)) {
                image = new UMImage(activity, ResourceUtils.getDefaultShareLogoRes(activity));
            } else {
                image = new UMImage(activity, logo);
            }
        }
        UMWeb web = new UMWeb(shareInfo.shareUrl);
        web.setThumb(image);
        web.setTitle(shareInfo.getShareTitle());
        web.setDescription(getShareDescription(activity, shareInfo));
        new ShareAction(activity).withMedia(web).setPlatform(share_media).setCallback(forwardingListener).share();

        reportShareStatistic(activity, shareInfo, share_media);
        reportShareEvent(activity, shareInfo, share_media);
    }

    /**
     * Only type 55 shows the mini-program card. An empty introduction hides both the info and the
     * tag views; otherwise the tag keeps its layout visibility.
     */
    public void bindMiniProgramInfo(View view, ShareInfo shareInfo) {
        if (shareInfo.type == 55) {
            View includeView = view.findViewById(R.id.share_miniprogram_info);
            includeView.setVisibility(View.VISIBLE);
            ImageView ivLogo = includeView.findViewById(R.id.ivLogo);
            Glide.with(ivLogo).load(shareInfo.miniIcon).into(ivLogo);
            TextView tvName = includeView.findViewById(R.id.tvName);
            tvName.setText(shareInfo.shareTitle);
            TextView tvInfo = includeView.findViewById(R.id.tvInfo);
            TextView tvTag = includeView.findViewById(R.id.tvTag);
            if (TextUtils.isEmpty(shareInfo.miniIntroduction)) {
                tvInfo.setVisibility(View.GONE);
                tvTag.setVisibility(View.GONE);
            } else {
                tvInfo.setText(shareInfo.miniIntroduction);
            }
        }

    }

    /**
     * Starts a share on one platform in one of three forms: the ShareInfo bitmap as an image, the
     * plain title text for type 1000, or a link card, which becomes a WeChat mini-program card
     * when minId is set. The install check only shows a toast and the share goes ahead. The sheet
     * is closed at the end if it is open.
     */
    public void shareToPlatform(Activity activity, ShareInfo shareInfo, SHARE_MEDIA share_media) {
        checkAppInstalled(activity, share_media);

        if (shareInfo != null && shareInfo.id != null) {
            // Lets the dismiss listener tell shareStateListener that a share happened.
            dismissNotify = true;
            reportShareStatistic(activity, shareInfo, share_media);
        }
        reportShareEvent(activity, shareInfo, share_media);
        // A bitmap on the ShareInfo takes precedence over the type 1000 text and the link forms.
        if (shareInfo.bitmap != null) {
            // Sent after BitmapUtils.toWhiteBackground converts it, and used as its own thumbnail.
            Bitmap convertBitmap = BitmapUtils.toWhiteBackground(shareInfo.bitmap);
            UMImage image = new UMImage(activity, convertBitmap);
            image.setThumb(image);
            new ShareAction(activity).withMedia(image).setPlatform(share_media).setCallback(forwardingListener).share();
        } else if (shareInfo.getType() == 1000) {
            //分享 文字
            new ShareAction(activity).setPlatform(share_media).withText(shareInfo.getShareTitle()).setCallback(forwardingListener).share();

        } else {
            UMImage image;
            if (!TextUtils.isEmpty(shareInfo.sharePic)) {
                image = new UMImage(activity, shareInfo.sharePic);
            } else {
                String logo = AppThemeInstance.getInstance().getLogo();
                if (TextUtils.isEmpty(logo)) {
                    Bitmap logoBitmap = BitmapFactory.decodeResource(activity.getResources(), ResourceUtils.getDefaultShareLogoRes(activity));
                    image = new UMImage(activity, logoBitmap);
                } else {
                    image = new UMImage(activity, logo);
                }
                // Only for WeChat with a logo thumbnail: fully transparent pixels become white. If
                // asBitmap gives null, the original image is kept.
                if (share_media == SHARE_MEDIA.WEIXIN) {
                    Bitmap transparentBitmap = whitenTransparent(image.asBitmap());
                    if (transparentBitmap != null) {
                        image = new UMImage(activity, transparentBitmap);
                    }
                }
            }
            // A mini-program card needs both WeChat and a minId. minType "1" and "2" switch a
            // global Umeng setting that is not reset here, so it stays for later shares; other
            // values leave it as it was.
            if (share_media == SHARE_MEDIA.WEIXIN && !TextUtils.isEmpty(shareInfo.minId)) {
                UMMin web_mini = new UMMin(shareInfo.shareUrl);
                web_mini.setThumb(image);
                web_mini.setTitle(shareInfo.getShareTitle());
                web_mini.setDescription(getShareDescription(activity, shareInfo));
                web_mini.setPath(shareInfo.minPath);
                if (TextUtils.equals("1", shareInfo.minType)) {
                    Config.setMiniTest();
                } else if (TextUtils.equals("2", shareInfo.minType)) {
                    Config.setMiniPreView();
                }
                web_mini.setUserName(shareInfo.minId);

                new ShareAction(activity).withMedia(web_mini).setPlatform(share_media).setCallback(forwardingListener).share();
            } else {
                UMWeb web = new UMWeb(shareInfo.shareUrl);
                web.setThumb(image);
                web.setTitle(shareInfo.getShareTitle());
                web.setDescription(getShareDescription(activity, shareInfo));
                new ShareAction(activity).withMedia(web).setPlatform(share_media).setCallback(forwardingListener).share();
            }
        }
        if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
            bottomSheetDialog.dismiss();
        }
    }

    /**
     * The platform comes from shareItems at the clicked position. With shouldShowPoster true an
     * image is shared: the ShareInfo bitmap, else a shadowed snapshot of contentLayout on
     * content-capture sites, else a rounded screenshot of the visible poster page. Otherwise the
     * text or link forms of shareToPlatform apply.
     */
    public final void shareToPlatformInternal(int pos, Activity activity, ShareInfo shareInfo, boolean shouldShowPoster) {
        SHARE_MEDIA share_media = shareItems.get(pos).getPlatform();
        checkAppInstalled(activity, share_media);
        if (shareInfo != null && shareInfo.id != null) {
            dismissNotify = true;
            reportShareStatistic(activity, shareInfo, share_media);
        }
        reportShareEvent(activity, shareInfo, share_media);
        if (shouldShowPoster) {
            Bitmap bitmap = shareInfo != null ? shareInfo.bitmap : null;
            if (bitmap == null) {
                if (SiteConfig.isContentCaptureSite() && contentLayout != null) {
                    bitmap = BitmapUtils.createShadowBitmap(contentLayout, 8);
                } else if (findPosterView() != null) {
                    View posterView = findPosterView();

                    View posterViewCl = posterView.findViewById(R.id.cl_poster);
                    if (posterViewCl != null) {
                        // Captures the page at the size of its poster container, then rounds the
                        // corners with radius 8.
                        Bitmap source = BitmapUtils.captureViewSized(posterView, posterViewCl.getWidth(), posterViewCl.getHeight());
                        bitmap = BitmapUtils.toRoundCorner(source, 8);
                    } else {
                        // Without a poster container the whole page is captured.
                        bitmap = BitmapUtils.toRoundCorner(BitmapUtils.getViewCache(posterView), 8);
                    }

                }

            }
            UMImage image = new UMImage(activity, bitmap);
            image.setThumb(image);
            new ShareAction(activity).withMedia(image).setPlatform(share_media).setCallback(forwardingListener).share();
        } else if (shareInfo.getType() == 1000) {
            //分享 文字
            new ShareAction(activity).setPlatform(share_media).withText(shareInfo.getShareTitle()).setCallback(forwardingListener).share();

        } else {
            UMImage image;
            if (!TextUtils.isEmpty(shareInfo.sharePic)) {
                image = new UMImage(activity, shareInfo.sharePic);
            } else {
                String logo = AppThemeInstance.getInstance().getLogo();
                if (TextUtils.isEmpty(logo)) {
                    Bitmap logoBitmap = BitmapFactory.decodeResource(activity.getResources(), ResourceUtils.getDefaultShareLogoRes(activity));
                    image = new UMImage(activity, logoBitmap);
                } else {
                    image = new UMImage(activity, logo);
                }
                // Only WeChat link shares get the whitened logo, as in shareToPlatform.
                if (share_media == SHARE_MEDIA.WEIXIN) {
                    Bitmap transparentBitmap = whitenTransparent(image.asBitmap());
                    if (transparentBitmap != null) {
                        image = new UMImage(activity, transparentBitmap);
                    }
                }
            }
            if (share_media == SHARE_MEDIA.WEIXIN && !TextUtils.isEmpty(shareInfo.minId)) {
                UMMin web_mini = new UMMin(shareInfo.shareUrl);
                web_mini.setThumb(image);
                web_mini.setTitle(shareInfo.getShareTitle());
                web_mini.setDescription(getShareDescription(activity, shareInfo));
                web_mini.setPath(shareInfo.minPath);
                if (TextUtils.equals("1", shareInfo.minType)) {
                    Config.setMiniTest();
                } else if (TextUtils.equals("2", shareInfo.minType)) {
                    Config.setMiniPreView();
                }
                web_mini.setUserName(shareInfo.minId);

                new ShareAction(activity).withMedia(web_mini).setPlatform(share_media).setCallback(forwardingListener).share();
            } else {
                UMWeb web = new UMWeb(shareInfo.shareUrl);
                web.setThumb(image);
                web.setTitle(shareInfo.getShareTitle());
                web.setDescription(getShareDescription(activity, shareInfo));
                new ShareAction(activity).withMedia(web).setPlatform(share_media).setCallback(forwardingListener).share();
            }
        }
        if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
            bottomSheetDialog.dismiss();
        }
    }


    /**
     * A bitmap on shareInfo always allows a poster. Otherwise it needs a cover or share poster
     * image and an allowed type: 1, 2, 4 to 10 except 5, 1004 or 53. The list pattern must not be
     * 4, nor 8 unless the site is a three- or multi-poster site. Example: type 6 with pattern 8
     * shows a poster on a three-poster site and hides it elsewhere. Type 5 never shows one without
     * a bitmap.
     */
    // Names some pages use for the share entries here.
    public boolean needPoster(ShareInfo shareInfo) {
        return shouldShowPoster(shareInfo);
    }

    public void sharePoster(Activity activity, ShareInfo shareInfo) {
        showPosterShareDialog(activity, shareInfo);
    }

    public void shareSingle(Activity activity, ShareInfo shareInfo, SHARE_MEDIA share_media) {
        shareToPlatform(activity, shareInfo, share_media);
    }

    public void share(Activity activity, ShareInfo shareInfo, boolean showTextSizeChange) {
        showShareDialogDefault(activity, shareInfo, showTextSizeChange);
    }

    /**
     * For a ShareInfo without a bitmap: type 3 with a cover gives false, since type 3 is not
     * allowed; type 1 with a cover and pattern 1 gives true.
     */
    public boolean shouldShowPoster(ShareInfo shareInfo) {
        boolean hasPosterImage = !TextUtils.isEmpty(shareInfo.getCoverImg()) || !TextUtils.isEmpty(shareInfo.getSharePoster());
        boolean typeAllowsPoster = shareInfo.getType() == 1 || shareInfo.getType() == 2
                || shareInfo.getType() >= 4 && shareInfo.getType() <= 10
                || shareInfo.getType() == 1004 || shareInfo.getType() == 53;
        boolean patternHidesPoster = (!SiteConfig.isThreePosterSite() && !SiteConfig.isMultiPosterSite() && shareInfo.getmListPattern() == 8) || shareInfo.getmListPattern() == 4;
        boolean typeAndPatternAllow = typeAllowsPoster && !patternHidesPoster;
        boolean typeNotExcluded = shareInfo.getType() != 5;
        boolean hasBitmap = shareInfo.getBitmap() != null;
        return (hasPosterImage && typeAndPatternAllow && typeNotExcluded) || hasBitmap;
    }

    /**
     * Maps ratio strings to list patterns: "2:1" gives 2, "3:2" gives 1, "16:9" gives 10, "4:1"
     * gives 7, and any other string gives 20.
     */
    public final int getPosterRatioType(String mListPattern) {
        int type = 20;
        switch (mListPattern) {
            case "2:1":
                type = 2;
                break;
            case "3:2":
                type = 1;
                break;
            case "16:9":
                type = 10;
                break;
            case "4:1":
                type = 7;
                break;
        }
        return type;
    }

    /**
     * Picks the summary, else the app-level description, each cut to its first 50 characters; an
     * 80-character summary is sent as its first 50. With neither, blank-intro and cover-first
     * sites get a single space and other sites a template holding the app name.
     */
    public String getShareDescription(Activity activity, ShareInfo shareInfo) {
        String desc = shareInfo.getShareSummary();
        String appShareDesc = AppFeatureConfig.getShareDesc(activity);
        if (!TextUtils.isEmpty(desc)) {
            return desc.length() > 50 ? desc.substring(0, 50) : desc;
        } else if (!TextUtils.isEmpty(appShareDesc)) {
            return appShareDesc.length() > 50 ? appShareDesc.substring(0, 50) : appShareDesc;
        } else {
            if (SiteConfig.isBlankIntroSite() || SiteConfig.isCoverFirstPosterSite()) {
                return " ";
            }
            return activity.getString(R.string.share_intro_template, activity.getString(R.string.app_name));
        }
    }

    /**
     * Shows a toast when WeChat or QQ is missing for the chosen platform but never stops the
     * share. The whole check is skipped when DensityUtils says so, and other platforms are not
     * checked.
     */
    public final void checkAppInstalled(Activity act, SHARE_MEDIA type) {
        if (DensityUtils.shouldSkipAppCheck()) {
            return;
        }
        if (type == SHARE_MEDIA.WEIXIN || type == SHARE_MEDIA.WEIXIN_CIRCLE) {
            boolean wxAppInstalled = DensityUtils.isAppInstalled(act, "com.tencent.mm");
            if (!wxAppInstalled) {
                ToastUtils2.showInfo(act.getString(R.string.check_we_chat));
            }
            return;
        }
        if (type == SHARE_MEDIA.QQ || type == SHARE_MEDIA.QZONE) {
            boolean qqAppInstalled = DensityUtils.isAppInstalled(act, "com.tencent.mobileqq");
            if (!qqAppInstalled) {
                ToastUtils2.showInfo(act.getString(R.string.check_qq));
            }
        }

    }

    /**
     * Posts a ShareEvent with the platform name on the default EventBus for any non-null
     * ShareInfo.
     */
    public final void reportShareEvent(Context context, ShareInfo shareInfo, SHARE_MEDIA share_media) {
        if (shareInfo == null) {
            return;
        }

        String platformName = JsEventHelper.ShareEvents.platformName(share_media);

        EventBus.getDefault().post(new ShareEvent(platformName));
    }

    /**
     * Passed to every ShareAction here and forwards each callback to the current shareListener, so
     * the caller can swap listeners through setShareListener; a null listener drops the callbacks.
     */
    public UMShareListener forwardingListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            if (shareListener != null) {
                shareListener.onStart(share_media);
            }
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            if (shareListener != null) {
                shareListener.onResult(share_media);
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            if (shareListener != null) {
                shareListener.onError(share_media, throwable);
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            if (shareListener != null) {
                shareListener.onCancel(share_media);
            }
        }
    };

    /**
     * Ids 1 to 6 map to WeChat, Moments, QQ, WeChat favourite, Qzone and Weibo. An unknown id
     * adds no item.
     */
    public final void buildShareItemsFromIds(Activity act, List<Integer> integers) {
        // Clears the platform list; the report entry added below is not put into it.
        if (shareMedias.size() > 0) {
            shareMedias.clear();
        }

        shareItems = new ArrayList<>();

        // Duplicate ids give duplicate entries, in the order given; [1, 6, 9] yields WeChat, Weibo
        // and then the report entry.
        for (int i = 0; i < integers.size(); i++) {
            ShareItem item = new ShareItem();
            if(integers.get(i) == 1){
                SHARE_MEDIA media = SHARE_MEDIA.WEIXIN;
                item.setPlatform(media);
                item.setTitle("微信");
                item.setIconRes(R.drawable.ic_share_wechat);
                shareMedias.add(media);
            }else if(integers.get(i) == 2){
                SHARE_MEDIA media = SHARE_MEDIA.WEIXIN_CIRCLE;
                item.setPlatform(media);
                item.setTitle("朋友圈");
                item.setIconRes(R.drawable.ic_share_wxcircle);
                shareMedias.add(media);
            }else if(integers.get(i) == 3){
                SHARE_MEDIA media = SHARE_MEDIA.QQ;
                item.setPlatform(media);
                item.setTitle("QQ");
                item.setIconRes(R.drawable.ic_share_qq);
                shareMedias.add(media);
            }else if(integers.get(i) == 4){
                SHARE_MEDIA media = SHARE_MEDIA.WEIXIN_FAVORITE;
                item.setPlatform(media);
                item.setTitle("微信收藏");
                item.setIconRes(R.drawable.ic_share_wechat_like);
                shareMedias.add(media);
            }else if(integers.get(i) == 5){
                SHARE_MEDIA media = SHARE_MEDIA.QZONE;
                item.setPlatform(media);
                item.setTitle("QQ空间");
                item.setIconRes(R.drawable.ic_share_qzone);
                shareMedias.add(media);
            }else if(integers.get(i) == 6){
                SHARE_MEDIA media = SHARE_MEDIA.SINA;
                item.setPlatform(media);
                item.setTitle("微博");
                item.setIconRes(R.drawable.ic_share_sina);
                shareMedias.add(media);
            }else{
                continue;
            }
            shareItems.add(item);
        }
        {
            // The report entry is appended in every case with MORE as its platform;
            // onShareItemClick routes it by title to the report page, so it never reaches a
            // ShareAction.
            ShareItem item = new ShareItem();
            item.setPlatform(SHARE_MEDIA.MORE);
            item.setTitle("举报");
            item.setIconRes(R.drawable.ic_share_report);
            shareItems.add(item);
        }


    }

    /**
     * Builds the standard entries: text i, icon i and shareMedias entry i belong together, and
     * each entry is kept or dropped by comparing its text with string resources. Missing QQ,
     * WeChat or Weibo keys drop those platforms; flags drop the favourite, poster and delete
     * entries; collect, report and download-video depend on the ShareInfo.
     */
    public final void buildShareItems(Activity act, boolean showShareLikeEntrance, boolean shouldShowPoster,boolean showDelete,ShareInfo shareInfo) {
        if (shareMedias.size() > 0) {
            shareMedias.clear();
        }
        boolean isQqAppIdEmpty = TextUtils.isEmpty(MetaDataUtils.getMetaData("QQ_APPID"));
        boolean isWechatAppIdEmpty = TextUtils.isEmpty(MetaDataUtils.getMetaData("WECHAT_APPID"));
        boolean isWeiboAppKeyEmpty = TextUtils.isEmpty(MetaDataUtils.getMetaData("WEIBO_APPKEY"));
        // Thirteen positions, matched by index to share_texts and share_icons; moving an entry in
        // those arrays requires the same move here.
        shareMedias.add(SHARE_MEDIA.WEIXIN);
        shareMedias.add(SHARE_MEDIA.WEIXIN_CIRCLE);
        shareMedias.add(SHARE_MEDIA.MORE);
        shareMedias.add(SHARE_MEDIA.MORE);
        shareMedias.add(SHARE_MEDIA.QQ);
        shareMedias.add(SHARE_MEDIA.QZONE);
        shareMedias.add(SHARE_MEDIA.SINA);
        shareMedias.add(SHARE_MEDIA.WEIXIN_FAVORITE);
        shareMedias.add(SHARE_MEDIA.MORE);
        shareMedias.add(SHARE_MEDIA.MORE);
        shareMedias.add(SHARE_MEDIA.MORE);
        shareMedias.add(SHARE_MEDIA.MORE);
        shareMedias.add(SHARE_MEDIA.MORE);

        Resources r = act.getResources();
        String[] texts = r.getStringArray(R.array.share_texts);
        TypedArray icons = r.obtainTypedArray(R.array.share_icons);
        shareItems = new ArrayList<>();

        for (int i = 0; i < texts.length; i++) {
            String text = texts[i];
            if (isQqAppIdEmpty && (TextUtils.equals(text, r.getString(R.string.qq)) || TextUtils.equals(text, r.getString(R.string.qq_zone)))) {
                continue;
            }
            if (isWechatAppIdEmpty && (TextUtils.equals(text, r.getString(R.string.wx_circle)) || TextUtils.equals(text, r.getString(R.string.wechat)) || TextUtils.equals(text, r.getString(R.string.wechat_like)))) {
                continue;
            }
            if (isWeiboAppKeyEmpty && TextUtils.equals(text, r.getString(R.string.sina))) {
                continue;
            }
            if (!showShareLikeEntrance && TextUtils.equals(text, r.getString(R.string.wechat_like))) {
                continue;
            }
            if (!shouldShowPoster && TextUtils.equals(text, r.getString(R.string.share_poster))) {
                continue;
            }
            // Collect stays only in grid mode or when isCollectShown is true.
            if (!isGridMode() && TextUtils.equals(text, r.getString(R.string.collect)) && !isCollectShown()) {
                continue;
            }
            if (!showDelete && TextUtils.equals(text, r.getString(R.string.share_del))) {
                continue;
            }
            // Report needs a content id and no hideReport flag, because it opens the report page
            // with that id.
            if((shareInfo.hideReport || TextUtils.isEmpty(shareInfo.id)) && TextUtils.equals(text, r.getString(R.string.share_report))){
                continue;
            }
            if(TextUtils.equals(text, r.getString(R.string.string_download_video))){
                // Download-video needs list pattern 8 and the feature flag.
                if(!(shareInfo.getmListPattern() == 8 && AppFeatureConfig.isShowDownloadVideoBtn())){
                    continue;
                }
            }
            ShareItem item = new ShareItem();
            // Uses index i of the full arrays, not of shareItems, so dropped entries do not shift
            // icons or platforms.
            item.setIconRes(icons.getResourceId(i, 0));
            item.setTitle(text);
            item.setPlatform(shareMedias.get(i));
            // The collect icon reflects the current state: isCollect 0 shows the un-collected
            // icon, any other value the collected one.
            if ((isGridMode() || isCollectShown()) && TextUtils.equals(text, r.getString(R.string.collect))) {
                item.setIconRes(shareInfo.isCollect == 0 ? R.drawable.ic_share_un_collect : R.drawable.ic_share_collect);
            }
            if(TextUtils.equals(text, r.getString(R.string.share_del))){
                // Action type 2 marks the delete entry.
                item.setActionType(2);
            }
            // The entry shows the mode it switches to: in night mode it reads day mode with the
            // day icon. The click handler treats both titles as the toggle.
            if(TextUtils.equals(text, r.getString(R.string.string_night_mode))){
                if (NightModeManager.getInstance().isNightMode()) {
                    item.setTitle(act.getString(R.string.string_day_mode));
                    item.setIconRes(R.drawable.ic_day_mode);
                } else {
                    item.setTitle(act.getString(R.string.string_night_mode));
                    item.setIconRes(R.drawable.ic_night_mode);
                }
            }
            shareItems.add(item);
        }

        icons.recycle();
    }

    /**
     * Returns a new ARGB_8888 bitmap in which fully transparent pixels are opaque white and all
     * other pixels are unchanged. The input is not modified, and null or recycled input gives
     * null. A 200x200 image needs 40,000 ints, about 160 KB, during the conversion.
     */
    public static Bitmap whitenTransparent(Bitmap bm) {
        if (bm == null || bm.isRecycled()) {
            return null;
        }
        int w = bm.getWidth();
        int h = bm.getHeight();
        int size = w * h;
        int[] pixels = new int[size];
        bm.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int i = 0; i < size; i++) {
            if (Color.alpha(pixels[i]) == 0) {
                pixels[i] = 0xffffffff;
            }
        }
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }

    /**
     * True only on collect sites for a type 6 item held in the field; false before any ShareInfo
     * was stored.
     */
    public final boolean isCollectShown() {
        return SiteConfig.isCollectSite() && shareInfo != null && shareInfo.getType() == 6;
    }

    /**
     * && binds tighter than ||: type 4 with pattern 5, any pattern 8, type 13 or type 18. Type 6
     * with pattern 8 is grid mode; type 4 with pattern 1 is not.
     */
    public final boolean isGridMode() {
        return shareInfo != null && (shareInfo.getType() == 4 && shareInfo.getmListPattern() == 5 || shareInfo.getmListPattern() == 8 || shareInfo.getType() == 13 || shareInfo.getType() == 18);
    }

    /**
     * Lays out and binds shareItems: poster sheets get three columns, grid mode five columns, and
     * others a horizontal row. Grid mode forces adapter style 3 even on a poster sheet, which then
     * has three columns with style 3. The click lambda captures the ShareInfo parameter, not the
     * field.
     */
    public final void setupRecycler(Activity activity, ShareInfo shareInfo, boolean fromPosterDisplay,boolean showCopy,DeleteCallback showDelete) {
        WeakReference<Activity> reference = new WeakReference<>(activity);
        Activity act = reference.get();
        if (fromPosterDisplay) {
            GridLayoutManager layoutManager = new GridLayoutManager(act, 3);
            shareRecycler.setLayoutManager(layoutManager);
        } else if (isGridMode()) {
            GridLayoutManager layoutManager = new GridLayoutManager(act, 5);
            shareRecycler.setLayoutManager(layoutManager);
        } else {
            LinearLayoutManager layoutManager = new LinearLayoutManager(act);
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
            shareRecycler.setLayoutManager(layoutManager);
        }

        ShareAdapter adapter = new ShareAdapter(act);
        if (isGridMode()) {
            adapter.setShareStyle(3);
        } else {
            adapter.setShareStyle(fromPosterDisplay ? 2 : 1);
        }
        adapter.setItems(false, shareItems);
        shareRecycler.setAdapter(adapter);
        // Positions reported here index shareItems as it stands at click time.
        adapter.setItemClickListener((pos, item, view) -> onShareItemClick(shareInfo,showCopy,act,showDelete,fromPosterDisplay,pos,item,view));
    }

    /**
     * Routes a click by the entry's title: copy link and report first, then every other action,
     * with the day/night toggle handled last. The URL gets its shareAppId before anything else, so
     * copied and shared links carry it.
     */
    private void onShareItemClick(ShareInfo info, boolean showCopy, Activity activity, DeleteCallback deleteCallback,
                                  boolean fromPosterDisplay, int pos, Object item, View view) {
        dismissNotify = false;
        appendShareAppId(info);
        String title = ShareItem.titleOf(shareItems.get(pos));
        // The copy-link title is matched literally. When copying is not allowed a toast says so,
        // and the sheet still closes.
        if (TextUtils.equals(title, "复制链接")) {
            if (showCopy) {
                clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                clipData = ClipData.newPlainText("text", info.shareUrl);
                clipboardManager.setPrimaryClip(clipData);
                ToastUtils2.showInfo(activity.getString(R.string.copied));
                reportShare(info);
                if (shareListener != null) {
                    // A copy counts as a completed share for the caller and is reported with MORE.
                    shareListener.onResult(SHARE_MEDIA.MORE);
                }
            } else {
                ToastUtils2.showInfo(activity.getString(R.string.copy_not_allow));
            }
            dismissDialog();
        } else if (TextUtils.equals(title, "举报")) {
            // Report requires login; otherwise the login page opens and the sheet stays open.
            if (UserManager.getInstance().isLogin()) {
                ARouter.getInstance().build("/main/LiveReportActivity").withString("mediaId", info.getMediaId())
                        .withString("title", info.getShareTitle()).withString("contentId", info.getId())
                        .withInt("contentType", info.getType()).navigation();
                dismissDialog();
            } else {
                RouteNavigator.openLoginPage(activity);
            }
        } else if (!TextUtils.equals(title, activity.getString(R.string.string_day_mode))
                && !TextUtils.equals(title, activity.getString(R.string.string_night_mode))) {
            // Poster: type 1004 asks its callback to produce the image, a ShareInfo with a bitmap
            // gets the local-life poster sheet, and anything else gets the pager poster sheet. The
            // current sheet is closed first because the new one replaces bottomSheetDialog.
            if (ShareItem.titleOf(shareItems.get(pos)).equalsIgnoreCase("分享海报")) {
                dismissDialog();
                if (info.getType() == 1004) {
                    if (info.getLocalLifePostImageCallback() != null) {
                        info.getLocalLifePostImageCallback().getPostImage();
                    }
                } else if (info.getBitmap() != null) {
                    showLocalLifePosterDialog(activity, info);
                } else {
                    showPosterShareDialog(activity, info);
                }
            } else if (ShareItem.titleOf(shareItems.get(pos)).equalsIgnoreCase("保存图片")) {
                // Save image: a type 1004 bitmap is saved directly. Otherwise the ShareInfo bitmap
                // is tried first, then the visible page of the last poster pager, then, on
                // content-capture sites, the rounded content snapshot.
                if (info.getType() == 1004) {
                    BitmapUtils.saveBitmapAsPng(activity, info.getBitmap());
                } else {
                    Bitmap bitmap = info.bitmap;
                    if (bitmap != null) {
                        BitmapUtils.saveBitmapAsPng(activity, bitmap);
                    } else if (posterPager != null && posterAdapter != null) {
                        saveViewAsImage();
                        HashMap<String, String> paramsHashMap = ContentParams.shareParams(info);
                        paramsHashMap.put("SHARE_PLATFORM_CN", "保存图片");
                        AppStatisticUtils.getInstance().trackVideoPlay(paramsHashMap);
                    } else if (SiteConfig.isContentCaptureSite()) {
                        if (contentLayout != null) {
                            BitmapUtils.saveBitmapAsPng(activity,
                                    BitmapUtils.toRoundCorner(BitmapUtils.getViewCache(contentLayout), 8));
                        }
                    }
                }
                dismissDialog();
            } else if (activity.getString(R.string.string_download_video)
                    .equalsIgnoreCase(ShareItem.titleOf(shareItems.get(pos)))) {
                // Below API 29 the storage permission is requested first and the download starts
                // from its grant callback; from API 29 on it starts at once. Either way the sheet
                // closes right away.
                if (Build.VERSION.SDK_INT < 29) {
                    PermissionHelper.request("申请存储权限",
                            "需要授予存储权限，以正常使用下载视频功能。",
                            (FragmentActivity) activity, "下载视频",
                            () -> DownloadUtils.getInstance().download(info.getVideoUrl(), screenshotListener),
                            "android.permission.WRITE_EXTERNAL_STORAGE");
                } else {
                    DownloadUtils.getInstance().download(info.getVideoUrl(), screenshotListener);
                }
                dismissDialog();
            } else if (activity.getString(R.string.share_del).equalsIgnoreCase(ShareItem.titleOf(shareItems.get(pos)))) {
                // Delete leaves the sheet open; closing it is up to the callback.
                if (deleteCallback != null) {
                    deleteCallback.onDelete();
                }
            } else if (ShareItem.titleOf(shareItems.get(pos))
                    .equalsIgnoreCase(activity.getResources().getString(R.string.main_collection))) {
                if (shareStateListener != null) {
                    // The condition is (a subscribe type with media check state 3) or an article
                    // type or isCollectShown. The type checks read the field shareInfo, while the
                    // collect value comes from the clicked ShareInfo.
                    if (NewsItemBean.isSubscribe(shareInfo.getType()) && shareInfo.getMediaCheckState() == 3
                            || NewsItemBean.isArticle(shareInfo.getType()) || isCollectShown()) {
                        shareStateListener.onCollectChanged(info.getIsCollect());
                    }
                } else {
                    ToastUtils2.showInfo(activity.getResources().getString(R.string.not_support_collect));
                }
                if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
                    bottomSheetDialog.dismiss();
                }
            } else if (AppFeatureConfig.isOpenOtherAppShowSkipAlert()) {
                SHARE_MEDIA share_media = shareItems.get(pos).getPlatform();
                String targetApp;
                switch (share_media) {
                    case WEIXIN:
                    case WEIXIN_CIRCLE:
                    case WEIXIN_FAVORITE:
                        targetApp = "微信";
                        break;
                    case QQ:
                    case QZONE:
                        targetApp = "QQ";
                        break;
                    case SINA:
                        targetApp = "微博";
                        break;
                    default:
                        targetApp = "";
                        break;
                }
                // 离开应用前先弹窗确认
                new CommonDialog.Builder(activity).setCancelText(activity.getString(R.string.cancel)).setCancelTextSize(16)
                        .setCancelTextColor(R.color.black_40).setConfirmText("允许").setConfirmTextSize(16)
                        .setConfirmTextColor(R.color.color_theme_blue)
                        .setContent(String.format("即将离开%s，打开\"%s\"",
                                activity.getString(R.string.app_name), targetApp)).setContentTextSize(16)
                        .setContentPadding(SizeUtils.dp2px(10.0F), SizeUtils.dp2px(25.0F), SizeUtils.dp2px(10.0F), SizeUtils.dp2px(25.0F))
                        .setOnConfirmListener(() -> shareToPlatformInternal(pos, activity, info, fromPosterDisplay))
                        .build().showDialog();
            } else {
                shareToPlatformInternal(pos, activity, info, fromPosterDisplay);
            }
        } else {
            // Flips the stored mode, applies it app-wide and closes the sheet.
            boolean isNight = NightModeManager.getInstance().isNightMode();
            NightModeManager.getInstance().setNightMode(!isNight);
            AppInitializer.applyNightMode();
            dismissDialog();
        }
    }

    private void onCancelClicked(View v) {
        if (bottomSheetDialog != null) {
            bottomSheetDialog.dismiss();
        }
    }

    private void onTextSizeChanged(Activity act, RangeBar bar, int progress) {
        saveTextSize(act, progress);
        EventBus.getDefault().post(new ChangeTextSizeEvent());
    }

    /**
     * Stores thumb indexes 0 to 3 as sizes 1 to 4; any other index changes nothing.
     */
    public final void saveTextSize(Activity act, int progress) {
        switch (progress) {
            case 0:
                SpCache.putInt2(act, "WORD_SIZE", 1);
                break;
            case 1:
                SpCache.putInt2(act, "WORD_SIZE", 2);
                break;
            case 2:
                SpCache.putInt2(act, "WORD_SIZE", 3);
                break;

            case 3:
                SpCache.putInt2(act, "WORD_SIZE", 4);
                break;
            default:
                break;
        }
    }

    private void onDismissed(DialogInterface dialog) {
        if (shareStateListener != null && dismissNotify) {
            shareStateListener.onShareDismissed();
            dismissNotify = false;
        }
    }

    private void onCancelLocal(View view) {
        if (bottomSheetDialog != null) {
            bottomSheetDialog.dismiss();
        }
    }

    /**
     * Same as onTextSizeChanged, used by the full-share sheet.
     */
    private void onTextSizeChangedLocal(Activity act, RangeBar bar, int progress) {
        saveTextSize(act, progress);
        EventBus.getDefault().post(new ChangeTextSizeEvent());
    }

    private void onCancelFull(View view) {
        if (bottomSheetDialog != null) {
            bottomSheetDialog.dismiss();
        }
    }

    private void onDismissFull(DialogInterface dialog) {
        if (shareStateListener != null && dismissNotify) {
            shareStateListener.onShareDismissed();
            dismissNotify = false;
        }
    }

    private void onCancelSimple(View view) {
        if (bottomSheetDialog != null) {
            bottomSheetDialog.dismiss();
        }
    }

    /**
     * Saves the visible poster page's container when it has one, else the whole page; nothing is
     * saved when no page is found.
     */
    public final void saveViewAsImage() {
        View posterView = findPosterView();
        if (posterView != null) {
            View cl = posterView.findViewById(R.id.cl_poster);
            if (cl != null) {
                Bitmap bitmap = BitmapUtils.captureView(cl);
                BitmapUtils.saveBitmapAsPng(posterView.getContext(), bitmap);
            } else {
                BitmapUtils.saveViewAsImage(posterView);
            }
        }
    }

    /**
     * Horizontal row with style 1 for the simple sheet. Copy link is always allowed here. Any
     * other entry shares the share URL as an image source with sharePic as its thumbnail, without
     * the install check or mini-program handling.
     */
    public final void setupSimpleRecycler(Activity act, ShareInfo shareInfo) {
        WeakReference<Activity> reference = new WeakReference<>(act);
        Activity simpleAct = reference.get();
        LinearLayoutManager layoutManager = new LinearLayoutManager(simpleAct);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        shareRecycler.setLayoutManager(layoutManager);

        ShareAdapter adapter = new ShareAdapter(simpleAct);
        adapter.setShareStyle(1);
        adapter.setItems(false,shareItems);
        shareRecycler.setAdapter(adapter);
        adapter.setItemClickListener((pos, item, view) -> {
            dismissNotify = false;
            // No shareAppId is appended in this sheet, so the copied URL is the one stored on the
            // ShareInfo.
            if (ShareItem.titleOf(shareItems.get(pos)).equalsIgnoreCase("复制链接")) {
                clipboardManager = (ClipboardManager) simpleAct.getSystemService(Context.CLIPBOARD_SERVICE);
                clipData = ClipData.newPlainText("text", shareInfo.shareUrl);
                clipboardManager.setPrimaryClip(clipData);
                ToastUtils2.showInfo(simpleAct.getString(R.string.copied));
                reportShare(shareInfo);
                dismissDialog();
            } else {
                //分享其他的渠道
                SHARE_MEDIA share_media = shareItems.get(pos).getPlatform();
                UMImage image = new UMImage(simpleAct, shareInfo.getShareUrl());
                image.setThumb(new UMImage(simpleAct, shareInfo.getSharePic()));
                new ShareAction(reference.get()).withMedia(image).setPlatform(share_media).setCallback(forwardingListener).share();
                reportShareStatistic(simpleAct, shareInfo, share_media);
                reportShareEvent(simpleAct, shareInfo, share_media);
                if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
                    bottomSheetDialog.dismiss();
                }
            }
        });
    }

    /**
     * Runs on the main thread from the posted capture, after the bean's path was set.
     */
    public interface PosterCallback {

        void onPosterReady(SharePosterBean bean);
    }

    /**
     * Runs when the delete entry is tapped; the sheet stays open.
     */
    public interface DeleteCallback{
        void onDelete();
    }

    /**
     * One sheet entry. Its title doubles as the key by which clicks are routed, its platform is
     * used when it is shared, and actionType 2 marks delete.
     */
    public class ShareItem {
        public int iconRes;
        public String title;
        public SHARE_MEDIA platform;
        public int actionType;

        /**
         * Static accessor the click handlers use to read the routing title.
         */
        public static String titleOf(ShareItem item) {
            return item.title;
        }

        public int getIconRes() {
            return iconRes;
        }

        public String getTitle() {
            return title;
        }

        public SHARE_MEDIA getPlatform() {
            return platform;
        }

        public void setIconRes(int iconRes) {
            this.iconRes = iconRes;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setPlatform(SHARE_MEDIA platform) {
            this.platform = platform;
        }

        public void setActionType(int actionType) {
            this.actionType = actionType;
        }
    }
}
