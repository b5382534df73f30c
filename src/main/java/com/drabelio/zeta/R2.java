/*
 * Serves texts, boolean flags, ARGB colors, drawables and one integer through static getters
 * grouped in nested classes. Each getter fetches the BaseBioModule service from the BioSdk
 * singleton on every call. With no service it returns a literal written inside the getter.
 * Otherwise it asks the service, passing a key equal to the getter's own name and the
 * ZetaResources entry of the same name. Nothing is cached, so a service registered later takes
 * effect on the next call. Callers need no setup order, but they must accept the null drawables
 * returned when no service exists.
 */
package com.drabelio.zeta;

import android.graphics.drawable.Drawable;

import com.drabelio.zeta.android.BaseBioModule;
import com.drabelio.zeta.core.BioSdk;

/**
 * Has no fields, so every value is produced on demand by a static method. Each lookup costs one
 * service query, but a changed service answer is never hidden behind an earlier copy.
 */
public class R2 {

    /**
     * Every getter below calls this first and branches on its result, so changing how the service
     * is found here changes every value at once. It may return null, which every caller treats as
     * a signal to use its built-in literal.
     */
    public static BaseBioModule getViewLoadService() {
        // Asks the BioSdk singleton for the service registered under the BaseBioModule class and
        // returns it as is, with no caching. Two calls can therefore see different services if
        // registration changes between them.
        return BioSdk.getInstance().getService(BaseBioModule.class);
    }

    /**
     * Every string getter follows one pattern: a null service yields a literal, otherwise
     * getStringValue receives the key and the ZetaResources.string field of the same name. The key
     * literal and the field must both match the method name; a copied method with a stale key
     * would quietly read another entry's override. Many literals repeat across keys, and editing
     * one does not change the others.
     */
    public static class string {
        /**
         * Falls back to a Latin literal. Apart from title_back and the two brand getters, every
         * other string getter here falls back to Chinese text. The override path is the same as
         * for all the others.
         */
        public static String app_name() {
            // The service is stored in a local once, so the null test and the later call use the
            // same instance even if registration changes in between.
            BaseBioModule service = getViewLoadService();
            // The null test must come before the getStringValue call. Without it, a missing
            // service would make the method throw a NullPointerException instead of returning the
            // literal.
            if (service == null) {
                return "openui";
            }
            // The key and the second argument name the same entry. What the service does with the
            // ZetaResources value, for instance when it has no override for the key, is decided
            // inside BaseBioModule.
            return service.getStringValue("app_name", ZetaResources.string.app_name);
        }

