/*
 * Collects the details for a media account application of type 3 and passes them as
 * ApplyMediaParams to the permission list screen. initData binds views, reads the user and the
 * fragment arguments, and either fills the form from an existing MediaDetailBean or starts it
 * empty. The presenter answers area, upload, code-sending and register-check requests through the
 * handle callbacks, which store their results in the shared fields. Every edit, upload or
 * selection that affects completeness calls updateSubmitButton. Submitting first asks the
 * presenter to check the phone unless authenticateStatus is 1, and handleCheckRegister then
 * decides whether submitApplication runs.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.UriUtils;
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

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import widget.TextChangeWatcher;

/**
 * The path matches what ARouter resolves, and initData injects this instance through ARouter
 * before it reads its arguments.
 */
@Route(path = "/mc/activity/McGovernmentFragment")
public class McGovernmentFragment extends BasePresenterFragment<CollectMediaInfoPresenter> implements TextChangeWatcher.OnTextChangedListener, CollectMediaInfoWrapper.View {

    /**
     * Only reaching exactly this length shows the limit toast in onTextChanged, so the 50 itself
     * must be enforced elsewhere for the toast to appear once.
     */
    public final int nameMaxLength = 50;//限制输入媒体名称的字符数量
    /**
     * Used only as the denominator of the summary counter, for example "120/500".
     */
    public final int summaryMaxLength = 500;//限制输入媒体简介的字符数量
    /**
     * Passed to the presenter's picture selector and compared again in handleOpenPictureSelector
     * and onActivityResult; only this code leads to an upload.
     */
    public final int mediaHeadRequestCode = 10001;//媒体号头像requestCode
    public final int companyPhotoRequestCode = 10002;
    /**
     * Request code for the group selection screen; onActivityResult replaces selectedGroups only
     * when this code comes back with RESULT_OK.
     */
    public final int classifyRequestCode = 10004;

    public EditText idCardEdit, realNameEdit, mediaNameEdit, phoneNumEdit, phoneCodeEdit, companyNameEdit,
            landlineEdit, officeEmailEdit, mediaSummaryEdit;
    public TextView classifyText, locationText, mediaSummaryCountText, submitButton;
    public ImageView companyPhotoView, companyDeleteView, mediaHeadView;
    public LinearLayout companyLayout, personalInfoLayout, missiveLayout;
    public TextView promptText;
    public TextView obtainPhoneCodeText;
    public RelativeLayout companyCardLayout;
    public TextView realNameText, phoneNumText, idCardText, companyNameText;
    public UserInfoBean userInfo;
    public AreaListBean areaList;
    /**
     * Logo URL sent with the application; an empty value keeps the submit button disabled in both
     * branches of updateSubmitButton.
     */
    public String mediaIconUrl;
    /**
     * Comma-joined group ids rebuilt by refreshSelectedGroups, for example "3,7".
     */
    public String groupIds;
    /**
     * Read from the "missive_id" argument; when there is no MediaDetailBean, an empty value keeps
     * submit disabled.
     */
    public String missiveId;
    public String provinceName, cityName, countryName;
    /**
     * Created on the first successful code send and reused afterwards; cancelled in onDestroy.
     */
    public SendCodeCountDownTimer obtainCodeTimer;
    /**
     * Null means a new application filled from UserInfoBean; non-null means editing, where several
     * fields come from this bean and are shown read-only.
     */
    public MediaDetailBean mediaDetail;//传递的媒体号认证的详情数据
    /**
     * A value of 1 skips the phone register check and submits directly.
     */
    public int authenticateStatus;//传递的媒体号认证的状态

    // 点击事件view
    public View classifyClickView, locationClickView, companyPhotoClickView, submitClickView,
            companyDeleteClickView, obtainPhoneCodeClickView, mediaHeadClickView;

    /**
     * The three area lists are parallel: provinceNames[i] has cities cityNames[i], and city j of
     * it has counties countryNames[i][j], which is the shape the options picker needs.
     */
    public ArrayList<String> provinceNames = new ArrayList<>();
    public ArrayList<ArrayList<String>> cityNames = new ArrayList<>();
    public ArrayList<ArrayList<ArrayList<String>>> countryNames = new ArrayList<>();

