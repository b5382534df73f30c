/*
 * Shows live-report entries as a feed in which each entry's item type picks the row layout: 1 text
 * only, 2 one large picture, 3 two pictures, 7 four pictures, and 4, 5 and 6 video rows. convert
 * always fills the shared header with the reporter name, time, content and a ring-shaped point,
 * then runs the binder for the type. Picture taps open the photo-detail route with all of the
 * row's pictures joined by commas and the tapped index. Report and video taps hand the bean to
 * RouteNavigator.openLiveReport. Every tap handler then also clicks the row's root view.
 */
package live.ui;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import app.channel.RouteNavigator;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.basic.common.utils.DensityUtils;
import com.dravator.basic.common.utils.ImageLoader;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.response.live.LiveReportBean;
import com.dravator.basic.dao.utils.DateUtils;
import com.dravator.basic.news.R;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;

import java.util.ArrayList;
import java.util.List;
import com.blankj.utilcode.util.SizeUtils;

public class LiveReportAdapter extends BaseMultiItemQuickAdapter<LiveReportBean, BaseViewHolder> {

    /**
     * Built once in the constructor and set as the point background on every row.
     */
    public GradientDrawable pointDrawable;
    public final int pictureColumns = 3;

    /**
     * Types 4, 5 and 6 share one video layout and differ only in the binder convert picks.
     */
    public LiveReportAdapter(Context context) {
        super();
        addItemType(1, R.layout.item_live_list_nopic);
        addItemType(2, R.layout.item_live_list_bigonepic);
        addItemType(3, R.layout.item_live_list_two_pic);
        addItemType(7, R.layout.item_live_list_four_pic);
        addItemType(4, R.layout.item_live_video);
        addItemType(5, R.layout.item_live_video);
        addItemType(6, R.layout.item_live_video);
        // The point drawable must exist before any row binds, because bindHeader sets it on every
        // row.
        initPointDrawable(context);
    }

    @Override
    public void convert(BaseViewHolder helper, LiveReportBean data) {
        bindHeader(helper, data);
        // Type 1 has no case here, so its rows show only the header fields.
        switch (data.getItemType()) {
            case 2:
                bindBigOnePic(helper, data);
                break;
            case 3:
                bindTwoPics(helper, data);
                break;
            case 7:
                bindFourPics(helper, data);
                break;
            case 4:
            case 5:
                bindVideoWide(helper, data);
                break;
            case 6:
                bindVideoCard(helper, data);
                break;
        }
    }

    public final void bindHeader(BaseViewHolder helper, LiveReportBean data) {
        helper.setText(R.id.tv_name, data.getReporterName());
        helper.setText(R.id.tv_date, DateUtils.formatTime(data.getCreatetime(), true));
        helper.setText(R.id.tv_content, data.getContent());
        helper.getView(R.id.vPoint).setBackground(pointDrawable);
    }

    public final void bindBigOnePic(BaseViewHolder helper, LiveReportBean data) {
        ImageView iv_img = helper.getView(R.id.iv_cell_news_list_pic1);
        // The single picture uses the 3:2 default drawable, and tapping it opens the whole report,
        // not the photo viewer.
        loadImage32(iv_img, data.getReportImg1_s());
        iv_img.setOnClickListener(view -> onReportClick(data, helper, view));
    }

    public final void bindTwoPics(BaseViewHolder helper, LiveReportBean data) {
        ImageView iv_img1 = helper.getView(R.id.iv_cell_news_list_pic1);
        ImageView iv_img2 = helper.getView(R.id.iv_cell_news_list_pic2);

        loadImage32(iv_img1, data.getReportImg1_s());
        loadImage32(iv_img2, data.getReportImg2_s());
        // Holds both picture sources in display order, so the index 0 or 1 sent to the photo
        // viewer matches the tapped image.
        List list = new ArrayList<>();
        list.add(data.getReportImg1_s());
        list.add(data.getReportImg2_s());
        iv_img1.setOnClickListener(view -> openPairPhoto0(list, helper, view));
        iv_img2.setOnClickListener(view -> openPairPhoto1(list, helper, view));
    }

