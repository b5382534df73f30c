/*
 * initData2 reads the extras, wires the views, places the news list and asks the presenter for the
 * account's info; the presenter answers through the handle callbacks. mediaBean keeps the last
 * info received. followButton.followed is the follow state that is shown and also the one that
 * picks the next request. It changes only when the info arrives or a follow or unfollow call
 * succeeds, and an error leaves it untouched.
 */
package com.dravator.basic.subscribe.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.basic.common.base.CommonResponse;
import com.dravator.basic.common.utils.ImageLoader;
import com.dravator.basic.common.utils.ToastUtils2;
import com.dravator.basic.core.base.BaseActivity;
import com.dravator.basic.core.widget.FollowButton;
import com.dravator.basic.dao.model.params.subscribe.FollowMediaParams;
import com.dravator.basic.dao.model.params.subscribe.GetMediaInfoParams;
import com.dravator.basic.dao.model.response.ChannelListResult;
import com.dravator.basic.dao.model.response.subscribe.MediaBean;
import com.dravator.basic.dao.presenter.subscribe.GetMediaInfoPresenter;
import com.dravator.basic.dao.wrapper.subscribe.GetMediaInfoWarpper;
import com.dravator.basic.subscribe.R;
import com.dravator.basic.subscribe.fragment.SubscribeNewsFragment;

import app.channel.RouteNavigator;
import app.state.UserManager;

/**
 * A media account's home page, opened by RouteNavigator.openMediaAccount with the extras "mediaId",
 * "sourceType" and "otherSite": the account's head image, name and intro from GetMediaInfoPresenter,
 * a follow button that follows or unfollows it (signed-in users only; others go to the login page),
 * and the account's news below (SubscribeNewsFragment narrowed to the account).
 */
@Route(path = "/subscribe/MediaDetailActivity")
public class MediaDetailActivity extends BaseActivity<GetMediaInfoPresenter> implements GetMediaInfoWarpper.View {
    public String mediaId;
    public int sourceType;
    public String otherSite;
    public MediaBean mediaBean;
    public ImageView headImage;
    public TextView nameText;
    public TextView descText;
    public FollowButton followButton;
    public SubscribeNewsFragment newsFragment;

    @Override
    public void initData2() {
        mediaId = getIntent().getStringExtra("mediaId");
        // sourceType is 0 when the extra is missing.
        sourceType = getIntent().getIntExtra("sourceType", 0);
        otherSite = getIntent().getStringExtra("otherSite");

        headImage = findViewById(R.id.iv_media_head);
        nameText = findViewById(R.id.tv_media_name);
        descText = findViewById(R.id.tv_media_desc);
        followButton = findViewById(R.id.btn_subs);
        findViewById(R.id.left_btn).setOnClickListener(v -> finish());
        followButton.setOnClickListener(this::onFollowClick);

        // The account's news list is placed before the info request goes out and does not wait for
        // its answer.
        newsFragment = SubscribeNewsFragment.getNewInstance(0, mediaId, 0, false, null);
        replaceFragment(R.id.fl_media_content, newsFragment);

        GetMediaInfoParams params = new GetMediaInfoParams();
        params.mediaId = mediaId;
        presenter.getMediaInfo(params);
    }

    private void onFollowClick(View v) {
        // Without a signed-in user there is no user id to send, so the login page opens and
        // nothing is requested.
        if (!UserManager.getInstance().isLoggedIn()) {
            RouteNavigator.openLoginPage(activity);
            return;
        }
        FollowMediaParams params = new FollowMediaParams();
        params.setMediaId(mediaId);
        params.setUserId(UserManager.getInstance().getUserId());
        // The button's current state picks the call: followed sends an unfollow, otherwise a
        // follow. The button is not flipped here but in handleAddSubscribe or handleDelSubscribe
        // once the call succeeds.
        if (followButton.followed) {
            presenter.delSubscribe(params);
        } else {
            presenter.addSubscribe(params);
        }
    }

    @Override
    public int getLayoutId2() {
        return R.layout.activity_media_detail;
    }

    @Override
    public void setPresenter(GetMediaInfoWarpper.Presenter presenter) {
        // The cast requires the presenter handed in to be a GetMediaInfoPresenter.
        this.presenter = (GetMediaInfoPresenter) presenter;
    }

    @Override
    public void handleMediaInfo(MediaBean result) {
        mediaBean = result;
        nameText.setText(result.getMediaName());
        descText.setText(result.getDescription());
        ImageLoader.loadWithPlaceholder(ImageLoader.TYPE_CIRCLE, activity, headImage, result.getMediaHeadImg(), R.drawable.ic_circle_replace);
        // Only isSubScribe 1 shows the account as followed; any other value shows it as not
        // followed.
        followButton.setFollowed(result.getIsSubScribe() == 1);
    }

    /** An account of another site (status 601) is shown the same way. */
    @Override
    public void handleOtherSiteMedia(MediaBean result) {
        handleMediaInfo(result);
    }

    @Override
    public void handleAddSubscribe(CommonResponse response) {
        followButton.setFollowed(true);
        ToastUtils2.showInfo(getString(R.string.string_focus));
    }

    @Override
    public void handleDelSubscribe(CommonResponse response) {
        followButton.setFollowed(false);
        ToastUtils2.showInfo(getString(R.string.cancle_focus));
    }

    /**
     * This page shows no channel list, so this callback does nothing.
     */
    @Override
    public void handleChannelListByCode(ChannelListResult result) {
    }

    /**
     * An error only shows its message; the follow button keeps its state, so a failed follow or
     * unfollow can be tried again.
     */
    @Override
    public void handleError(boolean reload, String method, int code, String msg) {
        ToastUtils2.showInfo(msg);
    }
}
