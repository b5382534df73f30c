/*
 * Document-capture stage that styles the title bar and publishes the scan quadrilateral converted
 * into surface-view coordinates. onEvent2 fetches the mask view stored under BaseMaskView's class
 * name and reports the task start. It then styles the title bar, builds eight screen-space corner
 * values, converts them with DocGeometry, stores them as "docConfigPoints" and completes.
 * frameView must be fetched before applyDocConfig, because buildDocCornerPoints reads it outside
 * scan-no-frame mode.
 */
package com.drabelio.zeta.android;

import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.drabelio.zeta.R2;
import com.drabelio.zeta.api.CaptureModeEnum;
import com.drabelio.zeta.zdoc.ZDocActivity;

import java.util.HashMap;

public class DocCommonTask extends ZDocViewStage {
    public BaseMaskView frameView;

    @Override
    public void onEvent2(TaskEngine engine, final HashMap<String, Object> params) {
        super.onEvent2(engine, params);
        // ScanDocRenderTask publishes its mask view under this same class-name key.
        frameView = (BaseMaskView) getAttribute(BaseMaskView.class.getName());

        pointCorrector.reportStartTask("ZDocCommonTask");

        initTitleBar();
        applyDocConfig(params);
        completeWithSuccess();
    }

    /**
     * Static accessor that the anonymous click listener uses to reach the owning activity.
     */
    public static ZDocActivity getActivity(final DocCommonTask doCommonTask) {
        return doCommonTask.activity;
    }

    private void initTitleBar() {
        Drawable backgroundDrawable;
        if (R2.bool.title_bar_with_line()) {
            backgroundDrawable = TitleBarDrawables.createLineBackground();
        } else {
            backgroundDrawable = TitleBarDrawables.createDefaultBackground();
        }
        titleBar.setBackground(backgroundDrawable);
        titleBar.setTextColor(R2.color.title_color());

        titleBar.setBackDrawable(R2.drawable.title_bar_back());
        titleBar.setText(R2.string.zdoc_title());

        titleBar.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the title bar's back control behaves like the system back action.
                getActivity(DocCommonTask.this).onBackPressed();
            }
        });
    }

    private void applyDocConfig(final HashMap<String, Object> params) {
        // 根据屏幕尺寸和预览View尺寸换算扫描四边形点坐标
        float[] points = buildDocCornerPoints();
        // Sizes are read from params here, while buildDocCornerPoints reads the screen size from
        // attributes under the same key.
        Point screenSize = (Point) params.get("docScreenSize");
        Point surfaceViewSize = (Point) params.get("docSurfaceViewSize");
        float[] transPoints = DocGeometry.convertScreenToSurface(points, screenSize, surfaceViewSize);

        // The report carries the unconverted screen-space points.
        pointCorrector.reportEndDocTask(points, screenSize, surfaceViewSize);
        putResult("docConfigPoints", transPoints);
    }

    private float[] buildDocCornerPoints() {
        // Four x,y pairs in order: top-left, top-right, bottom-right, bottom-left.
        float[] rectangle;
        Point screenSize = (Point) attributes.get("docScreenSize");
        // Full width, from the bottom of the title bar to the bottom of the screen. Example: a
        // 1080x2340 screen with a 150px bar gives (0,150), (1080,150), (1080,2340), (0,2340).
        if (captureMode == CaptureModeEnum.SCAN_NO_FRAME.getCaptureModeNum()) {
            rectangle = new float[8];
            rectangle[0] = 0;
            rectangle[1] = titleBar.getHeight();
            rectangle[2] = screenSize.x;
            rectangle[3] = titleBar.getHeight();
            rectangle[4] = screenSize.x;
            rectangle[5] = (float) screenSize.y;
            rectangle[6] = 0;
            rectangle[7] = (float) screenSize.y;
        } else {
            Rect frameRect = frameView.getDocFrame();
            rectangle = new float[8];
            rectangle[0] = 0;
            // Full width, spanning frameRect.top minus frameRect.left down to frameRect.bottom
            // plus frameRect.left. Example: left 60, top 400 and bottom 1100 give y from 340 to
            // 1160.
            rectangle[1] = (float) (frameRect.top - frameRect.left);
            rectangle[2] = screenSize.x;
            rectangle[3] = (float) (frameRect.top - frameRect.left);
            rectangle[4] = (float) screenSize.x;
            rectangle[5] = (float) frameRect.bottom + frameRect.left;
            rectangle[6] = 0;
            rectangle[7] = (float) frameRect.bottom + frameRect.left;
        }
        return rectangle;
    }
}
