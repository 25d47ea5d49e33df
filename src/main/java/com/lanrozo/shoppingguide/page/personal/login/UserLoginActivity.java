package com.lanrozo.shoppingguide.page.personal.login;

import android.app.Activity;
import android.os.Bundle;

import com.lanrozo.shoppingguide.util.common.UserUtil;

/**
 * Stand-in for the app's sign-in screen (sign-in is not rebuilt): signs in the stand-in user that the
 * stand-in server knows and closes.
 */
public class UserLoginActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saves the fixed user id and token, then closes at once; no layout is ever set, so
        // nothing shows.
        UserUtil.saveUser(this, "10001", "standin-token");
        finish();
    }
}
