/*
 * Shows a swipeable guide built from bundled images, or skips straight to the next screen when
 * none match. onCreate writes a per-version flag, turns each configured image path into a local
 * drawable id through getFileName, then either posts a 50 ms delayed jump to the select page or
 * the main page, or fills the ViewPager with those ids. A gesture detector, fed by the pager's
 * touch listener, watches for a leftward fling on the last page and then routes to main. An
 * optional close button below the status bar also routes to main.
 */
package com.dravator.basic.main.guide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SizeUtils;
import com.dravator.basic.common.utils.AppContextUtils;
import com.dravator.basic.common.utils.ResourceUtils;
import com.dravator.basic.common.utils.SpCache;
import app.channel.StatusBarUtils;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.utils.AppFeatureConfig;
import com.dravator.basic.dao.utils.SiteConfig;
import com.dravator.basic.main.R;

import java.util.ArrayList;
import java.util.List;

import app.navigation.NavigationCallback;

import app.adapter2.GuidePagerAdapter;


@Route(path = "/main/GuideActivity")
public class GuideActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);

        FrameLayout container = findViewById(R.id.container);

        if (SiteConfig.showGuideCloseButton()) {
            addCloseButton(container);
        }

        ViewPager viewPager = findViewById(R.id.view_pager);
        // Written before any image check, so the flag is set even when the guide is skipped; the
        // version name is part of the key, so each app version gets its own entry.
        SpCache.putBoolean2(this, "FIRST_INSTALL" + AppContextUtils.getAppVersionName(this), true);
        List<String> guidePageImages = AppThemeInstance.getInstance().getGuidePageImg();
        List<Integer> resIds = new ArrayList<>();
        // Map each guide image to a local "nav<fileName>" resource, stopping at the first missing one
        for (String img : guidePageImages) {
            // For "a/b/guide1.png", getFileName gives "guide1", so the resource looked up is
            // "navguide1".
            int resourceId = ResourceUtils.getResourceId(this, "nav" + getFileName(img));
            // An id of 0 counts as missing, and the loop breaks instead of skipping, so images
            // after a gap are dropped even if their resources exist.
            if (resourceId == 0) {
                break;
            }
            resIds.add(resourceId);
        }

        // With no pages, the feature flag picks the target, and it is opened through a 50 ms post
        // on the pager rather than inside onCreate.
        if (resIds.isEmpty()) {
            if (AppFeatureConfig.shouldShowDefaultHomePage()) {
                viewPager.postDelayed(this::goToSelectMain, 50);
            } else {
                viewPager.postDelayed(this::goToMain, 50);
            }
            return;
        }
        StatusBarUtils.setTransparent(this);
        GuidePagerAdapter pagerAdapter = new GuidePagerAdapter(this, (resIds.toArray(new Integer[0])));
        viewPager.setAdapter(pagerAdapter);
        GestureDetector gesture = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // A fast left swipe on the last page leaves the guide
                if (viewPager.getCurrentItem() == resIds.size() - 1) {
                    // Positive when the finger moved left: a fling from x=500 to x=350 gives 150,
                    // which passes the 100 px threshold if the horizontal speed is also above 1000
                    // px/s.
                    float distanceX = e1.getX() - e2.getX();
                    if (distanceX > 100 && Math.abs(velocityX) > 1000) {
                        viewPager.postDelayed(this::navigateToMain, 50);
                        return true;
                    }
                }
                return false;
            }

            // Called through this::navigateToMain, where 'this' is the anonymous listener, so
            // GuideActivity.this supplies the activity context.
            public final void navigateToMain() {
                ARouter.getInstance().build("/main/main")
                        .withTransition(R.anim.fade_in, R.anim.fade_out)
                        .navigation(GuideActivity.this, new NavigationCallback(GuideActivity.this));

            }
        });
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                gesture.onTouchEvent(event);
                // Returning false lets the ViewPager keep handling the same events, so paging
                // still works while the detector only observes.
                return false;
            }
        });
    }

    /**
     * Builds a rounded, dark-backed label in the container's top-right corner; its click routes to
     * main with CLEAR_TOP and SINGLE_TOP flags, which the other exits here do not set.
     */
    public final void addCloseButton(FrameLayout container) {
        TextView textView = new TextView(this);
        textView.setText("关闭");
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(14);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/main/main")
                        .withTransition(R.anim.fade_in, R.anim.fade_out)
                        .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        .navigation(v.getContext(), new NavigationCallback(v.getContext()));
            }
        });
        int dimMedium = SizeUtils.dp2px(8);
        int dimExtraLarge = SizeUtils.dp2px(10);
        textView.setPadding(dimExtraLarge * 2, dimMedium, dimExtraLarge * 2, dimMedium);
        float radius = dimExtraLarge * 2;
        GradientDrawable gd = new GradientDrawable();
        // Eight values, an x and a y radius for each of the four corners, all 20 dp.
        float[] floats = new float[]{radius, radius, radius, radius, radius, radius, radius, radius};
        gd.setCornerRadii(floats);
        gd.setColor(ContextCompat.getColor(this, R.color.black_60));
        textView.setBackground(gd);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.TOP | Gravity.RIGHT;
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
        // Adds the status-bar height to 10 dp so the button sits below the status bar when content
        // draws behind it.
        params.topMargin = statusBarHeight + dimExtraLarge;
        params.rightMargin = dimExtraLarge * 2;
        container.addView(textView, params);
    }

    /**
     * Returns the part of the path between the last '/' and the last '.', or null if there is none.
     */
    public final String getFileName(String img) {
        if (TextUtils.isEmpty(img)) {
            return null;
        }
        int len = img.length();
        int start = img.lastIndexOf("/") + 1;
        int end = img.lastIndexOf(".");
        if (start < 1) {
            return null;
        }
        if (end > len) {
            return null;
        }
        if (start > end) {
            return null;
        }
        return img.substring(start, end);

    }

    public static void toSelectMainActivity(Context context) {
        ARouter.getInstance().build("/main/SelectFirstActivity")
                .withTransition(R.anim.fade_in, R.anim.fade_out)
                .navigation(context, new NavigationCallback(context));
    }

    public final void goToSelectMain() {
        toSelectMainActivity(this);
    }

    public final void goToMain() {
        ARouter.getInstance().build("/main/main")
                .withTransition(R.anim.fade_in, R.anim.fade_out)
                .navigation(GuideActivity.this, new NavigationCallback(GuideActivity.this));
    }
}
