/*
 * Holds typed references to the text input and voice image of the activity_smart_robot layout, so
 * callers look them up only once. inflate builds the view tree and hands it to bind. bind looks up
 * each child by id and either returns a complete binding or throws, naming the first id it could
 * not find.
 */
package com.dravator.basic.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravator.basic.main.R;

/**
 * Binding for activity_smart_robot, rooted at a LinearLayout. bind sets every field or throws.
 */
public final class ActivitySmartRobotBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText inputEdt;

    @NonNull
    public final ImageView voiceIv;

    private ActivitySmartRobotBinding(@NonNull LinearLayout rootView, @NonNull EditText inputEdt, @NonNull ImageView voiceIv) {
        this.rootView = rootView;
        this.inputEdt = inputEdt;
        this.voiceIv = voiceIv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySmartRobotBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySmartRobotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates detached and adds the root by hand afterwards, so attachToParent true
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_smart_robot, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySmartRobotBinding bind(@NonNull View rootView) {
        int id;
        // id keeps the last id tried, so a break out of this block reports exactly the view that
        // was missing; the checks run in field order, input_edt before voice_iv.
        missingId: {
            id = R.id.input_edt;
            EditText inputEdt = ViewBindings.findChildViewById(rootView, id);
            if (inputEdt == null) {
                break missingId;
            }

            id = R.id.voice_iv;
            ImageView voiceIv = ViewBindings.findChildViewById(rootView, id);
            if (voiceIv == null) {
                break missingId;
            }

            // The root must itself be a LinearLayout, or this cast throws ClassCastException.
            return new ActivitySmartRobotBinding((LinearLayout) rootView, inputEdt, voiceIv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
