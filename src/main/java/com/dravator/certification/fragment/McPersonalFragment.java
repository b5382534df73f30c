/*
 * Collects a personal media certification application: head image, media name, summary, groups,
 * location, real name, ID number, both ID card photos and an SMS code. initData binds the views
 * and then fills the form either from a MediaDetailBean passed in the arguments or from the
 * logged-in user. Text watchers, picker results and presenter callbacks (area list, icon upload,
 * code sending) write into shared fields and re-run updateSubmitButton. submitApply packs those
 * fields into ApplyMediaParams and routes to the permission list screen instead of sending them
 * itself.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.dravator.basic.common.utils.ToastUtils2;
import com.dravator.basic.common.utils.SpCache;
import com.dravator.basic.common.utils.ImageLoader;
import com.dravator.basic.common.utils.SendCodeCountDownTimer;
import com.dravator.basic.common.utils.NumberFormatUtils;
import com.dravator.basic.common.utils.ResourceUtils;
import com.dravator.basic.core.base.BasePresenterFragment;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.logic.subscribe.GetAreaLogic;
import com.dravator.basic.dao.logic.subscribe.MediaSendAuthCodeLogic;
import com.dravator.basic.dao.logic.subscribe.UploadMediaIconUrlLogic;
import com.dravator.basic.dao.model.params.subscribe.ApplyMediaParams;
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
import com.dravator.luck.picture.lib.tools.PictureFileUtils;
import com.dravator.modle_media_certification.R;

import app.state.UserManager;

import dialog.DialogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import widget.TextChangeWatcher;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import app.channel.RouteNavigator;

/**
 * Routed by ARouter path. Nearly all state lives in public fields that the click handler, the text
 * watcher, the picker callbacks and the presenter callbacks read and write in turn.
 */
@Route(path = "/mc/activity/McPersonalFragment")
public class McPersonalFragment extends BasePresenterFragment<CollectMediaInfoPresenter> implements CollectMediaInfoWrapper.View, TextChangeWatcher.OnTextChangeListener {

    /**
     * Shows headImageUrl, which is the remote URL returned by the icon upload or taken from the
     * user or media detail, never a local file.
     */
    public ImageView mediaHeadIv;

    /**
     * Stays null until handleGetArea runs, and the location picker refuses to open while it is
     * null.
     */
    public AreaListBean areaList;

    public EditText realNameEdit, idCardEdit, mediaNameEdit, phoneNumEdit, summaryEdit, phoneCodeEdit;
    public TextView classifyTv, locationTv, summaryCountTv, tvPhone, btnSubmit;

    /**
     * When the media name reaches exactly this many characters, onTextChanged shows a limit toast.
     */
    public final int limitMediaName = 50;

    /**
     * Used only as the denominator of the summary counter, e.g. "120/500".
     */
    public final int limitSummary = 500;

    /**
     * A non-empty value is one of the conditions for enabling submit, and it is sent as the media
     * icon URL.
     */
    public String headImageUrl;
    /**
     * Holds either a local path from the picker or, for a loaded detail, first the remote URL and
     * later the path of Glide's downloaded copy. Empty means the front photo was removed.
     */
    public String positiveFilePath;
    public String reverseFilePath;
    public UserInfoBean userInfo;
    public ImageView positiveIv;
    public ImageView reverseIv;
    /**
     * Comma-joined group ids built by refreshGroupsText, e.g. "3,7". Null until groups are first
     * refreshed.
     */
    public String groupIds;
    public ImageView positiveDeleteIv;
    public ImageView reverseDeleteIv;

    /**
     * The four request codes tell apart the picker and group-selection results in onActivityResult
     * and handleOpenPictureSelector, so they must stay distinct.
     */
    public final int requestMediaHead = 10001;
    public final int requestPositive = 10002;
    public final int requestReverse = 10003;
    public final int requestAuthGroup = 10004;
    /**
     * Location parts are set together by the picker or by fillMediaDetail and are shown
     * tab-separated by refreshLocationText.
     */
    public String province;
    public String city;
    public String county;
    /**
     * Built only for an existing media whose createWay is not 1, as each service code followed by
     * a comma (e.g. "A,B,"), and sent as the service authority.
     */
    public String serviceCodes = "";
    public MediaDetailBean mediaDetail;
    /**
     * Left empty for a new application, in which case submitApply sends no media id.
     */
    public String mediaId = "";
    public LinearLayout personalLayout;
    public TextView tvRealName;

    public TextView tvIdCard;

