/*
 * Sets up a base fragment that inflates its root view once and reuses it each time the view is
 * recreated, while staying registered on EventBus from onCreate to onDestroy. onCreate hands the
 * arguments to initBundle. The first onCreateView inflates getLayoutId and runs initWidget and
 * then initData; later calls only detach the kept root from its old parent and return it.
 */
package com.dravator.basic.core.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import backhandler.FragmentMarker;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment extends BaseFragment2 implements FragmentMarker {

    public BaseFragment() {
        // Every instance starts with an empty arguments Bundle, so initBundle gets a non-null
        // bundle unless the arguments are replaced.
        setArguments(new Bundle());
    }

    public Context attachedContext;
    public View rootView;
    /**
     * Searches the kept root; calling it before the first onCreateView throws because rootView is
     * still null.
     */
    public <T extends View> T findViewById(int id) {
        return rootView.findViewById(id);
    }


    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        this.attachedContext = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBundle(getArguments());
        if (isEventBus()) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //已创建过的布局先从原父布局中移除再复用
        if (rootView != null) {
            // A view that still has a parent cannot be added again, so the reused root must first
            // be removed from the container it was last in.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            // attachToRoot is false because the fragment manager adds the returned view itself.
            // initWidget and initData run only on this first inflation.
            rootView = inflater.inflate(getLayoutId(), container, false);
            initWidget(savedInstanceState);
            initData(savedInstanceState);
        }
        return rootView;

    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.attachedContext = null;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Called only when the fragment is recreated with saved state.
        if (savedInstanceState != null) {
            onRestartInstance(savedInstanceState);
        }
    }

    public void onRestartInstance(Bundle savedInstanceState) {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isEventBus() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 是否使用EventBus
     *
     * @return true为使用，false为不使用
     */
    public boolean isEventBus() {
        return true;
    }

    /**
     * Catch-all subscriber that keeps EventBus.register from throwing when a subclass declares no
     * subscriber methods.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object messageEvent) {

    }


    public abstract int getLayoutId();



    public void initBundle(Bundle bundle) {

    }

    public void initWidget(Bundle savedInstanceState) {

    }

    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }


}
