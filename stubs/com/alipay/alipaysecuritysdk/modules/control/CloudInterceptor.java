package com.alipay.alipaysecuritysdk.modules.control;

/**
 * Stand-in for the security SDK's CloudInterceptor: takes the detection commands a gateway
 * response carries.
 */
public interface CloudInterceptor {

    void handleCommands(String operationType, String commandJSON, String trace);

    void close();

    /** A gateway response for appName whose command header is commands, for api. */
    default void handleResponse(String appName, String commands, String api) {
        handleCommands(api, commands, appName);
    }
}