    public ArrayList<MediaInfoGroupsBean> selectedGroups = new ArrayList<>();
    /**
     * Built in loadAuthenticateData as each service code followed by a comma, for example "A,B,",
     * and sent only when editing an existing detail.
     */
    public String serviceCodes = "";

    /**
     * Wraps the given bundle as arguments; initData reads "missive_id", "authenticate_status" and
     * "authenticate_response" from it.
     */
    public static McGovernmentFragment getInstance(Bundle bundle) {
        McGovernmentFragment mediaReportAgreementFragment = new McGovernmentFragment();
        mediaReportAgreementFragment.setArguments(bundle);
        return mediaReportAgreementFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mc_detail;
    }

    @Override
    public void initData() {
        // Views must be bound first because every later step writes to them.
        bindViews(contentView);
        ARouter.getInstance().inject(this);
        // Loaded before loadAuthenticateData, whose new-application path reads the head image and
        // phone from it.
        userInfo = UserManager.getInstance().getUserInfo();
        // Watchers are registered before loadAuthenticateData fills the fields with setText.
        setupTextWatchers();
        if (null != getArguments()) {
            missiveId = getArguments().getString("missive_id");
            loadAuthenticateData();
        }
        // Area options are built here only if a cached string exists and areaList already holds
        // areas; otherwise the cached string is cleared and the areas are requested again, and
        // handleGetArea builds the options when they arrive.
        if (!TextUtils.isEmpty(SpCache.getString(activity, "sp_area_list"))) {
            if (areaList != null && areaList.getAreas() != null && !areaList.getAreas().isEmpty()) {
                buildAreaOptions();
            } else {
                SpCache.putString2(activity, "sp_area_list", null);
                presenter.getArea();
            }
        } else {
            presenter.getArea();
        }
    }

