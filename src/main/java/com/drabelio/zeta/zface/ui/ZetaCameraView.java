package com.drabelio.zeta.zface.ui;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** Holds the camera preview (and its frozen last frame) where the UI adapter places it. */
public class ZetaCameraView extends FrameLayout {

    public ZetaCameraView(Context context) {
        super(context);
    }

    public void setSize(int width, int height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(width, height);
        }
        params.width = width;
        params.height = height;
        setLayoutParams(params);
    }
}