        /**
         * Like every string getter, this returns a freshly resolved value on each call. A caller
         * that stores the result keeps the text as it was at the moment of that call.
         */
        public static String main_message_default() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                return "请把证件放入框内";
            }
            return service.getStringValue("main_message_default", ZetaResources.string.main_message_default);
        }

        /**
         * Its fallback literal is also used by the zdoc and zface camera_init_error_got_it,
         * device_unsupport_got_it and retry_max_got_it getters. Each has its own key, so a service
         * may give them different texts.
         */
        public static String system_error_got_it() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                return "我知道了";
            }
            return service.getStringValue("system_error_got_it", ZetaResources.string.system_error_got_it);
        }

        /**
         * Pairs with system_error_title and system_error_got_it only by key prefix. Nothing here
         * ties the three together, so overriding one leaves the others at their own values.
         */
        public static String system_error_msg() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                return "系统错误，请稍后再试";
            }
            return service.getStringValue("system_error_msg", ZetaResources.string.system_error_msg);
        }

        /**
         * This is one of the few keys without a zdoc or zface prefix. An override for it reaches
         * every caller of this getter, whichever flow that caller belongs to.
         */
        public static String system_error_title() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                return "系统错误";
            }
            return service.getStringValue("system_error_title", ZetaResources.string.system_error_title);
        }

        /**
         * This is the only string getter whose no-service result has no characters at all; every
         * other fallback holds visible text. A caller can detect that case with isEmpty().
         */
        public static String title_back() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                return "";
            }
            return service.getStringValue("title_back", ZetaResources.string.title_back);
        }

        /**
         * Its fallback is identical to those of zdoc_imperfect_title and zdoc_noface_msg. It
         * differs from zdoc_exposure_msg only by that literal's missing first character, so a
         * wording change has to be made in each by hand.
         */
        public static String zdoc_blur_msg() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                return "请确保证件清晰无反光";
            }
            return service.getStringValue("zdoc_blur_msg", ZetaResources.string.zdoc_blur_msg);
        }

        /**
         * Shares its fallback with zdoc_exposure_title and zdoc_noface_title, so three different
         * failure keys show the same heading until a service tells them apart.
         */
        public static String zdoc_blur_title() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                return "证件不完整";
            }
            return service.getStringValue("zdoc_blur_title", ZetaResources.string.zdoc_blur_title);
        }

        public static String zdoc_camera_init_error_got_it() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                return "我知道了";
            }
            return service.getStringValue("zdoc_camera_init_error_got_it", ZetaResources.string.zdoc_camera_init_error_got_it);
        }

        /**
         * Its literal is repeated word for word in zface_camera_init_error_msg. The two keys stay
         * independent for overrides.
         */
        public static String zdoc_camera_init_error_msg() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                return "当前摄像头打开异常，请尝试退出重试";
            }
            return service.getStringValue("zdoc_camera_init_error_msg", ZetaResources.string.zdoc_camera_init_error_msg);
        }

        /**
         * The four zdoc_camera_without_permission getters mirror the four zface ones with the same
         * literals. Only the key prefix differs, and that is what lets a service word the two sets
         * apart.
         */
        public static String zdoc_camera_without_permission_go_settings() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                return "开启权限";
            }
            return service.getStringValue("zdoc_camera_without_permission_go_settings", ZetaResources.string.zdoc_camera_without_permission_go_settings);
        }

        public static String zdoc_camera_without_permission_msg() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                return "请开启相机权限，或返回重试";
            }
            return service.getStringValue("zdoc_camera_without_permission_msg", ZetaResources.string.zdoc_camera_without_permission_msg);
        }

        public static String zdoc_camera_without_permission_quit() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                return "退出";
            }
            return service.getStringValue("zdoc_camera_without_permission_quit", ZetaResources.string.zdoc_camera_without_permission_quit);
        }

        public static String zdoc_camera_without_permission_title() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                return "无法启动相机";
            }
            return service.getStringValue("zdoc_camera_without_permission_title", ZetaResources.string.zdoc_camera_without_permission_title);
        }

        /**
         * Each call costs one BioSdk lookup plus one service query. Code that refreshes this text
         * repeatedly pays that cost on every refresh.
         */
        public static String zdoc_capture() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                return "请把证件放入框架内部，确保清晰无反光";
            }
            return service.getStringValue("zdoc_capture", ZetaResources.string.zdoc_capture);
        }

        public static String zdoc_confirm() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                return "请检查是否清晰，无反光，无遮挡";
            }
            return service.getStringValue("zdoc_confirm", ZetaResources.string.zdoc_confirm);
        }

        public static String zdoc_device_unsupport_got_it() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                return "我知道了";
            }
            return service.getStringValue("zdoc_device_unsupport_got_it", ZetaResources.string.zdoc_device_unsupport_got_it);
        }

        public static String zdoc_device_unsupport_msg() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                return "您的移动设备不支持刷脸认证";
            }
            return service.getStringValue("zdoc_device_unsupport_msg", ZetaResources.string.zdoc_device_unsupport_msg);
        }

        /**
         * Its fallback matches every quit and close getter in this class: the camera permission,
         * user cancel, interrupt, scan fail and time-out ones. A change to this literal alone does
         * not reach them.
         */
        public static String zdoc_dialog_close() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                return "退出";
            }
            return service.getStringValue("zdoc_dialog_close", ZetaResources.string.zdoc_dialog_close);
        }

        /**
         * Uses the same fallback as zdoc_user_cancel_stay and the zface interrupt, scan fail,
         * time-out retry and user cancel stay getters. zdoc_retry has a different literal.
         */
        public static String zdoc_dialog_retry() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                return "再试一次";
            }
            return service.getStringValue("zdoc_dialog_retry", ZetaResources.string.zdoc_dialog_retry);
        }

        /**
         * This fallback sentence appears nowhere else in the class. The expired-document title
         * beside it carries its own literal.
         */
        public static String zdoc_expired_document_msg() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                return "确保证件类型符合要求，在有效期之内";
            }
            return service.getStringValue("zdoc_expired_document_msg", ZetaResources.string.zdoc_expired_document_msg);
        }

        public static String zdoc_expired_document_title() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                return "证件已过期";
            }
            return service.getStringValue("zdoc_expired_document_title", ZetaResources.string.zdoc_expired_document_title);
        }

        public static String zdoc_exposure_msg() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                return "确保证件清晰无反光";
            }
            return service.getStringValue("zdoc_exposure_msg", ZetaResources.string.zdoc_exposure_msg);
        }

        public static String zdoc_exposure_title() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                return "证件不完整";
            }
            return service.getStringValue("zdoc_exposure_title", ZetaResources.string.zdoc_exposure_title);
        }

        /**
         * Despite its title suffix, its fallback is the same sentence used by zdoc_blur_msg and
         * zdoc_noface_msg. Only the key decides which override applies.
         */
        public static String zdoc_imperfect_title() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                return "请确保证件清晰无反光";
            }
            return service.getStringValue("zdoc_imperfect_title", ZetaResources.string.zdoc_imperfect_title);
        }

        public static String zdoc_msg_blur() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                return "证件不清晰";
            }
            return service.getStringValue("zdoc_msg_blur", ZetaResources.string.zdoc_msg_blur);
        }

        /**
         * Shares its fallback with zdoc_msg_too_close, not with zdoc_msg_too_far. Two keys
         * therefore show the same hint unless a service sets them apart.
         */
        public static String zdoc_msg_integrity() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                return "请拿远一点";
            }
            return service.getStringValue("zdoc_msg_integrity", ZetaResources.string.zdoc_msg_integrity);
        }

        public static String zdoc_msg_no_card() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                return "请扫描证件";
            }
            return service.getStringValue("zdoc_msg_no_card", ZetaResources.string.zdoc_msg_no_card);
        }

        public static String zdoc_msg_occlusion() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                return "请避免遮挡";
            }
            return service.getStringValue("zdoc_msg_occlusion", ZetaResources.string.zdoc_msg_occlusion);
        }

        public static String zdoc_msg_reflection() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                return "请避免反光";
            }
            return service.getStringValue("zdoc_msg_reflection", ZetaResources.string.zdoc_msg_reflection);
        }

        public static String zdoc_msg_shadow() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                return "请避免阴影";
            }
            return service.getStringValue("zdoc_msg_shadow", ZetaResources.string.zdoc_msg_shadow);
        }

        /**
         * Uses the same fallback as zface_stack_time, while each reads its own key.
         */
        public static String zdoc_msg_stack_time() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                return "请保持不动";
            }
            return service.getStringValue("zdoc_msg_stack_time", ZetaResources.string.zdoc_msg_stack_time);
        }

        public static String zdoc_msg_tilting() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                return "请避免倾斜";
            }
            return service.getStringValue("zdoc_msg_tilting", ZetaResources.string.zdoc_msg_tilting);
        }

        public static String zdoc_msg_too_close() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                return "请拿远一点";
            }
            return service.getStringValue("zdoc_msg_too_close", ZetaResources.string.zdoc_msg_too_close);
        }

        public static String zdoc_msg_too_far() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                return "请拿近一点";
            }
            return service.getStringValue("zdoc_msg_too_far", ZetaResources.string.zdoc_msg_too_far);
        }

        /**
         * The no_document, unknow and wrong_document message getters all fall back to one
         * sentence, and their title getters to another. The three cases only differ once a service
         * supplies distinct text for each key.
         */
        public static String zdoc_no_document_msg() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                return "没有检测到符合要求的证件";
            }
            return service.getStringValue("zdoc_no_document_msg", ZetaResources.string.zdoc_no_document_msg);
        }

        public static String zdoc_no_document_title() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                return "没有检测到证件";
            }
            return service.getStringValue("zdoc_no_document_title", ZetaResources.string.zdoc_no_document_title);
        }

        public static String zdoc_noface_msg() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                return "请确保证件清晰无反光";
            }
            return service.getStringValue("zdoc_noface_msg", ZetaResources.string.zdoc_noface_msg);
        }

        public static String zdoc_noface_title() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                return "证件不完整";
            }
            return service.getStringValue("zdoc_noface_title", ZetaResources.string.zdoc_noface_title);
        }

        public static String zdoc_processing() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                return "正在处理..…";
            }
            return service.getStringValue("zdoc_processing", ZetaResources.string.zdoc_processing);
        }

        public static String zdoc_retry() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                return "重新拍摄";
            }
            return service.getStringValue("zdoc_retry", ZetaResources.string.zdoc_retry);
        }

        public static String zdoc_retry_max_got_it() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                return "我知道了";
            }
            return service.getStringValue("zdoc_retry_max_got_it", ZetaResources.string.zdoc_retry_max_got_it);
        }

        /**
         * Differs from zface_retry_max_msg only by that getter's final exclamation mark. The two
         * keys are overridden separately.
         */
        public static String zdoc_retry_max_msg() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                return "尝试次数过多，请稍后再试";
            }
            return service.getStringValue("zdoc_retry_max_msg", ZetaResources.string.zdoc_retry_max_msg);
        }

        public static String zdoc_retry_max_title() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                return "操作失败";
            }
            return service.getStringValue("zdoc_retry_max_title", ZetaResources.string.zdoc_retry_max_title);
        }

        public static String zdoc_scan_tips_detail() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                return "请把证件对齐方框，四条边都变成蓝色后会自动采集.";
            }
            return service.getStringValue("zdoc_scan_tips_detail", ZetaResources.string.zdoc_scan_tips_detail);
        }

        public static String zdoc_submit() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                return "确认清晰";
            }
            return service.getStringValue("zdoc_submit", ZetaResources.string.zdoc_submit);
        }

        public static String zdoc_success() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                return "成功提交!";
            }
            return service.getStringValue("zdoc_success", ZetaResources.string.zdoc_success);
        }

        /**
         * Unlike zface_title, this fallback begins with padding characters.
         */
        public static String zdoc_title() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                // The literal starts with three U+00A0 non-breaking spaces. String.trim() keeps
                // them, because it strips only characters up to U+0020, so they still pad the
                // title if a caller trims it.
                return "\u00a0\u00a0\u00a0证件验证";
            }
            return service.getStringValue("zdoc_title", ZetaResources.string.zdoc_title);
        }

        /**
         * Kept as its own key even though its fallback equals zdoc_no_document_msg's, so a service
         * can word this result differently.
         */
        public static String zdoc_unknow_msg() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                return "没有检测到符合要求的证件";
            }
            return service.getStringValue("zdoc_unknow_msg", ZetaResources.string.zdoc_unknow_msg);
        }

        public static String zdoc_unknow_title() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                return "没有检测到证件";
            }
            return service.getStringValue("zdoc_unknow_title", ZetaResources.string.zdoc_unknow_title);
        }

        /**
         * The zdoc and zface user_cancel groups share their title, quit and stay fallbacks. They
         * differ only in this message literal.
         */
        public static String zdoc_user_cancel_msg() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                return "保证证件清晰无反光，更容易成功.";
            }
            return service.getStringValue("zdoc_user_cancel_msg", ZetaResources.string.zdoc_user_cancel_msg);
        }

        public static String zdoc_user_cancel_quit() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                return "退出";
            }
            return service.getStringValue("zdoc_user_cancel_quit", ZetaResources.string.zdoc_user_cancel_quit);
        }

        public static String zdoc_user_cancel_stay() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                return "再试一次";
            }
            return service.getStringValue("zdoc_user_cancel_stay", ZetaResources.string.zdoc_user_cancel_stay);
        }

        public static String zdoc_user_cancel_title() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                return "确定退出吗?";
            }
            return service.getStringValue("zdoc_user_cancel_title", ZetaResources.string.zdoc_user_cancel_title);
        }

        public static String zdoc_wrong_document_msg() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                return "没有检测到符合要求的证件";
            }
            return service.getStringValue("zdoc_wrong_document_msg", ZetaResources.string.zdoc_wrong_document_msg);
        }

        public static String zdoc_wrong_document_title() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                return "没有检测到证件";
            }
            return service.getStringValue("zdoc_wrong_document_title", ZetaResources.string.zdoc_wrong_document_title);
        }

        public static String zface_bad_brightness() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                return "脸部亮一点";
            }
            return service.getStringValue("zface_bad_brightness", ZetaResources.string.zface_bad_brightness);
        }

        public static String zface_bad_eye_openness() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                return "请注视屏幕";
            }
            return service.getStringValue("zface_bad_eye_openness", ZetaResources.string.zface_bad_eye_openness);
        }

        /**
         * zface_bad_pitch, zface_bad_quality, zface_bad_yaw and zface_not_in_center all fall back
         * to one sentence. Without a service, a user sees no difference between these four cases.
         */
        public static String zface_bad_pitch() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                return "请将你的脸正对屏幕";
            }
            return service.getStringValue("zface_bad_pitch", ZetaResources.string.zface_bad_pitch);
        }

        public static String zface_bad_quality() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                return "请将你的脸正对屏幕";
            }
            return service.getStringValue("zface_bad_quality", ZetaResources.string.zface_bad_quality);
        }

        public static String zface_bad_yaw() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                return "请将你的脸正对屏幕";
            }
            return service.getStringValue("zface_bad_yaw", ZetaResources.string.zface_bad_yaw);
        }

        public static String zface_blink_openness() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                return "眨眨眼";
            }
            return service.getStringValue("zface_blink_openness", ZetaResources.string.zface_blink_openness);
        }

        public static String zface_camera_init_error_got_it() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                return "我知道了";
            }
            return service.getStringValue("zface_camera_init_error_got_it", ZetaResources.string.zface_camera_init_error_got_it);
        }

        public static String zface_camera_init_error_msg() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                return "当前摄像头打开异常，请尝试退出重试";
            }
            return service.getStringValue("zface_camera_init_error_msg", ZetaResources.string.zface_camera_init_error_msg);
        }

        public static String zface_camera_without_permission_go_settings() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                return "开启权限";
            }
            return service.getStringValue("zface_camera_without_permission_go_settings", ZetaResources.string.zface_camera_without_permission_go_settings);
        }

        public static String zface_camera_without_permission_msg() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                return "请开启相机权限，或返回重试";
            }
            return service.getStringValue("zface_camera_without_permission_msg", ZetaResources.string.zface_camera_without_permission_msg);
        }

        public static String zface_camera_without_permission_quit() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                return "退出";
            }
            return service.getStringValue("zface_camera_without_permission_quit", ZetaResources.string.zface_camera_without_permission_quit);
        }

        public static String zface_camera_without_permission_title() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                return "无法启动相机";
            }
            return service.getStringValue("zface_camera_without_permission_title", ZetaResources.string.zface_camera_without_permission_title);
        }

        public static String zface_challenge_end() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                return "非常好";
            }
            return service.getStringValue("zface_challenge_end", ZetaResources.string.zface_challenge_end);
        }

        public static String zface_device_unsupport_got_it() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                return "我知道了";
            }
            return service.getStringValue("zface_device_unsupport_got_it", ZetaResources.string.zface_device_unsupport_got_it);
        }

        public static String zface_device_unsupport_msg() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                return "您的移动设备不支持刷脸认证";
            }
            return service.getStringValue("zface_device_unsupport_msg", ZetaResources.string.zface_device_unsupport_msg);
        }

        /**
         * Neither face distance fallback matches the document zdoc_msg_too_close or
         * zdoc_msg_too_far literal. Face and document distance hints are therefore worded
         * separately even with no service.
         */
        public static String zface_distance_too_close() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                return "离远一点";
            }
            return service.getStringValue("zface_distance_too_close", ZetaResources.string.zface_distance_too_close);
        }

        public static String zface_distance_too_far() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                return "靠近一点";
            }
            return service.getStringValue("zface_distance_too_far", ZetaResources.string.zface_distance_too_far);
        }

        /**
         * Each of the four head-direction getters has its own fallback, and none is derived from
         * another. Renaming a direction means changing both the key and the literal here.
         */
        public static String zface_head_down() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                return "缓慢点头";
            }
            return service.getStringValue("zface_head_down", ZetaResources.string.zface_head_down);
        }

        public static String zface_head_left() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                return "缓慢向左转头";
            }
            return service.getStringValue("zface_head_left", ZetaResources.string.zface_head_left);
        }

        public static String zface_head_right() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                return "缓慢向右转头";
            }
            return service.getStringValue("zface_head_right", ZetaResources.string.zface_head_right);
        }

        public static String zface_head_up() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                return "缓慢抬头";
            }
            return service.getStringValue("zface_head_up", ZetaResources.string.zface_head_up);
        }

        public static String zface_interrupt_close() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                return "退出";
            }
            return service.getStringValue("zface_interrupt_close", ZetaResources.string.zface_interrupt_close);
        }

        /**
         * Uses the same fallback as zface_scan_fail_msg, zface_time_out_msg and
         * zface_user_cancel_msg: four keys share one default sentence.
         */
        public static String zface_interrupt_msg() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                return "请对准手机操作，更容易成功";
            }
            return service.getStringValue("zface_interrupt_msg", ZetaResources.string.zface_interrupt_msg);
        }

        public static String zface_interrupt_retry() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                return "再试一次";
            }
            return service.getStringValue("zface_interrupt_retry", ZetaResources.string.zface_interrupt_retry);
        }

        public static String zface_interrupt_title() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                return "验证中断";
            }
            return service.getStringValue("zface_interrupt_title", ZetaResources.string.zface_interrupt_title);
        }

        public static String zface_is_moving() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                return "再清晰一点";
            }
            return service.getStringValue("zface_is_moving", ZetaResources.string.zface_is_moving);
        }

        public static String zface_mouth_open() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                return "张张嘴";
            }
            return service.getStringValue("zface_mouth_open", ZetaResources.string.zface_mouth_open);
        }

        public static String zface_no_face() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                return "没有检测到脸";
            }
            return service.getStringValue("zface_no_face", ZetaResources.string.zface_no_face);
        }

        public static String zface_not_in_center() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                return "请将你的脸正对屏幕";
            }
            return service.getStringValue("zface_not_in_center", ZetaResources.string.zface_not_in_center);
        }

        public static String zface_processing() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                return "正在处理...";
            }
            return service.getStringValue("zface_processing", ZetaResources.string.zface_processing);
        }

        public static String zface_retry_max_got_it() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                return "我知道了";
            }
            return service.getStringValue("zface_retry_max_got_it", ZetaResources.string.zface_retry_max_got_it);
        }

        public static String zface_retry_max_msg() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                return "尝试次数过多，请稍后再试!";
            }
            return service.getStringValue("zface_retry_max_msg", ZetaResources.string.zface_retry_max_msg);
        }

        /**
         * Uses the same fallback as zdoc_retry_max_title, but the two are overridden under
         * separate keys.
         */
        public static String zface_retry_max_title() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                return "操作失败";
            }
            return service.getStringValue("zface_retry_max_title", ZetaResources.string.zface_retry_max_title);
        }

        public static String zface_scan_fail_msg() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                return "请对准手机操作，更容易成功";
            }
            return service.getStringValue("zface_scan_fail_msg", ZetaResources.string.zface_scan_fail_msg);
        }

        public static String zface_scan_fail_quit() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                return "退出";
            }
            return service.getStringValue("zface_scan_fail_quit", ZetaResources.string.zface_scan_fail_quit);
        }

        public static String zface_scan_fail_retry() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                return "再试一次";
            }
            return service.getStringValue("zface_scan_fail_retry", ZetaResources.string.zface_scan_fail_retry);
        }

        public static String zface_scan_fail_title() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                return "刷脸失败";
            }
            return service.getStringValue("zface_scan_fail_title", ZetaResources.string.zface_scan_fail_title);
        }

        public static String zface_stack_time() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                return "请保持不动";
            }
            return service.getStringValue("zface_stack_time", ZetaResources.string.zface_stack_time);
        }

        public static String zface_time_out_msg() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                return "请对准手机操作，更容易成功";
            }
            return service.getStringValue("zface_time_out_msg", ZetaResources.string.zface_time_out_msg);
        }

        public static String zface_time_out_quit() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                return "退出";
            }
            return service.getStringValue("zface_time_out_quit", ZetaResources.string.zface_time_out_quit);
        }

        public static String zface_time_out_retry() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                return "再试一次";
            }
            return service.getStringValue("zface_time_out_retry", ZetaResources.string.zface_time_out_retry);
        }

        public static String zface_time_out_title() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                return "操作超时";
            }
            return service.getStringValue("zface_time_out_title", ZetaResources.string.zface_time_out_title);
        }

        /**
         * Unlike zdoc_title, this fallback has no leading non-breaking spaces.
         */
        public static String zface_title() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                return "扫描人脸";
            }
            return service.getStringValue("zface_title", ZetaResources.string.zface_title);
        }

        public static String zface_user_cancel_msg() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                return "请对准手机操作，更容易成功";
            }
            return service.getStringValue("zface_user_cancel_msg", ZetaResources.string.zface_user_cancel_msg);
        }

        public static String zface_user_cancel_quit() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                return "退出";
            }
            return service.getStringValue("zface_user_cancel_quit", ZetaResources.string.zface_user_cancel_quit);
        }

        public static String zface_user_cancel_stay() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                return "再试一次";
            }
            return service.getStringValue("zface_user_cancel_stay", ZetaResources.string.zface_user_cancel_stay);
        }

        public static String zface_user_cancel_title() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                return "确定退出吗?";
            }
            return service.getStringValue("zface_user_cancel_title", ZetaResources.string.zface_user_cancel_title);
        }

        /**
         * zface_drabelio_brand and drabelio_brand have identical defaults but distinct keys. A service
         * may return different text for each.
         */
        public static String zface_drabelio_brand() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                return "Powered by Brightlane";
            }
            return service.getStringValue("zface_drabelio_brand", ZetaResources.string.zface_drabelio_brand);
        }

        public static String drabelio_brand() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                return "Powered by Brightlane";
            }
            return service.getStringValue("drabelio_brand", ZetaResources.string.drabelio_brand);
        }

    }
    /**
     * The boolean getters use getBooleanValue with the same key-equals-name rule and the
     * ZetaResources.bool entry. Four of the five fall back to true.
     * title_bar_title_center_horizontal alone falls back to false.
     */
    public static class  bool {
        /**
         * Evaluated on every call rather than once, so the answer can change between two calls if
         * the service changes.
         */
        public static boolean show_exit_dialog() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                return true;
            }
            return service.getBooleanValue("show_exit_dialog", ZetaResources.bool.show_exit_dialog);
        }

        public static boolean title_bar_left() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                return true;
            }
            return service.getBooleanValue("title_bar_left", ZetaResources.bool.title_bar_left);
        }

        /**
         * This is the only boolean whose built-in value is false. Changing it alters the
         * no-service result for every caller.
         */
        public static boolean title_bar_title_center_horizontal() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                return false;
            }
            return service.getBooleanValue("title_bar_title_center_horizontal", ZetaResources.bool.title_bar_title_center_horizontal);
        }

        public static boolean title_bar_with_line() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                return true;
            }
            return service.getBooleanValue("title_bar_with_line", ZetaResources.bool.title_bar_with_line);
        }

        public static boolean zdoc_frame_corner() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                return true;
            }
            return service.getBooleanValue("zdoc_frame_corner", ZetaResources.bool.zdoc_frame_corner);
        }

    }
    /**
     * The color getters return Android ARGB ints: the top byte is alpha, then red, green and blue.
     * A literal such as 0xffaaaaaa is larger than Integer.MAX_VALUE as an unsigned number, but it
     * is still a valid Java int literal. Its high bit makes it negative, which is how opaque
     * colors are stored. getIntValue receives the key and the ZetaResources.color entry.
     */
    public static class color {
        public static int brand_text_color() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                // 0xffaaaaaa has alpha 0xff = 255, fully opaque, and red, green and blue each 0xaa
                // = 170, a light grey. z_grey_2 uses the same value.
                return 0xffaaaaaa;
            }
            return service.getIntValue("brand_text_color", ZetaResources.color.brand_text_color);
        }

        public static int dialog_cancel() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                // 0xff888888 is opaque with every channel at 136. dialog_message, dialog_ok and
                // z_grey share it, each under its own key.
                return 0xff888888;
            }
            return service.getIntValue("dialog_cancel", ZetaResources.color.dialog_cancel);
        }

        public static int dialog_message() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                return 0xff888888;
            }
            return service.getIntValue("dialog_message", ZetaResources.color.dialog_message);
        }

        public static int dialog_ok() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                return 0xff888888;
            }
            return service.getIntValue("dialog_ok", ZetaResources.color.dialog_ok);
        }

        public static int dialog_title() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                // This opaque black literal is shared by title_back_color, title_color, z_black
                // and zdoc_message_tips_color.
                return 0xff000000;
            }
            return service.getIntValue("dialog_title", ZetaResources.color.dialog_title);
        }

        public static int gcash_pinkblue() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                // 0xff6bcdfd is opaque with red 0x6b = 107, green 0xcd = 205 and blue 0xfd = 253.
                return 0xff6bcdfd;
            }
            return service.getIntValue("gcash_pinkblue", ZetaResources.color.gcash_pinkblue);
        }

        public static int title_back_color() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                return 0xff000000;
            }
            return service.getIntValue("title_back_color", ZetaResources.color.title_back_color);
        }

        public static int title_color() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                return 0xff000000;
            }
            return service.getIntValue("title_color", ZetaResources.color.title_color);
        }

        public static int titlebar_color() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                // In two's complement, -1 is 0xFFFFFFFF: alpha and all channels at 255, which is
                // opaque white. It is the same int as the 0xffffffff literals used further down.
                return -1;
            }
            return service.getIntValue("titlebar_color", ZetaResources.color.titlebar_color);
        }

        public static int titlebar_end_color() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                // With no service, this delegates to titlebar_color, which queries again and,
                // finding none, returns -1. If a service appears between the two queries, the
                // second one is answered under the titlebar_color key instead.
                return titlebar_color();
            }
            return service.getIntValue("titlebar_end_color", ZetaResources.color.titlebar_end_color);
        }

        public static int titlebar_split_line_color() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                return 0xffe3e3e3;
            }
            return service.getIntValue("titlebar_split_line_color", ZetaResources.color.titlebar_split_line_color);
        }

        public static int titlebar_start_color() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                // Same delegation as titlebar_end_color. With no service, the start and end values
                // come out equal to titlebar_color and to each other.
                return titlebar_color();
            }
            return service.getIntValue("titlebar_start_color", ZetaResources.color.titlebar_start_color);
        }

        public static int z_black() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                // 0xFF000000 is the same int as dialog_title's 0xff000000, because Java hex digits
                // are case-insensitive.
                return 0xFF000000;
            }
            return service.getIntValue("z_black", ZetaResources.color.z_black);
        }

        public static int z_black_60() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                // 0x99000000 has alpha 0x99 = 153, and 153 / 255 = 0.6, so this is black at 60
                // percent opacity. zdoc_frame_bg_color has the same literal.
                return 0x99000000;
            }
            return service.getIntValue("z_black_60", ZetaResources.color.z_black_60);
        }

        public static int z_blue() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                // 0xff008ee5 is opaque, with red 0x00, green 0x8e = 142 and blue 0xe5 = 229.
                // z_blue_50 reuses these three channels.
                return 0xff008ee5;
            }
            return service.getIntValue("z_blue", ZetaResources.color.z_blue);
        }

        public static int z_blue_50() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                // 0x88008EE5 keeps z_blue's channels and sets alpha 0x88 = 136. 136 / 255 is about
                // 0.53 opacity.
                return 0x88008EE5;
            }
            return service.getIntValue("z_blue_50", ZetaResources.color.z_blue_50);
        }

        public static int z_grey() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                return 0xff888888;
            }
            return service.getIntValue("z_grey", ZetaResources.color.z_grey);
        }

        public static int z_grey_2() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                return 0xffaaaaaa;
            }
            return service.getIntValue("z_grey_2", ZetaResources.color.z_grey_2);
        }

        public static int z_white_50() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                // 0x80FFFFFF has alpha 0x80 = 128, so 128 / 255 is about 0.50 opacity over
                // full-intensity white.
                return 0x80FFFFFF;
            }
            return service.getIntValue("z_white_50", ZetaResources.color.z_white_50);
        }

        public static int zdoc_confirm_btn_normal_color() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                // The normal and pressed getters share 0xff2682fc. With no service, both states
                // therefore resolve to one color, and a service can return distinct values for the
                // two keys.
                return 0xff2682fc;
            }
            return service.getIntValue("zdoc_confirm_btn_normal_color", ZetaResources.color.zdoc_confirm_btn_normal_color);
        }

        public static int zdoc_confirm_btn_press_color() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                return 0xff2682fc;
            }
            return service.getIntValue("zdoc_confirm_btn_press_color", ZetaResources.color.zdoc_confirm_btn_press_color);
        }

        public static int zdoc_frame_bg_color() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                return 0x99000000;
            }
            return service.getIntValue("zdoc_frame_bg_color", ZetaResources.color.zdoc_frame_bg_color);
        }

        public static int zdoc_frame_tips_color() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                // 0xffffffff is the same int as -1, the value titlebar_color returns with no
                // service.
                return 0xffffffff;
            }
            return service.getIntValue("zdoc_frame_tips_color", ZetaResources.color.zdoc_frame_tips_color);
        }

        public static int zdoc_line_color() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                return 0xffffffff;
            }
            return service.getIntValue("zdoc_line_color", ZetaResources.color.zdoc_line_color);
        }

        public static int zdoc_line_color_light() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                // The opaque fallback here (red 0x18, green 0x90, blue 0xff) differs from
                // zdoc_line_color's white. These two line keys give different colors even without
                // a service.
                return 0xff1890ff;
            }
            return service.getIntValue("zdoc_line_color_light", ZetaResources.color.zdoc_line_color_light);
        }

        public static int zdoc_line_cornor_color() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                return 0xffffffff;
            }
            return service.getIntValue("zdoc_line_cornor_color", ZetaResources.color.zdoc_line_cornor_color);
        }

        public static int zdoc_message_tips_color() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                return 0xff000000;
            }
            return service.getIntValue("zdoc_message_tips_color", ZetaResources.color.zdoc_message_tips_color);
        }

        public static int zdoc_message_view_bg_color() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                return 0xffffffff;
            }
            return service.getIntValue("zdoc_message_view_bg_color", ZetaResources.color.zdoc_message_view_bg_color);
        }

        public static int zdoc_retake_bg() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                // 0 means alpha 0 with all channels 0, a fully transparent color. The retake
                // border and text getters still fall back to opaque 0xff2682fc.
                return 0;
            }
            return service.getIntValue("zdoc_retake_bg", ZetaResources.color.zdoc_retake_bg);
        }

        public static int zdoc_retake_border_color() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                return 0xff2682fc;
            }
            return service.getIntValue("zdoc_retake_border_color", ZetaResources.color.zdoc_retake_border_color);
        }

        public static int zdoc_retake_text_color() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                return 0xff2682fc;
            }
            return service.getIntValue("zdoc_retake_text_color", ZetaResources.color.zdoc_retake_text_color);
        }

        public static int zdoc_submit_bg() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                // zdoc_submit_bg and zdoc_submit_border_color share 0xff2682fc, while
                // zdoc_submit_text_color falls back to opaque white.
                return 0xff2682fc;
            }
            return service.getIntValue("zdoc_submit_bg", ZetaResources.color.zdoc_submit_bg);
        }

        public static int zdoc_submit_border_color() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                return 0xff2682fc;
            }
            return service.getIntValue("zdoc_submit_border_color", ZetaResources.color.zdoc_submit_border_color);
        }

        public static int zdoc_submit_text_color() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                return 0xffffffff;
            }
            return service.getIntValue("zdoc_submit_text_color", ZetaResources.color.zdoc_submit_text_color);
        }

        public static int zface_progress_bg_color() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                return 0xffdfe6eb;
            }
            return service.getIntValue("zface_progress_bg_color", ZetaResources.color.zface_progress_bg_color);
        }

        public static int zface_progress_end_color() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                // The start fallback 0xffc4e5fc and the end fallback 0xff108ee9 sit under separate
                // keys. A service may override either one alone and leave the other at its
                // literal.
                return 0xff108ee9;
            }
            return service.getIntValue("zface_progress_end_color", ZetaResources.color.zface_progress_end_color);
        }

        public static int zface_progress_start_color() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                return 0xffc4e5fc;
            }
            return service.getIntValue("zface_progress_start_color", ZetaResources.color.zface_progress_start_color);
        }

        public static int zface_top_tip_color() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                // 0xff468ee5 is opaque, with red 0x46 = 70, green 0x8e = 142 and blue 0xe5 = 229.
                return 0xff468ee5;
            }
            return service.getIntValue("zface_top_tip_color", ZetaResources.color.zface_top_tip_color);
        }

    }
    /**
     * The drawable getters return null whenever no service is registered, because no built-in
     * image is supplied here. Every caller must check for null before using the result. With a
     * service, getDrawable receives the key and the ZetaResources.drawable entry.
     */
    public static class drawable {
        public static Drawable title_bar_back() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                // The result is null rather than an empty Drawable. A caller that passes it to a
                // method rejecting null would fail only when the service is absent.
                return null;
            }
            return service.getDrawable("title_bar_back", ZetaResources.drawable.title_bar_back);
        }

        public static Drawable zeta_icon_success() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                // Like title_bar_back, this yields null with no service, so the calling code
                // decides what to show instead.
                return null;
            }
            return service.getDrawable("zeta_icon_success", ZetaResources.drawable.zeta_icon_success);
        }

        public static Drawable zeta_view_separate() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                return null;
            }
            return service.getDrawable("zeta_view_separate", ZetaResources.drawable.zeta_view_separate);
        }

    }
    /**
     * Holds a single getter. With no service it yields 0; otherwise the service answers for the
     * key, with the ZetaResources.integer entry as the second argument.
     */
    public static class integer {
        public static int titlebar_bg_angle() {
            BaseBioModule service = getViewLoadService();
            if (service == null) {
                // The built-in value is 0 when no service is registered. A non-zero result
                // therefore always comes from the service.
                return 0;
            }
            return service.getColor("titlebar_bg_angle", ZetaResources.integer.titlebar_bg_angle);
        }

    }
}