    /**
     * Must only be called when arguments exist, because getArguments is dereferenced without a
     * check.
     */
    public final void loadAuthenticateData() {
        authenticateStatus = getArguments().getInt("authenticate_status");
        mediaDetail = getArguments().getParcelable("authenticate_response");
        // New application: the user's head image becomes the logo and the phone field is prefilled
        // from the account.
        if (null == mediaDetail) {
            mediaIconUrl = userInfo.getHeadimg();
            loadMediaHead();
            phoneNumEdit.setText(userInfo.getPhone());
        } else {
            mediaIconUrl = mediaDetail.getLogo();
            loadMediaHead();
            // Each service code is appended with a trailing comma; the string is not reset here,
            // so it accumulates across calls.
            if (!mediaDetail.getServiceList().isEmpty()) {
                for (int i = 0; i < mediaDetail.getServiceList().size(); i++) {
                    MediaServiceBean bean = mediaDetail.getServiceList().get(i);
                    serviceCodes += (bean.getCode() + ",");
                }
            }
            // Groups from the detail seed the selection, and refreshSelectedGroups turns them into
            // groupIds and the classify label.
            selectedGroups.addAll(mediaDetail.getGroups());
            refreshSelectedGroups();
            // The area is restored only when a province is present, so a detail without one leaves
            // the location text untouched.
            if (!TextUtils.isEmpty(mediaDetail.getProvince())) {
                provinceName = mediaDetail.getProvince();
                cityName = mediaDetail.getCity();
                countryName = mediaDetail.getCounty();
                refreshAreaText();
            }
            if (!TextUtils.isEmpty(mediaDetail.getDescription())) {
                mediaSummaryEdit.setText(NumberFormatUtils.format(mediaDetail.getDescription()));
            }
            if (!TextUtils.isEmpty(mediaDetail.getTelephone())) {
                landlineEdit.setText(mediaDetail.getTelephone());
            }
            if (!TextUtils.isEmpty(mediaDetail.getEmail())) {
                officeEmailEdit.setText(mediaDetail.getEmail());
            }
            // When the detail already holds a value, the read-only TextView replaces the EditText,
            // and submitApplication and updateSubmitButton then prefer the detail's value over the
            // hidden edit.
            if (!TextUtils.isEmpty(mediaDetail.getRealName())) {
                realNameText.setText(mediaDetail.getRealName());
                realNameText.setVisibility(View.VISIBLE);
                realNameEdit.setVisibility(View.GONE);
            }

            // The phone is always shown read-only when editing, and code sending and submission
            // use mediaDetail.getPhone instead of the edit text.
            phoneNumText.setText(mediaDetail.getPhone());
            phoneNumText.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(mediaDetail.getIdNumber())) {
                idCardText.setText(mediaDetail.getIdNumber());
                idCardText.setVisibility(View.VISIBLE);
                idCardEdit.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(mediaDetail.getOrgName())) {
                companyNameText.setText(mediaDetail.getOrgName());
                companyNameText.setVisibility(View.VISIBLE);
                companyNameEdit.setVisibility(View.GONE);
            }
            mediaNameEdit.setText(mediaDetail.getName());
            phoneNumEdit.setVisibility(View.GONE);
        }
    }

    /**
     * Only these seven fields get watchers. Editing any of them except the summary refreshes the
     * submit button.
     */
    private void setupTextWatchers() {
        // Only the company section stays visible in this form; the personal info, missive, company
        // card and prompt sections are hidden.
        personalInfoLayout.setVisibility(View.GONE);
        missiveLayout.setVisibility(View.GONE);
        companyCardLayout.setVisibility(View.GONE);
        promptText.setVisibility(View.GONE);
        companyLayout.setVisibility(View.VISIBLE);
        mediaNameEdit.addTextChangedListener(new TextChangeWatcher(mediaNameEdit, this));
        companyNameEdit.addTextChangedListener(new TextChangeWatcher(companyNameEdit, this));
        mediaSummaryEdit.addTextChangedListener(new TextChangeWatcher(mediaSummaryEdit, this));
        realNameEdit.addTextChangedListener(new TextChangeWatcher(realNameEdit, this));
        phoneCodeEdit.addTextChangedListener(new TextChangeWatcher(phoneCodeEdit, this));
        idCardEdit.addTextChangedListener(new TextChangeWatcher(idCardEdit, this));
        phoneNumEdit.addTextChangedListener(new TextChangeWatcher(phoneNumEdit, this));
    }

    @Override
    public void onTextChanged(CharSequence s, View view) {
        if (mediaNameEdit == view) {
            if (s.length() == nameMaxLength) {
                ToastUtils2.showInfo(getString(R.string.mc_media_name_limit_prompt, nameMaxLength));
            }
            updateSubmitButton();
        } else if (mediaSummaryEdit == view) {
            // The summary only updates its counter and never affects the submit button.
            mediaSummaryCountText.setText(s.length() + "/" + summaryMaxLength);
        } else if (companyNameEdit == view) {
            if (s.length() == nameMaxLength) {
                ToastUtils2.showInfo(getString(R.string.mc_company_name_limit_prompt, nameMaxLength));
            }
            updateSubmitButton();
        } else if (realNameEdit == view) {
            updateSubmitButton();
        } else if (idCardEdit == view) {
            updateSubmitButton();
        } else if (phoneNumEdit == view) {
            updateSubmitButton();
        } else if (phoneCodeEdit == view) {
            updateSubmitButton();
        }
    }

    /**
     * Builds the request from the form and the logged-in user, stopping with a toast at the first
     * failed check: landline, then email, then ID card.
     */
    private void submitApplication() {
        ApplyMediaParams params = new ApplyMediaParams();
        params.setMediaIconUrl(mediaIconUrl);
        params.setMediaName(NumberFormatUtils.getText(mediaNameEdit));
        // The proposer name falls back to the username when the account has no real name.
        params.setProposerName(TextUtils.isEmpty(userInfo.getRealname()) ? userInfo.getUsername() : userInfo.getRealname());
        params.setProposerPhone(userInfo.getPhone());
        params.setProposerId(userInfo.getId());
        // Landline and email are optional; they are validated only when non-empty.
        if (!TextUtils.isEmpty(NumberFormatUtils.getText(landlineEdit)) && !NumberFormatUtils.isTelephone("1", NumberFormatUtils.getText(landlineEdit))) {
            ToastUtils2.showInfo(getString(R.string.mc_input_right_call));
            return;
        }
        if (!TextUtils.isEmpty(NumberFormatUtils.getText(officeEmailEdit)) && !NumberFormatUtils.isEmail(NumberFormatUtils.getText(officeEmailEdit))) {
            ToastUtils2.showInfo(getString(R.string.check_email_prompt));
            return;
        }
        params.setOrganizationPhone(NumberFormatUtils.getText(landlineEdit));
        params.setOrganizationEmail(NumberFormatUtils.getText(officeEmailEdit));
        params.setInputCode(NumberFormatUtils.getText(phoneCodeEdit));
        params.setGroupId(groupIds);
        params.setProvince(provinceName);
        params.setCity(cityName);
        params.setCountry(countryName);
        params.setIntroduction(NumberFormatUtils.getText(mediaSummaryEdit));
        // A new application always takes name, company, ID card and phone from the edits and must
        // pass the ID card check.
        if (mediaDetail == null) {
            if (!NumberFormatUtils.isValidIdCard(idCardEdit.getText())) {
                ToastUtils2.showInfo(getString(R.string.input_right_id_card, 18));
                return;
            }
            params.setOrganizationName(NumberFormatUtils.getText(companyNameEdit));
            params.setRealName(NumberFormatUtils.getText(realNameEdit));
            params.setIdcard(NumberFormatUtils.getText(idCardEdit));
            params.setMediaPhone(NumberFormatUtils.getText(phoneNumEdit));
            params.setMissiveId(missiveId);
        } else {
            // When editing, each value already on the detail wins over the edit text; the ID card
            // is validated only when the detail has none.
            params.setOrganizationName(TextUtils.isEmpty(mediaDetail.getOrgName()) ? NumberFormatUtils.getText(companyNameEdit) : mediaDetail.getOrgName());
            params.setRealName(TextUtils.isEmpty(mediaDetail.getRealName()) ? NumberFormatUtils.getText(realNameEdit) : mediaDetail.getRealName()
            );
            if(TextUtils.isEmpty(mediaDetail.getIdNumber())){
                if (!NumberFormatUtils.isValidIdCard(idCardEdit.getText())) {
                    ToastUtils2.showInfo(getString(R.string.input_right_id_card, 18));
                    return;
                }
                params.setIdcard(NumberFormatUtils.getText(idCardEdit));
            }else{
                params.setIdcard(mediaDetail.getIdNumber());
            }

            params.setMediaPhone(mediaDetail.getPhone());
            params.setMediaId(mediaDetail.getId());
            params.setServiceAuthority(serviceCodes);
            params.setMissiveId(missiveId);
        }
        // The operator phone copies whichever media phone was chosen above, so it must run after
        // both branches.
        params.setOperatorPhone(params.getMediaPhone());
        params.setMediaType(3);
        Bundle bundle = new Bundle();
        bundle.putParcelable("ApplyMediaParams", params);
        // The request travels in the bundle under "ApplyMediaParams" to the permission list
        // screen, which this fragment does not wait on.
        RouteNavigator.navigateWithBundle("/mc/activity/AuthPermissionListActivity", bundle);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Looks up every field and click target in the content view; several click views are the same
     * views as the text fields, for example the classify and location choosers.
     */
    private void bindViews(View rootView) {
        idCardEdit = rootView.findViewById(R.id.et_id_card);
        realNameEdit = rootView.findViewById(R.id.et_real_name);
        mediaNameEdit = rootView.findViewById(R.id.et_media_name);
        phoneNumEdit = rootView.findViewById(R.id.et_phone_num);
        phoneCodeEdit = rootView.findViewById(R.id.et_phone_code);
        companyNameEdit = rootView.findViewById(R.id.et_company_name);
        landlineEdit = rootView.findViewById(R.id.et_landline_num);
        officeEmailEdit = rootView.findViewById(R.id.et_office_email);
        mediaSummaryEdit = rootView.findViewById(R.id.et_media_summary);
        classifyText = rootView.findViewById(R.id.tv_classify_choose);
        locationText = rootView.findViewById(R.id.tv_location_choose);
        mediaSummaryCountText = rootView.findViewById(R.id.tv_media_summary);
        submitButton = rootView.findViewById(R.id.tv_btn);
        companyPhotoView = rootView.findViewById(R.id.iv_company_photo);
        companyDeleteView = rootView.findViewById(R.id.iv_company_delete);
        mediaHeadView = rootView.findViewById(R.id.iv_media_head);
        companyLayout = rootView.findViewById(R.id.ll_company);
        personalInfoLayout = rootView.findViewById(R.id.ll_1);
        missiveLayout = rootView.findViewById(R.id.ll_missive);
        obtainPhoneCodeText = rootView.findViewById(R.id.tv_obtain_phone_code);
        promptText = rootView.findViewById(R.id.tv_prompt);
        companyCardLayout = rootView.findViewById(R.id.rl_company_card);
        realNameText = rootView.findViewById(R.id.tv_real_name);
        phoneNumText = rootView.findViewById(R.id.tv_phone_num);
        idCardText = rootView.findViewById(R.id.tv_id_card);
        companyNameText = rootView.findViewById(R.id.tv_company_name);
        classifyClickView = rootView.findViewById(R.id.tv_classify_choose);
        locationClickView = rootView.findViewById(R.id.tv_location_choose);
        companyPhotoClickView = rootView.findViewById(R.id.tv_company_photo);
        submitClickView = rootView.findViewById(R.id.tv_btn);
        companyDeleteClickView = rootView.findViewById(R.id.iv_company_delete);
        obtainPhoneCodeClickView = rootView.findViewById(R.id.tv_obtain_phone_code);
        mediaHeadClickView = rootView.findViewById(R.id.iv_media_head);
        // All click targets route to the one onClick method, which switches on the view id.
        classifyClickView.setOnClickListener(v -> onClick(v));
        locationClickView.setOnClickListener(v -> onClick(v));
        companyPhotoClickView.setOnClickListener(v -> onClick(v));
        submitClickView.setOnClickListener(v -> onClick(v));
        companyDeleteClickView.setOnClickListener(v -> onClick(v));
        obtainPhoneCodeClickView.setOnClickListener(v -> onClick(v));
        mediaHeadClickView.setOnClickListener(v -> onClick(v));
    }


    private void onClick(View v) {
        int id = v.getId();
        // Opens the group picker with the current selection so it can be preselected; the result
        // returns through onActivityResult with classifyRequestCode.
        if (id == R.id.tv_classify_choose) {
            ARouter.getInstance()
                    .build("/mc/activity/AuthGroupActivity")
                    .withParcelableArrayList("auth_group_result", selectedGroups)
                    .navigation(activity, classifyRequestCode);
        } else if (id == R.id.tv_location_choose) {
            // Clicks are ignored until handleGetArea has stored areaList.
            if (null == areaList)
                return;
            showAreaPicker();
        } else if (id == R.id.tv_company_photo) {
            presenter.openPictureSelector(activity, companyPhotoRequestCode);
        } else if (R.id.tv_btn == id) {
            // Unless the status is 1, the phone in the edit is checked first and
            // handleCheckRegister decides whether to submit.
            if (authenticateStatus != 1) {
                MediaCheckRegisterParams params = new MediaCheckRegisterParams();
                params.setPhone(NumberFormatUtils.getText(phoneNumEdit));
                presenter.checkHasRegister(params);
            } else
                submitApplication();
        } else if (R.id.tv_obtain_phone_code == id) {
            // A new application validates the typed phone before sending; when editing, the stored
            // detail phone is used without a check.
            if (mediaDetail == null) {
                if (NumberFormatUtils.isValidPhone(NumberFormatUtils.getText(phoneNumEdit))) {
                    sendAuthCode(NumberFormatUtils.getText(phoneNumEdit));
                } else {
                    ToastUtils2.showMessageRes(R.string.string_input_right_phone);
                }
            } else {
                sendAuthCode(mediaDetail.getPhone());
            }
        } else if (R.id.iv_media_head == id) {
            presenter.openPictureSelector(activity, mediaHeadRequestCode);
        }
    }

    /**
     * Recomputes whether submit is allowed; any true condition disables the button and greys it,
     * otherwise it is enabled in the theme's login button color.
     */
    private void updateSubmitButton() {
        // Editing branch: a field counts as present if either its edit or the detail holds a
        // value; the code must be 4 to 6 characters, for example "12345" passes and "123" fails.
        if ((mediaDetail != null
                && (TextUtils.isEmpty(mediaIconUrl)// 头像未上传
                || (TextUtils.isEmpty(realNameEdit.getText()) && TextUtils.isEmpty(mediaDetail.getRealName()))
                || (TextUtils.isEmpty(companyNameEdit.getText()) && TextUtils.isEmpty(mediaDetail.getOrgName()))
                || (TextUtils.isEmpty(idCardEdit.getText()) && TextUtils.isEmpty(mediaDetail.getIdNumber())) // 身份证号码为空
                || (NumberFormatUtils.getText(phoneCodeEdit)).length() > 6  // 手机验证码长度大于6
                || (NumberFormatUtils.getText(phoneCodeEdit)).length() < 4  // 手机验证码长度小于4
                || TextUtils.isEmpty(mediaNameEdit.getText())// 媒体名称为空
        ))) {
            submitButton.setEnabled(false);
            ((GradientDrawable) submitButton.getBackground()).setColor(getResources().getColor(R.color.login_btn_unselect));
        } else if (mediaDetail == null && (TextUtils.isEmpty(mediaIconUrl)// 头像未上传
                || TextUtils.isEmpty(NumberFormatUtils.getText(mediaNameEdit))  //媒体名称为空
                || TextUtils.isEmpty(NumberFormatUtils.getText(companyNameEdit))  //机构名称为空
                || TextUtils.isEmpty(NumberFormatUtils.getText(phoneCodeEdit))  //手机验证码为空
                || (NumberFormatUtils.getText(phoneCodeEdit)).length() > 6  // 手机验证码长度大于6
                || (NumberFormatUtils.getText(phoneCodeEdit)).length() < 4  // 手机验证码长度小于4
                || TextUtils.isEmpty(missiveId)
                || TextUtils.isEmpty(NumberFormatUtils.getText(idCardEdit))
                || !NumberFormatUtils.isValidPhone(NumberFormatUtils.getText(phoneNumEdit))// 判断输入的手机号码是否合法
        )) {
            // New application branch: logo, media name, company name, a 4 to 6 character code,
            // missiveId, ID card text and a valid phone are all required.
            submitButton.setEnabled(false);
            ((GradientDrawable) submitButton.getBackground()).setColor(getResources().getColor(R.color.login_btn_unselect));
        } else {
            // The enabled color comes from the app theme rather than a resource, unlike the
            // disabled color.
            submitButton.setEnabled(true);
            ((GradientDrawable) submitButton.getBackground()).setColor(ResourceUtils.parseColor(AppThemeInstance.getInstance().getAppTheme().getStyle().getPersonal().getLoginBtn()));
        }
    }

    /**
     * Builds a three-level picker over the parallel area lists; a selection calls onAreaSelected
     * with the chosen indexes.
     */
    private void showAreaPicker() {

        OptionsPickerView pvOptions = new OptionsPickerBuilder(activity, (options1, options2, options3, v) ->
                McGovernmentFragment.this.onAreaSelected(options1, options2, options3, v))
                .setTitleText("")
                .setDividerColor(getResources().getColor(R.color.common_line))
                .setTitleColor(ContextCompat.getColor(activity, R.color.color_tit_22_dd))
                .setContentTextSize(20)
                .setBgColor(ContextCompat.getColor(activity, R.color.color_bg_ff_313136))
                .setTextColorCenter(getResources().getColor(R.color.color_tit_22_dd))
                .setCancelColor(getResources().getColor(R.color.color_tit_22_dd))
                .setLayoutRes(R.layout.layout_pickerview_options, v -> onPickerLayoutInflated(v))
                .build();
        // The three lists must already be filled and share shape, which buildAreaOptions ensures
        // with empty placeholders.
        pvOptions.setPicker(provinceNames, cityNames, countryNames);
        pvOptions.show();

    }

    private void onAreaSelected(int options1, int options2, int options3, View v) {
        // Each level falls back to an empty string when its list has no entries at the chosen
        // index.
        provinceName = provinceNames.size() > 0
                ? provinceNames.get(options1)
                : "";


        cityName = cityNames.size() > 0
                && cityNames.get(options1).size() > 0
                ? cityNames.get(options1).get(options2)
                : "";

        countryName = cityNames.size() > 0
                && countryNames.get(options1).size() > 0
                && countryNames.get(options1).get(options2).size() > 0
                ? countryNames.get(options1).get(options2).get(options3)
                : "";
        refreshAreaText();
    }

    private void refreshAreaText() {
        // Names are separated by two tabs each, for example province, tab, tab, city, tab, tab,
        // county.
        locationText.setText(String.format("%s%s%s%s%s", provinceName, "\t\t", cityName, "\t\t", countryName));
    }

    /**
     * Ids are joined with commas and names with "、", then the trailing separator is cut, so groups
     * 3 "A" and 7 "B" give "3,7" and "A、B"; an empty selection clears both.
     */
    private void refreshSelectedGroups() {
        if (!selectedGroups.isEmpty()) {
            StringBuilder ids = new StringBuilder();
            StringBuilder names = new StringBuilder();
            for (int i = 0; i < selectedGroups.size(); i++) {
                MediaInfoGroupsBean bean = selectedGroups.get(i);
                ids.append(bean.getId()).append(",");
                names.append(bean.getName()).append("、");
            }
            groupIds = ids.substring(0, ids.length() - 1);
            classifyText.setText(names.substring(0, names.length() - 1));
        } else {
            groupIds = "";
            classifyText.setText("");
        }
    }


    /**
     * Does nothing, so the custom picker layout is used as inflated.
     */
    private static void onPickerLayoutInflated(View v) {
    }

    /**
     * Flattens the area tree into the three parallel name lists and appends them to the fields.
     */
    private void buildAreaOptions() {
        List<AreaBean> areas = areaList.getAreas();
        ArrayList<String> names = new ArrayList<>();//省
        ArrayList<ArrayList<String>> cityNames = new ArrayList<>();//城市
        ArrayList<ArrayList<ArrayList<String>>> countryNames = new ArrayList<>();//县
        for (int i = 0; i < areas.size(); i++) {//遍历省份

            names.add(areas.get(i).getName());

            ArrayList<String> cityNameList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> countryNameList = new ArrayList<>();//该省所有县（第三级）

            // A province without cities gets one empty city with one empty county, so index 0
            // stays valid at every picker level.
            if (areas.get(i).getChildAreaList() == null
                    || areas.get(i).getChildAreaList().size() == 0) {//添加城市数据
                cityNameList.add("");
                ArrayList<String> cityNameAreaList = new ArrayList<>();//该城市的所有地区列表
                cityNameAreaList.add("");
                countryNameList.add(cityNameAreaList);
            }

            for (int c = 0; areas.get(i).getChildAreaList() != null && c < areas.get(i).getChildAreaList().size(); c++) {
                ArrayList<String> cityNameAreas = new ArrayList<>();
                cityNameList.add(areas.get(i).getChildAreaList().get(c).getName());
                // A city whose county list is null or empty gets an empty county list.
                for (int t = 0; areas.get(i).getChildAreaList().get(c).getChildAreaList() != null && t < areas.get(i).getChildAreaList().get(c).getChildAreaList().size(); t++) {
                    cityNameAreas.add(areas.get(i).getChildAreaList().get(c).getChildAreaList().get(t).getName());
                }
                countryNameList.add(cityNameAreas);
            }
            cityNames.add(cityNameList);
            countryNames.add(countryNameList);

        }
        // The fields are appended to, not replaced, so the picker reads whatever is in them at
        // show time.
        provinceNames.addAll(names);
        this.cityNames.addAll(cityNames);
        this.countryNames.addAll(countryNames);
    }

    @Override
    public void handleCheckRegister(CheckRegisterResponse response) {
        // Phone status "2" or "3" lets the application go ahead, "0" and "1" only show a toast,
        // and any other value does nothing.
        if (TextUtils.equals(response.getPhoneStatus(), "3") || TextUtils.equals(response.getPhoneStatus(), "2")) {
            submitApplication();
        } else if (TextUtils.equals(response.getPhoneStatus(), "0")) {
            ToastUtils2.showInfo(getString(R.string.mc_phone_applying));
        } else if (TextUtils.equals(response.getPhoneStatus(), "1")) {
            ToastUtils2.showInfo(getString(R.string.mc_phone_has_registe));
        }
    }

    /**
     * Upload succeeded: the new URL is stored before loadMediaHead so the submit check sees it,
     * then the loading dialog opened by uploadMediaIconFile closes.
     */
    @Override
    public void handleUploadMediaIcon(String url) {
        this.mediaIconUrl = url;
        loadMediaHead();
        DialogUtils.dismissLoading();
    }

    /**
     * Shows a loading dialog that stays open until handleUploadMediaIcon or the upload branch of
     * handleError closes it.
     */
    private void uploadMediaIconFile(String path) {
        DialogUtils.showLoading(activity, getString(R.string.mc_pic_uploading));
        UploadMissiveParams params = new UploadMissiveParams();
        params.setFile(new File(path));
        presenter.requestUploadMediaIcon(params);
    }

    @Override
    public void handleSendAuthCode(CommonResponse response) {
        // The timer is made once with a 60 second span and 1 second ticks and restarted on each
        // successful send.
        if (obtainCodeTimer == null) {
            obtainCodeTimer = new SendCodeCountDownTimer(activity, obtainPhoneCodeText, 60000L, 1000L, getString(R.string.mc_obtain_phone_code), R.color.color_f54d42);
        }
        obtainCodeTimer.start();
        ToastUtils2.showInfo(response._response);
    }

    @Override
    public void handleGetArea(AreaListBean response) {
        // The response is cached as JSON only when no cached string exists, then the picker lists
        // are built from it.
        this.areaList = response;
        if (TextUtils.isEmpty(SpCache.getString(activity, "sp_area_list"))) {
            SpCache.putString2(activity, "sp_area_list", new Gson().toJson(response));
        }
        buildAreaOptions();
    }

    @Override
    public void handleOpenPictureSelector(Uri uri, int requestCode) {
        // Only the media head request code leads to an upload; a null URI or a URI that cannot
        // become a file is ignored.
        if (null != uri) {
            File file = UriUtils.uri2File(uri);
            if (null == file) {
                return;
            }
            if (mediaHeadRequestCode == requestCode) {
                uploadMediaIconFile(file.getAbsolutePath());
            }
        }
    }

    @Override
    public void handleError(boolean refresh, String tag, int error_code, String errorMsg) {
        if (TextUtils.equals(UploadMediaIconUrlLogic.class.getName(), tag)) {
            DialogUtils.dismissLoading();
            ToastUtils2.showInfo(errorMsg);
            // A failed upload clears the logo URL and reloads the head, which also disables submit
            // again.
            mediaIconUrl = "";
            loadMediaHead();
        } else if (TextUtils.equals(MediaCheckRegisterLogic.class.getName(), tag)) {
            ToastUtils2.showInfo(errorMsg);
        } else if (TextUtils.equals(MediaSendAuthCodeLogic.class.getName(), tag)) {
            ToastUtils2.showInfo(errorMsg);
            // Finishing the timer early lets the user ask for a new code at once.
            if (obtainCodeTimer != null) {
                obtainCodeTimer.onFinish();
            }
        }
    }

    @Override
    public void setPresenter(CollectMediaInfoWrapper.Presenter presenter) {
        // Any presenter that is not a CollectMediaInfoPresenter throws ClassCastException here.
        this.presenter = (CollectMediaInfoPresenter) presenter;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without data, such as a cancelled picker, are ignored.
        if (null == data) {
            return;
        }
        if (requestCode == classifyRequestCode && resultCode == Activity.RESULT_OK) {
            selectedGroups.clear();
            selectedGroups.addAll(data.getParcelableArrayListExtra("auth_group_result"));
            refreshSelectedGroups();
        } else {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // Only the first selected item is used, and only for the media head request code,
            // where its compressed path is uploaded.
            if (null != selectList && !selectList.isEmpty() && selectList.get(0).getMimeType() == PictureMimeType.ofImage()) {
                LocalMedia localMedia = selectList.get(0);
                if (mediaHeadRequestCode == requestCode) {
                    uploadMediaIconFile(localMedia.getCompressPath());
                }
            }
        }

    }

    /**
     * The submit state is recomputed first because the logo URL is one of its conditions; the same
     * placeholder is shown while loading and on failure.
     */
    private void loadMediaHead() {
        updateSubmitButton();
        ImageLoader.loadImage(ImageLoader.TYPE_CIRCLE, activity, mediaHeadView, mediaIconUrl, R.drawable.ic_circle_replace, R.drawable.ic_circle_replace);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer is cancelled so it stops updating the code button after the fragment is gone.
        if (null != obtainCodeTimer) {
            obtainCodeTimer.cancel();
        }
    }

    /**
     * The presenter answers through handleSendAuthCode on success or handleError with the
     * MediaSendAuthCodeLogic tag.
     */
    private void sendAuthCode(String phone) {
        MediaSendAuthCodeParams params = new MediaSendAuthCodeParams();
        params.setPhone(phone);
        presenter.requestSendAuthCode(params);
    }
}
