package com.dravator.basic.common.utils;

import com.hjq.permissions.IPermissionInterceptor;

/**
 * The app's hook around XXPermissions requests; it changes nothing of a request, so each runs as
 * XXPermissions makes it.
 */
public class PermissionInterceptor implements IPermissionInterceptor {
}
