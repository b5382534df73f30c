/*
 * Shows the privacy policy and user agreement consent view. A motion layout shell animates showing
 * and dismissing, and a stub is filled with one of two content layouts that carry clickable
 * agreement text. Button taps are forwarded to a PrivacyListener. Link taps open the agreement
 * addresses in an external viewer once the UrlChecker callbacks have set them. Callers set the
 * listener, call show() to animate in, and call dismissThen to animate out and continue.
 */
package com.dravator.basic.main.launch;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;

import com.dravator.basic.common.utils.ClickThrottle;
import com.dravator.basic.dao.utils.AppFeatureConfig;
import com.dravator.basic.dao.utils.FontManager;
import com.dravator.basic.main.R;

import app.ui.LinkSpan;

import app.channel.UrlChecker;

/**
 * 隐私政策 + 用户协议弹窗视图。
 * 形态变化由内嵌的 {@link MotionLayout} 管理。
 *
 */
public class PrivacyView extends FrameLayout {

    /**
     * onAgree fires from the ok button and onDisagree from the cancel text; nothing is called
     * while no listener is set.
     */
    public interface PrivacyListener {
        void onAgree();

        void onDisagree();
    }

    // region 控件引用

    public MotionLayout motionLayout;
    public TextView tvTitle;
    public TextView tvContent;
    public TextView tvCancel;
    public View btnOk;
    // endregion

    // region 状态
    public PrivacyListener listener;
    /**
     * Both stay null until their UrlChecker callback runs, and link taps before then are ignored.
     */
    public String serviceUrl;
    public String privacyUrl;
    // endregion

    // region 构造
    public PrivacyView(Context context) {
        this(context, null);
    }

