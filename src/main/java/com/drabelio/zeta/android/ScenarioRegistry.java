/*
 * Supplies the default detection scenario, plus the names and type codes used to build detection
 * steps. Each call to getDefaultSteps builds a new list with a single step made through
 * createStep. The ACTION_ strings and MODE_ numbers are the values that a step's name and type
 * take.
 */
package com.drabelio.zeta.android;

import java.util.ArrayList;
import java.util.List;

public class ScenarioRegistry implements ScenarioSource {

    /**
     * Returns a fresh mutable list holding one step: name "PB", type MODE_6 and duration value 1.
     * Callers may change the list without affecting later calls.
     */
    public List<DetectStep> getDefaultSteps() {
        List<DetectStep> steps = new ArrayList<>();
        DetectStep step = createStep(
            ACTION_PB,
            MODE_6,
            1
        );
        steps.add(step);
        return steps;
    }

    // 创建步骤的辅助方法
    public DetectStep createStep(String name, int mode, int description) {
        // Fills a new DetectStep. The third argument is stored through setDuration and read back
        // by getDuration.
        DetectStep step = new DetectStep();
        step.setName(name);
        step.setType(mode);
        step.setDuration(description);
        return step;
    }

    /**
     * Action names. Several come in pairs where the second adds a UI suffix, such as docSimpleScan
     * and docSimpleScanUI; the two are separate strings and each must be matched exactly.
     */
    public static final String    ACTION_BLINK                 = "Blink";
    public static final String    ACTION_DOC_CAPTURE_UI        = "docCaptureUI";

    public static final String    ACTION_PB                    = "PB";

    public static final String    ACTION_LICENSE               = "license";

    public static final String    ACTION_DOC_SIMPLE_SCAN       = "docSimpleScan";
    public static final String    ACTION_DOC_SIMPLE_SCAN_UI    = "docSimpleScanUI";
    
    public static final String    ACTION_FACE_NANO_BUSINESS    = "faceNanoBusiness";

    public static final String    ACTION_FACE_DRAGONFLY        = "faceDragonfly";
    public static final String    ACTION_FACE_DRAGONFLY_UI     = "faceDragonflyUI";
    public static final String    ACTION_FACE_CHERRY_ZISA      = "faceCherryZisa";
    public static final String    ACTION_FACE_MULTI_ACTION     = "faceMultiAction";
    
    public static final String    ACTION_DOC_FANCY_SCAN        = "docFancyScan";
    public static final String    ACTION_DOC_FANCY_SCAN_UI     = "docFancyScanUI";

    public static final String    ACTION_DOC_FRAME_SCAN        = "docFrameScan";
    public static final String    ACTION_DOC_FRAME_SCAN_UI     = "docFrameScanUI";

    public static final String    ACTION_COLORFUL              = "Colorful";

    public static final String    ACTION_FACE_NANO             = "faceNano";

    public static final String    ACTION_MULTI_ACTION          = "MultiAction";

    public static final String    ACTION_FACE_PHOTINUS         = "facePhotinus";
    
    public static final String    ACTION_FACE_FALCON           = "faceFalcon";

    public static final String    ACTION_ANTI_INJECTION_ATTACK = "AntiInjectionAttack";

    /**
     * Each MODE_ constant equals the number in its name. The set skips some values, such as 18 to
     * 21, so only these numbers are defined here.
     */
    public static final int MODE_6 = 6;
    public static final int MODE_7 = 7;
    public static final int MODE_8 = 8;
    public static final int MODE_9 = 9;
    public static final int MODE_10 = 10;
    public static final int MODE_11 = 11;
    public static final int MODE_12 = 12;
    public static final int MODE_13 = 13;
    public static final int MODE_14 = 14;
    public static final int MODE_15 = 15;
    public static final int MODE_16 = 16;
    public static final int MODE_17 = 17;
    public static final int MODE_22 = 22;
    public static final int MODE_23 = 23;
    public static final int MODE_26 = 26;
    public static final int MODE_27 = 27;
    public static final int MODE_1 = 1;
    public static final int MODE_2 = 2;
    public static final int MODE_3 = 3;
    public static final int MODE_4 = 4;
    public static final int MODE_5 = 5;
    
}
