package com.dravator.basic.news.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dravator.basic.core.base.BaseFragment2;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the topic pages made of channel cards: inflates getLayoutId once into rootView, runs
 * initData once the view exists, keeps the page being loaded (pageNum, pageSize) and registers
 * with the default EventBus while isEventBus returns true.
 */
public abstract class TopicCardFragment extends BaseFragment2 {

    public View rootView;
    public int pageNum = 1;
    public int pageSize = 10;
    private boolean initialized;

    public abstract int getLayoutId();

    public abstract void initData();

    public boolean isEventBus() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
        } else if (rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!initialized) {
            initialized = true;
            initData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
