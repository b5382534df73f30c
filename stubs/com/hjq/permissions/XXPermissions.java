package com.hjq.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for XXPermissions: asks for runtime permissions through a headless framework
 * fragment on the activity of the given context, and reports granted and refused ones.
 */
public final class XXPermissions {

    private static final int REQUEST_CODE = 1025;
    private final Context context;
    private final List<String> permissions = new ArrayList<>();
    private IPermissionInterceptor interceptor;

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    /** Requests on behalf of fragment, through its activity. */
    public static XXPermissions with(androidx.fragment.app.Fragment fragment) {
        return new XXPermissions(fragment.getActivity());
    }

    public XXPermissions permission(String... names) {
        permissions.addAll(Arrays.asList(names));
        return this;
    }

    /** Adds each group of names, as callers that hold their permissions in arrays pass them. */
    public XXPermissions permission(String[]... groups) {
        for (String[] names : groups) {
            permissions.addAll(Arrays.asList(names));
        }
        return this;
    }

    /**
     * The interceptor is stored but request never calls it, whereas XXPermissions passes the
     * request and its result through the interceptor.
     */
    public XXPermissions interceptor(IPermissionInterceptor interceptor) {
        this.interceptor = interceptor;
        return this;
    }

    public void request(OnPermissionCallback callback) {
        Activity activity = findActivity(context);
        if (activity == null) {
            throw new IllegalArgumentException("The context must be an activity or wrap one");
        }
        List<String> missing = new ArrayList<>();
        for (String name : permissions) {
            if (activity.checkSelfPermission(name) != PackageManager.PERMISSION_GRANTED) {
                missing.add(name);
            }
        }
        if (missing.isEmpty()) {
            callback.onGranted(new ArrayList<>(permissions), true);
            return;
        }
        FragmentManager fm = activity.getFragmentManager();
        RequestFragment fragment = new RequestFragment();
        fragment.callback = callback;
        fm.beginTransaction().add(fragment, "XXPermissions").commitAllowingStateLoss();
        fm.executePendingTransactions();
        // Every name goes to requestPermissions, including those that XXPermissions sends to a
        // system settings page instead, such as overlay or all-files access.
        fragment.requestPermissions(permissions.toArray(new String[0]), REQUEST_CODE);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Headless fragment that receives the permission answers. */
    public static class RequestFragment extends Fragment {

        OnPermissionCallback callback;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] names, int[] grantResults) {
            if (requestCode != REQUEST_CODE || callback == null) {
                return;
            }
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            boolean doNotAskAgain = false;
            for (int i = 0; i < names.length; i++) {
                if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    granted.add(names[i]);
                } else {
                    denied.add(names[i]);
                    doNotAskAgain |= !shouldShowRequestPermissionRationale(names[i]);
                }
            }
            OnPermissionCallback target = callback;
            callback = null;
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
            if (!granted.isEmpty()) {
                target.onGranted(granted, denied.isEmpty());
            }
            if (!denied.isEmpty()) {
                target.onDenied(denied, doNotAskAgain);
            }
        }
    }
}
