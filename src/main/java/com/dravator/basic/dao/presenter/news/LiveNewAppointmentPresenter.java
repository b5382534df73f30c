package com.dravator.basic.dao.presenter.news;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.dravator.basic.dao.wrapper.news.LiveNewAppointWrapper;

/**
 * The live pages when the app is not set to the newer live platform (AppFeatureConfig
 * isUseNewLivePlatform): the same lists and bookings, made by NewLivePlatformPresenter, whose
 * calls the content server answers for both.
 */
public class LiveNewAppointmentPresenter extends NewLivePlatformPresenter {

    public LiveNewAppointmentPresenter(Context context, LiveNewAppointWrapper.View view, Fragment fragment) {
        super(context, view, fragment);
    }
}
