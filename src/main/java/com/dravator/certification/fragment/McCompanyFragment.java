/*
 * Drives the company media certification form: it gathers identity, company, contact, category,
 * area, logo and business-licence data, then passes an ApplyMediaParams bundle to the permission
 * screen. initData binds the views, installs text watchers and pre-fills the form. Pre-filled data
 * comes from a MediaDetailBean argument when editing, or from the logged-in user otherwise. It
 * then loads the area tree from the SharedPreferences cache or from the presenter. Presenter
 * results come back through the handle* callbacks. Those callbacks, picture results and text
 * changes all write shared fields such as mediaIconUrl, identityFilePath, groupId and the area
 * names. After each change, updateSubmitButtonState re-checks those fields to enable or disable
 * submit.
 */
package com.dravator.certification.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.UriUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.dravator.basic.common.base.CommonResponse;
import com.dravator.basic.common.utils.ImageLoader;
import com.dravator.basic.common.utils.NumberFormatUtils;
import com.dravator.basic.common.utils.ResourceUtils;
import com.dravator.basic.common.utils.SendCodeCountDownTimer;
import com.dravator.basic.common.utils.SpCache;
import com.dravator.basic.common.utils.ToastUtils2;
import com.dravator.basic.core.base.BasePresenterFragment;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.logic.subscribe.MediaCheckRegisterLogic;
import com.dravator.basic.dao.logic.subscribe.MediaSendAuthCodeLogic;
import com.dravator.basic.dao.logic.subscribe.UploadMediaIconUrlLogic;
import com.dravator.basic.dao.model.params.subscribe.ApplyMediaParams;
import com.dravator.basic.dao.model.params.subscribe.MediaCheckRegisterParams;
import com.dravator.basic.dao.model.params.subscribe.MediaSendAuthCodeParams;
import com.dravator.basic.dao.model.params.subscribe.UploadMissiveParams;
import com.dravator.basic.dao.model.response.subscribe.AreaBean;
import com.dravator.basic.dao.model.response.subscribe.AreaListBean;
import com.dravator.basic.dao.model.response.subscribe.CheckRegisterResponse;
import com.dravator.basic.dao.model.response.subscribe.MediaDetailBean;
import com.dravator.basic.dao.model.response.subscribe.MediaInfoGroupsBean;
import com.dravator.basic.dao.model.response.user.MediaServiceBean;
import com.dravator.basic.dao.model.response.user.UserInfoBean;
import com.dravator.basic.dao.presenter.subscribe.CollectMediaInfoPresenter;
import com.dravator.basic.dao.wrapper.subscribe.CollectMediaInfoWrapper;
import com.dravator.luck.picture.lib.PictureSelector;
import com.dravator.luck.picture.lib.config.PictureMimeType;
import com.dravator.luck.picture.lib.entity.LocalMedia;
import com.dravator.modle_media_certification.R;

import app.channel.RouteNavigator;

import app.state.UserManager;

import dialog.DialogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import widget.TextChangeWatcher;

/**
 * Registered with ARouter under this path. It is the View of CollectMediaInfoWrapper, so the
 * presenter reports back through the handle* methods, and it is the listener for every
 * TextChangeWatcher installed in addTextWatchers.
 */
@Route(path = "/mc/activity/McCompanyFragment")
public class McCompanyFragment extends BasePresenterFragment<CollectMediaInfoPresenter> implements TextChangeWatcher.OnTextChangeListener, CollectMediaInfoWrapper.View {

    /**
     * onTextChanged only shows a prompt when a name's length equals this value; nothing here
     * truncates the text.
     */
    public final int maxNameLength = 50;
    /**
     * Used only as the denominator of the summary counter, e.g. "12/500".
     */
    public final int maxSummaryLength = 500;
    /**
     * Request codes are passed to the picture selector and to ARouter navigation; onActivityResult
     * and handleOpenPictureSelector route results back by comparing against them.
     */
    public final int REQUEST_MEDIA_HEAD = 10001;
    public final int REQUEST_COMPANY_PHOTO = 10002;
    public final int REQUEST_GROUP = 10004;

    public EditText creditCodeInput;//统一社会信用代码
    public EditText idCardInput;//身份证号
    public EditText realNameInput;//真实姓名
    public EditText mediaNameInput;//媒体名称
    public EditText phoneInput;//手机号码
    public EditText phoneCodeInput;//手机验证码
    public EditText companyNameInput;//企业全称
    public EditText landlineInput;//办公电话
    public EditText emailInput;//办公邮箱
    public EditText summaryInput;//媒体简介

    public TextView classifyLabel;//选择媒体分类
    public TextView locationLabel;//所在地区
    public TextView summaryCountLabel;//简介字数
    public TextView phoneLabel;//手机号码label
    public TextView submitButton;//提交按钮
    public ImageView companyPhotoImage;//公司营业执照
    public ImageView companyPhotoDeleteButton;//公司营业执照删除按钮
    public ImageView mediaHeadImage;//媒体头像
    public LinearLayout companyLayout;//企业信息
    public TextView obtainPhoneCodeButton;//获取手机验证码
    public TextView realNameLabel;//真实姓名label
    public TextView idCardLabel;//身份证号label
    public TextView companyNameLabel;//企业名称label
    public TextView creditCodeLabel;//信用代码label

