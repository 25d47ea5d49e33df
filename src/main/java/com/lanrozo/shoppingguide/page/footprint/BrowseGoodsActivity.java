package com.lanrozo.shoppingguide.page.footprint;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.dataoke.shoppingguide.app716086.R;

/**
 * The footprint screen the home page's footprint button opens: a plain page, since nothing in the
 * app records browsed goods.
 */
public class BrowseGoodsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content is a single TextView made in code, with no layout file. The padding of 30 is
        // in pixels, not dp.
        TextView title = new TextView(this);
        title.setText(R.string.browse_goods_title);
        title.setPadding(30, 30, 30, 30);
        setContentView(title);
    }
}
