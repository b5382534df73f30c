/*
 * Gives typed access to the views of the settings screen layout, so callers never look them up by
 * ID themselves. The inflate overloads build the view tree from R.layout.activity_setting, attach
 * it to a parent if asked, and pass the root to bind. bind finds each required child by ID, stops
 * at the first one that is absent, and otherwise passes all of them to the private constructor.
 * The resulting object never changes: the root and twenty-three child views are fixed when it is
 * built, and getRoot returns the root.
 */
package com.dravator.basic.me.databinding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravator.basic.common.widget.MyToggleButton;
import com.dravator.basic.me.R;
/**
 * Instances come only from bind, directly or through inflate, because the constructor is private;
 * a caller therefore never sees a half-filled binding.
 */
public final class ActivitySettingBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot so the ViewBinding contract decides how the root is
     * reached; its type is LinearLayout because bind casts the root to that.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Plain Button, unlike the five switches below, which all use the project's MyToggleButton
     * type.
     */
    @NonNull
    public final Button btnLogout;

    @NonNull
    public final MyToggleButton btnNightSwitch;

    @NonNull
    public final MyToggleButton btnPushSwitch;

    @NonNull
    public final MyToggleButton btnRecommendSwitch;

    @NonNull
    public final MyToggleButton btnSmallVideoSwitch;

    @NonNull
    public final MyToggleButton btnWifiSwitch;

    /**
     * Fourteen RelativeLayout rows follow; several pair with a switch of the same stem, for
     * example rlWifiSwitch and btnWifiSwitch.
     */
    @NonNull
    public final RelativeLayout rlAboutUs;

    @NonNull
    public final RelativeLayout rlBroadcastSetting;

    @NonNull
    public final RelativeLayout rlCleanCache;

    @NonNull
    public final RelativeLayout rlDefaultMainFragment;

    @NonNull
    public final RelativeLayout rlNightSwitch;

    @NonNull
    public final RelativeLayout rlPersonalInfo;

    @NonNull
    public final RelativeLayout rlPersonalInfoExport;

    @NonNull
    public final RelativeLayout rlPrivacy;

    @NonNull
    public final RelativeLayout rlPrivacySetting;

    @NonNull
    public final RelativeLayout rlPushSwitch;

    @NonNull
    public final RelativeLayout rlRecommendSwitch;

    @NonNull
    public final RelativeLayout rlShareThirdInfo;

    @NonNull
    public final RelativeLayout rlSmallVideoSwitch;

    @NonNull
    public final RelativeLayout rlWifiSwitch;

    /**
     * The three TextViews close the field list and are the last three views bind looks up.
     */
    @NonNull
    public final TextView tvCleanCache;

    @NonNull
    public final TextView tvDefaultMainFragment;

    @NonNull
    public final TextView tvRelatedAgreements;

    /**
     * Only stores references; every argument has already been checked for null by bind, so no
     * field is ever null.
     */
    private ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull Button btnLogout,
            @NonNull MyToggleButton btnNightSwitch, @NonNull MyToggleButton btnPushSwitch,
            @NonNull MyToggleButton btnRecommendSwitch, @NonNull MyToggleButton btnSmallVideoSwitch,
            @NonNull MyToggleButton btnWifiSwitch, @NonNull RelativeLayout rlAboutUs,
            @NonNull RelativeLayout rlBroadcastSetting, @NonNull RelativeLayout rlCleanCache,
            @NonNull RelativeLayout rlDefaultMainFragment, @NonNull RelativeLayout rlNightSwitch,
            @NonNull RelativeLayout rlPersonalInfo, @NonNull RelativeLayout rlPersonalInfoExport,
            @NonNull RelativeLayout rlPrivacy, @NonNull RelativeLayout rlPrivacySetting,
            @NonNull RelativeLayout rlPushSwitch, @NonNull RelativeLayout rlRecommendSwitch,
            @NonNull RelativeLayout rlShareThirdInfo, @NonNull RelativeLayout rlSmallVideoSwitch,
            @NonNull RelativeLayout rlWifiSwitch, @NonNull TextView tvCleanCache,
            @NonNull TextView tvDefaultMainFragment, @NonNull TextView tvRelatedAgreements) {
        this.rootView = rootView;
        this.btnLogout = btnLogout;
        this.btnNightSwitch = btnNightSwitch;
        this.btnPushSwitch = btnPushSwitch;
        this.btnRecommendSwitch = btnRecommendSwitch;
        this.btnSmallVideoSwitch = btnSmallVideoSwitch;
        this.btnWifiSwitch = btnWifiSwitch;
        this.rlAboutUs = rlAboutUs;
        this.rlBroadcastSetting = rlBroadcastSetting;
        this.rlCleanCache = rlCleanCache;
        this.rlDefaultMainFragment = rlDefaultMainFragment;
        this.rlNightSwitch = rlNightSwitch;
        this.rlPersonalInfo = rlPersonalInfo;
        this.rlPersonalInfoExport = rlPersonalInfoExport;
        this.rlPrivacy = rlPrivacy;
        this.rlPrivacySetting = rlPrivacySetting;
        this.rlPushSwitch = rlPushSwitch;
        this.rlRecommendSwitch = rlRecommendSwitch;
        this.rlShareThirdInfo = rlShareThirdInfo;
        this.rlSmallVideoSwitch = rlSmallVideoSwitch;
        this.rlWifiSwitch = rlWifiSwitch;
        this.tvCleanCache = tvCleanCache;
        this.tvDefaultMainFragment = tvDefaultMainFragment;
        this.tvRelatedAgreements = tvRelatedAgreements;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same root view each time; no new inflation happens here.
        return rootView;
    }

    /**
     * Builds a detached tree: parent null and attachToParent false, so the root gets no layout
     * params from a parent.
     */
    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: when attachToParent is true, parent must be non-null, because the code calls
     * parent.addView on it.
     */
    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false even when attaching, so inflate returns the layout's own root rather than
        // the parent, while parent still supplies layout params; attaching is done by hand just
        // below.
        View root = inflater.inflate(R.layout.activity_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs whether or not the root was attached, so a missing child throws even after
        // addView has already added the root.
        return bind(root);
    }

    /**
     * Works on any already-inflated view, not just one from inflate; the view must have a
     * LinearLayout root holding all twenty-three IDs, or this throws.
     */
    @NonNull
    public static ActivitySettingBinding bind(@NonNull View rootView) {
        // Set just before each lookup, so when a lookup fails and the block is left, id still
        // names the view that was missing.
        int id;
        // Any break from this labelled block skips the return and falls through to the throw, so a
        // single error path serves all twenty-three checks.
        missingId:
        {
            // Lookups run in a fixed order and stop at the first miss, so only one missing ID is
            // ever reported even if several are absent.
            id = R.id.btn_logout;
            // The cast succeeds only if the view found has the expected type; a wrong type raises
            // ClassCastException here, not the NullPointerException below.
            Button btnLogout = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnLogout == null) {
                break missingId;
            }

            id = R.id.btn_night_switch;
            MyToggleButton btnNightSwitch = (MyToggleButton) ViewBindings.findChildViewById(rootView, id);
            if (btnNightSwitch == null) {
                break missingId;
            }

            id = R.id.btn_push_switch;
            MyToggleButton btnPushSwitch = (MyToggleButton) ViewBindings.findChildViewById(rootView, id);
            if (btnPushSwitch == null) {
                break missingId;
            }

            id = R.id.btn_recommend_switch;
            MyToggleButton btnRecommendSwitch = (MyToggleButton) ViewBindings.findChildViewById(rootView, id);
            if (btnRecommendSwitch == null) {
                break missingId;
            }

            id = R.id.btn_small_video_switch;
            MyToggleButton btnSmallVideoSwitch = (MyToggleButton) ViewBindings.findChildViewById(rootView, id);
            if (btnSmallVideoSwitch == null) {
                break missingId;
            }

            id = R.id.btn_wifi_switch;
            MyToggleButton btnWifiSwitch = (MyToggleButton) ViewBindings.findChildViewById(rootView, id);
            if (btnWifiSwitch == null) {
                break missingId;
            }

            // Example: if the first six views exist but rl_about_us does not, id equals
            // R.id.rl_about_us when the break fires and the error names that entry.
            id = R.id.rl_about_us;
            RelativeLayout rlAboutUs = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlAboutUs == null) {
                break missingId;
            }

            id = R.id.rl_broadcast_setting;
            RelativeLayout rlBroadcastSetting = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlBroadcastSetting == null) {
                break missingId;
            }

            id = R.id.rl_clean_cache;
            RelativeLayout rlCleanCache = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlCleanCache == null) {
                break missingId;
            }

            id = R.id.rl_default_main_fragment;
            RelativeLayout rlDefaultMainFragment = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlDefaultMainFragment == null) {
                break missingId;
            }

            id = R.id.rl_night_switch;
            RelativeLayout rlNightSwitch = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlNightSwitch == null) {
                break missingId;
            }

            id = R.id.rl_personal_info;
            RelativeLayout rlPersonalInfo = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlPersonalInfo == null) {
                break missingId;
            }

            id = R.id.rl_personal_info_export;
            RelativeLayout rlPersonalInfoExport = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlPersonalInfoExport == null) {
                break missingId;
            }

            id = R.id.rl_privacy;
            RelativeLayout rlPrivacy = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlPrivacy == null) {
                break missingId;
            }

            id = R.id.rl_privacy_setting;
            RelativeLayout rlPrivacySetting = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlPrivacySetting == null) {
                break missingId;
            }

            id = R.id.rl_push_switch;
            RelativeLayout rlPushSwitch = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlPushSwitch == null) {
                break missingId;
            }

            id = R.id.rl_recommend_switch;
            RelativeLayout rlRecommendSwitch = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlRecommendSwitch == null) {
                break missingId;
            }

            id = R.id.rl_share_third_info;
            RelativeLayout rlShareThirdInfo = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlShareThirdInfo == null) {
                break missingId;
            }

            id = R.id.rl_small_video_switch;
            RelativeLayout rlSmallVideoSwitch = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlSmallVideoSwitch == null) {
                break missingId;
            }

            id = R.id.rl_wifi_switch;
            RelativeLayout rlWifiSwitch = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlWifiSwitch == null) {
                break missingId;
            }

            id = R.id.tv_clean_cache;
            TextView tvCleanCache = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCleanCache == null) {
                break missingId;
            }

            id = R.id.tv_default_main_fragment;
            TextView tvDefaultMainFragment = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDefaultMainFragment == null) {
                break missingId;
            }

            id = R.id.tv_related_agreements;
            TextView tvRelatedAgreements = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvRelatedAgreements == null) {
                break missingId;
            }

            // Reached only when all twenty-three lookups succeeded; the cast of rootView to
            // LinearLayout is the one check that the root has the right type.
            return new ActivitySettingBinding((LinearLayout) rootView, btnLogout, btnNightSwitch,
                    btnPushSwitch, btnRecommendSwitch, btnSmallVideoSwitch, btnWifiSwitch,
                    rlAboutUs, rlBroadcastSetting, rlCleanCache, rlDefaultMainFragment,
                    rlNightSwitch, rlPersonalInfo, rlPersonalInfoExport, rlPrivacy,
                    rlPrivacySetting, rlPushSwitch, rlRecommendSwitch, rlShareThirdInfo,
                    rlSmallVideoSwitch, rlWifiSwitch, tvCleanCache, tvDefaultMainFragment,
                    tvRelatedAgreements);
        }
        // getResourceName gives the full name in package:type/entry form, which reads better in
        // the message than the raw integer ID.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException signals that a required view is absent; callers that expect a
        // complete layout do not catch it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
