package account;

import android.text.TextUtils;

import app.state.UserManager;

/**
 * Questions about the signed-in account: whether a user id (e.g. of a comment's author) is the
 * signed-in user's. With nobody signed in the answer is no.
 */
public final class AccountUtils {

    private AccountUtils() {
    }

    public static boolean isCurrentUser(String userId) {
        String current = UserManager.getInstance().getUserId();
        return !TextUtils.isEmpty(current) && TextUtils.equals(current, userId);
    }

    public static boolean isSelf(String userId) {
        return isCurrentUser(userId);
    }
}