    public final void bindFourPics(BaseViewHolder helper, LiveReportBean data) {
        ImageView iv_img1 = helper.getView(R.id.iv_cell_news_list_pic1);
        ImageView iv_img2 = helper.getView(R.id.iv_cell_news_list_pic2);
        ImageView iv_img3 = helper.getView(R.id.iv_cell_news_list_pic3);
        ImageView iv_img4 = helper.getView(R.id.iv_cell_news_list_pic4);

        loadImage32(iv_img1, data.getReportImg1_s());
        loadImage32(iv_img2, data.getReportImg2_s());
        loadImage32(iv_img3, data.getReportImg3_s());
        loadImage32(iv_img4, data.getReportImg4_s());

        // The order must match the pic1 to pic4 views, because each view sends its own index, 0 to
        // 3, to the photo viewer.
        List list = new ArrayList<>();
        list.add(data.getReportImg1_s());
        list.add(data.getReportImg2_s());
        list.add(data.getReportImg3_s());
        list.add(data.getReportImg4_s());

        iv_img1.setOnClickListener(view -> openGridPhoto0(list, helper, view));
        iv_img2.setOnClickListener(view -> openGridPhoto1(list, helper, view));
        iv_img3.setOnClickListener(view -> openGridPhoto2(list, helper, view));
        iv_img4.setOnClickListener(view -> openGridPhoto3(list, helper, view));
    }

    public final void bindVideoWide(BaseViewHolder helper, LiveReportBean data) {
        ImageView iv_img = helper.getView(R.id.iv_cell_news_list_pic1);
        // The cast requires the picture's parent to be a ConstraintLayout. The width fills the
        // parent, and the 16:9 ratio then sets the height.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) iv_img.getLayoutParams();
        layoutParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
        layoutParams.dimensionRatio = "16:9";
        iv_img.setLayoutParams(layoutParams);
        // Uses the 16:9 default drawable for both loading and error, matching the 16:9 frame set
        // just above.
        loadImageWithPlaceholder(iv_img, data.getVideoCover_s(),  R.drawable.vc_default_image_16_9);
        // Both the cover area and the play button open the report page.
        helper.getView(R.id.real).setOnClickListener(view -> onVideoRealClick(data, helper, view));
        helper.getView(R.id.startplay).setOnClickListener(view -> onVideoPlayClick(data, helper, view));
    }

