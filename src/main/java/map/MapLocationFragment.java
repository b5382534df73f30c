package map;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.amap.api.maps.model.LatLng;
import com.autonavi.amap.mapcore.Inner_3dMap_location;
import com.dravator.lbsamap.locationPoint.LocationPointEntity;
import com.dravator.lbsamap.locationPoint.LocationPointSelect.LocationPageConfig;

import java.util.Locale;

/**
 * The map page of the location picker: the point in the middle of the map is the one the picker
 * returns. It starts at the page config's point and moves to a place picked in the search. The
 * map SDK's map view is not in this build, so the page shows the point's name and address (or
 * its coordinates) instead of map tiles.
 */
public class MapLocationFragment extends Fragment {

    private LocationPointEntity selectedLocation;
    private TextView pointView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocationPageConfig config = getArguments() == null ? null : getArguments().<LocationPageConfig>getParcelable("BUNDLE_CONFIG_KEY");
        if (config != null && config.getLocationLatLng() != null) {
            LatLng start = config.getLocationLatLng();
            selectedLocation = new LocationPointEntity();
            selectedLocation.setLatitude(start.latitude);
            selectedLocation.setLongitude(start.longitude);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        pointView = new TextView(inflater.getContext());
        pointView.setGravity(Gravity.CENTER);
        showSelectedLocation();
        return pointView;
    }

    /** The point in the middle of the map, or null when the page was opened without one. */
    public LocationPointEntity getSelectedLocation() {
        return selectedLocation;
    }

    /**
     * The device's position as the map's location layer reports it; null here, since the map
     * SDK (and its location layer) is not in this build.
     */
    public Inner_3dMap_location getCurrentLocation() {
        return null;
    }

    /** Centres the map on location, a place found for keyword. */
    public void moveToLocation(LocationPointEntity location, String keyword) {
        selectedLocation = location;
        showSelectedLocation();
    }

    private void showSelectedLocation() {
        if (pointView == null || selectedLocation == null) {
            return;
        }
        if (TextUtils.isEmpty(selectedLocation.getAddressName())) {
            pointView.setText(String.format(Locale.ROOT, "%.6f, %.6f", selectedLocation.getLatitude(), selectedLocation.getLongitude()));
        } else {
            pointView.setText(selectedLocation.getAddressName() + "\n" + selectedLocation.getAddressInfo());
        }
    }
}
