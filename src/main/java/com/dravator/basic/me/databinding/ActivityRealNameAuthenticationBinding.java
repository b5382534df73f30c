/*
 * Binds the activity_real_name_authentication layout. inflate builds the tree, and bind looks up
 * the EditTexts et_name and et_identify and the TextView tv_to_identify. It returns a binding only
 * when all three exist and otherwise throws with the first missing id's name.
 */
package com.dravator.basic.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dravator.basic.me.R;

/**
 * Holds typed references to the views of the activity_real_name_authentication layout. Every field is non-null
 * because bind throws before construction if any required view is absent.
 */
public final class ActivityRealNameAuthenticationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText etName;

    @NonNull
    public final EditText etIdentify;

    @NonNull
    public final TextView tvToIdentify;

    private ActivityRealNameAuthenticationBinding(@NonNull LinearLayout rootView, @NonNull EditText etName, @NonNull EditText etIdentify, @NonNull TextView tvToIdentify) {
        this.rootView = rootView;
        this.etName = etName;
        this.etIdentify = etIdentify;
        this.tvToIdentify = tvToIdentify;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRealNameAuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRealNameAuthenticationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so inflate hands bind the layout root rather than the parent; the
        // parent gives only layout params, and a manual attach needs it to be non-null.
        View root = inflater.inflate(R.layout.activity_real_name_authentication, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRealNameAuthenticationBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this block jumps past the return to the throw. id then names the failed
        // lookup, e.g. R.id.et_identify when et_name was found but et_identify was not.
        missingId:
        {
            id = R.id.et_name;
            EditText etName = ViewBindings.findChildViewById(rootView, id);
            if (etName == null) {
                break missingId;
            }
            id = R.id.et_identify;
            EditText etIdentify = ViewBindings.findChildViewById(rootView, id);
            if (etIdentify == null) {
                break missingId;
            }
            id = R.id.tv_to_identify;
            TextView tvToIdentify = ViewBindings.findChildViewById(rootView, id);
            if (tvToIdentify == null) {
                break missingId;
            }
            // The LinearLayout cast fails with ClassCastException for a root of another type.
            return new ActivityRealNameAuthenticationBinding((LinearLayout) rootView, etName, etIdentify, tvToIdentify);
        }
        // The resource name has the form package:id/entry and is appended to the fixed message
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
