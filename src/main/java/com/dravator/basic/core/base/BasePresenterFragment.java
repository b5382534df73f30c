/*
 * Fragment base that inflates its layout once, keeps that view across view recreation, and runs
 * one-time setup the first time a view is created. onCreate and onViewCreated register the
 * fragment on the default EventBus when isEventBus() is true, and onDestroyView unregisters it.
 * onViewCreated builds the presenter by reflection, starts it, then calls initWidgets and
 * initData, in that order and only once per instance. onDestroy releases the presenter. Subclasses
 * supply getLayoutId and initData.
 */
package com.dravator.basic.core.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;

import com.dravator.basic.common.utils.DebugLog;
import com.dravator.basic.dao.presenter.BasePresenter;
import com.dravator.basic.dao.utils.ReflectUtils;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Constructor;

public abstract class BasePresenterFragment<P extends BasePresenter> extends BaseFragment2 {

    /**
     * View对象
     */
    public View contentView;
    /**
     * P对象
     */
    public P presenter;

    /**
     * Set before setup runs, so a view recreated after onDestroyView skips the presenter, widget
     * and data setup. The reused contentView still holds the widgets set up the first time.
     */
    public boolean hasInitialized = false;


    public abstract int getLayoutId();

    /**
     * 是否使用eventBus,默认不使用(false)
     */
    public boolean isEventBus() {
        return false;
    }

    /**
     * 通过反射创建presenter并启动
     */
    @Keep
    private void startPresenter() {
        try {
            // The constructor is later called with (context, this), so it must take those two
            // arguments in that order.
            Constructor constructor = ReflectUtils.reflectConstructor(getClass());
            // When no constructor is found, presenter stays null, and initWidgets and initData
            // still run after this returns.
            if (null == constructor) {
                DebugLog.error("BasePresenterFragment reflect constructor error");
                return;
            }
            // Any failure in creating or starting the presenter is caught below and only printed.
            // The presenter may then be null or created but not started.
            presenter = (P) constructor.newInstance(getContext(), this);
            presenter.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isEventBus()) {
            // Registration happens in both onCreate and onViewCreated, and EventBus throws on a
            // second register of the same subscriber, so each call checks first.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated only on the first call. Later calls return the same view, which keeps the
        // widget state that the one-time initWidgets set up.
        if (contentView == null) {
            contentView = inflater.inflate(getLayoutId(), container, false);
        }
        return contentView;
    }


    /**
     * Initializes all the widgets.
     */
    public void initWidgets() {
    }

    public abstract void initData();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Needed because onDestroyView unregisters; a fragment whose view is recreated from the
        // back stack gets events again here without a new onCreate.
        if (isEventBus()) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }
        if (!hasInitialized) {
            hasInitialized = true;
            startPresenter();
            initWidgets();
            initData();
        }
    }


    @Override
    public void onDestroyView() {
        if (isEventBus()) {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when reflection failed or the view was never created; cleared so a destroyed
        // presenter is not reused.
        if (presenter != null) {
            presenter.destroy();
            presenter = null;
        }
    }
}
