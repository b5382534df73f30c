package com.dravator.lbsamap;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.basic.common.http.bean.AddressInfo;
import com.dravator.basic.common.service.AMapLocationService;
import com.dravator.lbsamap.locationPoint.LocationPointActivity;
import com.dravator.lbsamap.locationPoint.LocationPointEntity;
import com.dravator.lbsamap.locationPoint.LocationPointSelect.LocationPageConfig;

import org.json.JSONException;
import org.json.JSONObject;

import app.launcher.LoginLauncher;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

/**
 * The location service pages ask ARouter for. startLocation opens the map point picker
 * (LocationPointActivity) in the colour the caller passes (its callers pass a colour resource as
 * the location type) and hands the picked point to the callback: latitude, longitude, the place's
 * name, and the point as JSON; nothing when the picker is left without a point. The device's own
 * position (GPS) is not available here, so the picker does not start on it and getAddressInfo
 * never answers.
 */
@Route(path = "/lbsamap/AMapLocationService")
public class AMapLocationServiceImpl implements AMapLocationService {

    @Override
    public void init(Context context) {
    }

    @Override
    public void startLocation(FragmentActivity activity, int locationType, boolean showDialog,
                              Function4<? super Double, ? super Double, ? super String, ? super JSONObject, Unit> callback) {
        LocationPageConfig config = new LocationPageConfig();
        config.setThemeColor(locationType);
        Intent intent = new Intent(activity, LocationPointActivity.class).putExtra("BUNDLE_CONFIG_KEY", config);
        LoginLauncher.INSTANCE.launchForResult(activity, intent, null, (resultCode, data) -> {
            LocationPointEntity point = resultCode == Activity.RESULT_OK && data != null
                    ? data.getParcelableExtra("BUNDLE_RESULT_KEY") : null;
            if (point != null) {
                JSONObject json = new JSONObject();
                try {
                    json.put("latitude", point.getLatitude());
                    json.put("longitude", point.getLongitude());
                    json.put("addressName", point.getAddressName());
                    json.put("addressInfo", point.getAddressInfo());
                } catch (JSONException e) {
                    // numbers and strings always go in
                }
                String name = point.getAddressName() == null ? "" : point.getAddressName();
                callback.invoke(point.getLatitude(), point.getLongitude(), name, json);
            }
            return Unit.INSTANCE;
        });
    }

    @Override
    public void getAddressInfo(Context context, Function1<? super AddressInfo, Unit> callback) {
    }
}
