/*
 * Typed handle for the activity_my_ckxx_msg layout. inflate produces the view tree, bind finds its
 * MagicIndicator and ViewPager by id, and getRoot returns the LinearLayout that holds them. A
 * missing view makes bind throw with the id's resource name rather than return a partly filled
 * binding.
 */
package com.dravator.basic.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.dravator.basic.me.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Holds typed references to the views of the activity_my_ckxx_msg layout. Every field is non-null
 * because bind throws before construction if any required view is absent.
 */
public final class ActivityMyCkxxMsgBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MagicIndicator msgMagicIndicator;

    @NonNull
    public final ViewPager viewPageMsg;

    private ActivityMyCkxxMsgBinding(@NonNull LinearLayout rootView, @NonNull MagicIndicator msgMagicIndicator, @NonNull ViewPager viewPageMsg) {
        this.rootView = rootView;
        this.msgMagicIndicator = msgMagicIndicator;
        this.viewPageMsg = viewPageMsg;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMyCkxxMsgBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root's layout_* attributes have nothing to resolve
        // against and are dropped.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMyCkxxMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached so the root, not the parent, comes back for bind; attachToParent
        // true requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_my_ckxx_msg, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMyCkxxMsgBinding bind(@NonNull View rootView) {
        // Updated before each lookup so the throw below reports the id that failed; a missing
        // view_page_msg gives a message ending in :id/view_page_msg.
        int id;
        missingId:
        {
            id = R.id.msg_magic_indicator;
            MagicIndicator msgMagicIndicator = ViewBindings.findChildViewById(rootView, id);
            if (msgMagicIndicator == null) {
                break missingId;
            }
            id = R.id.view_page_msg;
            ViewPager viewPageMsg = ViewBindings.findChildViewById(rootView, id);
            if (viewPageMsg == null) {
                break missingId;
            }
            // Only reached when both views were found; the LinearLayout cast throws
            // ClassCastException for a root of any other type.
            return new ActivityMyCkxxMsgBinding((LinearLayout) rootView, msgMagicIndicator, viewPageMsg);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
