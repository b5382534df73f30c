package com.dravator.basic.common.widget.empty;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dravator.basic.common.R;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.callback.Callback;

/**
 * The loading state of the empty/loading engine: a cover with a spinner and a "loading" text
 * (id {@code tvEmptyLoading}). {@link #create} builds the cover, a tap on it tells the reload
 * listener when one is given; {@link #getView()} is the cover.
 */
public class XYProgressCallback extends Callback {

    private View view;

    /** Builds the cover in context; view, the page it would cover, may be null. Returns this. */
    public XYProgressCallback create(View view, Context context, OnReloadListener onReloadListener) {
        FrameLayout cover = new FrameLayout(context);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER_HORIZONTAL);
        box.addView(new ProgressBar(context));
        TextView loading = new TextView(context);
        loading.setId(R.id.tvEmptyLoading);
        loading.setText("加载中…");
        box.addView(loading);
        cover.addView(box, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        if (onReloadListener != null) {
            cover.setOnClickListener(onReloadListener::onReload);
        }
        this.view = cover;
        return this;
    }

    public View getView() {
        return view;
    }
}
