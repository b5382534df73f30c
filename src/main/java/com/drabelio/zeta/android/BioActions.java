/*
 * Holds two fixed action string constants, REV_ACTION and CALLBACK_ACTION, for intent use.
 */
package com.drabelio.zeta.android;

public class BioActions {
    public BioActions() {
    }

    public static final String REV_ACTION = "com.drabelio.mobile.security.bio.action.intent.rev";
    public static final String CALLBACK_ACTION = "com.drabelio.mobile.security.bio.action.callback";
}
