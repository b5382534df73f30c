package com.dravator.lbsamap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.dravator.lbsamap.locationPoint.LocationPointActivity;
import com.dravator.lbsamap.locationPoint.LocationPointEntity;
import com.dravator.lbsamap.locationPoint.LocationPointSelect.LocationPageConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * Picking a point: the picker opens on the given point, a keyword search runs against the map
 * SDK's place search (which answers no places here, so the search page says nothing was found),
 * and "sure" hands the point in the middle of the map back to the caller.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationPointTest {

    @Test
    public void searchFindsNothingAndSureReturnsTheMapPoint() {
        LocationPageConfig config = new LocationPageConfig();
        config.setLocationLatLng(new LatLng(31.2304, 121.4737));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LocationPointActivity.class)
                .putExtra("BUNDLE_CONFIG_KEY", config);
        LocationPointActivity activity = Robolectric.buildActivity(LocationPointActivity.class, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();

        activity.searchEditText.requestFocus();
        shadowOf(Looper.getMainLooper()).idle();
        activity.searchEditText.setText("人民广场");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.listFragment.isVisible());
        TextView noResult = (TextView) ((ViewGroup) activity.listFragment.getView()).getChildAt(1);
        assertEquals(activity.getString(R.string.location_point_no_result), noResult.getText().toString());
        assertEquals(View.VISIBLE, noResult.getVisibility());

        activity.searchCancelView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.sureTitleView.performClick();

        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        LocationPointEntity point = shadow.getResultIntent().getParcelableExtra("BUNDLE_RESULT_KEY");
        assertEquals(31.2304, point.getLatitude(), 1e-9);
        assertEquals(121.4737, point.getLongitude(), 1e-9);
    }
}
