/*
 * Hosts one BasePage at a time inside pageLayout and can attach it at once or slide it in from the
 * left. A slide can come after a shake of pageParent, and a SlideCallback can be told when the
 * slide ends. showPage and showPageWithCallback choose between the shake and a delayed slide, then
 * go through placePage into slideInPage. onPageAttached lets subclasses react to each new page.
 * initViews finds the shared views, sets up an optional custom keyboard and then calls
 * initTitleBar.
 */
package cn.obdavio.sdk.zallero.base;

import android.animation.ObjectAnimator;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import anim.ShakeAnimation;

import authflow.support.AuthUtils;

import callbacks.VoidCallback;

import cn.obdavio.sdk.zallero.R;
import cn.obdavio.sdk.zallero.widget.TitleBar;

import zallero.util.KeyboardShowTask;
import zallero.util.KeyboardTouchListener;
import zallero.util.ViewSize;
import zallero.util.WaKeyboardController;

public abstract class BasePageActivity extends BaseActivity {
    public ObjectAnimator pageAnimator;
    public FrameLayout pageParent;
    public RelativeLayout pageLayout;
    public TitleBar titleBar;
    public KeyboardView keyboardView;
    public WaKeyboardController keyboardController;
    public ImageView backButton;
    public TextView moreButton;
    public ShakeAnimation shakeAnimation;

    public interface SlideCallback {
        void onSlideEnd();
    }

    public abstract void onPageAttached(BasePage page);

    /**
     * These static helpers are what the shake callbacks call to place the page once the shake is
     * done.
     */
    public static void placePageOn(BasePageActivity activity, BasePage page, int startOffset) {
        activity.placePage(page, startOffset);
    }

    public static void placePageOnWithCallback(BasePageActivity activity, BasePage page, int startOffset, SlideCallback slideCallback) {
        activity.placePageWithCallback(page, startOffset, slideCallback);
    }

    @Override
    public void release() {
        super.release();
        if (shakeAnimation != null) {
            shakeAnimation.cancel();
            shakeAnimation = null;
        }
        // The page animator is ended, not cancelled, before the reference is dropped.
        ObjectAnimator objectAnimator = pageAnimator;
        if (objectAnimator != null) {
            objectAnimator.end();
        }
        pageAnimator = null;
        if (keyboardView != null) {
            keyboardView.onDetachedFromWindow();
            keyboardView = null;
        }

        // This assumes initViews has already set backButton.
        backButton.setOnClickListener(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews() {
        // The casts assume the views in wa_activity_base_page have these types.
        LinearLayout activityLayout = (LinearLayout) findViewById(R.id.layout_activity);
        pageParent = (FrameLayout) findViewById(R.id.layout_page_parent);
        pageLayout = (RelativeLayout) findViewById(R.id.layout_page);
        titleBar = (TitleBar) findViewById(R.id.titlebar);
        keyboardView = (KeyboardView) findViewById(R.id.kbview);
        backButton = (ImageView) findViewById(R.id.navbar_back);
        TextView tvTitle = (TextView) findViewById(R.id.navbar_title);
        moreButton = (TextView) findViewById(R.id.navbar_more);
        LinearLayout navBar = (LinearLayout) findViewById(R.id.navbar);

        // The keyboard is wired up only when the layout contains kbview. Touches on the activity
        // layout are then passed to the controller.
        if (keyboardView != null) {
            WaKeyboardController controller = new WaKeyboardController(keyboardView);
            keyboardController = controller;
            activityLayout.setOnTouchListener(new KeyboardTouchListener(controller));

            // Runs the keyboard task after a one second delay
            new Handler().postDelayed(new KeyboardShowTask(keyboardController), 1000);

        }
        // initTitleBar runs last, so overrides can use every view found above.
        initTitleBar();
    }

    /** Sets up the title bar once the views are found; the screens adjust it. */
    public void initTitleBar() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.wa_activity_base_page;
    }

    /**
     * This shows the page visible at once with no animation. Use placePage for the slide-in.
     */
    public void attachPage(BasePage page) {
        if (page == null) {
            return;
        }
        pageLayout.removeAllViews();
        pageLayout.addView(page);
        pageLayout.setVisibility(View.VISIBLE);
        onPageAttached(page);

    }

    /**
     * With shake true, pageParent shakes first and the page is placed with no start delay once the
     * shake calls back. Otherwise the slide starts after a 400 ms offset. The ShakeAnimation is
     * reused and its callback is overwritten on each call.
     */
    public void showPage(final BasePage page, boolean shake) {
        if (shake) {
            VoidCallback callback = new VoidCallback() {
                @Override
                public void call() {
                    placePageOn(BasePageActivity.this, page, 0);
                }
            };
            if (shakeAnimation == null) {
                shakeAnimation = new ShakeAnimation();
            }
            shakeAnimation.callback = callback;
            pageParent.startAnimation(shakeAnimation);
            return;
        }
        placePage(page, 400);
    }

    public void showPageWithCallback(final BasePage page, boolean shake, final SlideCallback slideCallback) {
        if (shake) {
            VoidCallback callback = new VoidCallback() {
                @Override
                public void call() {
                    placePageOnWithCallback(BasePageActivity.this, page, 0, slideCallback);
                }
            };
            if (shakeAnimation == null) {
                shakeAnimation = new ShakeAnimation();
            }
            shakeAnimation.callback = callback;
            pageParent.startAnimation(shakeAnimation);
            return;
        }
        placePageWithCallback(page, 400, slideCallback);
    }

    /**
     * The layout is set to INVISIBLE so the page is not seen in its final spot before the slide.
     * onAnimationStart makes it visible again.
     */
    public final void placePage(BasePage page, int startOffset) {
        if (page == null) {
            return;
        }
        pageLayout.removeAllViews();
        pageLayout.addView(page);
        pageLayout.setVisibility(View.INVISIBLE);
        onPageAttached(page);
        slideInPage(startOffset, null);
    }

    public final void placePageWithCallback(BasePage basePage, int startOffset, SlideCallback slideCallback) {
        if (basePage == null) {
            return;
        }
        pageLayout.removeAllViews();
        pageLayout.addView(basePage);
        pageLayout.setVisibility(View.INVISIBLE);
        onPageAttached(basePage);
        slideInPage(startOffset, slideCallback);
    }

    public final void slideInPage(int startOffset, final SlideCallback slideCallback) {
        // The layout is measured after the new page is added, so the width reflects that page.
        ViewSize viewSize = AuthUtils.measureView(pageLayout);
        // X runs from -width to 0 in absolute pixels while Y stays at 0. For example, a width of
        // 1080 starts the page at -1080, fully off the left edge.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.ABSOLUTE, -viewSize.width, Animation.ABSOLUTE, 0.0f);
        translateAnimation.setDuration(400);
        // Here startOffset delays the start: 0 after a shake, 400 otherwise, so the page settles
        // after startOffset + 400 ms.
        translateAnimation.setStartOffset((long) startOffset);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                RelativeLayout relativeLayout = pageLayout;
                if (relativeLayout != null) {
                    relativeLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // placePage passes null here, so only placePageWithCallback callers are told when
                // the slide ends.
                SlideCallback callback = slideCallback;
                if (callback != null) {
                    callback.onSlideEnd();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // The animation is attached to pageLayout and started right away. The start offset still
        // delays the visible motion.
        pageLayout.setAnimation(translateAnimation);
        translateAnimation.startNow();
    }
}
