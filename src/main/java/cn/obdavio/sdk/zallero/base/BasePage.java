/*
 * Gives a FrameLayout page that inflates the layout named by the subclass into itself, from each
 * of its three constructors.
 */
package cn.obdavio.sdk.zallero.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public abstract class BasePage extends FrameLayout {
    public abstract int getInflateView();

    public BasePage(Context context) {
        super(context);
        inflateLayout();
    }

    public BasePage(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout();
    }

    public BasePage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout();
    }

    public void inflateLayout() {
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        setLayoutParams(new FrameLayout.LayoutParams(-1, -2));
        // getInflateView and initViews run from inside the constructor, before any subclass field
        // initializers have run.
        View.inflate(getContext(), getInflateView(), this);
        initViews();
    }

    /** Finds the page's views once its layout is inflated; subclasses override it and call super. */
    public void initViews() {
    }
}
