/*
 * Shows the signed-in user's PaiPai list and lets them manage it. On init it keeps only the user's
 * media accounts that offer a "PAIPAI" service, derives the starting mediaId from how many match,
 * and embeds a PaiFragment routed with that id. The right title text switches management mode on
 * and off: the first tap enters it, later taps delete, and cancel calls managementStatus to
 * restore the idle bar. The media popup, opened from the name row or the change icon, reports
 * picks to onMediaSelected, which updates the label and posts a MediaChangeEvent; mediaId is also
 * handed to the search screen.
 */
package com.dravator.basic.subscribe.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.core.base.BaseActivity;
import com.dravator.basic.dao.model.events.MediaChangeEvent;
import com.dravator.basic.dao.model.response.user.MediaIdListBean;
import com.dravator.basic.dao.model.response.user.MediaServiceBean;
import com.dravator.basic.dao.utils.AppFeatureConfig;
import com.dravator.basic.dao.utils.SiteConfig;
import com.dravator.basic.subscribe.R;
import com.dravator.basic.subscribe.fragment.PaiFragment;

import app.state.UserManager;
import app.config.IntentKeys;
import app.ui2.MediaSelectPopupWindow;

import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.EventBus;

/**
 * 我的拍拍页面
 */
@Route(path = "/subscribe/MyPaiListActivity")
public class MyPaiListActivity extends BaseActivity {
    /**
     * Row showing the selected media name; tapping it toggles the media popup, and initData2 makes
     * it visible when more than one account matches.
     */
    public RelativeLayout container;
    public TextView mediaNameView;
    public MediaSelectPopupWindow popupWindow;
    /**
     * Selected media id: an empty string means all accounts when several match, and it stays null
     * when none match; passed to the fragment, the search screen and MediaChangeEvent.
     */
    public String mediaId;
    /**
     * Accounts with a PAIPAI service, filled once in initData2 and then given to the popup as its
     * choices.
     */
    public final List<MediaIdListBean> mediaList = new ArrayList<>();
    public ImageButton leftButton;
    public ImageButton rightButton;
    public TextView rightTextView;
    public TextView titleView;
    public View dividerView;
    public View mediaChangeView;
    public TextView cancelView;

    @Override
    public int getLayoutId2() {
        return R.layout.activity_my_pai_list;
    }

    /**
     * Must run before any other setup step, because every later step in initData2 uses these view
     * fields.
     */
    private void initViews(View v) {
        container = v.findViewById(R.id.ll_my_pai_list);
        mediaNameView = v.findViewById(R.id.tv_media_name);
        leftButton = v.findViewById(R.id.left_btn);
        rightButton = v.findViewById(R.id.right_btn);
        cancelView = v.findViewById(R.id.tv_cancel);
        rightTextView = v.findViewById(R.id.right_tv);
        titleView = v.findViewById(R.id.title_tv);
        dividerView = v.findViewById(R.id.v_divider);
        mediaChangeView = v.findViewById(R.id.iv_media_change);
        container.setOnClickListener(this::onClick);
        mediaChangeView.setOnClickListener(this::onClick);
        leftButton.setOnClickListener(this::onClick);
        rightButton.setOnClickListener(this::onClick);
    }

    @Override
    public void initData2() {
        initViews(floatView);
        ARouter.getInstance().inject(this);
        leftButton.setVisibility(View.VISIBLE);
        titleView.setText(getString( SiteConfig.isCreativeCenterEnabled() ? R.string.me_creative_center : R.string.me_pai));
        rightButton.setImageResource(R.drawable.ic_searche_big);
        // A missing intent or missing extra leaves the search button visible.
        boolean hideSearch = getIntent() != null && getIntent().getBooleanExtra("hideSearch", false);
        rightButton.setVisibility(hideSearch ? View.GONE : View.VISIBLE);
        // An account is kept when any of its services has code PAIPAI; the inner loop breaks on
        // the first match, so each account is added at most once, with its select flag reset to 0.
        List<MediaIdListBean> list = UserManager.getInstance().getUserInfo().getMediaList();
        if (!list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                MediaIdListBean bean = list.get(i);
                List<MediaServiceBean> serviceList = bean.getServiceList();
                for (int j = 0; j < serviceList.size(); j++) {
                    if (TextUtils.equals(serviceList.get(j).getCode(), "PAIPAI")) {
                        bean.setSelect(0);
                        mediaList.add(bean);
                        break;
                    }
                }
            }
            // Example: two matching accounts show the row, set mediaId to "" and label it all; one
            // match uses its id directly; zero matches leave mediaId null.
            if (!mediaList.isEmpty()) {
                if (mediaList.size() > 1) {
                    container.setVisibility(View.VISIBLE);
                    mediaId = "";
                    mediaNameView.setText(getString(R.string.string_all));
                } else {
                    mediaId = mediaList.get(0).getMediaId();
                }
            }
        } else {
            // Only reached when the user has no accounts at all; accounts with no PAIPAI service
            // leave the row's visibility as the layout sets it.
            container.setVisibility(View.GONE);
        }

