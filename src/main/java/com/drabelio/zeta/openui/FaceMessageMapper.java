/*
 * Turns a face-detection status into the text shown to the user, with one string per known
 * ZetaFaceMessage value. Values are compared with equals along a fixed chain of 17 cases, and the
 * first match returns. Anything not in the chain yields an empty string, which callers can display
 * directly in place of a prompt.
 */
package com.drabelio.zeta.openui;

import com.drabelio.zeta.R2;
import com.drabelio.zeta.zface.ui.ZetaFaceMessage;

/**
 * 人脸检测结果映射文案
 */
public class FaceMessageMapper {
    /**
     * Null input and any value not listed both yield an empty string rather than null.
     */
    public static String getMessageText(ZetaFaceMessage message) {
        if (message == null) {
            return "";
        }
        // Each branch maps one message constant to its own string; a message without a branch here
        // falls through to the empty string.
        if (message.equals(ZetaFaceMessage.Zeta_TG_Message_No_Face)) {
            return R2.string.zface_no_face();
        } else if (message.equals(ZetaFaceMessage.Zeta_TG_Message_Distance_Too_Far)) {
            return R2.string.zface_distance_too_far();
        } else if (message.equals(ZetaFaceMessage.Zeta_TG_Message_Distance_Too_Close)) {
            return R2.string.zface_distance_too_close();
        } else if (message.equals(ZetaFaceMessage.Zeta_TG_Message_Face_Not_In_Center)) {
            return R2.string.zface_not_in_center();
        } else if (message.equals(ZetaFaceMessage.Zeta_TG_Message_Bad_Pitch)) {
            return R2.string.zface_bad_pitch();
        } else if (message.equals(ZetaFaceMessage.Zeta_TG_Message_Bad_Yaw)) {
            return R2.string.zface_bad_yaw();
        } else if (message.equals(ZetaFaceMessage.Zeta_TG_Message_Is_Moving)) {
            return R2.string.zface_is_moving();
        } else if (message.equals(ZetaFaceMessage.Zeta_TG_Message_Bad_Brightness)) {
            return R2.string.zface_bad_brightness();
        } else if (message.equals(ZetaFaceMessage.Zeta_TG_Message_Bad_Quality)) {
            return R2.string.zface_bad_quality();
        } else if (message.equals(ZetaFaceMessage.Zeta_TG_Message_Bad_Eye_Openness)) {
            return R2.string.zface_bad_eye_openness();
        } else if (message.equals(ZetaFaceMessage.Zeta_TG_Message_Blink_Openness)) {
            return R2.string.zface_blink_openness();
        } else if (message.equals(ZetaFaceMessage.Zeta_TG_Message_Stack_Time)) {
            return R2.string.zface_stack_time();
        } else if (message.equals(ZetaFaceMessage.Zeta_TG_Message_Head_Up)) {
            return R2.string.zface_head_up();
        } else if (message.equals(ZetaFaceMessage.Zeta_TG_Message_Head_Right)) {
            return R2.string.zface_head_right();
        } else if (message.equals(ZetaFaceMessage.Zeta_TG_Message_Head_Down)) {
            return R2.string.zface_head_down();
        } else if (message.equals(ZetaFaceMessage.Zeta_TG_Message_Head_Left)) {
            return R2.string.zface_head_left();
        } else if (message.equals(ZetaFaceMessage.Zeta_TG_Message_Mouth_Open)) {
            return R2.string.zface_mouth_open();
        } else {
            // Reached for any value not matched by the branches above.
            return "";
        }
    }
}
