package com.tbruyelle.rxpermissions2;

/** Stand-in for RxPermissions' Permission: the answer for one permission. */
public class Permission {

    /**
     * Unlike the library's Permission, equals and hashCode stay identity-based here.
     */
    public final String name;
    public final boolean granted;
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }
}
