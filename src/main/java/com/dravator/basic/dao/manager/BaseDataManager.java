package com.dravator.basic.dao.manager;

import android.content.Context;

import com.dravator.basic.common.http.RetrofitManager;

/**
 * Base of the data managers: a manager for an API interface T gets apiService, T made by
 * RetrofitManager; a local-only manager (no interface) has none.
 */
public class BaseDataManager<T> {
    public final Context context;
    public T apiService;

    public BaseDataManager(Context context) {
        this.context = context;
    }

    public BaseDataManager(Context context, Class<T> serviceClass) {
        this(context);
        apiService = RetrofitManager.getInstance().create(serviceClass);
    }
}
