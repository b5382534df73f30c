package sdk;

import android.content.Context;

/**
 * Prepares the carrier's one-tap login when the login service starts. The carrier SDK here is a
 * stand-in (OneLoginHelper) that needs no set-up and never logs anyone in, so there is nothing
 * to prepare.
 */
public class OneLoginSdk {

    public static void init(Context context) {
    }
}