    /**
     * Read once in initData; supplies the default head image and phone for new applications and
     * the proposer fields on submit.
     */
    public UserInfoBean userInfo;
    /**
     * Stays null until loaded from cache or the presenter; taps on the location label are ignored
     * while it is null.
     */
    public AreaListBean areaList;//地区列表

    /**
     * An empty value keeps submit disabled in both modes of updateSubmitButtonState.
     */
    public String mediaIconUrl;//媒体头像地址
    /**
     * May hold a local file path, or a remote address from mediaDetail until the Glide preload
     * swaps in the downloaded file's path.
     */
    public String identityFilePath;//营业执照
    /**
     * Comma-joined group ids written by refreshGroupLabels and sent as the group id on submit.
     */
    public String groupId;//媒体分类ID
    public String province;//省
    public String city;//市
    public String county;//区县

    /**
     * These three lists are parallel and indexed by picker position: provinceNames[i],
     * cityNames[i][j], countyNames[i][j][k].
     */
    public ArrayList<String> provinceNames = new ArrayList<>();//省
    public ArrayList<ArrayList<String>> cityNames = new ArrayList<>();//市
    public ArrayList<ArrayList<ArrayList<String>>> countyNames = new ArrayList<>();//区县
    /**
     * Sent to the group selection screen as its current selection and replaced wholesale by that
     * screen's result.
     */
    public ArrayList<MediaInfoGroupsBean> selectedGroups = new ArrayList<>();//分类信息
    /**
     * Created on the first successful code send, reused afterwards, and cancelled in onDestroy.
     */
    public SendCodeCountDownTimer codeCountDownTimer;//计时器
    public MediaDetailBean mediaDetail;//媒体详细信息
    /**
     * Built in fillMediaDetail as each service code followed by a comma, so a non-empty value ends
     * with a trailing comma.
     */
    public String serviceCodes = "";//服务
    /**
     * Read from the arguments; when it equals 1, submit skips the phone registration check.
     */
    public int authenticateStatus;