        // The fragment reads mediaId from the route, so the filtering above must finish first.
        Bundle bundle = new Bundle();
        bundle.putInt("type", 209);
        Fragment fragment = (Fragment) ARouter.getInstance().build("/subscribe/PaiFragment")
                .withBundle("bundle", bundle)
                .withString("mediaId", mediaId)
                .navigation(this);

        switchFragment(R.id.fl_container, fragment);
        // Management controls are wired only when the feature flag allows it and the route
        // returned a PaiFragment; otherwise the manage label and cancel have no listener.
        if (AppFeatureConfig.canDeleteComment() && fragment instanceof PaiFragment) {
            rightTextView.setText("管理");
            rightTextView.setVisibility(View.VISIBLE);
            rightTextView.setOnClickListener(v -> onManageClick(fragment, v));
            cancelView.setOnClickListener(v -> onCancelClick(v));
        }
        // Created last, so togglePopup's null check covers taps that arrive before this line.
        popupWindow = new MediaSelectPopupWindow(activity, mediaList, this::onMediaSelected);
    }

    private void onCancelClick(View view) {
        managementStatus();
    }

    /**
     * The label text holds the mode: "管理" means idle, so a tap enters management (search hidden,
     * cancel shown, text recolored, fragment told true); any other label means management is on,
     * so the tap asks the fragment to delete.
     */
    public final void onManageClick(Fragment fragment, View view) {
        if ("管理".contentEquals(rightTextView.getText())) {
            rightTextView.setText("删除");
            rightButton.setVisibility(View.GONE);
            cancelView.setVisibility(View.VISIBLE);
            rightTextView.setTextColor(0xFFFF0000);
            ((PaiFragment) fragment).deleteOrManagementPaiPai(true);
        } else {
            ((PaiFragment) fragment).deletePaiPai();
        }
    }

    /**
     * The popup is always dismissed, and re-picking the current id changes nothing else. The left
     * icon is always ic_media; the right flag is the personal flag for id "persion", none for an
     * empty id (all), and the media flag otherwise.
     */
    public final void onMediaSelected(MediaIdListBean item) {
        popupWindow.dismiss();
        if (!TextUtils.equals(item.getMediaId(), mediaId)) {
            mediaId = item.getMediaId();
            mediaNameView.setText(item.getName());
            Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.ic_media);
            if (TextUtils.equals(item.getMediaId(), "persion")) {
                Drawable flagDrawable = ContextCompat.getDrawable(this, R.mipmap.ic_personal_flag);
                if (flagDrawable != null)
                    flagDrawable.setBounds(0, 0, flagDrawable.getMinimumWidth(), flagDrawable.getMinimumHeight());
                mediaNameView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, flagDrawable, null);
            } else {
                if (TextUtils.isEmpty(item.getMediaId())) {
                    mediaNameView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                } else {
                    Drawable flagDrawable = ContextCompat.getDrawable(this, R.mipmap.ic_media_flag);
                    if (flagDrawable != null)
                        flagDrawable.setBounds(0, 0, flagDrawable.getMinimumWidth(), flagDrawable.getMinimumHeight());
                    mediaNameView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, flagDrawable, null);
                }
            }
            // Only fired on a real change; the embedded fragment is not called directly.
            EventBus.getDefault().post(new MediaChangeEvent(mediaId));
        }
    }

    private void onClick(View v) {
        int id = v.getId();
        // The name row and the change icon both toggle the same popup.
        if (id == R.id.ll_my_pai_list || id == R.id.iv_media_change) {
            togglePopup();
        } else if (id == R.id.left_btn) {
            finish();
        } else if (id == R.id.right_btn) {
                // Opens search scoped to the current mediaId, which is "" when all accounts are
                // selected.
                ARouter.getInstance().build("/subscribe/PaiSearchSearchActivity")
                        .withString(IntentKeys.MEDIA_ID, mediaId)
                        .navigation();
        }
    }

    private void togglePopup() {
        if (popupWindow == null) {
            return;
        }
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            // Anchored below the divider so the list drops under the title bar.
            popupWindow.showAsDropDown(dividerView);
        }
    }

    /**
     * Returns to idle: search visibility is recomputed from the same extra used at init, the label
     * goes back to "管理" and cancel is hidden.
     */
    public void managementStatus() {
        rightButton.setVisibility(getIntent() != null && getIntent().getBooleanExtra("hideSearch", false) ? View.GONE : View.VISIBLE);
        rightTextView.setTextColor(0xFF000000);
        rightTextView.setText("管理");
        cancelView.setVisibility(View.GONE);
        // Uses the base class's current fragment rather than the one captured in initData2, and
        // tells it only when that fragment is a PaiFragment.
        if (currentFragment != null && currentFragment instanceof PaiFragment) {
            ((PaiFragment) currentFragment).deleteOrManagementPaiPai(false);
        }
    }
}
