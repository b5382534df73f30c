package com.dravator.basic.dao.utils;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.trello.rxlifecycle3.android.ActivityEvent;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.dravator.basic.dao.wrapper.IBaseView;

import lifecyclebind.BindingTransformer;
import lifecyclebind.RxLifecycleProvider;

/**
 * Android平台针对于生命周期提供了相关的辅助操作类，我们可以直接进行调用
 * 绑定到 Activity：bindToLifecycle()、bindUntilEvent(ActivityEvent.DESTROY)
 * 绑定到 Fragment：bindToLifecycle()、bindUntilEvent(FragmentEvent.DESTROY)
 */
public class RxLifecycleUtils {

    /**
     * Activities unbind at DESTROY. Other providers use bindToLifecycle. A null or non-provider
     * context throws.
     */
    public static <T> BindingTransformer<T> bindLifecycle(final Context context) {
        if (context instanceof RxLifecycleProvider) {
            if (context instanceof Activity) {
                return ((RxLifecycleProvider) context).bindUntilEvent(ActivityEvent.DESTROY);
            } else {
                return ((RxLifecycleProvider) context).bindToLifecycle();
            }
        }
        throw new IllegalArgumentException("view isn't activity or fragment");
    }

    /**
     * Always ends at the activity's DESTROY. Null throws.
     */
    public static <T> BindingTransformer<T> bindActivityLifecycle(final RxAppCompatActivity activity) {
        if (activity == null) {
            throw new IllegalArgumentException("view isn't activity");
        }
        return activity.bindUntilEvent(ActivityEvent.DESTROY);
    }

    /**
     * Unlike bindLifecycle, a Fragment view ends at FragmentEvent.DESTROY. Other providers fall
     * back to bindToLifecycle.
     */
    public static <T> BindingTransformer<T> bindViewLifecycle(final IBaseView view) {
        if (view instanceof RxLifecycleProvider) {
            if (view instanceof Activity) {
                return ((RxLifecycleProvider) view).bindUntilEvent(ActivityEvent.DESTROY);
            } else if(view instanceof Fragment){
                return ((RxLifecycleProvider) view).bindUntilEvent(FragmentEvent.DESTROY);
            } else {
                return ((RxLifecycleProvider) view).bindToLifecycle();
            }

        }
        throw new IllegalArgumentException("view isn't activity or fragment");
    }

    /**
     * The view wins when it is a provider Activity or Fragment. A provider view of any other kind
     * falls through to fragment. If fragment is null or not a provider, the call throws.
     */
    public static <T> BindingTransformer<T> bindViewOrFragmentLifecycle(final IBaseView view, final Fragment fragment) {
        if (view instanceof RxLifecycleProvider) {
            if (view instanceof Activity) {
                return ((RxLifecycleProvider) view).bindUntilEvent(ActivityEvent.DESTROY);
            } else if (view instanceof Fragment) {
                return ((RxLifecycleProvider) view).bindUntilEvent(FragmentEvent.DESTROY);
            }
        }
        if (fragment instanceof RxLifecycleProvider) {
            return ((RxLifecycleProvider) fragment).bindUntilEvent(FragmentEvent.DESTROY);
        }
        throw new IllegalArgumentException("view isn't activity or fragment");
    }

}
