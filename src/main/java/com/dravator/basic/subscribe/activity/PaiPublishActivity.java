/*
 * Reviews and publishes a PaiPai item passed in the intent under "PaiPublishActivity_tag".
 * initData2 fills the title, description and cover from the item's MediaBean and keeps the cover
 * and video paths for the preview screen. Save shows a loading dialog and sends only the media id
 * through presenter.publishPaiPai. The result comes back through handlePublishPaiPai, which hides
 * loading, toasts, posts PublishSuccessEvent and closes, or through handleError; the other wrapper
 * callbacks do nothing here.
 */
package com.dravator.basic.subscribe.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.common.base.CommonResponse;
import com.dravator.basic.common.base.CommonResponse2;
import com.dravator.basic.common.utils.ImageLoader;
import com.dravator.basic.common.utils.ToastUtils2;
import com.dravator.basic.core.base.BaseActivity;
import com.dravator.basic.dao.logic.record.PublishPaiPaiLogic;
import com.dravator.basic.dao.model.events.PublishSuccessEvent;
import com.dravator.basic.dao.model.params.alrecord.PublishPaipaiParams;
import com.dravator.basic.dao.model.response.alrecord.CreatPaipaiResponse;
import com.dravator.basic.dao.model.response.alrecord.InputFileResponse;
import com.dravator.basic.dao.model.response.alrecord.MediaUploadResponse;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.subscribe.MediaBean;
import com.dravator.basic.dao.model.response.subscribe.OSSConfigBean;
import com.dravator.basic.dao.presenter.alrecord.PublishPaipaiPresenter;
import com.dravator.basic.dao.wrapper.alrecord.PublishPaipaiWrapper;
import com.dravator.basic.subscribe.R;

import dialog.DialogUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * 拍拍发布页面
 */
@Route(path = "/subscribe/PaiPublishActivity")
public class PaiPublishActivity extends BaseActivity<PublishPaipaiPresenter> implements PublishPaipaiWrapper.View {
    public ImageButton leftButton;
    public TextView titleView;
    public TextView titleInput;
    public ImageView coverImage;
    public TextView contentView;
    public View leftButtonView;
    public View saveView;
    public View coverView;
    /**
     * Set only when the intent carries the extra; save and the publish callback both read its
     * media id.
     */
    public NewsItemBean newsItem;
    /**
     * Uses the same small-first rule as the displayed cover, so the preview opens the image shown
     * here.
     */
    public String coverPath;
    public String videoPath;


    @Override
    public int getLayoutId2() {
        return R.layout.activity_pai_publish;
    }

    @Override
    public void initData2() {
        initViews(floatView);;
        leftButton.setVisibility(View.VISIBLE);
        titleView.setText(getString(R.string.string_uploading));

        if (getIntent() != null && getIntent().getParcelableExtra("PaiPublishActivity_tag") != null) {
            newsItem = getIntent().getParcelableExtra("PaiPublishActivity_tag");
            MediaBean mediaBean = newsItem.getMediaBean();
            // Example: coverImg_s is "" so coverImg is used; a non-empty coverImg_s wins.
            coverPath = TextUtils.isEmpty(mediaBean.getCoverImg_s()) ? mediaBean.getCoverImg() : mediaBean.getCoverImg_s();
            videoPath = mediaBean.getPlayUrl();
            titleInput.setText(mediaBean.getTitle());
            // Repeats the cover choice for display, with the loading placeholder shown until the
            // image arrives.
            ImageLoader.loadImage(0,
                    coverImage.getContext(),
                    coverImage,
                    TextUtils.isEmpty(mediaBean.getCoverImg_s())?mediaBean.getCoverImg():mediaBean.getCoverImg_s(),
                    R.mipmap.ic_short_video_loading);
            contentView.setText(mediaBean.getDescription());
        }
    }

    private void initViews(View v) {
        leftButton = v.findViewById(R.id.left_btn);
        titleView = v.findViewById(R.id.title_tv);
        titleInput = v.findViewById(R.id.tv_pus_title);
        coverImage = v.findViewById(R.id.iv_pus_cover);
        contentView = v.findViewById(R.id.tv_pus_content);
         // These alias leftButton and coverImage (same ids); the listeners are attached through
         // the aliases.
         leftButtonView = v.findViewById(R.id.left_btn);
         saveView = v.findViewById(R.id.tv_save);
         coverView = v.findViewById(R.id.iv_pus_cover);
         leftButtonView.setOnClickListener(this::onLeftClick);
         saveView.setOnClickListener(this::onSaveClick);
         coverView.setOnClickListener(this::onCoverClick);
    }
      /**
       * The three handlers forward to onViewClick, which dispatches on view id.
       */
      private void onLeftClick(View view){
        onViewClick(view);
      }
      private void onSaveClick(View view){
        onViewClick(view);
      }
      private void onCoverClick(View view){
        onViewClick(view);
      }
    private void onViewClick(View v) {
        int id = v.getId();
        if (id == R.id.left_btn) {
            finish();
        }else if (R.id.tv_save == id) {
            // Loading stays up until handlePublishPaiPai, or handleError with the publish logic
            // tag, hides it.
            DialogUtils.showLoading(PaiPublishActivity.this, getString(R.string.publishing));
            PublishPaipaiParams params = new PublishPaipaiParams();
            // Only the id is sent; the title and description views are not read into the request.
            params.setId(newsItem.getMediaBean().getId());
            presenter.publishPaiPai(params);
        }else if (R.id.iv_pus_cover == id){

        // Tapping the cover opens the preview with the stored video and cover paths.
        ARouter.getInstance()
                    .build("/subscribe/PaiPreviewActivity")
                    .withString("videoPath", videoPath)
                    .withString("coverPath", coverPath)
                    .navigation(this);
        }

    }



    /**
     * Left empty; publishing goes through the inherited presenter field used in onViewClick.
     */
    @Override
    public void setPresenter(PublishPaipaiWrapper.Presenter presenter) {

    }

    @Override
    public void handleOSSConfigResult(OSSConfigBean response) {

    }

    @Override
    public void handleMediaUploadFile(InputFileResponse response) {

    }

    @Override
    public void handleUploadShot(CommonResponse2 response) {

    }

    @Override
    public void handlePublishPaiPai(CommonResponse response) {
        DialogUtils.hideLoading();
        ToastUtils2.showInfo(response._response);
        // The event carries the same media id that was published, so listeners can match the item.
        EventBus.getDefault().post(new PublishSuccessEvent(newsItem.getMediaBean().getId()));
        finish();
    }


    @Override
    public void handleError(boolean logResult, String tag, int errorCode, String errorMsg) {
        // Only errors tagged with PublishPaiPaiLogic's class name are shown; other tags are
        // ignored and leave any loading dialog as it is.
        if (PublishPaiPaiLogic.class.getName().equals(tag)) {
            ToastUtils2.showInfo(errorMsg);
            DialogUtils.hideLoading();
        }
    }

    @Override
    public void handleMediaConfigResult(MediaUploadResponse response) {

    }
    @Override
    public void handleCreatALPaipai(CreatPaipaiResponse response) {

    }

}