    public final void bindVideoCard(BaseViewHolder helper, LiveReportBean data) {
        ImageView iv_img = helper.getView(R.id.iv_cell_news_list_pic1);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) iv_img.getLayoutParams();
        // Two cards fit across the display less 80 dp: on a 1080 px display at density 3 that is
        // (1080 - 240) / 2 = 420 px, and the 9:16 ratio then makes the height about 747 px.
        layoutParams.width = (DensityUtils.getDisplayWidth(getContext()) - DensityUtils.dp2px(80)) / 2;
        layoutParams.dimensionRatio = "9:16";
        iv_img.setLayoutParams(layoutParams);
        loadImage916(iv_img, data.getVideoCover_s());
        helper.getView(R.id.real).setOnClickListener(view -> onVideoCoverClick(data, helper, view));
        helper.getView(R.id.startplay).setOnClickListener(view -> onVideoStartClick(data, helper, view));
    }

    /**
     * Opens the photo viewer at the first of the two pictures, then clicks the row root so that
     * any listener on the root also runs; the view argument is not used.
     */
    public static void openPairPhoto0(List list, BaseViewHolder helper, View view) {
        ARouter.getInstance()
                .build("/news/photoDetail")
                .withString("picString", RouteNavigator.joinWithComma(list))
                .withInt("photo_index", 0)
                .navigation();
        helper.getView(R.id.root).performClick();
    }

    public static void openPairPhoto1(List list, BaseViewHolder helper, View view) {
        ARouter.getInstance()
                .build("/news/photoDetail")
                .withString("picString", RouteNavigator.joinWithComma(list))
                .withInt("photo_index", 1)
                .navigation();
        helper.getView(R.id.root).performClick();
    }

    /**
     * Works like the pair handlers but over the four-picture list; openGridPhoto1 to
     * openGridPhoto3 differ from this one only in the index.
     */
    public static void openGridPhoto0(List list, BaseViewHolder helper, View view) {
        ARouter.getInstance()
                .build("/news/photoDetail")
                .withString("picString", RouteNavigator.joinWithComma(list))
                .withInt("photo_index", 0)
                .navigation();
        helper.getView(R.id.root).performClick();
    }

    public static void openGridPhoto1(List list, BaseViewHolder helper, View view) {
        ARouter.getInstance()
                .build("/news/photoDetail")
                .withString("picString", RouteNavigator.joinWithComma(list))
                .withInt("photo_index", 1)
                .navigation();
        helper.getView(R.id.root).performClick();
    }

    public static void openGridPhoto2(List list, BaseViewHolder helper, View view) {
        ARouter.getInstance()
                .build("/news/photoDetail")
                .withString("picString", RouteNavigator.joinWithComma(list))
                .withInt("photo_index", 2)
                .navigation();
        helper.getView(R.id.root).performClick();
    }

    public static void openGridPhoto3(List list, BaseViewHolder helper, View view) {
        ARouter.getInstance()
                .build("/news/photoDetail")
                .withString("picString", RouteNavigator.joinWithComma(list))
                .withInt("photo_index", 3)
                .navigation();
        helper.getView(R.id.root).performClick();
    }

    /**
     * Opens the report page for the bean, then clicks the row root; the four video handlers below
     * do the same.
     */
    public static void onReportClick(LiveReportBean data, BaseViewHolder helper, View view) {
        RouteNavigator.openLiveReport(data);
        helper.getView(R.id.root).performClick();
    }

    public static void onVideoCoverClick(LiveReportBean data, BaseViewHolder helper, View view) {
        RouteNavigator.openLiveReport(data);
        helper.getView(R.id.root).performClick();
    }

    public static void onVideoStartClick(LiveReportBean data, BaseViewHolder helper, View view) {
        RouteNavigator.openLiveReport(data);
        helper.getView(R.id.root).performClick();
    }

    public static void onVideoRealClick(LiveReportBean data, BaseViewHolder helper, View view) {
        RouteNavigator.openLiveReport(data);
        helper.getView(R.id.root).performClick();
    }

    public static void onVideoPlayClick(LiveReportBean data, BaseViewHolder helper, View view) {
        RouteNavigator.openLiveReport(data);
        helper.getView(R.id.root).performClick();
    }

    /**
     * Oval with a white fill and a 1.5 dp ring in the theme colour. At density 3 the ring is 4.5
     * px, which dp2px rounds to 5 px.
     */
    public final void initPointDrawable(Context context) {
        pointDrawable = new GradientDrawable();
        pointDrawable.setStroke(DensityUtils.dp2px(1.5f),
                AppThemeInstance.getInstance().getThemeColor());
        pointDrawable.setColor(ContextCompat.getColor(context, R.color.white));
        pointDrawable.setShape(GradientDrawable.OVAL);
    }

    /**
     * Loads the image with the 3:2 default drawable as both placeholder and error image.
     */
    public final void loadImage32(ImageView imageView, Object url) {
        loadImageWithPlaceholder(imageView, url, com.dravator.basic.common.R.drawable.vc_default_image_3_2);
    }

    public final void loadImage916(ImageView imageView, Object url) {
        loadImageWithPlaceholder(imageView, url, com.dravator.basic.common.R.drawable.vc_default_image_9_16);
    }

    /**
     * Passes one drawable for both the placeholder and the error image.
     */
    public final void loadImageWithPlaceholder(ImageView imageView, Object url, int placeholder) {
        loadImageRadius(imageView, url, placeholder, placeholder);
    }

    /**
     * An RCImageView rounds its own corners: 3 dp (9 px at density 3) when the theme asks for
     * rounded images, otherwise 0, and the image then loads with first argument 0. Other image
     * views get first argument 2 when rounding is on, and 0 otherwise.
     */
    public final void loadImageRadius(ImageView imageView, Object url, int placeholder, int error) {
        if (imageView instanceof RCImageView) {
            RCImageView rcImageView = (RCImageView) imageView;
            if (AppThemeInstance.getInstance().isImageRadian()) {
                rcImageView.setRadius(SizeUtils.dp2px(3));
            } else {
                rcImageView.setRadius(0);
            }
            ImageLoader.loadImage(0, getContext(), imageView, url, placeholder, error);
        } else if (AppThemeInstance.getInstance().isImageRadian()) {
            ImageLoader.loadImage(2, getContext(), imageView, url, placeholder, error);
        } else {
            ImageLoader.loadImage(0, getContext(), imageView, url, placeholder, error);
        }
    }
}
