/*
 * Activity base that puts the subclass's binding inside a shared title layout. setupContentView
 * inflates the title container and sets it as the content view. It adds the subclass's root view
 * into the container's content area and attaches an EmptyLoadService to the view content, whose
 * reload button calls onReload. initWidgets then takes the title bar and divider from the
 * container and styles them.
 */
package com.dravator.basic.core.base;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import com.dravator.basic.core.R;
import com.dravator.xinhuasdk.databinding.ActivityBaseTitleVBinding;
import com.dravator.xinhuasdk.widget.titlebar.TitleBar;

import emptyload.EmptyLoadService;

/**
 * <pre>
 *     desc  : 带统一标题的Activity
 * </pre>
 */
public abstract class BaseTitleActivity<VB extends ViewBinding> extends BaseViewBindingActivity<VB> {


    public View dividerView;
    public TitleBar titleBar;
    public ActivityBaseTitleVBinding titleBinding;
    public EmptyLoadService emptyLoad;

    /**
     * 初始化使用binding 后优先执行逻辑
     */
    @Override
    public void setupContentView() {
        titleBinding = ActivityBaseTitleVBinding.inflate(getLayoutInflater());
        // floatView is the activity's root content view; it points at the title container, not at
        // the subclass's layout.
        floatView = titleBinding.getRoot();
        setContentView(floatView);
        // The subclass binding must already exist here; BaseViewBindingActivity.onCreate creates
        // it before calling setupContentView.
        titleBinding.layContent.addView(binding.getRoot());
        // Built only after titleBinding exists, because the service targets its viewContent.
        emptyLoad = createEmptyLoad();
    }

    @Override
    public void initWidgets(Bundle savedInstanceState) {
        super.initWidgets(savedInstanceState);
        titleBar = titleBinding.navTitleBar;
        titleBar.setTitleBarBackgroundRes(R.color.login_register_bg);
        titleBar.setTitleColor(ContextCompat.getColor(this, R.color.color_tit_33_dd));
        // The title text comes from getTitleName, which is empty unless a subclass overrides it.
        titleBar.setTitle(getTitleName());
        dividerView = titleBinding.viewGradientDivider;
    }


    public EmptyLoadService createEmptyLoad() {
        return EmptyLoadService.builder()
                .target(titleBinding.viewContent)
                .reloadListener(this::onReloadClick)
                .build();
    }

    private void onReloadClick(View v) {
        onReload();
    }

    /**
     * Hook for the empty-load reload button. Subclasses such as the list activity restart loading
     * here.
     */
    public void onReload() {

    }

    public void hideTitleBar2(){
        titleBar.setVisibility(View.GONE);
        dividerView.setVisibility(View.GONE);
    }

    public String getTitleName(){
        return "";
    }

}
