package com.dravator.basic.core.js;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * The events that native screens post (through EventBus) for web pages to hear, and the names
 * that those events give the pages.
 */
public class JsEventHelper {

    /** A share to a platform finished; platformName as {@link ShareEvents#platformName} gives it. */
    public static class ShareEvent {
        public final String platformName;

        public ShareEvent(String platformName) {
            this.platformName = platformName;
        }

        public String getPlatformName() {
            return platformName;
        }
    }

    public static class ShareEvents {
        /** The name a page sees for a share platform: the platform's constant name (e.g. "WEIXIN"); "" for none. */
        public static String platformName(SHARE_MEDIA media) {
            return media == null ? "" : media.name();
        }
    }
}