    /**
     * Click targets share ids with the label and image fields above; bindViews looks them up a
     * second time only to attach listeners.
     */
    public View classifyView;//选择媒体分类
    public View locationView;//所在地区
    public View companyPhotoView;//企业营业执照
    public View submitView;//提交
    public View companyDeleteView;//删除营业执照
    public View mediaHeadView;//媒体头像
    public View companyPhotoClickView;//企业营业执照点击
    public View obtainPhoneCodeView;//获取手机验证码点击

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mc_detail;
    }

    @Override
    public void initData() {
        // Must run first, because addTextWatchers and fillMediaDetail both dereference the view
        // fields it sets.
        bindViews(contentView);
        ARouter.getInstance().inject(this);
        // Has to be set before fillMediaDetail, which reads it when no media detail is passed.
        userInfo = UserManager.getInstance().getUserInfo();
        // Watchers are attached before fillMediaDetail calls setText, so the pre-filled values
        // also pass through them.
        addTextWatchers();
        fillMediaDetail();
        // A cached JSON area list is reused when present; the cache is cleared and refetched when
        // it parses to nothing usable.
        if (!TextUtils.isEmpty(SpCache.getString(activity, "sp_area_list"))) {
            areaList = new Gson().fromJson(SpCache.getString(activity, "sp_area_list"), AreaListBean.class);
            if (areaList == null || areaList.getAreas() == null || areaList.getAreas().isEmpty()) {
                // The cache is cleared before fetching because handleGetArea only writes the cache
                // when it is empty; otherwise the bad entry would never be replaced.
                SpCache.putString2(activity, "sp_area_list", null);
                presenter.getArea();
            } else {
                buildAreaLists();
            }
        } else {
            presenter.getArea();
        }
    }

    /**
     * 绑定view
     *
     * @param view
     */
    private void bindViews(View view) {
        // Every lookup assumes the layout contains these ids; a missing id leaves the field null
        // and fails on first use.
        creditCodeInput = view.findViewById(R.id.et_credit_code);
        idCardInput = view.findViewById(R.id.et_id_card);
        realNameInput = view.findViewById(R.id.et_real_name);
        mediaNameInput = view.findViewById(R.id.et_media_name);
        phoneInput = view.findViewById(R.id.et_phone_num);
        phoneCodeInput = view.findViewById(R.id.et_phone_code);
        companyNameInput = view.findViewById(R.id.et_company_name);
        landlineInput = view.findViewById(R.id.et_landline_num);
        emailInput = view.findViewById(R.id.et_office_email);
        summaryInput = view.findViewById(R.id.et_media_summary);
        classifyLabel = view.findViewById(R.id.tv_classify_choose);
        locationLabel = view.findViewById(R.id.tv_location_choose);
        summaryCountLabel = view.findViewById(R.id.tv_media_summary);
        phoneLabel = view.findViewById(R.id.tv_phone_num);
        submitButton = view.findViewById(R.id.tv_btn);
        companyPhotoImage = view.findViewById(R.id.iv_company_photo);
        companyPhotoDeleteButton = view.findViewById(R.id.iv_company_delete);
        mediaHeadImage = view.findViewById(R.id.iv_media_head);
        companyLayout = view.findViewById(R.id.ll_company);
        obtainPhoneCodeButton = view.findViewById(R.id.tv_obtain_phone_code);
        realNameLabel = view.findViewById(R.id.tv_real_name);
        idCardLabel = view.findViewById(R.id.tv_id_card);
        companyNameLabel = view.findViewById(R.id.tv_company_name);
        creditCodeLabel = view.findViewById(R.id.tv_credit_code);

        classifyView = view.findViewById(R.id.tv_classify_choose);
        locationView = view.findViewById(R.id.tv_location_choose);
        companyPhotoView = view.findViewById(R.id.tv_company_photo);
        submitView = view.findViewById(R.id.tv_btn);
        companyDeleteView = view.findViewById(R.id.iv_company_delete);
        mediaHeadView = view.findViewById(R.id.iv_media_head);
        companyPhotoClickView = view.findViewById(R.id.iv_company_photo);
        obtainPhoneCodeView = view.findViewById(R.id.tv_obtain_phone_code);

        // All click targets share one dispatcher that branches on the view id.
        classifyView.setOnClickListener(v -> onClick(v));
        locationView.setOnClickListener(v -> onClick(v));
        companyPhotoView.setOnClickListener(v -> onClick(v));
        submitView.setOnClickListener(v -> onClick(v));
        companyDeleteView.setOnClickListener(v -> onClick(v));
        mediaHeadView.setOnClickListener(v -> onClick(v));
        companyPhotoClickView.setOnClickListener(v -> onClick(v));
        obtainPhoneCodeView.setOnClickListener(v -> onClick(v));
    }

    /**
     * Because click views reuse the label ids, the branches compare against those ids, e.g.
     * tv_classify_choose for the category label.
     */
    private void onClick(View v) {
        if (v.getId() == R.id.tv_classify_choose) {
            //选择媒体分类
            ARouter.getInstance().build("/mc/activity/AuthGroupActivity")
                    .withParcelableArrayList("auth_group_result", selectedGroups)
                    .navigation(activity, REQUEST_GROUP);

        } else if (v.getId() == R.id.tv_location_choose) {
            //所在地区
            if (areaList == null) {
                // The picker cannot be built without area data, so the tap is ignored until the
                // load completes.
                return;
            }
            showLocationPicker();
        } else if (v.getId() == R.id.tv_company_photo) {
            //企业营业执照
            presenter.openPictureSelector(activity, REQUEST_COMPANY_PHOTO);
        } else if (v.getId() == R.id.tv_btn) {
            //提交
            if (authenticateStatus != 1) {
                //校验手机号是否已注册
                MediaCheckRegisterParams params = new MediaCheckRegisterParams();
                // The registration check result arrives in handleCheckRegister, which is what
                // continues to navigateToAuthPermission.
                params.setPhone(NumberFormatUtils.getText(phoneInput));
                presenter.checkHasRegister(params);
            } else {
                // With status 1 the registration check is skipped and navigation happens directly.
                navigateToAuthPermission();
            }
        } else if (v.getId() == R.id.iv_company_delete) {
            //删除营业执照
            identityFilePath = "";
            companyPhotoDeleteButton.setVisibility(View.GONE);
            companyPhotoImage.setVisibility(View.GONE);
        } else if (R.id.tv_obtain_phone_code == v.getId()) {
            //获取手机验证码
            if (mediaDetail == null) {
                // For a new application, the typed phone is validated before a code is requested.
                boolean phoneNum = NumberFormatUtils.isValidPhone(NumberFormatUtils.getText(phoneInput));
                if (!phoneNum) {
                    ToastUtils2.showToastRes(R.string.string_input_right_phone);
                    return;
                }
                sendAuthCode(NumberFormatUtils.getText(phoneInput));
            } else {
                // In edit mode the phone input is hidden, so the stored phone receives the code.
                sendAuthCode(mediaDetail.getPhone());
            }
        } else if (v.getId() == R.id.iv_media_head) {
            //媒体头像
            presenter.openPictureSelector(activity, REQUEST_MEDIA_HEAD);
        } else if (R.id.iv_company_photo == v.getId()) {
            //企业营业执照图片详情
            ARouter.getInstance().build("/news/photoDetail")
                    .withString("picString", identityFilePath)
                    .withInt("photo_index", 0)
                    .navigation();
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returns false, so this fragment does not claim the back press.
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it does not keep updating the button after the fragment is
        // destroyed.
        if (codeCountDownTimer != null) {
            codeCountDownTimer.cancel();
        }
    }

    @Override
    public void onTextChanged(CharSequence s, View view) {
        // Name and company name warn exactly when the length reaches 50, e.g. typing the 50th
        // character. Only the listed identity fields also re-check the submit button; the summary
        // just updates its counter.
        if (mediaNameInput == view) {
            if (s.length() == maxNameLength) {
                ToastUtils2.showText(getString(R.string.mc_media_name_limit_prompt, maxNameLength));
            }
            updateSubmitButtonState();
        } else if (summaryInput == view) {
            // Counter text is the current length over the maximum, e.g. 37 characters gives
            // "37/500".
            summaryCountLabel.setText(s.length() + "/" + maxSummaryLength);
        } else if (companyNameInput == view) {
            if (s.length() == maxNameLength) {
                ToastUtils2.showText(getString(R.string.mc_company_name_limit_prompt, maxNameLength));
            }
            updateSubmitButtonState();
        } else if (creditCodeInput == view || realNameInput == view || phoneInput == view || idCardInput == view || phoneCodeInput == view) {
            updateSubmitButtonState();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent ends handling for every request code, including cancelled picks.
        if (data == null) {
            return;
        }
        // Only the group screen's result requires RESULT_OK; any other request code with data is
        // treated as a picture result.
        if (requestCode == REQUEST_GROUP && resultCode == Activity.RESULT_OK) {
            selectedGroups.clear();
            // The new selection replaces the old one instead of merging with it.
            selectedGroups.addAll(data.getParcelableArrayListExtra("auth_group_result"));
            refreshGroupLabels();

        } else {
            // Only the first selected item is used.
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList == null || selectList.isEmpty()) {
                return;
            }
            // Anything that does not match the image mime type is ignored.
            if (selectList.get(0).getMimeType() != PictureMimeType.ofImage()) {
                return;
            }
            LocalMedia localMedia = selectList.get(0);
            if (REQUEST_COMPANY_PHOTO == requestCode) {
                // The compressed copy's path is used for both the licence preview and the logo
                // upload.
                setCompanyPhoto(localMedia.getCompressPath());
            } else if (REQUEST_MEDIA_HEAD == requestCode) {
                uploadMediaIcon(localMedia.getCompressPath());
            }
        }
    }

    /**
     * Maps picker indices back to names through the parallel lists, falling back to "" when a
     * level is empty. For example, indices (2, 0, 1) give provinceNames[2], cityNames[2][0] and
     * countyNames[2][0][1]. A province with no cities has a single "" city from buildAreaLists, so
     * its city comes out as "".
     */
    public final void onAreaSelected(int province, int city, int county, View v) {
        this.province = provinceNames.size() > 0 ? provinceNames.get(province) : "";
        this.city = cityNames.size() > 0 && cityNames.get(province).size() > 0 ? cityNames.get(province).get(city) : "";
        this.county = cityNames.size() > 0 && countyNames.get(province).size() > 0 && countyNames.get(province).get(city).size() > 0 ? countyNames.get(province).get(city).get(county) : "";
        showLocationText();
    }

    /**
     * Static no-op passed as the click handler for the picker's custom layout.
     */
    public static void onPickerLayoutClick(View view) {
    }

    @Override
    public void handleCheckRegister(CheckRegisterResponse response) {
        // Status "2" or "3" continues to the permission screen; "0" and "1" each show their own
        // prompt, and any other value does nothing.
        if (TextUtils.equals(response.getPhoneStatus(), "3") || TextUtils.equals(response.getPhoneStatus(), "2")) {
            navigateToAuthPermission();
        } else {
            if (TextUtils.equals(response.getPhoneStatus(), "0")) {
                ToastUtils2.showText(getString(R.string.mc_phone_applying));
            } else if (TextUtils.equals(response.getPhoneStatus(), "1")) {
                ToastUtils2.showText(getString(R.string.mc_phone_has_registe));
            }
        }
    }

    @Override
    public void handleOpenPictureSelector(Uri uri, int requestCode) {
        // The presenter's Uri path is converted to a File; a null Uri or a failed conversion is
        // ignored. A converted file goes to the same handlers as onActivityResult.
        if (uri == null) {
            return;
        }
        File file = UriUtils.uri2File(uri);
        if (file == null) {
            return;
        }
        String path = file.getPath();
        if (requestCode == REQUEST_COMPANY_PHOTO) {
            setCompanyPhoto(path);
        } else if (requestCode == REQUEST_MEDIA_HEAD) {
            uploadMediaIcon(path);
        }
    }

    @Override
    public void handleGetArea(AreaListBean areaList) {
        this.areaList = areaList;
        if (TextUtils.isEmpty(SpCache.getString(activity, "sp_area_list"))) {
            SpCache.putString2(activity, "sp_area_list", new Gson().toJson(areaList));
        }
        buildAreaLists();
    }

    @Override
    public void handleUploadMediaIcon(String mediaIconUrl) {
        this.mediaIconUrl = mediaIconUrl;
        refreshMediaHead();
        DialogUtils.dismissLoading();
    }

    @Override
    public void handleSendAuthCode(CommonResponse response) {
        if (codeCountDownTimer == null) {
            // The countdown runs for 60000 ms with a 1000 ms tick on the obtain-code button; it is
            // created once and restarted on later sends.
            codeCountDownTimer = new SendCodeCountDownTimer(activity, obtainPhoneCodeButton,
                    60000L, 1000L,
                    getString(R.string.mc_obtain_phone_code), R.color.color_f54d42);
        }
        codeCountDownTimer.start();
        // Shows the server's message from the response.
        ToastUtils2.showText(response._response);
    }

    @Override
    public void handleError(boolean showView, String code, int errorCode, String errorMsg) {
        // The code argument is compared against logic class names to tell which request failed.
        if (TextUtils.equals(UploadMediaIconUrlLogic.class.getName(), code)) {
            //上传媒体图片
            DialogUtils.dismissLoading();
            ToastUtils2.showText(errorMsg);
            // A failed upload clears the logo URL, which also disables submit through
            // refreshMediaHead.
            mediaIconUrl = "";
            refreshMediaHead();
        } else if (TextUtils.equals(MediaSendAuthCodeLogic.class.getName(), code) || TextUtils.equals(MediaCheckRegisterLogic.class.getName(), code)) {
            //发送验证码 验证手机号
            ToastUtils2.showText(errorMsg);
        } else if (TextUtils.equals(MediaSendAuthCodeLogic.class.getName(), code)) {
            //发送验证码
            ToastUtils2.showText(errorMsg);
            if (codeCountDownTimer != null) {
                codeCountDownTimer.onFinish();
            }
        }
    }

    @Override
    public void setPresenter(CollectMediaInfoWrapper.Presenter presenter) {
        // The cast assumes the presenter passed in is a CollectMediaInfoPresenter.
        this.presenter = (CollectMediaInfoPresenter) presenter;
    }

    private void showLocationText() {
        // Joins the three names with double tabs, e.g. province, city and county.
        locationLabel.setText(String.format("%s%s%s%s%s", province, "\t\t", city, "\t\t", county));
    }

    public final void showLocationPicker() {
        //构建并显示省市区选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(activity, (options1, options2, options3, v) -> onAreaSelected(options1, options2, options3, v)).setTitleText("")
                .setDividerColor((getResources().getColor(R.color.common_line)))
                .setTextColorCenter(ContextCompat.getColor(activity, R.color.color_tit_22_dd))
                .setContentTextSize(20)
                .setBgColor(ContextCompat.getColor(activity, R.color.color_bg_ff_313136))
                .setSubmitColor(getResources().getColor(R.color.color_tit_22_dd))
                .setCancelColor(getResources().getColor(R.color.color_tit_22_dd))
                .setLayoutRes(R.layout.layout_pickerview_options, v -> onPickerLayoutClick(v)).build();
        // The picker links its three columns by position in these nested lists, so they must stay
        // aligned.
        pvOptions.setPicker(provinceNames, cityNames, countyNames);
        pvOptions.show();
    }

    public final void setCompanyPhoto(String path) {
        // Stores the path, shows the preview with the 16:9 placeholder, reveals the delete button
        // and re-checks submit.
        identityFilePath = path;
        ImageLoader.loadWithPlaceholder(0, activity, companyPhotoImage, path, R.drawable.vc_default_image_16_9, R.drawable.vc_default_image_16_9);
        companyPhotoDeleteButton.setVisibility(View.VISIBLE);
        companyPhotoImage.setVisibility(View.VISIBLE);
        updateSubmitButtonState();
    }

    public final void uploadMediaIcon(String path) {
        // The loading dialog stays up until handleUploadMediaIcon or the upload branch of
        // handleError dismisses it.
        DialogUtils.showLoading(activity, getString(R.string.mc_pic_uploading));
        UploadMissiveParams uploadMediaIconUrlParameter = new UploadMissiveParams();
        File file = new File(path);
        uploadMediaIconUrlParameter.setFile(file);
        presenter.requestUploadMediaIcon(uploadMediaIconUrlParameter);
    }

    /**
     * Without arguments nothing is pre-filled and the fragment stays in new-application mode. With
     * arguments but no detail, the user's head image and phone become defaults. With a detail, the
     * form switches to edit mode and stored identity fields become read-only labels.
     */
    private void fillMediaDetail() {
        if (getArguments() == null) {
            return;
        }
        // A missing key reads as 0.
        authenticateStatus = getArguments().getInt("authenticate_status");
        mediaDetail = getArguments().getParcelable("authenticate_response");
        if (mediaDetail == null) {
            // The user's head image becomes the initial logo, which is enough for the logo part of
            // the submit check.
            mediaIconUrl = userInfo.getHeadimg();
            refreshMediaHead();
            phoneInput.setText(userInfo.getPhone());
            return;
        }
        mediaIconUrl = mediaDetail.getLogo();
        refreshMediaHead();
        if (!mediaDetail.getServiceList().isEmpty()) {
            // Concatenates each code with a trailing comma, e.g. codes A and B give "A,B,".
            for (int i = 0; i < mediaDetail.getServiceList().size(); i++) {
                MediaServiceBean mediaServiceBean = mediaDetail.getServiceList().get(i);
                serviceCodes += (mediaServiceBean.getCode() + ",");
            }
        }
        // refreshGroupLabels also derives groupId, so the stored groups are submitted unless the
        // user changes them.
        selectedGroups.addAll(mediaDetail.getGroups());
        refreshGroupLabels();

        // Only the province is checked for emptiness; city and county are copied as they are.
        if (!TextUtils.isEmpty(mediaDetail.getProvince())) {
            this.province = mediaDetail.getProvince();
            this.city = mediaDetail.getCity();
            this.county = mediaDetail.getCounty();
            showLocationText();
        }
        if (!TextUtils.isEmpty(mediaDetail.getDescription())) {
            summaryInput.setText(NumberFormatUtils.format(mediaDetail.getDescription()));
        }
        if (!TextUtils.isEmpty(mediaDetail.getTelephone())) {
            landlineInput.setText(mediaDetail.getTelephone());
        }
        if (!TextUtils.isEmpty(mediaDetail.getEmail())) {
            emailInput.setText(mediaDetail.getEmail());
        }
        // The stored licence reference starts out remote. The Glide download below replaces it
        // with the local file path once the download is ready.
        identityFilePath = mediaDetail.getIdentityFile1();
        if (!TextUtils.isEmpty(identityFilePath)) {
            ImageLoader.load(0, activity, companyPhotoImage, identityFilePath);
            companyPhotoImage.setVisibility(View.VISIBLE);
            companyPhotoDeleteButton.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .downloadOnly()
                    .load(identityFilePath)
                    .listener(new RequestListener<File>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                            // Returning false from both callbacks leaves Glide's normal handling
                            // in place.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                            identityFilePath = resource.getPath();
                            return false;
                        }
                    })
                    .preload();
        }
        // Each non-empty stored identity value is shown as a label with its input hidden.
        // updateSubmitButtonState's edit branch accepts the stored value in place of input.
        if (!TextUtils.isEmpty(mediaDetail.getPhone())) {
            //手机号码显示
            phoneLabel.setText(mediaDetail.getPhone());
            phoneLabel.setVisibility(View.VISIBLE);
            phoneInput.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(mediaDetail.getIdNumber())) {
            //身份证号
            idCardLabel.setText(mediaDetail.getIdNumber());
            idCardLabel.setVisibility(View.VISIBLE);
            idCardInput.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(mediaDetail.getOrgName())) {
            //机构名称
            companyNameLabel.setText(mediaDetail.getOrgName());
            companyNameLabel.setVisibility(View.VISIBLE);
            companyNameInput.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(mediaDetail.getRealName())) {
            //真实姓名
            realNameLabel.setText(mediaDetail.getRealName());
            realNameLabel.setVisibility(View.VISIBLE);
            realNameInput.setVisibility(View.GONE);
        }
        // The media name stays editable in edit mode and is always re-read on submit.
        mediaNameInput.setText(mediaDetail.getName());
        // The phone input is hidden in edit mode even when the stored phone is empty, so the code
        // goes to the stored phone.
        phoneInput.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(mediaDetail.getCode())) {
            //机构信用代码
            creditCodeLabel.setText(mediaDetail.getCode());
            creditCodeLabel.setVisibility(View.VISIBLE);
            creditCodeInput.setVisibility(View.GONE);
        }

    }

    public final void updateSubmitButtonState() {
        // Edit mode: each identity field passes if either its input or the stored value is
        // non-empty. The code must be 4 to 6 characters, e.g. 5 passes and 3 or 7 fail. The logo,
        // licence and media name are also required.
        if (mediaDetail != null) {
            //再次编辑时
            if (TextUtils.isEmpty(mediaIconUrl)
                    || ((TextUtils.isEmpty(realNameInput.getText()) && TextUtils.isEmpty(mediaDetail.getRealName())))
                    || ((TextUtils.isEmpty(companyNameInput.getText()) && TextUtils.isEmpty(mediaDetail.getOrgName())))
                    || (TextUtils.isEmpty(idCardInput.getText()) && TextUtils.isEmpty(mediaDetail.getIdNumber()))
                    || (TextUtils.isEmpty(creditCodeInput.getText()) && TextUtils.isEmpty(mediaDetail.getCode()))
                    || (NumberFormatUtils.getText(phoneCodeInput).length() > 6)
                    || (NumberFormatUtils.getText(phoneCodeInput).length() < 4)
                    || TextUtils.isEmpty(identityFilePath)
                    || TextUtils.isEmpty(mediaNameInput.getText())) {
                //未输入信息
                submitButton.setEnabled(false);
                ((GradientDrawable) submitButton.getBackground()).setColor(getResources().getColor(R.color.login_btn_unselect));
            } else {
                //可再次编辑
                submitButton.setEnabled(true);
                ((GradientDrawable) submitButton.getBackground()).setColor(ResourceUtils.parseColor(AppThemeInstance.getInstance().getAppTheme().getStyle().getPersonal().getLoginBtn()));
            }
            // Returns so the new-application rules below do not override the edit-mode result.
            return;
        }
        // New-application rules: every listed input must be non-empty and the phone must pass
        // isValidPhone, while any code length is accepted here. The real name is not part of this
        // check. The background cast requires the button's background to be a GradientDrawable.
        if (TextUtils.isEmpty(mediaIconUrl)  ||
                TextUtils.isEmpty(mediaNameInput.getText()) || TextUtils.isEmpty(companyNameInput.getText()) ||
                TextUtils.isEmpty(creditCodeInput.getText()) || TextUtils.isEmpty(phoneCodeInput.getText()) ||
                TextUtils.isEmpty(identityFilePath) || TextUtils.isEmpty(idCardInput.getText()) ||
                !NumberFormatUtils.isValidPhone(phoneInput.getText())) {
            //未输入信息
            submitButton.setEnabled(false);
            ((GradientDrawable) submitButton.getBackground()).setColor(getResources().getColor(R.color.login_btn_unselect));
        } else {
            //可新增或编辑
            submitButton.setEnabled(true);
            ((GradientDrawable) submitButton.getBackground()).setColor(ResourceUtils.parseColor(AppThemeInstance.getInstance().getAppTheme().getStyle().getPersonal().getLoginBtn()));
        }
    }

    /**
     * Validation failures show a prompt and return before navigating, leaving the form as it is.
     * In edit mode, a stored value is preferred over input for each identity field. The id card is
     * only validated when there is no stored number.
     */
    public final void navigateToAuthPermission() {
        //跳转授权
        ApplyMediaParams params = new ApplyMediaParams();
        // Edit mode carries the existing media id, the collected service codes and the stored
        // phone.
        if (mediaDetail != null) {
            //再次编辑
            params.setMediaId(mediaDetail.getId());
            params.setServiceAuthority(serviceCodes);
            params.setMediaPhone(mediaDetail.getPhone());
            //身份证
            if (TextUtils.isEmpty(mediaDetail.getIdNumber())) {
                boolean idCardNo = NumberFormatUtils.isValidIdCard(idCardInput.getText());
                if (!idCardNo) {
                    ToastUtils2.showText(getString(R.string.input_right_id_card, 18));
                    return;
                }
                params.setIdcard(NumberFormatUtils.getText(idCardInput));
            } else {
                params.setIdcard(mediaDetail.getIdNumber());
            }
            //机构名称
            params.setOrganizationName(TextUtils.isEmpty(mediaDetail.getOrgName()) ? NumberFormatUtils.getText(companyNameInput) : mediaDetail.getOrgName());
            //真实名称
            params.setRealName(TextUtils.isEmpty(mediaDetail.getRealName()) ? NumberFormatUtils.getText(realNameInput) : mediaDetail.getRealName());
            //机构代码
            params.setMediaCode(TextUtils.isEmpty(mediaDetail.getCode()) ? NumberFormatUtils.getText(creditCodeInput) : mediaDetail.getCode());
            // The licence is sent as a one-element list, which may be a local path or a remote
            // address.
            List<String> identityFilePathArray = new ArrayList<>();
            identityFilePathArray.add(identityFilePath);
            params.setFiles(identityFilePathArray);
        } else {
            boolean idCardNo = NumberFormatUtils.isValidIdCard(idCardInput.getText());
            if (!idCardNo) {
                ToastUtils2.showText(getString(R.string.input_right_id_card, 18));
                return;
            }
            List<String> identityFilePathArray = new ArrayList<>();
            identityFilePathArray.add(identityFilePath);
            params.setFiles(identityFilePathArray);
            params.setOrganizationName(NumberFormatUtils.getText(companyNameInput));
            params.setMediaCode(NumberFormatUtils.getText(creditCodeInput));
            params.setRealName(NumberFormatUtils.getText(realNameInput));
            params.setIdcard(NumberFormatUtils.getText(idCardInput));
            params.setMediaPhone(NumberFormatUtils.getText(phoneInput));
        }
        // These copies read values set in the branches above, so they must stay after them.
        params.setOperatorPhone(params.getMediaPhone());//经办人手机号
        params.setOrganizationCode(params.getMediaCode());
        params.setMediaIconUrl(mediaIconUrl);
        params.setMediaName(NumberFormatUtils.getText(mediaNameInput));
        params.setInputCode(NumberFormatUtils.getText(phoneCodeInput));
        // The proposer name falls back to the username when the user has no real name.
        params.setProposerName(TextUtils.isEmpty(userInfo.getRealname()) ? userInfo.getUsername() : userInfo.getRealname());//申请人姓名
        params.setProposerPhone(userInfo.getPhone());//申请人手机号
        params.setProposerId(userInfo.getId());//申请人id
        // The landline and email are optional, but a non-empty value must pass its format check or
        // submission stops.
        if (!TextUtils.isEmpty(NumberFormatUtils.getText(landlineInput)) && !NumberFormatUtils.isTelephone("1", NumberFormatUtils.getText(landlineInput))) {
            ToastUtils2.showText(getString(R.string.mc_input_right_call));
            return;
        }
        if (!TextUtils.isEmpty(NumberFormatUtils.getText(emailInput)) && !NumberFormatUtils.isEmail(NumberFormatUtils.getText(emailInput))) {
            ToastUtils2.showText(getString(R.string.check_email_prompt));
            return;
        }
        //办公电话
        params.setOrganizationPhone(NumberFormatUtils.getText(landlineInput));
        //办公邮箱
        params.setOrganizationEmail(NumberFormatUtils.getText(emailInput));
        //媒体简介
        params.setIntroduction(NumberFormatUtils.getText(summaryInput));
        params.setGroupId(groupId);
        params.setProvince(province);
        params.setCity(city);
        params.setCountry(county);
        params.setMediaType(1);
        // The assembled params travel to the permission list screen under the key
        // ApplyMediaParams.
        Bundle bundle = new Bundle();
        bundle.putParcelable("ApplyMediaParams", params);
        RouteNavigator.navigateWithBundle("/mc/activity/AuthPermissionListActivity", bundle);
    }

    public final void refreshMediaHead() {
        // Re-checks submit first because mediaIconUrl may have just changed. It then shows the
        // circular avatar, with the placeholder covering an empty URL.
        updateSubmitButtonState();
        ImageLoader.loadWithPlaceholder(ImageLoader.TYPE_CIRCLE, activity, mediaHeadImage, mediaIconUrl, R.drawable.ic_circle_replace, R.drawable.ic_circle_replace);
    }

    public final void refreshGroupLabels() {
        // Builds the ids and names joined by separators, then drops the last separator. For
        // example, groups 3 "A" and 7 "B" give groupId "3,7" and the label "A、B". An empty
        // selection sets both to "".
        String classifyIds = "";
        String classifyText = "";
        if (!selectedGroups.isEmpty()) {
            StringBuilder idsString = new StringBuilder(classifyIds);
            StringBuilder textString = new StringBuilder(classifyText);
            for (int i = 0; i < selectedGroups.size(); i++) {
                MediaInfoGroupsBean mediaInfoGroupsBean = selectedGroups.get(i);
                idsString.append(mediaInfoGroupsBean.getId()).append(",");
                textString.append(mediaInfoGroupsBean.getName()).append("、");
            }
            classifyIds = idsString.substring(0, idsString.length() - 1);
            classifyText = textString.substring(0, textString.length() - 1);
        }
        groupId = classifyIds;
        classifyLabel.setText(classifyText);
    }

    public final void sendAuthCode(String phone) {
        // The result arrives in handleSendAuthCode, or in handleError on failure.
        MediaSendAuthCodeParams params = new MediaSendAuthCodeParams();
        params.setPhone(phone);
        presenter.requestSendAuthCode(params);
    }

    public final void buildAreaLists() {
        // Builds the three picker levels in one pass over the provinces. A province without cities
        // gets one "" city holding one "" county so the indices stay aligned. A city with null
        // children gets an empty county list.
        List<AreaBean> areaBeanList = areaList.getAreas();
        ArrayList<String> areasOptions1 = new ArrayList<>();
        ArrayList<ArrayList<String>> areasOptions2 = new ArrayList<>();
        ArrayList<ArrayList<ArrayList<String>>> areasOptions3 = new ArrayList<>();
        for (int i = 0; i < areaBeanList.size(); i++) {
            areasOptions1.add(areaBeanList.get(i).getName());
            ArrayList<String> provinceCityNames = new ArrayList<>();
            ArrayList<ArrayList<String>> provinceCountyLists = new ArrayList<>();
            if (areaBeanList.get(i).getChildAreaList() == null || areaBeanList.get(i).getChildAreaList().size() == 0) {
                provinceCityNames.add("");
                ArrayList<String> cityCountyNames = new ArrayList<>();
                cityCountyNames.add("");
                provinceCountyLists.add(cityCountyNames);
            } else {
                for (int j = 0; j < areaBeanList.get(i).getChildAreaList().size(); j++) {
                    ArrayList<String> cityCountyNames = new ArrayList<>();
                    provinceCityNames.add(areaBeanList.get(i).getChildAreaList().get(j).getName());
                    // The null check sits in the loop condition, so a city without children simply
                    // adds no counties.
                    for (int k = 0; areaBeanList.get(i).getChildAreaList().get(j).getChildAreaList() != null && k < areaBeanList.get(i).getChildAreaList().get(j).getChildAreaList().size(); k++) {
                        cityCountyNames.add(areaBeanList.get(i).getChildAreaList().get(j).getChildAreaList().get(k).getName());
                    }
                    provinceCountyLists.add(cityCountyNames);
                }
            }
            areasOptions2.add(provinceCityNames);
            areasOptions3.add(provinceCountyLists);
        }
        // Appends rather than replaces, so any earlier contents are kept.
        provinceNames.addAll(areasOptions1);
        cityNames.addAll(areasOptions2);
        countyNames.addAll(areasOptions3);
    }

    public final void addTextWatchers() {
        /** 显示企业信息模块*/
        companyLayout.setVisibility(View.VISIBLE);
        /** 媒体名称输入监听*/
        mediaNameInput.addTextChangedListener(new TextChangeWatcher(mediaNameInput, this));
        /** 企业名称输入监听*/
        companyNameInput.addTextChangedListener(new TextChangeWatcher(companyNameInput, this));
        /** 企业信用代码输入监听*/
        creditCodeInput.addTextChangedListener(new TextChangeWatcher(creditCodeInput, this));
        /** 企业媒体简介输入监听*/
        summaryInput.addTextChangedListener(new TextChangeWatcher(summaryInput, this));
        /** 真实姓名输入监听*/
        realNameInput.addTextChangedListener(new TextChangeWatcher(realNameInput, this));
        /** 手机验证码输入监听*/
        phoneCodeInput.addTextChangedListener(new TextChangeWatcher(phoneCodeInput, this));
        /** 身份证号输入监听*/
        idCardInput.addTextChangedListener(new TextChangeWatcher(idCardInput, this));
        /** 手机号码输入监听*/
        phoneInput.addTextChangedListener(new TextChangeWatcher(phoneInput, this));
    }
}
