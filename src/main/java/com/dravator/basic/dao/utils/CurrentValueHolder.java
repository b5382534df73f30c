/*
 * Holds a shared string that getCurrentValue exposes for only two sites; reset restores it to "0"
 * and notifies EventBus subscribers.
 */
package com.dravator.basic.dao.utils;

import org.greenrobot.eventbus.EventBus;

public class CurrentValueHolder {
    public static String currentValue = "0"; // 静态变量，缓存当前的字符串值

    /**
     * 重置 currentValue 的值并发送事件
     */
    public static void reset() {
        currentValue = "0"; // 初始化为 "0"
        EventBus.getDefault().post(new ValueEvent("0"));
    }

    /**
     * 获取 currentValue 的值，非指定站点时返回 "0"
     */
    public static String getCurrentValue() {


        // Both SiteConfig checks compare differing literals, so in this build this method always
        // returns "0".
        if (!SiteConfig.isSite66832595() && !SiteConfig.isSiteB5b45f34()){
            return "0";
        }

        return currentValue;
    }

    public static class ValueEvent {
        public String value;
        public ValueEvent(String value) {
            this.value = value;
        }


        public String getValue() {
            return value;
        }
    }

}
