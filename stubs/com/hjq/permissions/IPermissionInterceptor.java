package com.hjq.permissions;

/** Stand-in for XXPermissions' IPermissionInterceptor: a hook around a permission request. */
public interface IPermissionInterceptor {
}
