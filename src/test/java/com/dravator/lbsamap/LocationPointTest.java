/*
 * Exercises the map point picker on its own and through the location service that ARouter hands
 * out. The first test starts the picker with a point in its config, types a search, checks the
 * list fragment's no-result line, cancels, and taps sure. It then reads the point from the result
 * Intent. The second test lets the service start the picker for a result from a plain page and
 * checks the sure label's colour. It then delivers a result to that page and checks that the
 * callback receives it.
 */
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

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps.model.LatLng;
import com.dravator.basic.common.service.AMapLocationService;
import com.dravator.lbsamap.locationPoint.LocationPointActivity;
import com.dravator.lbsamap.locationPoint.LocationPointEntity;
import com.dravator.lbsamap.locationPoint.LocationPointSelect.LocationPageConfig;

import java.util.ArrayList;
import java.util.List;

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
        // The picker opens centred here. The map is not moved in between, so sure returns these
        // same numbers, which are checked to within 1e-9.
        config.setLocationLatLng(new LatLng(31.2304, 121.4737));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LocationPointActivity.class)
                .putExtra("BUNDLE_CONFIG_KEY", config);
        // visible() attaches the activity's window; Fragment.isVisible, checked below, needs the
        // fragment's view to be in a window.
        LocationPointActivity activity = Robolectric.buildActivity(LocationPointActivity.class, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();

        // Focus and text are set in separate steps, and the looper is drained after each, so
        // whatever each step posts has run before the next check.
        activity.searchEditText.requestFocus();
        shadowOf(Looper.getMainLooper()).idle();
        activity.searchEditText.setText("人民广场");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.listFragment.isVisible());
        // The no-result line is taken as child 1 of the fragment's root view, so this lookup
        // depends on the order of that layout's children.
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

    /**
     * The location service (as a page asks ARouter for it) opens the picker in the caller's colour;
     * the point the picker answers reaches the caller with its name.
     */
    @Test
    public void locationServiceOpensPickerAndAnswersThePoint() {
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<String> answers = new ArrayList<>();
        ARouter.getInstance().navigation(AMapLocationService.class).startLocation(page, R.color.color_theme_red, true,
                (latitude, longitude, name, json) -> {
                    answers.add(latitude + "," + longitude + " " + name);
                    return kotlin.Unit.INSTANCE;
                });
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity.IntentForResult started = shadowOf(page).getNextStartedActivityForResult();
        LocationPointActivity picker = Robolectric.buildActivity(LocationPointActivity.class, started.intent).setup().get();
        assertEquals(ContextCompat.getColor(picker, R.color.color_theme_red), picker.sureTitleView.getCurrentTextColor());

        LocationPointEntity point = new LocationPointEntity();
        point.setLatitude(30.5);
        point.setLongitude(114.25);
        point.setAddressName("江滩公园");
        // The result goes to the calling page, matched by the Intent the picker was started with;
        // the service's callback sees it through that page.
        shadowOf(page).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("BUNDLE_RESULT_KEY", point));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("30.5,114.25 江滩公园"), answers);
    }
}
