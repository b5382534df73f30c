/*
 * Document stage that swaps the mask view inside the mask-and-message container for one chosen
 * from the doc config. It then publishes both the new view and the container for later stages.
 * onEvent2 wraps the work in start and end task reports and completes successfully.
 * createFrameView sizes every variant to the screen size from attributes: ScanLiteMaskView for
 * scan-no-frame mode, RoundRectOverlay for passport frame types, CornerFrameOverlay otherwise.
 */
package com.drabelio.zeta.android;

import android.content.Context;
import android.graphics.Point;
import android.view.View;

import com.drabelio.zeta.ZetaResources;
import com.drabelio.zeta.api.CaptureModeEnum;
import com.drabelio.zeta.api.ZetaDocConfig;
import com.drabelio.zeta.zdoc.ui.hint.MaskAndMessageViewWrapper;

import java.util.HashMap;

public class ScanDocRenderTask extends ZDocViewStage {
    public BaseMaskView frameView;

    @Override
    public void onEvent2(TaskEngine engine, HashMap<String, Object> params) {
        super.onEvent2(engine, params);

        pointCorrector.reportStartTask("ScanDocRenderViewTask");
        attachFrameView();
        pointCorrector.reportEndTask("ScanDocRenderViewTask");

        completeWithSuccess();
    }

    private void attachFrameView() {
        final MaskAndMessageViewWrapper view = (MaskAndMessageViewWrapper) activity.findViewById(ZetaResources.id.maskViewRoot);
        // The old view is found by the same class-name tag set on the new one, so reruns replace
        // the view rather than stacking another.
        final View oldFrameView = view.findViewWithTag(BaseMaskView.class.getName());
        view.removeView(oldFrameView);

        frameView = createFrameView(activity, docConfig);  // 创建新的frameView
        frameView.setTag(BaseMaskView.class.getName());
        // Index 0 places the frame beneath the container's other children.
        view.addView(frameView, 0);

        // Config is applied after the new frame is inserted.
        view.applyConfig(docConfig);

        // DocCommonTask reads an attribute under this same key to reach the frame.
        putResult(BaseMaskView.class.getName(), frameView);
        putResult(MaskAndMessageViewWrapper.class.getName(), view);
    }

    private BaseMaskView createFrameView(final Context context,
                                         final ZetaDocConfig config) {
        final Point screenSize = (Point) attributes.get("docScreenSize");

        BaseMaskView frameView = null;
        if (config.captureMode == CaptureModeEnum.SCAN_NO_FRAME.getCaptureModeNum()) {
            frameView = new ScanLiteMaskView(context, config.frameLocation, screenSize.x, screenSize.y);
        } else {
            final String type = DocUiTypeHelper.getFrameType(config.uiType, config.page);
            // Both passport frame types share the rounded overlay, and any other type string gets
            // the corner-frame overlay.
            switch (type) {
                case "passport_frame":
                case "passport_half_frame":
                    frameView = new RoundRectOverlay(context, config.frameLocation, screenSize.x, screenSize.y);
                    break;
                default:
                    frameView = new CornerFrameOverlay(context, config.frameLocation, screenSize.x, screenSize.y);
                    break;
            }
        }
        return frameView;
    }

}
