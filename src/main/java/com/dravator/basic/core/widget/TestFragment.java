package com.dravator.basic.core.widget;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * The page shown where a tab or channel has no page of its own: it shows one line of text (for
 * example the tab's name, or that the channel type is not supported).
 */
public class TestFragment extends Fragment {
    private static final String ARG_TEXT = "text";
    private static final String ARG_EXTRA = "extra";

    /** A page showing {@code text}; {@code extra} is kept with its arguments. */
    public static TestFragment newInstance(String text, String extra) {
        TestFragment fragment = new TestFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TEXT, text);
        args.putString(ARG_EXTRA, extra);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView textView = new TextView(inflater.getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setText(getArguments() != null ? getArguments().getString(ARG_TEXT) : null);
        return textView;
    }
}
