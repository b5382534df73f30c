package com.dravator.basic.dao.utils;

import android.content.Context;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Finds the presenter constructor of a screen (BaseActivity&lt;P&gt;, BasePresenterFragment&lt;P&gt;):
 * the (Context, view) constructor of the first class-type argument of the nearest generic
 * superclass; null when the screen names no presenter type.
 */
public class ReflectUtils {

    public static Constructor reflectConstructor(Class<?> clazz) {
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (!(type instanceof ParameterizedType)) {
                continue;
            }
            Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (!(arg instanceof Class)) {
                return null;
            }
            for (Constructor<?> ctor : ((Class<?>) arg).getConstructors()) {
                Class<?>[] params = ctor.getParameterTypes();
                if (params.length == 2 && params[0].isAssignableFrom(Context.class)) {
                    return ctor;
                }
            }
            return null;
        }
        return null;
    }
}