    public TextView tvObtainPhoneCode;
    public TextView tvIdPositive;
    public TextView tvIdReverse;
    /**
     * Three parallel picker lists: cityList.get(p) holds the cities of province p, and
     * countyList.get(p).get(c) holds the counties of that city. The indices must stay aligned.
     */
    public ArrayList<String> provinceList = new ArrayList<>();
    public ArrayList<ArrayList<String>> cityList = new ArrayList<>();
    public ArrayList<ArrayList<ArrayList<String>>> countyList = new ArrayList<>();
    /**
     * Current group selection. It is passed to the group screen and replaced wholesale by its
     * result.
     */
    public ArrayList<MediaInfoGroupsBean> selectedGroups = new ArrayList<>();


    @Override
    public void initData() {
        // Must run first, since every later step touches the views it looks up.
        bindViews(contentView);
        ARouter.getInstance().inject(this);
        userInfo = UserManager.getInstance().getUserInfo();
        mediaNameEdit.addTextChangedListener(new TextChangeWatcher(mediaNameEdit, this));
        phoneCodeEdit.addTextChangedListener(new TextChangeWatcher(phoneCodeEdit, this));
        summaryEdit.addTextChangedListener(new TextChangeWatcher(summaryEdit, this));
        realNameEdit.addTextChangedListener(new TextChangeWatcher(realNameEdit, this));
        idCardEdit.addTextChangedListener(new TextChangeWatcher(idCardEdit, this));

        // The phone number is shown as read-only text instead of the editable field.
        personalLayout.setVisibility(View.VISIBLE);
        phoneNumEdit.setVisibility(View.GONE);
        tvPhone.setVisibility(View.VISIBLE);


        // With a media detail in the arguments the form is prefilled for editing. Otherwise the
        // user's own head image and phone are used.
        if (getArguments() != null && getArguments().getParcelable("authenticate_response") != null) {
            mediaDetail = getArguments().getParcelable("authenticate_response");
            if (mediaDetail == null) {
                // If the parcelable comes back null, setup stops here, so the head image is not
                // loaded and the areas are not fetched.
                return;
            } else {
                fillMediaDetail();
            }
        } else {
            headImageUrl = userInfo.getHeadimg();
            tvPhone.setText(userInfo.getPhone());
        }
        // Also evaluates the submit button once with the prefilled data.
        updateMediaHead();

        // If the cache holds a string but areaList has not been populated yet, the cache entry is
        // cleared and the areas are fetched again, so that handleGetArea re-caches a fresh copy.
        if (!TextUtils.isEmpty(SpCache.getString(activity, "sp_area_list"))) {
            if (areaList != null && areaList.getAreas() != null && !areaList.getAreas().isEmpty()) {
                buildAreaData();
            } else {
                SpCache.putString2(activity, "sp_area_list", null);
                presenter.getArea();
            }
        } else {
            presenter.getArea();
        }
    }

    /**
     * Flattens the area tree into the three parallel picker lists and appends to them rather than
     * replacing them. A province without children gets one "" city with one "" county, so the
     * picker always has an entry at each level. A city without children gets an empty county list.
     */
    private void buildAreaData() {
        List<AreaBean> areas = areaList.getAreas();
        ArrayList<String> options1Items = new ArrayList<>();
        ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
        ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
        for (int i = 0; i < areas.size(); i++) {//遍历省份
            options1Items.add(areas.get(i).getName());
            ArrayList<String> options2ItemCity = new ArrayList<>();
            ArrayList<ArrayList<String>> options3ItemsCounty = new ArrayList<>();
            if (areas.get(i).getChildAreaList() == null || areas.get(i).getChildAreaList().size() == 0) {
                options2ItemCity.add("");
                ArrayList<String> options3ItemCounty = new ArrayList<>();
                options3ItemCounty.add("");
                options3ItemsCounty.add(options3ItemCounty);
            } else {
                for (int j = 0; j < areas.get(i).getChildAreaList().size(); j++) {
                    ArrayList<String> options3ItemCounty = new ArrayList<>();
                    options2ItemCity.add(areas.get(i).getChildAreaList().get(j).getName());
                    // The null check sits in the loop condition, so a null county list simply
                    // leaves this city's list empty.
                    for (int k = 0; areas.get(i).getChildAreaList().get(j).getChildAreaList() != null && k < areas.get(i).getChildAreaList().get(j).getChildAreaList().size(); k++) {
                        options3ItemCounty.add(areas.get(i).getChildAreaList().get(j).getChildAreaList().get(k).getName());
                    }
                    options3ItemsCounty.add(options3ItemCounty);
                }
            }
            options2Items.add(options2ItemCity);

            options3Items.add(options3ItemsCounty);

        }
        provinceList.addAll(options1Items);
        cityList.addAll(options2Items);
        countyList.addAll(options3Items);
    }

