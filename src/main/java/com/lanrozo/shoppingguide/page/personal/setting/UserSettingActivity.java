package com.lanrozo.shoppingguide.page.personal.setting;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.dataoke.shoppingguide.app716086.R;

/**
 * 设置页: a plain screen, since nothing in the code says what it holds.
 */
public class UserSettingActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The whole screen is one TextView showing the title string; no layout file is inflated.
        TextView title = new TextView(this);
        title.setText(R.string.personal_setting);
        setContentView(title);
    }
}
