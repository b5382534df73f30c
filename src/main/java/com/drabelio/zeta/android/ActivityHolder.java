package com.drabelio.zeta.android;

import android.content.Context;

/**
 * The face screen as the result handlers see it: its context and the result code the scan ends
 * with (set by EncryptedResultTask).
 */
public class ActivityHolder {
    private final Context activity;
    private int resultCode;

    public ActivityHolder(Context activity) {
        this.activity = activity;
    }

    public Context getActivity() {
        return activity;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }
}
