package com.dravator.lbsamap.locationPoint;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dravator.lbsamap.R;
import com.dravator.lbsamap.locationPoint.LocationPointSelect.LocationPageConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * The keyword search page of the location picker: asks its callback to search places for the
 * typed keyword and lists what comes back; a tapped place goes to the callback as the chosen
 * point. An empty keyword clears the list. A search that finds nothing shows the page config's
 * empty layout, or a "no result" line when the config names none.
 */
public class PoiListFragment extends Fragment {

    /** The picker's side of the search page. Pages start at 1. */
    public interface PoiListCallback {
        void searchPoi(String keyword, int currentPage);

        void onLocationSelected(LocationPointEntity location, String keyword);
    }

    private PoiListCallback poiListCallback;
    private String keyword = "";
    private final List<LocationPointEntity> places = new ArrayList<>();
    private ArrayAdapter<LocationPointEntity> adapter;
    private ListView listView;
    private View emptyView;

    public void setPoiListCallback(PoiListCallback poiListCallback) {
        this.poiListCallback = poiListCallback;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        listView = new ListView(inflater.getContext());
        adapter = new ArrayAdapter<LocationPointEntity>(inflater.getContext(), android.R.layout.simple_list_item_2, android.R.id.text1, places) {
            @NonNull
            @Override
            public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                LocationPointEntity place = getItem(position);
                ((TextView) view.findViewById(android.R.id.text1)).setText(place.getAddressName());
                ((TextView) view.findViewById(android.R.id.text2)).setText(place.getAddressInfo());
                return view;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (poiListCallback != null) {
                    poiListCallback.onLocationSelected(places.get(position), keyword);
                }
            }
        });
        root.addView(listView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        LocationPageConfig config = getArguments() == null ? null : getArguments().<LocationPageConfig>getParcelable("BUNDLE_CONFIG_KEY");
        if (config != null && config.getKeySearchPoiEmptyLayoutRes() != 0) {
            emptyView = inflater.inflate(config.getKeySearchPoiEmptyLayoutRes(), root, false);
        } else {
            TextView text = new TextView(inflater.getContext());
            text.setText(R.string.location_point_no_result);
            text.setPadding(0, 48, 0, 0);
            text.setGravity(android.view.Gravity.CENTER_HORIZONTAL);
            emptyView = text;
        }
        emptyView.setVisibility(View.GONE);
        root.addView(emptyView);
        return root;
    }

    /** Searches the first page for keyword; an empty keyword only clears the list. */
    public void searchKeyword(String keyword) {
        this.keyword = keyword;
        showPlaces(null, false);
        if (!TextUtils.isEmpty(keyword) && poiListCallback != null) {
            poiListCallback.searchPoi(keyword, 1);
        }
    }

    /** The places found for the last keyword; null or empty when none were found. */
    public void setSearchResults(List<LocationPointEntity> results) {
        showPlaces(results, !TextUtils.isEmpty(keyword));
    }

    private void showPlaces(List<LocationPointEntity> results, boolean answered) {
        places.clear();
        if (results != null) {
            places.addAll(results);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            emptyView.setVisibility(answered && places.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }
}