    public PrivacyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PrivacyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }
    // endregion

    // region 初始化

    public static void runIfPresent(Runnable runnable) {
        if (runnable != null) {
            runnable.run();
        }
    }

    /**
     * The callback is posted 260 ms after the end transition starts, on a fixed delay rather than
     * a transition-finished event; a null callback is skipped.
     */
    public void dismissThen(Runnable afterDismiss) {
        motionLayout.transitionToEnd();
        motionLayout.postDelayed(() -> runIfPresent(afterDismiss), 260L);
    }

    /**
     * The views must be bound before setupAgreementText, which writes to tvContent.
     */
    public final void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_privacy_view, this, true);

        // 绑定 motionLayout 根视图
        motionLayout = findViewById(R.id.privacy_root);

        // 按配置选择协议内容布局并展开 ViewStub
        ViewStub stub = findViewById(R.id.privacy_stub);
        // Uses the same flag as setupAgreementText, so the chosen layout and the chosen text
        // string stay in step.
        stub.setLayoutResource(
                AppFeatureConfig.isCommonVariantGroup() ?
                        R.layout.pop_privacy_aq : R.layout.pop_privacy);
        View stubRoot = stub.inflate();

        tvTitle = stubRoot.findViewById(R.id.tv_title);
        tvContent = stubRoot.findViewById(R.id.tv_content);
        tvCancel = stubRoot.findViewById(R.id.tv_cancel);
        btnOk = stubRoot.findViewById(R.id.btn_ok);

        Typeface boldTypeface = FontManager.getInstance().getTypeface();
        tvTitle.setTypeface(boldTypeface);
        tvTitle.getPaint().setFakeBoldText(true);
        tvContent.setTypeface(boldTypeface);
        // Without this flag the cancel text keeps the string from the inflated layout.
        if (AppFeatureConfig.useDisagreeCancelText()) {
            tvCancel.setText("不同意");
        }

        // 为 ok / cancel 设置 OnClickListener，回调转发给外部监听器
        btnOk.setOnClickListener(this::onAgreeClick);
        tvCancel.setOnClickListener(this::onDisagreeClick);

        setupAgreementText(context);
        loadAgreementUrls();
    }

    public final void setupAgreementText(Context context) {
        String appName = context.getString(R.string.app_name);
        String contentA = AppFeatureConfig.isCommonVariantGroup() ?
                context.getString(R.string.splash_privacy_content_new, appName) :
                context.getString(R.string.splash_privacy_content, appName, appName);
        SpannableString spannable = new SpannableString(contentA);
        // lastIndexOf finds the last occurrence of each phrase. Each span starts one character
        // before its phrase and ends one after it: the six-character agreement phrase at index i
        // gets span i-1 to i+7, the four-character privacy phrase i-1 to i+5. If a phrase is
        // missing, lastIndexOf returns -1, the start becomes -2 and setSpan throws.
        int indexA = contentA.lastIndexOf(AppFeatureConfig.isCommonVariantGroup() ? "用户使用协议" : "用户服务协议");
        int indexB = contentA.lastIndexOf("隐私政策");

        LinkSpan spanA = new LinkSpan(context, this::onAgreementClick);
        LinkSpan spanB = new LinkSpan(context, this::onPrivacyClick);
        spannable.setSpan(spanA, indexA - 1, indexA + 7, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannable.setSpan(spanB, indexB - 1, indexB + 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvContent.setText(spannable);
        // LinkMovementMethod is what lets the spans receive taps, and the transparent highlight
        // removes the press highlight.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setHighlightColor(Color.TRANSPARENT);
    }

    public final void loadAgreementUrls() {
        // Each check reports through a callback that decides which address the matching link
        // opens.
        UrlChecker.checkUrl("https://www.site.example/html/agreement.html", this::onAgreementUrlLoaded);
        UrlChecker.checkUrl("https://www.site.example/html/privacyStatement.html", this::onPrivacyUrlLoaded);
    }
    // endregion

    // region 按钮点击回调

    public final void onAgreeClick(View v) {
        if (listener != null) {
            listener.onAgree();
        }
    }

    public final void onDisagreeClick(View v) {
        if (listener != null) {
            listener.onDisagree();
        }
    }
    // endregion

    // region ClickableSpan 链接点击回调

    public final void onAgreementClick(View v) {
        if (ClickThrottle.isFastClick()) {
            return;
        }
        // Ignored after a throttled double tap or while the address is not yet set.
        if (TextUtils.isEmpty(serviceUrl)) {
            return;
        }
        openUrl(serviceUrl);
    }

    public final void onPrivacyClick(View v) {
        if (ClickThrottle.isFastClick()) {
            return;
        }
        if (TextUtils.isEmpty(privacyUrl)) {
            return;
        }
        openUrl(privacyUrl);
    }
    // endregion

    // region 协议地址回调

    public final void onAgreementUrlLoaded(boolean isSuccess) {
        // A successful check keeps the plain page address; a failed one uses the same page with a
        // site query parameter added.
        serviceUrl = isSuccess ? "https://www.site.example/html/agreement.html" :
                "https://www.site.example/html/agreement.html?siteId=YOUR_SITE_ID";
    }

    public final void onPrivacyUrlLoaded(boolean isSuccess) {
        privacyUrl = isSuccess ? "https://www.site.example/html/privacyStatement.html" :
                "https://www.site.example/html/privacyStatement.html?siteId=YOUR_SITE_ID";
    }
    // endregion

    // region 公开 API

    public final void openUrl(String url) {
        // A device with no app for the view intent raises ActivityNotFoundException, which is only
        // printed.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置按钮点击回调监听器。
     *
     * @param listener 新的监听器
     */
    public void setOnPrivacyListener(PrivacyListener listener) {
        this.listener = listener;
    }

    /**
     * 显示弹窗并触发 Start 形态过渡动画。
     */
    public void show() {
        // Moves the motion layout to its start state, the reverse of the end state used by
        // dismissThen.
        setVisibility(VISIBLE);
        motionLayout.transitionToStart();
    }
    // endregion
}