    /**
     * Joins the selected groups with a trailing separator and then drops the last character, e.g.
     * groups (3, "A") and (7, "B") give groupIds "3,7" and the text "A、B". No selection clears
     * both.
     */
    private void refreshGroupsText() {
        if (!selectedGroups.isEmpty()) {
            StringBuilder id = new StringBuilder();
            StringBuilder name = new StringBuilder();
            for (int i = 0; i < selectedGroups.size(); i++) {
                MediaInfoGroupsBean tab = selectedGroups.get(i);
                id.append(tab.getId()).append(",");
                name.append(tab.getName()).append("、");
            }
            groupIds = id.substring(0, id.length() - 1);
            classifyTv.setText(name.substring(0, name.length() - 1));
        } else {
            groupIds = "";
            classifyTv.setText("");
        }
    }

    /**
     * Null parts are formatted as the text "null" by String.format.
     */
    private void refreshLocationText() {
        locationTv.setText(String.format("%s%s%s%s%s", province, "\t\t", city, "\t\t", county));
    }

    /**
     * Single click handler for every view wired in bindViews, dispatched by view id.
     */
    private void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_classify_choose) {
            // Opens group selection with the current selection. The result comes back in
            // onActivityResult under requestAuthGroup.
            ARouter.getInstance().build("/mc/activity/AuthGroupActivity")
                    .withParcelableArrayList("auth_group_result", selectedGroups)
                    .navigation(activity, requestAuthGroup);
        } else if (id == R.id.tv_location_choose) {
            // Without the area data the picker lists would be empty, so nothing is opened.
            if (areaList == null) {
                return;
            }

            //条件选择器
            OptionsPickerView pvOptions = new OptionsPickerBuilder(activity, (options1, options2, options3, v1) -> {
                //返回的分别是三个级别的选中位置
                province = provinceList.size() > 0 ? provinceList.get(options1) : "";
                // Indices from the picker select from the parallel lists, and an empty level
                // yields "". For a province with no children the city is the "" placeholder added
                // by buildAreaData.
                city = cityList.size() > 0 && cityList.get(options1).size() > 0 ? cityList.get(options1).get(options2) : "";
                // A city with an empty county list gives county "" through the size check instead
                // of an index error.
                county = cityList.size() > 0 && countyList.get(options1).size() > 0 && countyList.get(options1).get(options2).size() > 0 ? countyList.get(options1).get(options2).get(options3) : "";
                refreshLocationText();
            }).setTitleText("")
                    .setDividerColor(getResources().getColor(R.color.common_line))
                    .setTextColorCenter(ContextCompat.getColor(activity, R.color.color_tit_22_dd))
                    .setContentTextSize(20)
                    .setBgColor(ContextCompat.getColor(activity, R.color.color_bg_ff_313136))
                    .setTitleColor(getResources().getColor(R.color.color_tit_22_dd))
                    .setCancelColor(getResources().getColor(R.color.color_tit_22_dd))
                    .setLayoutRes(R.layout.layout_pickerview_options, McPersonalFragment::bindPickerView)
                    .build();
            pvOptions.setPicker(provinceList, cityList, countyList);
            pvOptions.show();
        } else if (id == R.id.tv_id_positive) {
            // The picked image returns through handleOpenPictureSelector or onActivityResult with
            // this request code.
            presenter.openPictureSelector(activity, requestPositive);
        } else if (id == R.id.tv_id_reverse) {
            presenter.openPictureSelector(activity, requestReverse);
        } else if (id == R.id.iv_reverse_delete) {
            // Clearing the path returns the upload prompt and disables submit, since both photos
            // are required.
            reverseFilePath = "";
            reverseDeleteIv.setVisibility(View.GONE);
            reverseIv.setVisibility(View.GONE);
            tvIdReverse.setVisibility(View.VISIBLE);
            updateSubmitButton();
        } else if (id == R.id.iv_positive_delete) {
            positiveFilePath = "";
            positiveDeleteIv.setVisibility(View.GONE);
            positiveIv.setVisibility(View.GONE);
            tvIdPositive.setVisibility(View.VISIBLE);
            updateSubmitButton();
        } else if (id == R.id.tv_btn) {
            submitApply();
        } else if (id == R.id.iv_media_head) {
            presenter.openPictureSelector(activity, requestMediaHead);
        } else if (id == R.id.iv_positive) {
            // Shows the current front photo path, which may be local or remote, in the photo
            // detail screen.
            ARouter.getInstance().build("/news/photoDetail")
                    .withString("picString", positiveFilePath).withInt("photo_index", 0).navigation();
        } else if (id == R.id.iv_reverse) {
            ARouter.getInstance().build("/news/photoDetail")
                    .withString("picString", reverseFilePath).withInt("photo_index", 0).navigation();
        } else if (id == R.id.tv_obtain_phone_code) {
            // The code is sent to the detail's phone when there is one, and falls back to the
            // user's phone otherwise. The countdown starts only in handleSendAuthCode, after the
            // request succeeds.
            MediaSendAuthCodeParams params = new MediaSendAuthCodeParams();
            String phone = "";
            if (mediaDetail != null) {
                phone = mediaDetail.getPhone();
            }
            if (TextUtils.isEmpty(phone) && userInfo != null) {
                phone = userInfo.getPhone();
            }
            params.setPhone(phone);
            presenter.requestSendAuthCode(params);
        }
    }

    /**
     * Leaves the custom picker layout's views as inflated, with no extra wiring.
     */
    private static void bindPickerView(View v) {
    }

    /**
     * Enables submit and applies the theme's login button color only when every required input is
     * present, and greys it out otherwise. The button background must be a GradientDrawable or the
     * cast fails.
     */
    private void updateSubmitButton() {
        // When editing a media whose createWay is not 1, the real name and ID may come from the
        // detail, because fillMediaDetail hides their edit fields once the detail supplies them.
        // The SMS code must be 4 to 6 characters long, e.g. "1234" passes and "123" fails.
        if (mediaDetail != null && mediaDetail.getCreateWay() != 1) {
            if ((!TextUtils.isEmpty(headImageUrl)) &&
                    !(TextUtils.isEmpty(realNameEdit.getText()) && TextUtils.isEmpty(mediaDetail.getRealName())) && !(TextUtils.isEmpty(idCardEdit.getText()) && TextUtils.isEmpty(mediaDetail.getIdNumber())) &&
                    NumberFormatUtils.getInputText(phoneCodeEdit).length() <= 6 && NumberFormatUtils.getInputText(phoneCodeEdit).length() >= 4 &&
                    (!TextUtils.isEmpty(positiveFilePath)) && (!TextUtils.isEmpty(reverseFilePath)) &&
                    (!TextUtils.isEmpty(NumberFormatUtils.getInputText(mediaNameEdit)))) {
                btnSubmit.setEnabled(true);
                GradientDrawable bg = (GradientDrawable) btnSubmit.getBackground();
                bg.setColor(ResourceUtils.parseColor(AppThemeInstance.getInstance().getAppTheme().getStyle().getPersonal().getLoginBtn()));
            } else {
                btnSubmit.setEnabled(false);
                GradientDrawable bg = (GradientDrawable) btnSubmit.getBackground();
                bg.setColor(getResources().getColor(R.color.login_btn_unselect));
            }
            // Returns so that the stricter rules below apply only to new applications and to
            // createWay 1.
            return;
        }
        // In this case the real name and ID must be typed in, along with the same head image, code
        // length, both photos and media name checks.
        if ((!TextUtils.isEmpty(headImageUrl)) &&
                (NumberFormatUtils.getInputText(realNameEdit).length() != 0 && !TextUtils.isEmpty(idCardEdit.getText()))
                && NumberFormatUtils.getInputText(phoneCodeEdit).length() <= 6 && NumberFormatUtils.getInputText(phoneCodeEdit).length() >= 4 &&
                (!TextUtils.isEmpty(positiveFilePath)) && (!TextUtils.isEmpty(reverseFilePath)) &&
                (!TextUtils.isEmpty(NumberFormatUtils.getInputText(mediaNameEdit)))) {
            btnSubmit.setEnabled(true);
            GradientDrawable bg = (GradientDrawable) btnSubmit.getBackground();
            bg.setColor(ResourceUtils.parseColor(AppThemeInstance.getInstance().getAppTheme().getStyle().getPersonal().getLoginBtn()));
        } else if (mediaDetail == null || mediaDetail.getCreateWay() == 1) {
            btnSubmit.setEnabled(false);
            GradientDrawable bg = (GradientDrawable) btnSubmit.getBackground();
            bg.setColor(getResources().getColor(R.color.login_btn_unselect));
        }
    }

    /**
     * Builds the application from the form and hands it on by route. Nothing is sent to the server
     * here. Media type is always 2 for this personal form.
     */
    private void submitApply() {
        ApplyMediaParams params = new ApplyMediaParams();
        if (!TextUtils.isEmpty(mediaId)) {
            params.setMediaId(mediaId);
        }
        params.setMediaIconUrl(headImageUrl);
        params.setMediaName(NumberFormatUtils.getInputText(mediaNameEdit));
        params.setIntroduction(NumberFormatUtils.getInputText(summaryEdit));
        params.setGroupId(groupIds);
        params.setProvince(province);
        params.setCity(city);
        params.setCountry(county);
        params.setInputCode(NumberFormatUtils.getInputText(phoneCodeEdit));
        params.setMediaType(2);

        if (mediaDetail == null || mediaDetail.getCreateWay() == 1) {
            // Only this path checks the typed ID number. An invalid one shows a toast with 18 as
            // its format argument and aborts the submit.
            if (!NumberFormatUtils.isValidIdCard(idCardEdit.getText())) {
                ToastUtils2.showInfo(getString(R.string.input_right_id_card, 18));
                return;
            }
            params.setRealName(NumberFormatUtils.getInputText(realNameEdit));
            params.setIdcard(NumberFormatUtils.getInputText(idCardEdit));

            // Adds the front photo and then the back photo, in that order, to the params' own file
            // list.
            List<String> files = params.getFiles();
            if (!TextUtils.isEmpty(positiveFilePath)) {
                files.add(positiveFilePath);
            }
            if (!TextUtils.isEmpty(reverseFilePath)) {
                files.add(reverseFilePath);
            }
            if (files.size() > 0) {
                params.setFiles(files);
            }
            if (mediaDetail == null) {
                params.setMediaPhone(userInfo.getPhone());
                params.setOperatorPhone(userInfo.getPhone());
            } else {
                params.setMediaPhone(mediaDetail.getPhone());
                params.setOperatorPhone(mediaDetail.getPhone());
            }
        } else {
            // Editing path: a real name or ID number already present on the detail wins over the
            // hidden edit fields. Both phones come from the logged-in user.
            params.setInputCode(NumberFormatUtils.getInputText(phoneCodeEdit));
            params.setServiceAuthority(serviceCodes);
            params.setRealName(TextUtils.isEmpty(mediaDetail.getRealName()) ? NumberFormatUtils.getInputText(realNameEdit) : mediaDetail.getRealName());
            params.setIdcard(TextUtils.isEmpty(mediaDetail.getIdNumber()) ? NumberFormatUtils.getInputText(idCardEdit) : mediaDetail.getIdNumber());

            List<String> files = params.getFiles();
            if (!TextUtils.isEmpty(positiveFilePath)) {
                files.add(positiveFilePath);
            }
            if (!TextUtils.isEmpty(reverseFilePath)) {
                files.add(reverseFilePath);
            }
            if (files.size() > 0) {
                params.setFiles(files);
            }
            params.setMediaPhone(userInfo.getPhone());
            params.setOperatorPhone(userInfo.getPhone());
        }

        // The proposer name falls back to the username when the user has no real name.
        params.setProposerName(TextUtils.isEmpty(userInfo.getRealname()) ? userInfo.getUsername() : userInfo.getRealname());
        params.setProposerPhone(userInfo.getPhone());
        params.setProposerId(userInfo.getId());

        Bundle b = new Bundle();
        b.putParcelable("ApplyMediaParams", params);
        // The next screen receives the params under the key "ApplyMediaParams".
        RouteNavigator.navigateWithBundle("/mc/activity/AuthPermissionListActivity", b);
    }

    /**
     * Looks up every view from the inflated content and routes all of their clicks to onClick. The
     * ids must exist in the fragment layout, because the later code dereferences each field.
     */
    private void bindViews(@NonNull View V) {
        idCardEdit = V.findViewById(R.id.et_id_card);
        realNameEdit = V.findViewById(R.id.et_real_name);
        mediaNameEdit = V.findViewById(R.id.et_media_name);
        phoneNumEdit = V.findViewById(R.id.et_phone_num);
        summaryEdit = V.findViewById(R.id.et_media_summary);
        phoneCodeEdit = V.findViewById(R.id.et_phone_code);
        classifyTv = V.findViewById(R.id.tv_classify_choose);
        locationTv = V.findViewById(R.id.tv_location_choose);
        summaryCountTv = V.findViewById(R.id.tv_media_summary);
        tvPhone = V.findViewById(R.id.tv_phone_num);
        btnSubmit = V.findViewById(R.id.tv_btn);
        reverseDeleteIv = V.findViewById(R.id.iv_reverse_delete);
        positiveDeleteIv = V.findViewById(R.id.iv_positive_delete);
        reverseIv = V.findViewById(R.id.iv_reverse);
        positiveIv = V.findViewById(R.id.iv_positive);
        mediaHeadIv = V.findViewById(R.id.iv_media_head);
        personalLayout = V.findViewById(R.id.ll_personal);
        tvRealName = V.findViewById(R.id.tv_real_name);
        tvIdCard = V.findViewById(R.id.tv_id_card);
        tvObtainPhoneCode = V.findViewById(R.id.tv_obtain_phone_code);
        tvIdPositive = V.findViewById(R.id.tv_id_positive);
        tvIdReverse = V.findViewById(R.id.tv_id_reverse);
        classifyTv.setOnClickListener(this::onClick);
        locationTv.setOnClickListener(this::onClick);
        tvIdPositive.setOnClickListener(this::onClick);
        tvIdReverse.setOnClickListener(this::onClick);
        reverseDeleteIv.setOnClickListener(this::onClick);
        positiveDeleteIv.setOnClickListener(this::onClick);
        mediaHeadIv.setOnClickListener(this::onClick);
        positiveIv.setOnClickListener(this::onClick);
        reverseIv.setOnClickListener(this::onClick);
        tvObtainPhoneCode.setOnClickListener(this::onClick);
        btnSubmit.setOnClickListener(this::onClick);
    }

    /**
     * Loads an image with one drawable shown while loading and another on error, both given by
     * resource id.
     */
    public final void loadImage(int style, ImageView imageView, String path, int msgImgBg, int rsgErrorBg) {
        ImageLoader.loadWithPlaceholder(style, activity, imageView, path, msgImgBg, rsgErrorBg);
    }

    /**
     * Re-evaluates submit before reloading the head image, since headImageUrl may have just
     * changed.
     */
    private void updateMediaHead() {
        updateSubmitButton();
        loadImage(3, mediaHeadIv, headImageUrl, R.drawable.ic_circle_replace, R.drawable.ic_circle_replace);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mc_detail;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Called by each TextChangeWatcher with the edited view. The summary only updates its counter
     * and does not affect submit.
     */
    @Override
    public void onTextChanged(CharSequence s, View view) {
        if (mediaNameEdit == view) {
            // Fires only at exactly the limit, e.g. on the 50th character, and not above it.
            if (s.length() == limitMediaName) {
                ToastUtils2.showInfo(getString(R.string.mc_media_name_limit_prompt, limitMediaName));
            }
            updateSubmitButton();
        } else if (summaryEdit == view) {
            summaryCountTv.setText(s.length() + "/" + limitSummary);
        } else if (realNameEdit == view) {
            updateSubmitButton();
        } else if (idCardEdit == view) {
            updateSubmitButton();
        } else if (phoneCodeEdit == view) {
            updateSubmitButton();
        }
    }

    @Override
    public void setPresenter(CollectMediaInfoWrapper.Presenter presenter) {
        this.presenter = (CollectMediaInfoPresenter) presenter;
    }

    @Override
    public void handleError(boolean isLoadingData, String errorId, int errorCode, String errorMsg) {
        // Errors are matched by the class name of the failing logic. An icon upload failure must
        // close the loading dialog that uploadMediaIcon opened, and an area failure is ignored.
        if (TextUtils.equals(UploadMediaIconUrlLogic.class.getName(), errorId)) {
            DialogUtils.dismissLoading();
            ToastUtils2.showInfo(errorMsg);
        } else if (TextUtils.equals(GetAreaLogic.class.getName(), errorId)) {

        } else if (TextUtils.equals(MediaSendAuthCodeLogic.class.getName(), errorId)) {
            ToastUtils2.showInfo(errorMsg);
            // Ends the countdown so the code button can be used again after a failed send.
            if (countDownTimer != null) {
                countDownTimer.onFinish();
            }
        }
    }

    @Override
    public void handleGetArea(AreaListBean data) {
        // Only the first successful response is written to the cache, because a non-empty cached
        // string is never overwritten here.
        areaList = data;
        // cache the area list only once
        if (TextUtils.isEmpty(SpCache.getString(activity, "sp_area_list"))) {
            SpCache.putString2(activity, "sp_area_list", new Gson().toJson(data));
        }
        buildAreaData();
    }

    @Override
    public void handleOpenPictureSelector(Uri uri, int code) {
        // A null URI or one that cannot be turned into a file is ignored. The head image is
        // uploaded at once, while the ID photos are only kept as local paths until submit.
        if (uri == null) {
            return;
        }
        File file = UriUtils.uri2File(uri);
        if (file == null) {
            return;
        }
        switch (code) {
            case requestMediaHead:
                uploadMediaIcon(file);
                break;
            case requestPositive:
                onPositivePicked(file.getPath());
                break;
            case requestReverse:
                onReversePicked(file.getPath());
                break;
        }
    }

    @Override
    public void handleCheckRegister(CheckRegisterResponse data) {

    }

    @Override
    public void handleSendAuthCode(CommonResponse data) {
        // The countdown is created once, for 60 seconds with 1-second ticks on the code button,
        // and restarted on each later successful send.
        ToastUtils2.showInfo(data._response);
        if (countDownTimer == null) {
            countDownTimer = new SendCodeCountDownTimer(activity, tvObtainPhoneCode, 60000, 1000, getString(R.string.mc_obtain_phone_code), R.color.color_f54d42);
        }
        countDownTimer.start();
    }

    /**
     * Shared between handleSendAuthCode, which starts it, and handleError, which ends it early.
     */
    public SendCodeCountDownTimer countDownTimer;

    @Override
    public void handleUploadMediaIcon(String data) {
        // Stores the uploaded icon's returned URL, refreshes the form and closes the upload
        // dialog.
        headImageUrl = data;
        updateSubmitButton();
        updateMediaHead();
        DialogUtils.dismissLoading();
    }

    /**
     * Copies a loaded media detail into the form. The name, id, logo, phone and real name are
     * always taken. The description, groups, location, services, ID photos and read-only name/ID
     * labels are filled only when createWay is not 1.
     */
    public final void fillMediaDetail() {
        if (!TextUtils.isEmpty(mediaDetail.getName())) {
            mediaNameEdit.setText(mediaDetail.getName());
        }
        mediaId = mediaDetail.getId();
        headImageUrl = mediaDetail.getLogo();
        // Falls back to the user's phone when the detail has none.
        if (TextUtils.isEmpty(mediaDetail.getPhone())) {
            tvPhone.setText(userInfo.getPhone());
        } else {
            tvPhone.setText(mediaDetail.getPhone());
        }

        if (!TextUtils.isEmpty(mediaDetail.getRealName())) {
            realNameEdit.setText(mediaDetail.getRealName());
        }
        if (mediaDetail.getCreateWay() != 1) {
            if (!TextUtils.isEmpty(mediaDetail.getDescription())) {
                summaryEdit.setText(NumberFormatUtils.format(mediaDetail.getDescription()));
            }

            // Appends to the current selection, so with an empty list the detail's groups become
            // the selection.
            selectedGroups.addAll(mediaDetail.getGroups());
            refreshGroupsText();

            // Location is taken only when a province is present. City and county are then copied
            // as they are, even if empty.
            if (!TextUtils.isEmpty(mediaDetail.getProvince())) {
                province = mediaDetail.getProvince();
                city = mediaDetail.getCity();
                county = mediaDetail.getCounty();
                refreshLocationText();
            }

            if (!mediaDetail.getServiceList().isEmpty()) {
                for (int i = 0; i < mediaDetail.getServiceList().size(); i++) {
                    MediaServiceBean tab = mediaDetail.getServiceList().get(i);
                    serviceCodes += (tab.getCode() + ",");
                }
            }

            // Starts as the remote URL so submit can be enabled at once. The Glide download below
            // replaces it with a local file path once it completes.
            positiveFilePath = mediaDetail.getIdentityFile1();
            if (!TextUtils.isEmpty(positiveFilePath)) {
                loadImage(0, positiveIv, positiveFilePath, R.drawable.vc_default_image_16_9, R.drawable.vc_default_image_16_9);
                positiveIv.setVisibility(View.VISIBLE);
                positiveDeleteIv.setVisibility(View.VISIBLE);
                tvIdPositive.setVisibility(View.GONE);
                // download the remote image so a local file path can be submitted
                Glide.with(context)
                        .downloadOnly()
                        .load(positiveFilePath).listener(new RequestListener<File>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<File> target, boolean b) {
                        // Returning false lets Glide carry on with its normal failure handling.
                        // The path then stays the remote URL.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(File file, Object o, Target<File> target, DataSource dataSource, boolean b) {
                        // Goes through the static setter to write the outer fragment's field from
                        // the anonymous listener.
                        setPositivePath(McPersonalFragment.this, file.getPath());
                        return false;
                    }
                }).preload();
            } else {
                positiveDeleteIv.setVisibility(View.GONE);
            }
            // Same flow as the front photo: show the remote image, then swap in the downloaded
            // file path when Glide is ready.
            reverseFilePath = mediaDetail.getIdentityFile2();
            if (!TextUtils.isEmpty(reverseFilePath)) {
                loadImage(0, reverseIv, reverseFilePath, R.drawable.vc_default_image_16_9, R.drawable.vc_default_image_16_9);
                reverseIv.setVisibility(View.VISIBLE);
                reverseDeleteIv.setVisibility(View.VISIBLE);
                tvIdReverse.setVisibility(View.GONE);
                Glide.with(context)
                        .downloadOnly()
                        .load(reverseFilePath).listener(new RequestListener<File>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<File> target, boolean b) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(File file, Object o, Target<File> target, DataSource dataSource, boolean b) {
                        setReversePath(McPersonalFragment.this, file.getPath());
                        return false;
                    }
                }).preload();
            } else {
                reverseDeleteIv.setVisibility(View.GONE);
            }

            // A name or ID already on the detail is shown as a fixed label and its edit field is
            // hidden, which matches the fallbacks in updateSubmitButton and submitApply.
            if (!TextUtils.isEmpty(mediaDetail.getRealName())) {
                tvRealName.setText(mediaDetail.getRealName());
                tvRealName.setVisibility(View.VISIBLE);
                realNameEdit.setVisibility(View.GONE);

            }
            if (!TextUtils.isEmpty(mediaDetail.getIdNumber())) {
                tvIdCard.setText(mediaDetail.getIdNumber());
                tvIdCard.setVisibility(View.VISIBLE);
                idCardEdit.setVisibility(View.GONE);
            }
        }

    }

    /**
     * A content URI string is resolved to a real file path before it is displayed or submitted.
     * The photo then replaces the upload prompt.
     */
    public final void onReversePicked(String avatar) {
        reverseFilePath = avatar;
        if (PictureMimeType.isContent(reverseFilePath)) {
            reverseFilePath = PictureFileUtils.getPath(activity, Uri.parse(reverseFilePath));
        }
        reverseDeleteIv.setVisibility(View.VISIBLE);
        reverseIv.setVisibility(View.VISIBLE);
        ImageLoader.load(0, activity, reverseIv, reverseFilePath);
        tvIdReverse.setVisibility(View.GONE);
        updateSubmitButton();
    }

    /**
     * Mirrors onReversePicked for the front side of the ID card.
     */
    public final void onPositivePicked(String avatar) {
        positiveFilePath = avatar;
        if (PictureMimeType.isContent(positiveFilePath)) {
            positiveFilePath = PictureFileUtils.getPath(activity, Uri.parse(positiveFilePath));
        }
        positiveDeleteIv.setVisibility(View.VISIBLE);
        positiveIv.setVisibility(View.VISIBLE);
        tvIdPositive.setVisibility(View.GONE);
        ImageLoader.load(0, activity, positiveIv, positiveFilePath);
        updateSubmitButton();
    }

    /**
     * Shows a loading dialog that handleUploadMediaIcon or handleError closes, then asks the
     * presenter to upload the file.
     */
    public final void uploadMediaIcon(File file) {
        DialogUtils.showLoading(activity, getString(R.string.mc_pic_uploading));
        UploadMissiveParams param = new UploadMissiveParams();
        param.setFile(file);
        presenter.requestUploadMediaIcon(param);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A missing result intent ends handling, including for the group screen.
        if (data == null) {
            return;
        }

        // The group screen's result replaces the current selection completely.
        if (requestCode == requestAuthGroup && resultCode == Activity.RESULT_OK) {
            selectedGroups.clear();
            selectedGroups.addAll(data.getParcelableArrayListExtra("auth_group_result"));
            refreshGroupsText();
        } else {
            // Only a successful result whose first item is an image is used, and any items after
            // the first are ignored.
            List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
            if (resultCode == Activity.RESULT_OK) {
                if (result == null || result.isEmpty()) {
                    return;
                }
                if (result.get(0).getMimeType() != PictureMimeType.ofImage()) {
                    return;
                }
                LocalMedia localMedia = result.get(0);

                if (requestMediaHead == requestCode) {
                    // The head image uploads the compressed file, while the ID photos keep the
                    // original path.
                    uploadMediaIcon(new File(localMedia.getCompressPath()));
                } else if (requestPositive == requestCode) {
                    onPositivePicked(localMedia.getPath());
                } else if (requestReverse == requestCode) {
                    onReversePicked(localMedia.getPath());
                }
            }
        }
    }

    /**
     * Static setters used by the Glide callbacks. Each one writes the path into the given fragment
     * and returns the same path.
     */
    public static String setPositivePath(McPersonalFragment activity, String path) {
        activity.positiveFilePath = path;
        return path;
    }

    public static String setReversePath(McPersonalFragment activity, String path) {
        activity.reverseFilePath = path;
        return path;
    }
}
