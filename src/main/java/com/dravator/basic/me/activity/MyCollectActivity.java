/*
 * Hosts a tabbed screen that lists either collections or comments, chosen by the "isComment"
 * intent extra. initData2 binds the views from floatView, reads the mode and sets the toolbar,
 * then builds the tab titles and the fragments. The titles and fragments are picked by matching
 * branches on commentMode and the SiteConfig flags, so they must agree in count and order. The
 * edit toggle flips the shared editing flag and passes the new state to the current collection
 * fragment. Every page change resets the edit state and shows or hides the edit layout depending
 * on whether the new page has data. Fragments report their data through changeState, and
 * currentPage tracks the selected tab.
 */
package com.dravator.basic.me.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.core.base.BaseActivity;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.utils.SiteConfig;
import com.dravator.basic.me.R;
import com.dravator.basic.me.fragment.CollectionFragment;
import com.dravator.basic.me.fragment.CollectionMediaFragment;

import java.util.Arrays;

import app.me.adapter.CollectPagerAdapter;
import app.me.adapter.TitleNavigatorAdapter;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import app.channel.RouteNavigator;

@Route(path = "/me/MyCollectActivity")
public class MyCollectActivity extends BaseActivity implements
        ViewPager.OnPageChangeListener {

    public MagicIndicator magicIndicator;
    public ViewPager viewPager;
    public LinearLayout editLayout;
    public LinearLayout childEditLayout;
    public ImageView editIcon;
    public ImageView commentIcon;
    public TextView editText;
    public ImageView backIcon;
    public CollectPagerAdapter pagerAdapter;

    /**
     * These hold the same views as editLayout, backIcon and commentIcon, found again by the same
     * ids, and serve only to attach click listeners.
     */
    public View editView;
    public View commentView;
    public View backView;

    public Fragment[] fragments;

    /**
     * Updated only in onPageSelected. It stays 0 until the first page change.
     */
    public int currentPage = 0;

    /**
     * True while the toolbar shows the complete state. It is reset to false on every page change.
     */
    public boolean editing;
    /**
     * Taken from the "isComment" extra in initData2, defaulting to its own initial false.
     */
    public boolean commentMode;

    private void bindViews(View rootView) {
        magicIndicator = rootView.findViewById(R.id.magic_title);
        viewPager = rootView.findViewById(R.id.viewpager);
        editLayout = rootView.findViewById(R.id.edit_ll);
        editIcon = rootView.findViewById(R.id.edit_iv);
        editText = rootView.findViewById(R.id.edit_tv);
        backIcon = rootView.findViewById(R.id.left_back_iv);
        childEditLayout = rootView.findViewById(R.id.ll_child_edit);
        commentIcon = rootView.findViewById(R.id.right_comment);

        editView = rootView.findViewById(R.id.edit_ll);
        backView = rootView.findViewById(R.id.left_back_iv);
        commentView = rootView.findViewById(R.id.right_comment);

        // All three listeners funnel into onToolbarClick, which dispatches by view id.
        editView.setOnClickListener(this::onEditClick);
        backView.setOnClickListener(this::onBackClick);
        commentView.setOnClickListener(this::onCommentClick);
    }

    private void initIndicator() {
        // Fragment counts: comment mode gives 3 with isFlagJ, 1 with isFlagLowerN or isFlagLowerL,
        // and 2 otherwise; collect mode gives 1 with isFlagLowerN or isFlagLowerL and 2 otherwise.
        // initTitleBar must pick titles under the same branches.
        if (commentMode) {
            if (SiteConfig.isFlagJ()) {
                fragments = new Fragment[]{RouteNavigator.getFragmentOrNull("/me/activity/NewsCommentFragment"),
                        RouteNavigator.getFragmentOrNull("/me/activity/MediaCommentFragment"),
                        RouteNavigator.getFragmentOrNull("/me/activity/StraitCircleCommentFragment")};
            } else if (SiteConfig.isFlagLowerN() || SiteConfig.isFlagLowerL()) {
                fragments = new Fragment[]{RouteNavigator.getFragmentOrNull("/me/activity/NewsCommentFragment")};
            } else {
                fragments = new Fragment[]{RouteNavigator.getFragmentOrNull("/me/activity/NewsCommentFragment"),
                        RouteNavigator.getFragmentOrNull("/me/activity/MediaCommentFragment")};
            }
        } else {
            if (SiteConfig.isFlagLowerN() || SiteConfig.isFlagLowerL()) {
                fragments = new Fragment[]{RouteNavigator.getFragmentOrNull("/me/activity/CollectionFragment")};
            } else {
                fragments = new Fragment[]{RouteNavigator.getFragmentOrNull("/me/activity/CollectionFragment"),
                        RouteNavigator.getFragmentOrNull("/me/activity/CollectionMediaFragment")};
            }
        }

        // Arrays.asList gives a fixed-size list backed by the fragments array, so later writes to
        // fragments[i] show through that list.
        pagerAdapter = new CollectPagerAdapter(getSupportFragmentManager(), Arrays.asList(fragments));
        viewPager.setAdapter(pagerAdapter);
        // There is no binder here; onPageScrolled, onPageSelected and onPageScrollStateChanged
        // forward events to magicIndicator by hand.
        viewPager.addOnPageChangeListener(this);
    }

    private void initTitleBar() {
        // The toolbar starts in the not-editing state.
        editText.setText(getString(R.string.m_string_editing));
        editIcon.setBackgroundResource(R.drawable.ic_edit);

        String[] titleStr;
        if (commentMode) {
            if (SiteConfig.isFlagJ()) {
                titleStr = getResources().getStringArray(R.array.comment_item_title);
            } else if (SiteConfig.isFlagLowerN() || SiteConfig.isFlagLowerL()) {
                titleStr = new String[]{getString(R.string.collect_news)};
            } else {
                titleStr = getResources().getStringArray(R.array.collection_item_title);
            }
        } else {
            if (SiteConfig.isFlagLowerN() || SiteConfig.isFlagLowerL()) {
                titleStr = new String[]{getString(R.string.collect_news)};
            } else {
                titleStr = getResources().getStringArray(R.array.collection_item_title);
            }
        }
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // A tab tap calls selectPage with the tab index.
        commonNavigator.setAdapter(new TitleNavigatorAdapter(Arrays.asList(titleStr), this::selectPage, this));
        magicIndicator.setNavigator(commonNavigator);
    }

    public final void selectPage(int position) {
        // Uses the default smooth scroll. The page change then runs onPageSelected, which resets
        // the edit state.
        viewPager.setCurrentItem(position);
    }

    private void onEditClick(View view) {
        onToolbarClick(view);
    }

    private void onBackClick(View view) {
        onToolbarClick(view);
    }

    private void onCommentClick(View view) {
        onToolbarClick(view);
    }

    private void onToolbarClick(View view) {
        // The fragment is told !editing before the flag flips. For example, with editing false the
        // fragment gets true, then editing becomes true and the toolbar switches to the complete
        // label with back hidden. Pages of other types get no call, but the flag still flips.
        if (view.getId() == R.id.edit_ll) {
            // The type is checked on the adapter's fragment, and the call goes to the fragments
            // array entry at the same index.
            if (pagerAdapter.getFragment(viewPager.getCurrentItem()) instanceof CollectionFragment) {
                ((CollectionFragment) fragments[viewPager.getCurrentItem()]).handleEditState(!editing);
            } else if (pagerAdapter.getFragment(viewPager.getCurrentItem()) instanceof CollectionMediaFragment) {
                ((CollectionMediaFragment) fragments[viewPager.getCurrentItem()]).handleEditState(!editing);
            }
            editing = !editing;
            if (editing) {
                editText.setText(getString(R.string.m_string_edit_complete));
                editIcon.setBackgroundResource(R.drawable.ic_complete);
                // Back is hidden while editing, so the complete button is the way out of edit
                // mode.
                backIcon.setVisibility(View.GONE);
            } else {
                editText.setText(getString(R.string.m_string_editing));
                editIcon.setBackgroundResource(R.drawable.ic_edit);
                backIcon.setVisibility(View.VISIBLE);
            }
        } else if (view.getId() == R.id.left_back_iv) {
            // Back goes through onBackPressed, as the system back key does.
            onBackPressed();
        } else if (view.getId() == R.id.right_comment) {
            Bundle bundle = new Bundle();
            // Passes the current tab index under "selectType".
            bundle.putInt("selectType", currentPage);
            RouteNavigator.navigateWithBundle("/me/ReceivedCommentActivity", bundle);
        }
    }

    public void changeState(boolean hasData) {
        // Shows the edit layout only when the page has data.
        editLayout.setVisibility(hasData ? View.VISIBLE : View.GONE);
    }

    public Fragment getCurrentFragment() {
        // Returns the fragment only when currentPage is inside the adapter's range. Before
        // initIndicator sets the adapter, it returns null.
        if (pagerAdapter != null && pagerAdapter.getCount() > 0 && pagerAdapter.getCount() > currentPage) {
            return pagerAdapter.getFragment(currentPage);
        }
        return null;
    }

    @Override
    public void initData2() {
        // Must run first, because every later step uses the fields it sets; floatView comes from
        // BaseActivity.
        bindViews(floatView);
        ARouter.getInstance().inject(this);
        // commentMode must be read before initTitleBar and initIndicator, since both branch on it.
        commentMode = getIntent().getBooleanExtra("isComment", commentMode);
        if (commentMode) {
            // Comment mode hides the edit controls and shows the comment button, and collect mode
            // shows the edit controls. The comment button keeps its layout visibility in collect
            // mode.
            childEditLayout.setVisibility(View.GONE);
            commentIcon.setVisibility(View.VISIBLE);
        } else {
            childEditLayout.setVisibility(View.VISIBLE);
        }
        // The background is chosen by the theme's solemn mode.
        childEditLayout.setBackgroundResource(AppThemeInstance.getInstance().isSolemnMode() ? R.drawable.shape_edit_bg_blue : R.drawable.shape_edit_bg_red);
        initTitleBar();
        initIndicator();
    }

    @Override
    public int getLayoutId2() {
        return R.layout.activity_collection;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Forwarded so the indicator line follows the swipe.
        magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        // Any page change leaves edit mode: back is shown, editing becomes false, and the label
        // and icon are reset.
        currentPage = position;
        magicIndicator.onPageSelected(position);
        backIcon.setVisibility(View.VISIBLE);
        editing = false;
        editText.setText(getString(R.string.m_string_editing));
        editIcon.setBackgroundResource(R.drawable.ic_edit);
        if (pagerAdapter.getFragment(position) instanceof CollectionFragment) {
            // If the slot is empty, the fragment is created again by route and the adapter is
            // notified.
            if (fragments[position] == null) {
                fragments[position] = RouteNavigator.getFragmentOrNull("/me/activity/CollectionFragment");
                pagerAdapter.notifyDataSetChanged();
            }
            ((CollectionFragment) fragments[position]).handleEditState(false);
            changeState(((CollectionFragment) fragments[position]).hasData());
        } else if (pagerAdapter.getFragment(position) instanceof CollectionMediaFragment) {
            if (fragments[position] == null) {
                fragments[position] = RouteNavigator.getFragmentOrNull("/me/activity/CollectionMediaFragment");
                pagerAdapter.notifyDataSetChanged();
            }
            ((CollectionMediaFragment) fragments[position]).handleEditState(false);
            ((CollectionMediaFragment) fragments[position]).handleEditState(false);
            changeState(((CollectionMediaFragment) fragments[position]).hasData());
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        magicIndicator.onPageScrollStateChanged(state);
    }

    /**
     * Acts only when the calling fragment is the current page, so a background page cannot change
     * the toolbar. With no data, it also shows back again, which editing may have hidden.
     */
    public void changeState(boolean hasData, Fragment collectionCommentFragment) {
        if (getCurrentFragment() == collectionCommentFragment) {
            editLayout.setVisibility(hasData ? View.VISIBLE : View.GONE);
            if (!hasData) {
                backIcon.setVisibility(View.VISIBLE);
            }
        }
    }
}
