/*
 * Activity base that creates its ViewBinding by reflection from the generic type argument of a
 * subclass. onCreate runs initArguments with the intent extras, then initBeforeBinding. It then
 * finds the binding class and calls its static inflate(LayoutInflater), sets the root through
 * setupContentView, and finally calls initWidgets and initData. The content view is set only in
 * setupContentView, which titled subclasses override to wrap the binding. Back presses go first to
 * BackHandlerHelper, then to the fragment back stack, and finish the activity last.
 */
package com.dravator.basic.core.base;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewbinding.ViewBinding;

import backhandler.BackHandlerHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * <pre>
 *     desc  : 使用 ViewBinding 作为binding 的基类
 * </pre>
 */
public abstract class BaseViewBindingActivity<VB extends ViewBinding> extends BaseActivity {
    /**
     * VB 当前页面的binding
     */
    public VB binding;


    @Override
    public boolean shouldSkipSetContentView() {
        return true;
    }

    /**
     * 沿父类链查找名称以Binding结尾的泛型参数类
     */
    public final Class<?> findBindingClass(Class<?> clx) {
        // Reaching the top of the class chain without a match returns null.
        if (clx == null) return null;
        // Example: for MyActivity extends BaseTitleActivity<ActivityMyBinding>, the generic
        // superclass has the argument ActivityMyBinding, whose name ends with Binding, so it is
        // returned. Type variables such as VB are not Class instances, so intermediate generic
        // bases are skipped and the search moves up the chain.
        final Type type = clx.getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            for (Type argument : ((ParameterizedType) type).getActualTypeArguments()) {
                if (argument instanceof Class) {
                    final Class<?> argClx = (Class<?>) argument;
                    if (argClx.getName().endsWith("Binding")) {
                        return argClx;
                    }
                }
            }
            // The first parameterized superclass with no argument ending in Binding does not end
            // the search; the next superclass is checked.
            return findBindingClass(clx.getSuperclass());
        } else {
            return findBindingClass(clx.getSuperclass());
        }
    }

    @SuppressWarnings("unchecked")
    public VB createViewBinding()
            throws NoSuchMethodException, IllegalAccessException, InvocationTargetException {
        final Class<?> vbClx = findBindingClass(getClass());
        // With no binding class found, null is returned and binding stays null.
        if (vbClx == null) return null;
        // Generated ViewBinding classes declare a static inflate(LayoutInflater), so it is invoked
        // with a null receiver.
        final Method inflate = vbClx.getDeclaredMethod("inflate", LayoutInflater.class);
        return (VB) inflate.invoke(null, getLayoutInflater());
    }

    /**
     * 提供获取intent 内参数方法，交给子类自定实现功能，比如懒加载数据
     *
     * @param intentBundle 需要使用到参数
     */
    public boolean initArguments(Bundle intentBundle) {
        return true;
    }

    /**
     * 初始化使用binding 后优先执行逻辑
     */
    public void setupContentView() {
        floatView = binding.getRoot();
        setContentView(floatView);
    }


    /**
     * 初始化界面，未依赖binding
     */
    public void initBeforeBinding(){
        //空实现 default
    }

    /**
     * 添加fragment
     *
     * @param layoutId fragement 某个父布局id
     */
    public void addFragment(int layoutId, Fragment fragment, String tag) {
        // A null fragment is ignored, and currentFragment keeps its old value.
        if (fragment != null) {
            final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(layoutId, fragment, tag);
            // commitAllowingStateLoss lets the add run even after the state has been saved, at the
            // cost of the transaction not being restored.
            transaction.commitAllowingStateLoss();
            currentFragment = fragment;
        }
    }


    @Override
    public int getLayoutId2() {
        return 0;
    }

    /**
     * 初始化控件
     *
     * @param savedInstanceState
     */
    public void initWidgets(Bundle savedInstanceState) {
    }

    /**
     * 初始化基础数据,已脱离binding使用
     *
     * @param savedInstanceState
     */
    public void initData(Bundle savedInstanceState){

    }

    @Override
    public void initData2() {

    }

    @Override
    public boolean isBackPressed() {
        // Returning false from an override makes back presses that no handler consumed do nothing.
        return true;
    }

    @Override
    public void onBackPressed() {
        // BackHandlerHelper is asked first. finish runs only when isBackPressed is true and the
        // fragment manager call returns false.
        if (!BackHandlerHelper.handleBackPress(this)) {
            if (isBackPressed()) {
                // popBackStackImmediate returns false when the back stack is empty, so finish runs
                // only then.
                if (!getSupportFragmentManager().popBackStackImmediate()) {
                    finish();
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: binding before setupContentView, and content before initWidgets and
        // initData. Any exception skips the remaining steps and is rethrown.
        try {
            // getExtras is null when the activity was started without extras, so an override of
            // initArguments must accept null.
            initArguments(getIntent().getExtras());
            initBeforeBinding();
            //初始化binding
            binding = createViewBinding();
            //绑定视图
            setupContentView();
            //初始化控件
            initWidgets(savedInstanceState);
            //初始化数据
            initData(savedInstanceState);
        } catch (Exception e) {
            // Reflection's checked exceptions are wrapped so onCreate can keep its plain
            // signature.
            throw new RuntimeException(e);
        }
    }


}
