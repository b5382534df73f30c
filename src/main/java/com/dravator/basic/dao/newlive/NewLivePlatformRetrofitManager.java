package com.dravator.basic.dao.newlive;

import com.dravator.basic.common.http.RetrofitManager;

/**
 * Makes the API interfaces for the calls that go to the newer live platform (live lists, lives by
 * id). Its paths are answered by the same content server, so the interfaces come from the app's
 * RetrofitManager (its client and base URL).
 */
public class NewLivePlatformRetrofitManager {

    private static final NewLivePlatformRetrofitManager INSTANCE = new NewLivePlatformRetrofitManager();

    public static NewLivePlatformRetrofitManager getInstance() {
        return INSTANCE;
    }

    public <T> T create(Class<T> service) {
        return RetrofitManager.getInstance().create(service);
    }
}
