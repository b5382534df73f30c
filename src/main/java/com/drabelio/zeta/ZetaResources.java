/*
 * Republishes the SDK module's generated resource ids in this package. Each nested class matches
 * one R resource type by its lowercase name, so a caller writes ZetaResources.string.zdoc_title
 * where it would otherwise write R.string.zdoc_title. There are no methods. All state is the
 * public static int and int[] fields, and each nested class's static initializer assigns its
 * fields. The JVM runs that initializer the first time any field of that nested class is used. So
 * reading one string field loads every string id, while the style, id and other groups wait until
 * they are first touched.
 */
package com.drabelio.zeta;

import cn.obdavio.sdk.zallero.R;

/**
 * Every field mirrors the identically named field of cn.obdavio.sdk.zallero.R. Renaming or
 * deleting a resource in XML breaks compilation here, not at the call sites. The fields are static
 * but not final, so they are not constant expressions. Callers cannot use them as switch case
 * labels, and javac reads them at run time instead of inlining them.
 */
public final class ZetaResources {
    /**
     * Groups theme and style ids. Each field holds only the integer id. The attributes a style
     * sets live in its XML definition and take effect only where a caller passes the id to an
     * Android API that accepts a style resource.
     */
    public static final class style {
        /**
         * Each assignment copies the int that R.style holds when this nested class initializes.
         * The field stores that number; it is not a live link to R.
         */
        public static int FaceNoAnimation =  R.style.FaceNoAnimation;
        public static int FaceTranslucentNoAnimationTheme =  R.style.FaceTranslucentNoAnimationTheme;
        public static int customize_zeta_dialog_style =  R.style.customize_zeta_dialog_style;
        public static int toyger_general_dialog_style =  R.style.toyger_general_dialog_style;
        public static int zeta_process_style =  R.style.zeta_process_style;
    }
    /**
     * Ids of text resources. An id is the same in every locale, and the text it names is looked up
     * only when a caller resolves it through a Context or Resources. One field therefore serves
     * every translation, and the string itself is never stored here.
     */
    public static final class string {
        public static int app_name =  R.string.app_name;
        public static int main_message_default =  R.string.main_message_default;
        public static int system_error_got_it =  R.string.system_error_got_it;
        public static int system_error_msg =  R.string.system_error_msg;
        public static int system_error_title =  R.string.system_error_title;
        public static int title_back =  R.string.title_back;
        public static int zdoc_blur_msg =  R.string.zdoc_blur_msg;
        public static int zdoc_blur_title =  R.string.zdoc_blur_title;
        /**
         * The zdoc_ and zface_ groups come as parallel sets: camera_init_error,
         * camera_without_permission, device_unsupport, retry_max and user_cancel. Each entry is
         * its own field with its own R id, so editing the text behind a zdoc_ entry leaves the
         * matching zface_ entry unchanged.
         */
        public static int zdoc_camera_init_error_got_it =  R.string.zdoc_camera_init_error_got_it;
        public static int zdoc_camera_init_error_msg =  R.string.zdoc_camera_init_error_msg;
        public static int zdoc_camera_without_permission_go_settings =  R.string.zdoc_camera_without_permission_go_settings;
        public static int zdoc_camera_without_permission_msg =  R.string.zdoc_camera_without_permission_msg;
        public static int zdoc_camera_without_permission_quit =  R.string.zdoc_camera_without_permission_quit;
        public static int zdoc_camera_without_permission_title =  R.string.zdoc_camera_without_permission_title;
        public static int zdoc_capture =  R.string.zdoc_capture;
        public static int zdoc_confirm =  R.string.zdoc_confirm;
        public static int zdoc_device_unsupport_got_it =  R.string.zdoc_device_unsupport_got_it;
        public static int zdoc_device_unsupport_msg =  R.string.zdoc_device_unsupport_msg;
        public static int zdoc_dialog_close =  R.string.zdoc_dialog_close;
        public static int zdoc_dialog_retry =  R.string.zdoc_dialog_retry;
        public static int zdoc_expired_document_msg =  R.string.zdoc_expired_document_msg;
        public static int zdoc_expired_document_title =  R.string.zdoc_expired_document_title;
        public static int zdoc_exposure_msg =  R.string.zdoc_exposure_msg;
        public static int zdoc_exposure_title =  R.string.zdoc_exposure_title;
        public static int zdoc_imperfect_title =  R.string.zdoc_imperfect_title;
        public static int zdoc_msg_blur =  R.string.zdoc_msg_blur;
        public static int zdoc_msg_integrity =  R.string.zdoc_msg_integrity;
        public static int zdoc_msg_no_card =  R.string.zdoc_msg_no_card;
        public static int zdoc_msg_occlusion =  R.string.zdoc_msg_occlusion;
        public static int zdoc_msg_reflection =  R.string.zdoc_msg_reflection;
        public static int zdoc_msg_shadow =  R.string.zdoc_msg_shadow;
        public static int zdoc_msg_stack_time =  R.string.zdoc_msg_stack_time;
        public static int zdoc_msg_tilting =  R.string.zdoc_msg_tilting;
        public static int zdoc_msg_too_close =  R.string.zdoc_msg_too_close;
        public static int zdoc_msg_too_far =  R.string.zdoc_msg_too_far;
        public static int zdoc_no_document_msg =  R.string.zdoc_no_document_msg;
        public static int zdoc_no_document_title =  R.string.zdoc_no_document_title;
        public static int zdoc_noface_msg =  R.string.zdoc_noface_msg;
        public static int zdoc_noface_title =  R.string.zdoc_noface_title;
        public static int zdoc_processing =  R.string.zdoc_processing;
        public static int zdoc_retry =  R.string.zdoc_retry;
        public static int zdoc_retry_max_got_it =  R.string.zdoc_retry_max_got_it;
        public static int zdoc_retry_max_msg =  R.string.zdoc_retry_max_msg;
        public static int zdoc_retry_max_title =  R.string.zdoc_retry_max_title;
        public static int zdoc_scan_tips_detail =  R.string.zdoc_scan_tips_detail;
        public static int zdoc_submit =  R.string.zdoc_submit;
        public static int zdoc_success =  R.string.zdoc_success;
        public static int zdoc_title =  R.string.zdoc_title;
        public static int zdoc_unknow_msg =  R.string.zdoc_unknow_msg;
        public static int zdoc_unknow_title =  R.string.zdoc_unknow_title;
        /**
         * Fields that share a prefix, such as zdoc_user_cancel_ with title, msg, quit and stay,
         * are four independent ids. A dialog built from them has to resolve each one separately,
         * and a missing translation for one does not affect the others.
         */
        public static int zdoc_user_cancel_msg =  R.string.zdoc_user_cancel_msg;
        public static int zdoc_user_cancel_quit =  R.string.zdoc_user_cancel_quit;
        public static int zdoc_user_cancel_stay =  R.string.zdoc_user_cancel_stay;
        public static int zdoc_user_cancel_title =  R.string.zdoc_user_cancel_title;
        public static int zdoc_wrong_document_msg =  R.string.zdoc_wrong_document_msg;
        public static int zdoc_wrong_document_title =  R.string.zdoc_wrong_document_title;
        /**
         * These zface_ prompt ids name text only. Deciding which prompt matches a given face state
         * happens wherever the ids are read, not in this class.
         */
        public static int zface_bad_brightness =  R.string.zface_bad_brightness;
        public static int zface_bad_eye_openness =  R.string.zface_bad_eye_openness;
        public static int zface_bad_pitch =  R.string.zface_bad_pitch;
        public static int zface_bad_quality =  R.string.zface_bad_quality;
        public static int zface_bad_yaw =  R.string.zface_bad_yaw;
        public static int zface_blink_openness =  R.string.zface_blink_openness;
        public static int zface_camera_init_error_got_it =  R.string.zface_camera_init_error_got_it;
        public static int zface_camera_init_error_msg =  R.string.zface_camera_init_error_msg;
        public static int zface_camera_without_permission_go_settings =  R.string.zface_camera_without_permission_go_settings;
        public static int zface_camera_without_permission_msg =  R.string.zface_camera_without_permission_msg;
        public static int zface_camera_without_permission_quit =  R.string.zface_camera_without_permission_quit;
        public static int zface_camera_without_permission_title =  R.string.zface_camera_without_permission_title;
        public static int zface_challenge_end =  R.string.zface_challenge_end;
        public static int zface_device_unsupport_got_it =  R.string.zface_device_unsupport_got_it;
        public static int zface_device_unsupport_msg =  R.string.zface_device_unsupport_msg;
        public static int zface_distance_too_close =  R.string.zface_distance_too_close;
        public static int zface_distance_too_far =  R.string.zface_distance_too_far;
        public static int zface_head_down =  R.string.zface_head_down;
        public static int zface_head_left =  R.string.zface_head_left;
        public static int zface_head_right =  R.string.zface_head_right;
        public static int zface_head_up =  R.string.zface_head_up;
        public static int zface_interrupt_close =  R.string.zface_interrupt_close;
        public static int zface_interrupt_msg =  R.string.zface_interrupt_msg;
        public static int zface_interrupt_retry =  R.string.zface_interrupt_retry;
        public static int zface_interrupt_title =  R.string.zface_interrupt_title;
        public static int zface_is_moving =  R.string.zface_is_moving;
        public static int zface_mouth_open =  R.string.zface_mouth_open;
        public static int zface_no_face =  R.string.zface_no_face;
        public static int zface_not_in_center =  R.string.zface_not_in_center;
        public static int zface_processing =  R.string.zface_processing;
        public static int zface_retry_max_got_it =  R.string.zface_retry_max_got_it;
        public static int zface_retry_max_msg =  R.string.zface_retry_max_msg;
        public static int zface_retry_max_title =  R.string.zface_retry_max_title;
        public static int zface_scan_fail_msg =  R.string.zface_scan_fail_msg;
        public static int zface_scan_fail_quit =  R.string.zface_scan_fail_quit;
        public static int zface_scan_fail_retry =  R.string.zface_scan_fail_retry;
        public static int zface_scan_fail_title =  R.string.zface_scan_fail_title;
        public static int zface_stack_time =  R.string.zface_stack_time;
        public static int zface_time_out_msg =  R.string.zface_time_out_msg;
        public static int zface_time_out_quit =  R.string.zface_time_out_quit;
        public static int zface_time_out_retry =  R.string.zface_time_out_retry;
        public static int zface_time_out_title =  R.string.zface_time_out_title;
        public static int zface_title =  R.string.zface_title;
        public static int zface_user_cancel_msg =  R.string.zface_user_cancel_msg;
        public static int zface_user_cancel_quit =  R.string.zface_user_cancel_quit;
        public static int zface_user_cancel_stay =  R.string.zface_user_cancel_stay;
        public static int zface_user_cancel_title =  R.string.zface_user_cancel_title;
        /**
         * zface_drabelio_brand and drabelio_brand are separate resources. Changing the text of one
         * leaves the other as it was.
         */
        public static int zface_drabelio_brand =  R.string.zface_drabelio_brand;
        public static int drabelio_brand =  R.string.drabelio_brand;
    }
    /**
     * Ids of layout files. Inflating one, or passing it to setContentView, builds a view tree
     * whose views are then located with view ids like those in the id group. The field itself
     * carries no view objects.
     */
    public static final class layout {
        public static int zeta_activity_zdoc =  R.layout.zeta_activity_zdoc;
        public static int zeta_view_capture_hint_message =  R.layout.zeta_view_capture_hint_message;
        public static int zeta_view_general_dialog =  R.layout.zeta_view_general_dialog;
        public static int zeta_view_titile_bar =  R.layout.zeta_view_titile_bar;
        public static int zeta_view_wrapper_mask_and_message =  R.layout.zeta_view_wrapper_mask_and_message;
    }
    /**
     * Holds the id of an integer resource, not the integer. The number comes from
     * Resources.getInteger at run time and can differ across configuration qualifiers, while the
     * id stays the same.
     */
    public static final class integer {
        public static int titlebar_bg_angle =  R.integer.titlebar_bg_angle;
    }
    /**
     * View ids for lookups such as findViewById. An id identifies a view only inside a hierarchy
     * that declares it. The same field can find a view in any layout that uses that id, and it
     * yields null in one that does not.
     */
    public static final class id {
        public static int btnFrameLayout =  R.id.btnFrameLayout;
        /**
         * btn_X and btn_x, a few lines below, differ only by letter case. They are two fields
         * backed by two separate R.id entries, so using one in place of the other finds a
         * different view or none at all.
         */
        public static int btn_X =  R.id.btn_X;
        public static int btn_X_label =  R.id.btn_X_label;
        public static int btn_left =  R.id.btn_left;
        public static int btn_ok =  R.id.btn_ok;
        public static int btn_press =  R.id.btn_press;
        public static int btn_right =  R.id.btn_right;
        /**
         * Lowercase counterpart of btn_X, with a distinct id value taken from R.id.btn_x.
         */
        public static int btn_x =  R.id.btn_x;
        public static int capureBottomView =  R.id.capureBottomView;
        public static int cover_photo_img =  R.id.cover_photo_img;
        public static int dialog_btn_cancel =  R.id.dialog_btn_cancel;
        public static int dialog_btn_cancel_center =  R.id.dialog_btn_cancel_center;
        public static int dialog_btn_confirm =  R.id.dialog_btn_confirm;
        public static int dialog_buttons =  R.id.dialog_buttons;
        public static int dialog_content =  R.id.dialog_content;
        public static int dialog_content_sub_title =  R.id.dialog_content_sub_title;
        public static int dialog_content_title =  R.id.dialog_content_title;
        public static int dialog_protocol =  R.id.dialog_protocol;
        public static int iv_left =  R.id.iv_left;
        public static int iv_right =  R.id.iv_right;
        public static int iv_separate =  R.id.iv_separate;
        public static int layout_root =  R.id.layout_root;
        public static int layout_titlebar =  R.id.layout_titlebar;
        public static int maskViewRoot =  R.id.maskViewRoot;
        public static int message =  R.id.message;
        public static int message_opt_layout =  R.id.message_opt_layout;
        public static int protocol =  R.id.protocol;
        public static int surface =  R.id.surface;
        public static int textCenterInFrame =  R.id.textCenterInFrame;
        public static int textTopAtFrame =  R.id.textTopAtFrame;
        public static int tv_branding =  R.id.tv_branding;
        public static int tv_left =  R.id.tv_left;
        public static int tv_right =  R.id.tv_right;
        public static int tv_title =  R.id.tv_title;
        public static int zdoc_capture_tips =  R.id.zdoc_capture_tips;
        public static int zdoc_scan_ok_tag =  R.id.zdoc_scan_ok_tag;
        public static int zdoc_submit_text =  R.id.zdoc_submit_text;
    }
    /**
     * Drawable ids. The image, shape or selector each one names is loaded only when a caller
     * resolves the id through Resources or a view setter. No drawable objects are created or
     * cached here.
     */
    public static final class drawable {
        public static int title_bar_back =  R.drawable.title_bar_back;
        public static int zeta_dialog_white_bg =  R.drawable.zeta_dialog_white_bg;
        public static int zeta_icon_success =  R.drawable.zeta_icon_success;
        public static int zeta_view_separate =  R.drawable.zeta_view_separate;
        public static int zeta_zdoc_bg_remind_title =  R.drawable.zeta_zdoc_bg_remind_title;
        public static int zeta_zdoc_confirm_bg =  R.drawable.zeta_zdoc_confirm_bg;
        public static int zeta_zdoc_hightlight_bg_remind_title =  R.drawable.zeta_zdoc_hightlight_bg_remind_title;
        public static int zeta_zdoc_retake_bg =  R.drawable.zeta_zdoc_retake_bg;
        public static int zeta_zdoc_take_photo_btn_bg =  R.drawable.zeta_zdoc_take_photo_btn_bg;
    }
    /**
     * Dimension ids, not sizes. The pixel value comes from resolving the id, for example through
     * getDimensionPixelSize, which scales dp and sp by the current screen density. A dimen
     * declared as 16dp resolves to 32 px at density 2.0. Both the id and the size are plain ints,
     * so passing a field straight to a method that expects pixels compiles and uses the id number
     * as the size.
     */
    public static final class dimen {
        public static int dialog_btn_divide =  R.dimen.dialog_btn_divide;
        public static int dialog_btn_height =  R.dimen.dialog_btn_height;
        public static int dialog_btn_margin_left =  R.dimen.dialog_btn_margin_left;
        public static int dialog_btn_margin_top =  R.dimen.dialog_btn_margin_top;
        public static int dialog_btn_text_size =  R.dimen.dialog_btn_text_size;
        public static int dialog_close_btn =  R.dimen.dialog_close_btn;
        public static int dialog_close_btn_margin_top =  R.dimen.dialog_close_btn_margin_top;
        public static int dialog_count_margin_top =  R.dimen.dialog_count_margin_top;
        public static int dialog_count_size =  R.dimen.dialog_count_size;
        public static int dialog_protocal_size =  R.dimen.dialog_protocal_size;
        public static int dialog_subtitle_margin_top =  R.dimen.dialog_subtitle_margin_top;
        public static int dialog_subtitle_size =  R.dimen.dialog_subtitle_size;
        public static int dialog_title_margin_top =  R.dimen.dialog_title_margin_top;
        public static int dialog_title_size =  R.dimen.dialog_title_size;
        public static int message_view_text_content_padding =  R.dimen.message_view_text_content_padding;
        public static int operation_height =  R.dimen.operation_height;
        public static int take_photo_border_size =  R.dimen.take_photo_border_size;
        public static int take_photo_center_inset_size =  R.dimen.take_photo_center_inset_size;
        public static int take_photo_center_size =  R.dimen.take_photo_center_size;
        public static int take_photo_size =  R.dimen.take_photo_size;
    }
    /**
     * Color ids. Resolving one yields a packed ARGB int, which is a different number from the id
     * even though both are ints. Passing a field directly where a color value is expected compiles
     * and draws the id's bit pattern as a color instead of raising an error.
     */
    public static final class color {
        public static int brand_text_color =  R.color.brand_text_color;
        public static int dialog_cancel =  R.color.dialog_cancel;
        public static int dialog_message =  R.color.dialog_message;
        public static int dialog_ok =  R.color.dialog_ok;
        public static int dialog_title =  R.color.dialog_title;
        public static int gcash_pinkblue =  R.color.gcash_pinkblue;
        public static int title_back_color =  R.color.title_back_color;
        public static int title_color =  R.color.title_color;
        public static int titlebar_color =  R.color.titlebar_color;
        public static int titlebar_end_color =  R.color.titlebar_end_color;
        public static int titlebar_split_line_color =  R.color.titlebar_split_line_color;
        public static int titlebar_start_color =  R.color.titlebar_start_color;
        public static int z_black =  R.color.z_black;
        public static int z_black_60 =  R.color.z_black_60;
        public static int z_blue =  R.color.z_blue;
        public static int z_blue_50 =  R.color.z_blue_50;
        public static int z_grey =  R.color.z_grey;
        public static int z_grey_2 =  R.color.z_grey_2;
        public static int z_white_50 =  R.color.z_white_50;
        public static int zdoc_confirm_btn_normal_color =  R.color.zdoc_confirm_btn_normal_color;
        public static int zdoc_confirm_btn_press_color =  R.color.zdoc_confirm_btn_press_color;
        public static int zdoc_frame_bg_color =  R.color.zdoc_frame_bg_color;
        public static int zdoc_frame_tips_color =  R.color.zdoc_frame_tips_color;
        public static int zdoc_line_color =  R.color.zdoc_line_color;
        public static int zdoc_line_color_light =  R.color.zdoc_line_color_light;
        public static int zdoc_line_cornor_color =  R.color.zdoc_line_cornor_color;
        public static int zdoc_message_tips_color =  R.color.zdoc_message_tips_color;
        public static int zdoc_message_view_bg_color =  R.color.zdoc_message_view_bg_color;
        public static int zdoc_retake_bg =  R.color.zdoc_retake_bg;
        public static int zdoc_retake_border_color =  R.color.zdoc_retake_border_color;
        public static int zdoc_retake_text_color =  R.color.zdoc_retake_text_color;
        public static int zdoc_submit_bg =  R.color.zdoc_submit_bg;
        public static int zdoc_submit_border_color =  R.color.zdoc_submit_border_color;
        public static int zdoc_submit_text_color =  R.color.zdoc_submit_text_color;
        public static int zface_progress_bg_color =  R.color.zface_progress_bg_color;
        public static int zface_progress_end_color =  R.color.zface_progress_end_color;
        public static int zface_progress_start_color =  R.color.zface_progress_start_color;
        public static int zface_top_tip_color =  R.color.zface_top_tip_color;
    }
    /**
     * Boolean resource ids. The true or false value comes from Resources.getBoolean and can differ
     * per configuration qualifier. Comparing the field itself with 0 or 1 tests the id, not the
     * flag it names.
     */
    public static final class bool {
        public static int show_exit_dialog =  R.bool.show_exit_dialog;
        public static int title_bar_left =  R.bool.title_bar_left;
        public static int title_bar_title_center_horizontal =  R.bool.title_bar_title_center_horizontal;
        public static int title_bar_with_line =  R.bool.title_bar_with_line;
        public static int zdoc_frame_corner =  R.bool.zdoc_frame_corner;
    }
    /**
     * Attribute ids. These are the values the styleable arrays below contain. An attribute
     * therefore has two different numbers here: its attr id in this group and its position index
     * in the styleable group.
     */
    public static final class attr {
        public static int z_background =  R.attr.z_background;
        public static int z_bg =  R.attr.z_bg;
        public static int z_custom =  R.attr.z_custom;
        public static int z_left_src =  R.attr.z_left_src;
        public static int z_message_view_custom =  R.attr.z_message_view_custom;
        public static int z_position =  R.attr.z_position;
        public static int z_separate_visibility =  R.attr.z_separate_visibility;
        public static int z_showPress =  R.attr.z_showPress;
        public static int z_text =  R.attr.z_text;
        public static int z_text_color =  R.attr.z_text_color;
    }
    /**
     * Pairs each int[] of attribute ids with int indexes into it. A caller passes an array such as
     * TitleBar to obtainStyledAttributes and then reads the returned TypedArray with a matching
     * index. For example, TitleBar_z_text is the position of z_text within TitleBar. It is
     * meaningful only against a TypedArray built from TitleBar, not one built from
     * TakePictureBottomView.
     */
    public static final class styleable {
        /**
         * The index fields are declared in an order unrelated to their positions in the arrays.
         * Each value comes from R, so reordering these lines changes no index.
         */
        public static int TakePictureBottomView_z_showPress =  R.styleable.TakePictureBottomView_z_showPress;
        public static int TakePictureBottomView_z_message_view_custom =  R.styleable.TakePictureBottomView_z_message_view_custom;
        public static int TitleBar_z_background =  R.styleable.TitleBar_z_background;
        public static int TitleBar_z_bg =  R.styleable.TitleBar_z_bg;
        public static int TitleBar_z_text =  R.styleable.TitleBar_z_text;
        public static int TitleBar_z_text_color =  R.styleable.TitleBar_z_text_color;
        public static int TitleBar_z_position =  R.styleable.TitleBar_z_position;
        public static int TitleBar_z_left_src =  R.styleable.TitleBar_z_left_src;
        public static int TitleBar_z_separate_visibility =  R.styleable.TitleBar_z_separate_visibility;
        public static int TitleBar_z_custom =  R.styleable.TitleBar_z_custom;
        /**
         * Assigning an array copies only the reference. This field and
         * R.styleable.TakePictureBottomView therefore name one shared array, and a write to an
         * element through either name changes what both see.
         */
        public static int[] TakePictureBottomView =  R.styleable.TakePictureBottomView;
        /**
         * Shares its array with R.styleable.TitleBar in the same way. The eight TitleBar_ index
         * fields above point into this array.
         */
        public static int[] TitleBar =  R.styleable.TitleBar;
    }
}
