/*
 * Pages through a fixed array of guide images and decides how the guide ends. instantiateItem
 * inflates one image page per position. The last page, or every page when the
 * each_guide_page_can_skip resource is true, finishes on tap, and the last page also finishes on a
 * right-to-left swipe longer than the touch slop. Both paths call handleFinishClick, which prefers
 * a listener set through setOnFinishClickListener and otherwise opens the home screen itself.
 */
package app.adapter2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.dao.utils.AppFeatureConfig;
import com.dravator.basic.main.R;
import com.dravator.basic.main.guide.GuideActivity;

import app.navigation.NavigationCallback;

public class GuidePagerAdapter extends PagerAdapter {
    private final Context context;
    private final Integer[] pageImages;
    /**
     * Device-scaled minimum drag distance, read once from ViewConfiguration, that tells a swipe
     * apart from a tap.
     */
    private final int touchSlop;
    @Nullable
    private View.OnClickListener onFinishClickListener;

    public GuidePagerAdapter(Context context, Integer[] pageImages) {
        this.context = context;
        this.pageImages = pageImages;
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public int getCount() {
        return pageImages.length;
    }

    /**
     * instantiateItem returns the page view itself as the key object, so an identity comparison is
     * enough.
     */
    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = View.inflate(context, R.layout.item_guide_adapter, null);
        ImageView imageView = itemView.findViewById(R.id.image);
        imageView.setImageResource(pageImages[position]);
        // The skip resource lets earlier pages finish on tap too, but only the last page gets the
        // swipe gesture.
        if (position == pageImages.length - 1 || context.getResources().getBoolean(R.bool.each_guide_page_can_skip)) {
            imageView.setOnClickListener(v -> handleFinishClick(v));

            if (position == pageImages.length - 1) {
                attachSwipeToFinish(imageView);
            }
        }
        // The pager expects instantiateItem to add the view to the container itself; destroyItem
        // removes it again.
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public void setOnFinishClickListener(@Nullable View.OnClickListener onFinishClickListener) {
        this.onFinishClickListener = onFinishClickListener;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void attachSwipeToFinish(ImageView view) {
        view.setOnTouchListener(new View.OnTouchListener() {
            private float startX;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        // Records where the finger went down; each last-page view has its own
                        // listener and its own startX.
                        startX = event.getX();
                        break;
                    case MotionEvent.ACTION_UP:
                    // A drag intercepted by the ViewPager reaches the child as ACTION_CANCEL, so
                    // it is measured the same way as a lift.
                    case MotionEvent.ACTION_CANCEL:
                        float endX = event.getX();
                        // This is positive only for right-to-left movement. Down at x=500 and up
                        // at x=420 with a slop of 24 gives 80, which finishes the guide; a
                        // left-to-right drag gives a negative value and is ignored.
                        float distanceX = startX - endX;
                        if (distanceX > touchSlop) {
                            // right to left swipe
                            handleFinishClick(v);
                            // Consuming the up event stops the view from also firing its click
                            // listener, so the finish runs once.
                            return true;
                        }
                }
                // Returning false on ACTION_DOWN leaves the event to the clickable view, which
                // keeps receiving the gesture and still handles plain taps.
                return false;
            }

        });
    }

    /**
     * Order matters: a caller-supplied listener overrides both built-in destinations.
     */
    private void handleFinishClick(View v) {
        if (onFinishClickListener != null) {
            onFinishClickListener.onClick(v);
        } else if (AppFeatureConfig.shouldShowDefaultHomePage()) {
            GuideActivity.toSelectMainActivity(context);
        } else {
            // Routes to /main/main with CLEAR_TOP and SINGLE_TOP, so an existing main screen is
            // brought forward and the activities above it are cleared, using a fade transition.
            ARouter.getInstance()
                    .build("/main/main")
                    .withTransition(R.anim.fade_in, R.anim.fade_out)
                    .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    .navigation(context, new NavigationCallback(context));
        }
    }
}
