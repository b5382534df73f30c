/*
 * Fragment version of the titled base. onBindViewBefore inflates the title container and nests the
 * subclass's binding root inside it. When useEmptyLoad() is true it also attaches an
 * EmptyLoadService whose reload calls onClickEmptyLayout. initContentView returns the container as
 * the fragment's view, and initWidget takes the title bar and divider from it and styles them. The
 * container must be inflated in onBindViewBefore before initContentView or initWidget use it.
 */
package com.dravator.basic.core.base;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import com.dravator.basic.core.R;
import com.dravator.xinhuasdk.databinding.FragmentBaseTitleVBinding;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.callback.Callback;
import com.dravator.xinhuasdk.widget.titlebar.TitleBar;

import emptyload.EmptyLoadService;

/**
 * <pre>
 *     desc  : 带标题头的基类
 * </pre>
 */
public abstract class BaseTitleFragment<VB extends ViewBinding> extends BaseBindingFragment<VB> {

    protected TitleBar titleBar;
    protected View viewDivider;

    protected FragmentBaseTitleVBinding baseTitleBinding;

    protected EmptyLoadService emptyLoad;


    @Override
    public void onBindViewBefore() {
        super.onBindViewBefore();
        baseTitleBinding = FragmentBaseTitleVBinding.inflate(getLayoutInflater());
        // viewBinding must already be set when this runs, since its root is added to the
        // container's content area.
        baseTitleBinding.layContent.addView(viewBinding.getRoot());
        // When a subclass returns false from useEmptyLoad, emptyLoad stays null.
        if (useEmptyLoad()) {
            emptyLoad = getEmptyLoadX();
        }
    }

    @Override
    public View initContentView() {
        // The fragment's view is the title container, not the subclass's own root, which sits
        // inside it.
        return baseTitleBinding.getRoot();
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        titleBar = baseTitleBinding.navTitleBar;
        titleBar.setTitleBarBackgroundRes(R.color.login_register_bg);
        titleBar.setTitleColor(ContextCompat.getColor(context, R.color.color_tit_33_dd));
        // The title text comes from getTitleName, which is empty by default.
        titleBar.setTitle(getTitleName());
        viewDivider = baseTitleBinding.viewGradientDivider;
    }

    public String getTitleName() {
        return "";
    }

    /**
     * Hides both the bar and its gradient divider, so the content area sits at the top of the
     * container.
     */
    public void hideTitleBar() {
        titleBar.setVisibility(View.GONE);
        viewDivider.setVisibility(View.GONE);
    }

    public boolean useEmptyLoad() {
        return true;
    }

    public EmptyLoadService getEmptyLoadX() {
        return EmptyLoadService.builder()
                .target(baseTitleBinding.viewContent)
                .reloadListener(new Callback.OnReloadListener() {
                    @Override
                    public void onReload(View v) {
                        onClickEmptyLayout();
                    }
                })
                .build();
    }

    /**
     * Called from the empty-load reload button; empty by default, so a subclass overrides it to
     * retry loading.
     */
    public void onClickEmptyLayout(){
    }
}
