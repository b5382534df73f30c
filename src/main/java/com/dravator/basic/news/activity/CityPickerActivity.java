package com.dravator.basic.news.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.basic.dao.model.response.ChannelBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Another site's city picker (its local channel page opens it): lists the cities (sub channels)
 * of the channel it gets as "KEY_DATA"; a tap returns the city as "KEY_DATA" with result code 1
 * to request 10003, as LocalJiYunFragment reads it.
 */
@Route(path = "/news/activity/CityPickerActivity")
public class CityPickerActivity extends Activity {

    public static void launchForResult(Fragment fragment, ChannelBean channel) {
        Intent intent = new Intent(fragment.getContext(), CityPickerActivity.class);
        intent.putExtra("KEY_DATA", channel);
        fragment.startActivityForResult(intent, 10003);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ChannelBean channel = getIntent().getParcelableExtra("KEY_DATA");
        final List<ChannelBean> cities = channel != null && channel.getSubChannelList() != null
                ? channel.getSubChannelList() : new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (ChannelBean city : cities) {
            names.add(city.getName());
        }
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            setResult(1, new Intent().putExtra("KEY_DATA", cities.get(position)));
            finish();
        });
        setContentView(listView);
    }
}
