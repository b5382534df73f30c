/*
 * Shows a photo caption in one scrollable TextView inside a LinearLayout. setContent parses the
 * title and content as HTML. When the content is empty, only the title is shown. Otherwise the
 * title is shown white and 1.2 times larger, then a newline, then the content in color_bb.
 */
package com.dravator.basic.news.widget;

import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dravator.basic.news.R;

public class PhotoBottomLayout extends LinearLayout {
    public Context context;
    public View rootView;
    public TextView contentText;

    public PhotoBottomLayout(Context context) {
        super(context);
        init(context);
    }

    public PhotoBottomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PhotoBottomLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void init(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.phtoto_bottom_layout, this, true);
        contentText = rootView.findViewById(R.id.tv_content);
        contentText.setMovementMethod(new ScrollingMovementMethod());

        // The context is stored after inflation; setContent needs it to resolve colors.
        this.context = context;
    }

    public void setContent(String title, String content) {
        Spanned titleText = Html.fromHtml(title);
        Spanned contentText = Html.fromHtml(content);
        // With empty content the title is set as parsed, keeping its HTML styling and adding no
        // color or size spans.
        if (TextUtils.isEmpty(contentText)) {
            this.contentText.setText(titleText);
        } else {
            // Joining with '+' turns both Spanned values into plain strings, so their HTML styling
            // is dropped before the new spans are applied.
            SpannableString spannableString = new SpannableString(titleText + "\n" + contentText);
            // The content span covers the last contentText.length() chars. Example: title "Abc"
            // and content "de" give "Abc\nde"; content spans 4 to 6, title spans 0 to 3, and the
            // newline stays unstyled.
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_bb)), spannableString.length() - contentText.length(), spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.white)), 0, titleText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new RelativeSizeSpan(1.2f), 0, titleText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            this.contentText.setText(spannableString);
        }
        // The scrolling movement method is set again here after the text changes; init set one
        // already.
        this.contentText.setMovementMethod(new ScrollingMovementMethod());
    }
}
