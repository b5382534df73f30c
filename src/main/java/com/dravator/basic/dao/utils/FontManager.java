package com.dravator.basic.dao.utils;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.widget.TextView;

import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;

/**
 * The app's text font for titles, numbers and web pages. This build ships no font file of its
 * own, so the font is the system one: views and paints get {@link Typeface#DEFAULT}, and web
 * pages keep their own fonts (requests pass through, nothing is injected).
 */
public final class FontManager {

    private static final FontManager INSTANCE = new FontManager();

    private final Typeface typeface = Typeface.DEFAULT;

    private FontManager() {
    }

    public static FontManager getInstance() {
        return INSTANCE;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public Typeface getNumberTypeface() {
        return typeface;
    }

    public void apply(TextView view) {
        view.setTypeface(typeface);
    }

    public void applyTypeface(TextView view) {
        apply(view);
    }

    public void applyFont(TextView view) {
        apply(view);
    }

    public void applyBold(Paint paint) {
        paint.setTypeface(typeface);
        paint.setFakeBoldText(true);
    }

    public void applyRegular(Paint paint) {
        paint.setTypeface(typeface);
        paint.setFakeBoldText(false);
    }

    /** The page's own answer for {@code url}, unchanged. */
    public WebResourceResponse interceptRequest(Context context, WebResourceResponse response, String url) {
        return response;
    }

    /** Leaves the loaded page as it is: there is no app font to give it. */
    public void injectFont(WebView view) {
    }
}
