/*
 * Picks an RxLifecycle transformer that ends a stream when its host component is torn down,
 * choosing by the runtime type of the given object. Activities end at ActivityEvent.DESTROY and
 * fragments at FragmentEvent.DESTROY. Other LifecycleProvider objects use bindToLifecycle's own
 * pairing. The three bindToLifecycle overloads only forward to the named methods, and an argument
 * that is not a LifecycleProvider ends in IllegalArgumentException.
 */
package com.dravator.basic.dao.utils;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.trello.rxlifecycle3.android.ActivityEvent;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.dravator.basic.dao.wrapper.IBaseView;

import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.LifecycleTransformer;

/**
 * Android平台针对于生命周期提供了相关的辅助操作类，我们可以直接进行调用
 * 绑定到 Activity：bindToLifecycle()、bindUntilEvent(ActivityEvent.DESTROY)
 * 绑定到 Fragment：bindToLifecycle()、bindUntilEvent(FragmentEvent.DESTROY)
 */
public class RxLifecycleUtils {

    /**
     * A Context can be an Activity but never a Fragment, so there are only two branches here; a
     * provider that is not an Activity falls to bindToLifecycle.
     */
    public static <T> LifecycleTransformer<T> bindLifecycle(final Context context) {
        if (context instanceof LifecycleProvider) {
            if (context instanceof Activity) {
                return ((LifecycleProvider) context).bindUntilEvent(ActivityEvent.DESTROY);
            } else {
                return ((LifecycleProvider) context).bindToLifecycle();
            }
        }
        throw new IllegalArgumentException("view isn't activity or fragment");
    }

    /**
     * Null is rejected with IllegalArgumentException. No type check is needed because the
     * parameter type is already an RxAppCompatActivity.
     */
    public static <T> LifecycleTransformer<T> bindActivityLifecycle(final RxAppCompatActivity activity) {
        if (activity == null) {
            throw new IllegalArgumentException("view isn't activity");
        }
        return activity.bindUntilEvent(ActivityEvent.DESTROY);
    }

    /**
     * Same dispatch as bindLifecycle, with an extra branch for androidx Fragment views.
     */
    public static <T> LifecycleTransformer<T> bindViewLifecycle(final IBaseView view) {
        if (view instanceof LifecycleProvider) {
            if (view instanceof Activity) {
                return ((LifecycleProvider) view).bindUntilEvent(ActivityEvent.DESTROY);
            } else if(view instanceof Fragment){
                return ((LifecycleProvider) view).bindUntilEvent(FragmentEvent.DESTROY);
            } else {
                return ((LifecycleProvider) view).bindToLifecycle();
            }

        }
        throw new IllegalArgumentException("view isn't activity or fragment");
    }

    /**
     * The view is tried first and the fragment second. A view that is a provider but neither an
     * Activity nor a Fragment is not given bindToLifecycle; instead it falls through to the
     * fragment check. If the fragment is not a provider either, the call throws.
     */
    public static <T> LifecycleTransformer<T> bindViewOrFragmentLifecycle(final IBaseView view, final Fragment fragment) {
        if (view instanceof LifecycleProvider) {
            if (view instanceof Activity) {
                return ((LifecycleProvider) view).bindUntilEvent(ActivityEvent.DESTROY);
            } else if (view instanceof Fragment) {
                return ((LifecycleProvider) view).bindUntilEvent(FragmentEvent.DESTROY);
            }
        }
        if (fragment instanceof LifecycleProvider) {
            return ((LifecycleProvider) fragment).bindUntilEvent(FragmentEvent.DESTROY);
        }
        throw new IllegalArgumentException("view isn't activity or fragment");
    }

    /** Same as bindLifecycle. */
    public static <T> LifecycleTransformer<T> bindToLifecycle(final Context context) {
        return bindLifecycle(context);
    }

    /** Same as bindViewLifecycle. */
    public static <T> LifecycleTransformer<T> bindToLifecycle(final IBaseView view) {
        return bindViewLifecycle(view);
    }

    /** Same as bindViewOrFragmentLifecycle. */
    public static <T> LifecycleTransformer<T> bindToLifecycle(final IBaseView view, final Fragment fragment) {
        return bindViewOrFragmentLifecycle(view, fragment);
    }
}
