/*
 * Provides a RecyclerView view holder that caches child views by id and offers chained setters for
 * text, colours, visibility, listeners and images. Most setters look up their view with
 * findViewById, which searches the item view once per id and then reuses the result from mViews.
 * Image setters load through Glide or ImageLoader. Several read AppThemeInstance and
 * AppFeatureConfig on each call to choose corner radius, placeholder art, fade-in and blur. The
 * radius and searchTextColor fields are per-holder state that callers set through the setters.
 */
package com.dravator.basic.core.holder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.bumptech.glide.request.transition.Transition;
import com.dravator.basic.common.R;
import com.dravator.basic.common.base.BaseViewHolderKt;
import com.dravator.basic.common.utils.ImageLoader;
import com.dravator.basic.common.utils.BlurTransformation;
import com.dravator.basic.core.widget.media.XYVideoPlayer;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.utils.AppFeatureConfig;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ImageUtils;

public class XYBaseViewHolder extends BaseViewHolderKt {


    /**
     * Maps a view id to the view found for it. A lookup that returned null is stored too, and
     * because get() also gives null, absent ids are searched again on each call.
     */
    protected SparseArray<View> mViews;
    @NonNull
    public final View itemView;
    protected Context mContext;

    public XYBaseViewHolder(View view) {
        super(view);
        mContext = view.getContext();
        itemView = view;
        mViews = new SparseArray<>();
    }

    /**
     * Matches the ratio string exactly: "16:9" picks the 16:9 placeholder, while "16 : 9" or an
     * unknown ratio falls to the empty placeholder. Because Java's string switch calls hashCode on
     * its argument, a null ratio throws NullPointerException.
     */
    private int getPlaceHolderResBy(String sizeRatio) {
        switch (sizeRatio) {
            case "3:2":
                return R.drawable.vc_default_image_3_2;
            case "4:3":
                return R.drawable.vc_default_image_4_3;
            case "1:1":
                return R.drawable.vc_default_image_1_1;
            case "5:3":
                return R.drawable.vc_default_image_5_3;
            case "16:9":
                return R.drawable.vc_default_image_16_9;
            case "5:4":
                return R.drawable.vc_default_image_5_4;
            case "8:5":
                return R.drawable.vc_default_image_8_5;
            default:
                return R.drawable.vc_default_image_empty;
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int viewId) {
        // The first request for an id searches the item view's hierarchy. Later requests return
        // the cached view, so a holder reused for a new item keeps the same children.
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    /**
     * Works only when the item view was inflated with a FragmentActivity context. Any other
     * context makes the cast throw ClassCastException.
     */
    public FragmentActivity getActivity() {
        return (FragmentActivity) mContext;
    }

    public Button getButton(int viewId) {
        return getView(viewId);
    }

    public Context getContext() {
        return this.mContext;
    }

    public EditText getEditText(int viewId) {
        return getView(viewId);
    }

    public FrameLayout getFrameLayout(int viewId) {
        return getView(viewId);
    }

    public ImageButton getImageButton(int viewId) {
        return getView(viewId);
    }

    public ImageView getImageView(int viewId) {
        return getView(viewId);
    }

    public int getRadius() {
        return radius;
    }

    public String getSearchTextColor() {
        return searchTextColor;
    }

    public TextView getTextView(int viewId) {
        return getView(viewId);
    }

    /**
     * Overrides the base holder so that its view lookups also go through the id cache.
     */
    @Override
    public <T extends View> T getView(int viewId) {
        return findViewById(viewId);
    }

    public View getViewRoot() {
        return itemView;
    }


    public XYVideoPlayer gsyVideoPlayer(int viewId) {
        return getView(viewId);
    }

    /**
     * A configured value of 0 means no limit. Any other value, for example 2, caps the title at
     * two lines.
     */
    public void handleNewsTitleLines(TextView tvTitle) {
        int lines = AppFeatureConfig.getFetchNewsTitleLineNumber();
        if (lines == 0) {
            tvTitle.setMaxLines(Integer.MAX_VALUE);
        } else {
            tvTitle.setMaxLines(lines);
        }
    }

    /**
     * 设置背景色
     */
    public XYBaseViewHolder setBackground(@IdRes int viewId, @ColorInt int color) {
        View view = findViewById(viewId);
        view.setBackgroundColor(color);
        return this;
    }

    /**
     * 设置背景Drawable
     *
     * @param id             控件ID
     * @param backgroundDrab 背景Drab ID
     * @return this
     */
    @NonNull
    public XYBaseViewHolder setBackgroundDrawable(@IdRes int id, @DrawableRes int backgroundDrab) {
        // The drawable is resolved with the view's own context, so it follows that context's
        // theme.
        findViewById(id).setBackground(ContextCompat.getDrawable(this.findViewById(id).getContext(), backgroundDrab));

        return this;
    }


    /**
     * 设置多选按钮是否选中
     *
     * @param checkBoxId CheckBox的ID
     * @param checked    是否选中
     */
    @NonNull
    public XYBaseViewHolder setCkSelect(int checkBoxId, boolean checked) {
        ((CheckBox) findViewById(checkBoxId)).setChecked(checked);
        return this;
    }

    @NonNull
    public XYBaseViewHolder setCkText(int checkBoxId, String text) {
        ((CheckBox) findViewById(checkBoxId)).setText(text);
        return this;
    }

    /**
     * 设置点击监听
     */
    @NonNull
    public XYBaseViewHolder setClickListener(@IdRes int itemId, @NonNull View.OnClickListener clickListener) {
        findViewById(itemId).setOnClickListener(clickListener);
        return this;
    }

    @NonNull
    public XYBaseViewHolder setDrawableLeft(@IdRes int resId, @DrawableRes int img, @StringRes int text) {
        TextView tv = getTextView(resId);
        tv.setText(mContext.getResources().getString(text));
        // setCompoundDrawables draws nothing unless bounds are set, so the bounds are set to the
        // drawable's minimum size first.
        Drawable drawable = ContextCompat.getDrawable(mContext, img);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv.setCompoundDrawables(drawable, null, null, null);
        return this;
    }

    @NonNull
    public XYBaseViewHolder setHeadImgCircle(@IdRes int imgId, @Nullable String imgUrl) {
        ImageView imgView = findViewById(imgId);
        if (!TextUtils.isEmpty(imgUrl)) {
            ImageLoader.loadImageWithDefault(ImageLoader.TYPE_CIRCLE, mContext, imgView, imgUrl, R.drawable.ic_circle_replace);
        } else {
            imgView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_circle_replace));
        }
        return this;
    }

