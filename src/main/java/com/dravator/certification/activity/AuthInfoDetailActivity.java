/*
 * Shows one media verification record passed in as an AuthInfoResponse extra: icon, name, time,
 * verification type and result text. After filling the views, initData2 asks the presenter to read
 * the audit by the record's id. handleReadAudit stores the response, which holds the domain that
 * the copy action puts on the clipboard, and for an approved record it rewrites the result text to
 * include that domain. Closing the page returns result code 1000 with the record id.
 */
package com.dravator.certification.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.common.utils.ImageLoader;
import com.dravator.basic.common.utils.ToastUtils2;
import com.dravator.basic.core.base.BaseActivity;
import com.dravator.basic.dao.logic.subscribe.ReadAuditLogic;
import com.dravator.basic.dao.model.params.subscribe.ReadAuditParams;
import com.dravator.basic.dao.model.response.subscribe.AuthInfoResponse;
import com.dravator.basic.dao.model.response.subscribe.ReadAuditResponse;
import com.dravator.basic.dao.presenter.subscribe.ReadAuditPresenter;
import com.dravator.basic.dao.wrapper.subscribe.ReadAuditWrapper;
import com.dravator.modle_media_certification.R;

@Route(path = "/mc/activity/AuthInfoDetailActivity")
public class AuthInfoDetailActivity extends BaseActivity<ReadAuditPresenter> implements ReadAuditWrapper.View {


    public ImageButton leftButton;//返回按钮
    public TextView titleText;//标题
    public TextView mediaNameText;//媒体名称
    public TextView classifyText;//认证类型
    public TextView mediaTimeText;//时间
    public TextView authResultText;//认证结果
    public TextView copyText;//复制域名
    public ImageView mediaHeadImage;//媒体头像
    public View leftClickView;//返回点击区域
    public View copyClickView;//复制点击区域

    /**
     * Set from the intent in initData2. It stays null if the extra is missing; then no request is
     * made and finish sets no result.
     */
    public AuthInfoResponse authInfo;//传入的媒体认证信息
    /**
     * Null until handleReadAudit runs, so copying is ignored until then.
     */
    public ReadAuditResponse auditResponse;

    @Override
    public int getLayoutId2() {
        return R.layout.activity_auth_info_detail;
    }

    @Override
    public String getStatusBarColor() {
        return null;
    }

    @Override
    public void setPresenter(ReadAuditWrapper.Presenter presenter) {
        this.presenter = (ReadAuditPresenter) presenter;
    }

    private void bindViews(View view) {
        leftButton = (ImageButton) view.findViewById(R.id.left_btn);
        titleText = (TextView) view.findViewById(R.id.title_tv);
        mediaNameText = (TextView) view.findViewById(R.id.tv_media_name);
        mediaTimeText = (TextView) view.findViewById(R.id.tv_media_time);
        authResultText = (TextView) view.findViewById(R.id.tv_auth_result);
        copyText = (TextView) view.findViewById(R.id.tv_copy);
        mediaHeadImage = (ImageView) view.findViewById(R.id.iv_media_head);
        classifyText = (TextView) view.findViewById(R.id.tv_certification_classify);
        leftClickView = view.findViewById(R.id.left_btn);
        copyClickView = view.findViewById(R.id.tv_copy);

        leftClickView.setOnClickListener(this::onLeftClick);
        copyClickView.setOnClickListener(this::onCopyClick);
    }


    private void onLeftClick(View view) {
        onClick(view);
    }

    private void onCopyClick(View view) {
        onClick(view);
    }


    private void onClick(View view) {
        int id = view.getId();
        if (R.id.left_btn == id) {
            finish();
        } else if (R.id.tv_copy == id) {
            // Copy waits for the read-audit answer, because the domain comes only from it.
            if (auditResponse == null) {
                return;
            }
            // Puts the domain on the clipboard as plain text labeled "text", then confirms with a
            // toast.
            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData plainText = ClipData.newPlainText("text", auditResponse.getDomain());
            cmb.setPrimaryClip(plainText);
            ToastUtils2.showMessageRes(R.string.mc_copy_success);
        }
    }

    @Override
    public void initData2() {
        bindViews(floatView);
        ARouter.getInstance().inject(this);
        leftButton.setVisibility(View.VISIBLE);
        titleText.setText(getString(R.string.mc_info));
        if (getIntent() != null) {
            authInfo = (AuthInfoResponse) getIntent().getParcelableExtra("AuthInfoResponse");
            if (authInfo == null) {
                return;
            }
            int default_sub = R.drawable.ic_circle_replace;//默认头像
            ImageLoader.loadImage(ImageLoader.TYPE_CIRCLE, activity, mediaHeadImage, authInfo.getMediaIconUrl(), default_sub, default_sub);
            mediaNameText.setText(authInfo.getMediaName());
            mediaTimeText.setText(authInfo.getModifyTime());
            String auditStatus = authInfo.getAuditStatus();
            // A null status is mapped to an empty string so the switch does not throw. "0" and "2"
            // hide the copy text, "1" shows it, and any other value keeps the visibility set in
            // the layout.
            switch (auditStatus == null ? "" : auditStatus) {
                case "0"://审核中
                case "2"://审核失败
                    copyText.setVisibility(View.GONE);
                    break;

                case "1"://审核通过
                    copyText.setVisibility(View.VISIBLE);
                    break;
            }

            String classifyStr = "";
            int mediaType = authInfo.getMediaType();
            // Type 1 uses mc_company_auth and 3 uses mc_government_auth. Every other value, such
            // as 0 or 2, falls back to mc_personal_auth.
            switch (mediaType) {
                case 1:
                    classifyStr = getString(R.string.mc_company_auth);
                    break;

                case 3:
                    classifyStr = getString(R.string.mc_government_auth);
                    break;

                default:
                    classifyStr = getString(R.string.mc_personal_auth);
                    break;
            }
            classifyText.setText(classifyStr);
            // The audit reason shows first; for status "1", handleReadAudit replaces it once the
            // domain arrives.
            authResultText.setText(authInfo.getAuditReason());

            ReadAuditParams params = new ReadAuditParams();
            params.setId(authInfo.getId());
            // The request is keyed by the record id, and its answer comes back through
            // handleReadAudit.
            presenter.requestReadAudit(params);
        }
    }

    /**
     * 返回并传回更新标记
     */
    @Override
    public void finish() {
        // Every call to finish, including the one from the left button, sends result code 1000
        // with the record id under read_TAG. With no record, no result is set.
        if (authInfo != null) {
            Intent intent = new Intent();
            intent.putExtra("read_TAG", authInfo.getId());
            setResult(1000, intent);
        }
        super.finish();
    }

    @Override
    public void handleReadAudit(ReadAuditResponse response) {
        auditResponse = response;
        String domain = response.getDomain();
        // The status is read from authInfo, not from the response. Only status "1" gets the domain
        // text, which is built from the check_success format string.
        String authStatus = authInfo.getAuditStatus();
        if (TextUtils.equals(authStatus, "1")) {
            authResultText.setText(getString(R.string.check_success, domain));
        }
    }

    @Override
    public void handleError(boolean isFormatError, String requestCode, int errorCode, String msg) {
        if (TextUtils.equals(ReadAuditLogic.class.getName(), requestCode)) {

        }
    }
}
