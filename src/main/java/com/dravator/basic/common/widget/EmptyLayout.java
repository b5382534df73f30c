package com.dravator.basic.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The cover a list or page shows instead of its content while it loads, fails or has nothing.
 * <p>
 * Error types as the callers use them: {@link #HIDE_LAYOUT} (4) hides the cover; 2, 24 (live
 * pages) and 25 show loading; 1 is a network error and 5 a failed load (a click then retries
 * through the listener); 3, 7 and 17 mean nothing was found; 9 and 15 mean there is no content
 * yet; 18 waits for a search word. Other types show the message they are given, if any.
 */
public class EmptyLayout extends FrameLayout {

    public static final int NETWORK_ERROR = 1;

    public static final int NETWORK_LOADING = 2;

    public static final int HIDE_LAYOUT = 4;

    public static final int LOAD_FAILED = 5;

    private final ProgressBar progress;

    private final ImageView img;

    private final TextView text;

    private int errorState = HIDE_LAYOUT;

    private View.OnClickListener listener;

    /** Text and picture of the "nothing found" cover when the page sets its own (0 / null: none). */
    private String noDataContent;
    private int noDataDrawable;

    public EmptyLayout(Context context) {
        this(context, null);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER_HORIZONTAL);
        progress = new ProgressBar(context);
        img = new ImageView(context);
        text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        box.addView(progress);
        box.addView(img);
        box.addView(text);
        addView(box, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setOnClickListener(v -> {
            // A click retries only once the cover no longer shows loading.
            if (listener != null && !isLoading(errorState)) {
                listener.onClick(v);
            }
        });
        setVisibility(GONE);
    }

    private static boolean isLoading(int type) {
        return type == NETWORK_LOADING || type == 24 || type == 25;
    }

    /** The types that cover a page with nothing to show. */
    private static boolean isNoData(int type) {
        return type == 3 || type == 7 || type == 17 || type == 9 || type == 15;
    }

    /** The message shown for each type when the caller gives none. */
    private static String defaultMessage(int type) {
        switch (type) {
            case NETWORK_ERROR:
                return "网络异常，点击重试";
            case LOAD_FAILED:
                return "加载失败，点击重试";
            case 3:
            case 7:
            case 17:
                return "没有找到相关内容";
            case 9:
            case 15:
                return "暂无内容";
            default:
                return "";
        }
    }

    public void setErrorType(int type) {
        setErrorType(type, null);
    }

    /** Shows the cover in {@code type}; {@code message}, when not null, replaces the default text. */
    public void setErrorType(int type, String message) {
        errorState = type;
        if (type == HIDE_LAYOUT) {
            setVisibility(GONE);
            return;
        }
        boolean loading = isLoading(type);
        progress.setVisibility(loading && type != 24 ? VISIBLE : GONE);
        img.setVisibility(type == 24 ? VISIBLE : GONE);
        boolean noData = isNoData(type);
        String shown = message != null ? message : loading ? "" : noData && noDataContent != null ? noDataContent : defaultMessage(type);
        text.setText(shown);
        text.setVisibility(shown.isEmpty() ? GONE : VISIBLE);
        if (noData && noDataDrawable != 0) {
            img.setImageResource(noDataDrawable);
            img.setVisibility(VISIBLE);
        }
        setVisibility(VISIBLE);
    }

    /** The text the "nothing found" cover shows instead of its default. */
    public void setNoDataContent(String content) {
        noDataContent = content;
    }

    /** The picture the "nothing found" cover shows. */
    public void setDrawableNoData(int drawableRes) {
        noDataDrawable = drawableRes;
    }

    public void setErrorMessage(int type, String message) {
        setErrorType(type, message);
    }

    public void showError(int type, String message) {
        setErrorType(type, message);
    }

    public void showErrorTip(int type, String message) {
        setErrorType(type, message);
    }

    public void setErrorInfo(int type, String message) {
        setErrorType(type, message);
    }

    public int getErrorState() {
        return errorState;
    }

    /** The cover's type, as last set by setErrorType (read by Kotlin callers as errorType). */
    public int getErrorType() {
        return errorState;
    }

    /** The picture of the cover (a live page puts its loading animation there). */
    public ImageView getImg() {
        return img;
    }

    /** Called when the user taps the cover after an error, to load again. */
    public void setOnLayoutClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setErrorType(HIDE_LAYOUT);
    }

    public void dismiss() {
        setErrorType(HIDE_LAYOUT);
    }

    public void showContent() {
        setErrorType(HIDE_LAYOUT);
    }
}
