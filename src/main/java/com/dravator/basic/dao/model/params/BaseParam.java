package com.dravator.basic.dao.model.params;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Objects;

import app.state.UserManager;

/**
 * Base of the request parameters: turns the fields into the key/value map sent to the server.
 * Parameters travel to ALogicService in a Bundle, hence Parcelable: written as the class name and
 * the fields' JSON, read back into that class.
 */
public class BaseParam implements Parcelable {
    /**
     * All non-static fields of this object and its superclasses, by field name, as strings, and
     * what every request carries by default: the signed-in user ({@code us}, the session key of the
     * sign-in, and {@code userId} unless a field of that name says whose items are asked for).
     * Null values are left out (Retrofit refuses them in a query or field map).
     */
    public HashMap<String, String> getMap() {
        HashMap<String, String> map = new HashMap<>();
        for (Class<?> k = getClass(); k != Object.class; k = k.getSuperclass()) {
            for (Field field : k.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || map.containsKey(field.getName())) {
                    continue;
                }
                field.setAccessible(true);
                try {
                    Object value = field.get(this);
                    map.put(field.getName(), value == null ? null : String.valueOf(value));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        UserManager users = UserManager.getInstance();
        if (users.isLoggedIn()) {
            if (!map.containsKey("userId")) {
                map.put("userId", users.getUserId());
            }
            if (map.get("us") == null) {
                map.put("us", users.getUserInfo().getUs());
            }
        }
        map.values().removeIf(Objects::isNull);
        return map;
    }

    /**
     * The same as {@link #getMap()}, which holds no null values.
     */
    public HashMap<String, String> getMapNotNull() {
        return getMap();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getClass().getName());
        dest.writeString(new Gson().toJson(this));
    }

    /** Found by Parcel for every subclass, which inherits it. */
    public static final Creator<BaseParam> CREATOR = new Creator<BaseParam>() {
        @Override
        public BaseParam createFromParcel(Parcel in) {
            try {
                Class<? extends BaseParam> type = Class.forName(in.readString()).asSubclass(BaseParam.class);
                return new Gson().fromJson(in.readString(), type);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public BaseParam[] newArray(int size) {
            return new BaseParam[size];
        }
    };
}
