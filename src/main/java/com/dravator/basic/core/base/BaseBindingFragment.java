/*
 * Base fragment that builds its view from a generic ViewBinding type found by reflection, keeps
 * that view across view recreations, and registers itself with the default EventBus between
 * onCreate and onDestroy. onCreateView inflates the binding once, then calls the hooks
 * onBindViewBefore, initContentView, initWidget and initData in that order. Later calls of
 * onCreateView only detach the cached rootView from its old container and return it. Subclasses
 * override the empty hooks and can turn EventBus off by overriding isEventBus. Child fragments are
 * managed through small add, replace and remove helpers.
 */
package com.dravator.basic.core.base;

import androidx.viewbinding.ViewBinding;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import backhandler.FragmentMarker;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressWarnings("ALL")
public class BaseBindingFragment<VB extends ViewBinding> extends ActivityResultBaseFragment implements FragmentMarker {
    protected Activity activity;
    protected Context context;
    protected View rootView;
    protected VB viewBinding;

    public BaseBindingFragment() {
        // Starting with an empty Bundle means onCreate passes a non-null Bundle to initBundle even
        // when no arguments were supplied.
        setArguments(new Bundle());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBundle(getArguments());
        //发送消息注册
        if (isEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 是否注册eventbus
     */
    public boolean isEventBus() {
        return true;
    }

    public void initBundle(Bundle bundle) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A View may have only one parent, so a rootView cached from an earlier view is removed
        // from its old container before it is returned again.
        if (rootView != null) {
            ViewGroup viewGroup = (ViewGroup) rootView.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(rootView);
            }
        } else {
            // The hooks below run once per fragment instance, not once per view creation. If
            // reflection fails, viewBinding stays null and the default initContentView cannot read
            // its root.
            try {
                viewBinding = getViewBinding();
            } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
                e.printStackTrace();
            }
            onBindViewBefore();
            rootView = initContentView();
            initWidget(savedInstanceState);
            initData(savedInstanceState);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onRestartInstance runs only when the fragment comes back with saved state, after
        // onCreateView has returned.
        if (savedInstanceState != null) {
            onRestartInstance(savedInstanceState);
        }
    }

    public void onRestartInstance(Bundle savedInstanceState) {

    }

    public void initData(Bundle bundle) {
    }

    /**
     * Finds the generated binding class and calls its static inflate(LayoutInflater) method. For a
     * subclass declared as extending BaseBindingFragment<FragmentHomeBinding>, this calls
     * FragmentHomeBinding.inflate(getLayoutInflater()). It returns null when no binding type is
     * found.
     */
    public VB getViewBinding() throws NoSuchMethodException, IllegalAccessException, InvocationTargetException {
        // 泛型父类Binding class
        Type type = getBindingBaseClass(getClass());
        if (type == null) {
            return null;
        }

        // 获取实体类
        Class<VB> clazz = (Class<VB>) type;
        Method method = clazz.getDeclaredMethod("inflate", LayoutInflater.class);
        return (VB) method.invoke(null, getLayoutInflater());
    }

    public void onBindViewBefore() {

    }

    /**
     * 获取泛型类Class对象
     */
    @Nullable
    private Type getBindingBaseClass(Class clazz) {
        // Walks up from the concrete class. At each level it checks the type arguments of the
        // generic superclass, and the first argument that is a concrete class whose name ends in
        // Binding wins. Type variables such as VB are not Class instances and are skipped.
        // Reaching the null superclass above Object ends the search with null.
        if (clazz == null) {
            return null;
        }

        Type type = clazz.getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            Type[] types = ((ParameterizedType) type).getActualTypeArguments();
            for (Type mType : types) {
                if (mType instanceof Class) {
                    Class className = (Class) mType;
                    if (className.getName().endsWith("Binding")) {
                        return mType;
                    }

                }
            }
            return getBindingBaseClass(clazz.getSuperclass());

        } else {
            return getBindingBaseClass(clazz.getSuperclass());
        }
    }

    /**
     * 返回根视图
     */
    public View initContentView() {
        return viewBinding.getRoot();
    }

    /**
     * find views
     */
    public void initWidget(Bundle bundle) {

    }

    /**
     * The lookup is scoped to the binding's root view, so it needs a non-null viewBinding.
     */
    public <T extends View> T findViewById(@IdRes int id) {
        return viewBinding.getRoot().findViewById(id);
    }

    /**
     * The three helpers act on the child fragment manager and ignore a null fragment. They use
     * commitAllowingStateLoss, which does not throw after state is saved, but its change can be
     * lost if the fragment is restored.
     */
    public void addFragment(@IdRes int containerViewId, Fragment addFragment, String fragmentTag) {
        if (addFragment != null) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.add(containerViewId, addFragment, fragmentTag);
            transaction.commitAllowingStateLoss();
        }
    }

    public void replaceFragment(@IdRes int containerViewId, Fragment replaceFragment, String fragmentTag) {
        if (replaceFragment != null) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.replace(containerViewId, replaceFragment, fragmentTag);
            transaction.commitAllowingStateLoss();
        }
    }

    public void delFragment(Fragment delFragment) {
        if (delFragment != null) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.remove(delFragment);
            transaction.commitAllowingStateLoss();
        }
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        // The cast throws ClassCastException when the fragment is attached with a context that is
        // not an Activity.
        activity = (Activity) context;
    }

    @Override
    public boolean onBackPressed() {
        // Returning false leaves the back press unconsumed.
        return false;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isEventBus() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }


    @Override
    public void onDetach() {
        super.onDetach();
        context = null;
        activity = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object event) {
    }


}
