package com.hjq.permissions;

import java.util.List;

/** Stand-in for XXPermissions' OnPermissionCallback: the answer to a permission request. */
public interface OnPermissionCallback {

    /** permissions holds those granted; allGranted is true when every one asked for was. */
    void onGranted(List<String> permissions, boolean allGranted);

    /** permissions holds those refused; doNotAskAgain is true when one was refused for good. */
    default void onDenied(List<String> permissions, boolean doNotAskAgain) {
    }
}
