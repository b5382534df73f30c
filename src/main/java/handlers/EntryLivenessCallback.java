package handlers;

import cn.obdavio.sdk.zallero.activities.LvdtActivity2;

/**
 * The answer to the liveness upload of {@link LvdtActivity2}, reported with that screen's token
 * the way {@link OnlyLivenessCallback} reports it.
 */
public class EntryLivenessCallback extends OnlyLivenessCallback {

    public EntryLivenessCallback(LvdtActivity2 activity) {
        super(activity, activity.token);
    }
}
