package com.lanrozo.shoppingguide.util.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * The signed-in user, kept in the "user" preferences. The sign-in page stores it with saveUser;
 * the LoginUtil.isLogin check is this class's isLoggedIn.
 */
public class UserUtil {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    public static boolean isLoggedIn(Context context) {
        // Signed in means the stored user id is non-empty. The token is not checked.
        return !TextUtils.isEmpty(getUserId(context));
    }

    public static String getUserId(Context context) {
        // Returns an empty string when no user has been saved.
        return prefs(context).getString("user_id", "");
    }

    public static String getToken(Context context) {
        return prefs(context).getString("token", "");
    }

    public static void saveUser(Context context, String userId, String token) {
        // apply writes to disk in the background. Reads in this process see the new values at
        // once.
        prefs(context).edit().putString("user_id", userId).putString("token", token).apply();
    }
}