    @NonNull
    public XYBaseViewHolder setImgBlur(@IdRes int imgId, @Nullable String imgUrl) {
        return setImgBlur(imgId, imgUrl, R.drawable.vc_default_image_empty);
    }

    /**
     * 根据列表比例进行图片模糊化处理
     * 将列表比例转为置换图
     */
    @NonNull
    public XYBaseViewHolder setImgBlurByListviewRatio(@IdRes int imgId, @Nullable String imgUrl) {
        // When ratio placeholders are enabled, the theme's list ratio chooses the placeholder, for
        // example "4:3" gives the 4:3 image. Otherwise the empty placeholder is used.
        String listviewRatio = AppThemeInstance.getInstance().getAppTheme().getListviewRatio();
        if (AppFeatureConfig.isUseRatioToPlaceholder()) {
            return setImgBlur(imgId, imgUrl, getPlaceHolderResBy(listviewRatio));
        }
        return setImgBlur(imgId, imgUrl);
    }

    public void setImgBlurOnly(@IdRes int imgId, @Nullable String imgUrl, int errReplace) {
        ImageView imageView = findViewById(imgId);
        // The blurred result is set as the view's background, not its image. The target
        // ignores the result, so the listener is the only place the view receives it.
        Glide.with(mContext).asDrawable().load(imgUrl).placeholder(errReplace).override(Target.SIZE_ORIGINAL).apply(RequestOptions.bitmapTransform(new BlurTransformation(imgUrl, 0.5f))).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
                imageView.setImageResource(errReplace);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable drawable, Object o, com.bumptech.glide.request.target.Target<Drawable> target, DataSource dataSource, boolean b) {
                imageView.setBackground(drawable);
                return false;
            }
        }).into(new CustomViewTarget<ImageView, Drawable>(imageView) {
            @Override
            public void onResourceReady(@NonNull Drawable drawable, Transition<? super Drawable> transition) {
                // 图片已在listener中设置为背景
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
            }

            @Override
            protected void onResourceCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    @NonNull
    public XYBaseViewHolder setImgView(int imageType, @IdRes int imgId, String imagePath) {
        ImageView imgView = findViewById(imgId);
        ImageLoader.loadImage(imageType, mContext, imgView, imagePath);
        return this;
    }

    @NonNull
    public XYBaseViewHolder setImgViewCircle(@IdRes int imgId, @Nullable String imgUrl) {
        ImageView imgView = findViewById(imgId);
        ImageLoader.loadImage(ImageLoader.TYPE_CIRCLE, mContext, imgView, imgUrl);
        return this;
    }


    @NonNull
    public XYBaseViewHolder setImgViewForVerticalVideo(@IdRes int imgId, @Nullable String imgUrl) {
        return setImgBlur(imgId, imgUrl, R.drawable.vc_default_image_empty);
    }

    @NonNull
    public XYBaseViewHolder setImgViewResource(@IdRes int imgId, @DrawableRes int drawable) {
        ImageView imgView = findViewById(imgId);
        if (imgView != null) {
            imgView.setVisibility(View.VISIBLE);
            imgView.setImageResource(drawable);
        }
        return this;
    }

    @NonNull
    public XYBaseViewHolder setImgViewResourceID(@IdRes int imgId, @DrawableRes int id) {
        ImageView imgView = findViewById(imgId);
        if (imgView != null) {
            imgView.setImageDrawable(ContextCompat.getDrawable(imgView.getContext(), id));
        }
        return this;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    @NonNull
    public XYBaseViewHolder setSearchText(@IdRes int textViewId, @NonNull String text, @Nullable String searchText) {
        TextView textView = findViewById(textViewId);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.RED);
        SpannableString spannableString = new SpannableString(text);
        // Only the first occurrence is coloured. For text "abcab" and search "ab", indexOf gives 0
        // and end 2, so only characters 0 to 1 turn red. Because of SPAN_INCLUSIVE_EXCLUSIVE,
        // characters inserted at the start extend the span, and characters inserted at the end do
        // not.
        if (!TextUtils.isEmpty(searchText) && text.contains(searchText)) {
            int start = text.indexOf(searchText);
            int end = start + searchText.length();
            spannableString.setSpan(colorSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spannableString);
        return this;
    }

    public void setSearchTextColor(String searchTextColor) {
        this.searchTextColor = searchTextColor;
    }

    @NonNull
    public XYBaseViewHolder setText(@IdRes int textViewId, String text) {
        TextView textView = findViewById(textViewId);
        if (!TextUtils.isEmpty(text)) {
            // Only text containing "<font" is parsed as HTML. Other markup is shown literally.
            if (text.contains("<font")) {
                textView.setText(Html.fromHtml(text));
            } else {
                textView.setText(text);
            }
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setText(text);
            textView.setVisibility(View.GONE);
        }
        return this;
    }

    public XYBaseViewHolder setVisibility(int textViewId, boolean isVisible) {
        // false maps to GONE rather than INVISIBLE, so the view's space collapses.
        setVisibility(textViewId, isVisible ? View.VISIBLE : View.GONE);
        return this;
    }

    @Override
    public XYBaseViewHolder setBackgroundResource(@IdRes int viewId, @DrawableRes int backgroundRes) {
        View view = findViewById(viewId);
        view.setBackgroundResource(backgroundRes);
        return this;
    }

    @NonNull
    public XYBaseViewHolder setImgBlur(@IdRes final int imgId, @Nullable String imgUrl, int errReplace) {
        final ImageView imageView = findViewById(imgId);
        // RCImageView clips its own corners. radius is in dp, so with the default of 3 it gets
        // dp2px(3) when rounded images are on, and 0 when they are off.
        if (imageView instanceof RCImageView) {
            RCImageView rcImageView = (RCImageView) imageView;
            if (AppThemeInstance.getInstance().isImageRadian()) {
                rcImageView.setRadius(SizeUtils.dp2px(radius));
            } else {
                rcImageView.setRadius(0);
            }
        }
        // When ImageLoader reports cache-only mode for this context, Glide does not fetch from the
        // network and an uncached URL goes to onLoadFailed.
        RequestOptions options = new RequestOptions().onlyRetrieveFromCache(ImageLoader.isLoadFromCacheOnly(mContext));
        RequestBuilder<Drawable> requestBuilder = Glide.with(mContext).asDrawable().load(imgUrl)
                .apply(options);
        // Cross-fade is enabled so the placeholder fades out under the loaded image instead of
        // staying drawn beneath it.
        if (AppFeatureConfig.isNewsListCoverImageFadeIn()) {
            DrawableCrossFadeFactory crossFadeFactory =
                    new DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build();
            requestBuilder = requestBuilder.transition(DrawableTransitionOptions.withCrossFade(crossFadeFactory));
        }
        // errReplace is both the placeholder shown while loading and the background set on
        // failure.
        requestBuilder.placeholder(errReplace).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
                imageView.setBackgroundResource(errReplace);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable drawable, Object o, com.bumptech.glide.request.target.Target<Drawable> target, DataSource dataSource, boolean b) {
                // into(imageView) still shows the unblurred image as the view's content. A blurred
                // copy is only added behind it as the background, and only for BitmapDrawable
                // results when the non-V0 flag is set. Returning false lets Glide deliver the
                // image to the view as usual.
                if (AppFeatureConfig.isNonV0Variant() && drawable instanceof BitmapDrawable) {
                    try {
                        final BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                        final Bitmap bitmap = bitmapDrawable.getBitmap();
                        // The mask ratio is passed as the scale for fastBlur, and 25f is the blur
                        // radius.
                        final Bitmap blur = ImageUtils.fastBlur(bitmap, AppFeatureConfig.getMaskRatio(), 25f);
                        imageView.setBackground(new BitmapDrawable(blur));
                    } catch (Exception ex) {
                        imageView.setBackgroundResource(errReplace);
                    }
                }
                return false;
            }
        }).into(imageView);
        return this;
    }

    @Override
    @NonNull
    public XYBaseViewHolder setTextColor(@IdRes int viewId, @ColorInt int textColor) {
        TextView view = findViewById(viewId);
        if (view != null) {
            view.setTextColor(textColor);
        }
        return this;
    }

    public XYBaseViewHolder setVisibility(@IdRes int viewId, int visibility) {
        View view = findViewById(viewId);
        if (view != null) {
            view.setVisibility(visibility);
        }
        return this;
    }

    @NonNull
    public XYBaseViewHolder setImgView(int imageType, @IdRes int imgId, String imagePath, int errReplace) {
        ImageView imgView = findViewById(imgId);
        ImageLoader.loadImageWithPlaceholders(imageType, mContext, imgView, imagePath, errReplace, errReplace);
        return this;
    }

    @NonNull
    public XYBaseViewHolder setImgViewCircle(@IdRes int imgId, @Nullable String imgUrl, int errReplace) {
        ImageView imgView = findViewById(imgId);
        ImageLoader.loadImageWithPlaceholders(ImageLoader.TYPE_CIRCLE, mContext, imgView, imgUrl, errReplace, errReplace);
        return this;
    }

    /**
     * 使用默认占位图加载图片
     */
    @NonNull
    public XYBaseViewHolder setImgView(@IdRes int imgId, @NonNull Object imgUrl) {
        return setImgView(imgId, imgUrl, R.drawable.vc_default_image_empty);
    }

    /**
     * 错误图与加载占位图相同
     */
    @NonNull
    public XYBaseViewHolder setImgView(@IdRes int imgId, @NonNull Object imgUrl, int errReplace) {
        return setImgView(imgId, imgUrl, errReplace, errReplace);
    }

    @NonNull
    public XYBaseViewHolder setImgView(@IdRes int imgId, @NonNull Object imgUrl, int errReplace, int loadingReplace) {
        ImageView imageView = findViewById(imgId);
        // An RCImageView rounds its own corners, so it always loads with type 0. Other views load
        // with type 2 when rounded images are on and type 0 otherwise.
        if (imageView instanceof RCImageView) {
            RCImageView rcImageView = (RCImageView) imageView;
            if (AppThemeInstance.getInstance().isImageRadian()) {
                rcImageView.setRadius(SizeUtils.dp2px(radius));
            } else {
                rcImageView.setRadius(0);
            }
            ImageLoader.loadImageWithPlaceholders(0, mContext, imageView, imgUrl, errReplace, loadingReplace);
        } else {
            if (AppThemeInstance.getInstance().isImageRadian()) {
                ImageLoader.loadImageWithPlaceholders(2, mContext, imageView, imgUrl, errReplace, loadingReplace);
            } else {
                ImageLoader.loadImageWithPlaceholders(0, mContext, imageView, imgUrl, errReplace, loadingReplace);
            }

        }

        return this;
    }

    @NonNull
    public XYBaseViewHolder setText(@IdRes int resId, SpannableString text) {
        TextView view = findViewById(resId);
        // String.valueOf turns the SpannableString into plain text, so spans set by the caller are
        // dropped. Only HTML markup in the text produces styling.
        Spanned s = Html.fromHtml(String.valueOf(text));
        view.setText(s);
        return this;
    }

    /**
     * The corner radius in dp, used by setImgBlur and setImgView for RCImageView targets. It can
     * be changed through setRadius before binding.
     */
    private int radius = 3;
    private String searchTextColor;


}
