/*
 * Base fragment that keeps the host Activity and Context in public fields, records when it was
 * attached, and injects router parameters in onCreate. It reports itself to PageStateTracker under
 * its hashCode: it is marked loaded in onResumeLoaded and removed in onDestroyView, so each
 * tracker entry lasts for one view lifetime. It also offers a helper that shows or hides the soft
 * keyboard.
 */
package com.dravator.basic.core.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;

import tracking.PageStateTracker;

public abstract class BaseFragment2 extends ActivityResultBaseFragment {

    public Activity activity;
    public Context context;
    /** The same as context, under the name some pages use. */
    public Context mContext;

    public final String TAG = getClass().getName();
    /**
     * Set from System.currentTimeMillis() in onAttach.
     */
    public long enterTime;

    public int initialPage = 1;
    public int defaultPageSize = 10;
    public boolean viewCreated;

    /**
     * 软键盘的显示或隐藏
     *
     * @param visible true为显示  false为隐藏
     */
    public void setSoftInputVisible(boolean visible) {
        // Needs the fragment to be attached, since getActivity() is used directly. When showing
        // with no focused view, it falls back to toggleSoftInput with SHOW_FORCED. When hiding, it
        // does nothing if no view has focus.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (visible) {
            if (getActivity().getCurrentFocus() == null) {
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            } else {
                imm.showSoftInput(getActivity().getCurrentFocus(), 0);
            }
        } else {
            if (getActivity().getCurrentFocus() != null)
                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        enterTime = System.currentTimeMillis();
        activity = (Activity) context;
        this.context = context;
        mContext = context;
    }

    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ARouter fills this fragment's @Autowired fields from its arguments.
        ARouter.getInstance().inject(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        PageStateTracker.getInstance().remove(hashCode());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Only activity is cleared here; context and mContext keep their references.
        activity = null;
    }

    @Override
    public void onResumeLoaded() {
        super.onResumeLoaded();
        PageStateTracker.getInstance().markLoaded(hashCode());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
    }
}
