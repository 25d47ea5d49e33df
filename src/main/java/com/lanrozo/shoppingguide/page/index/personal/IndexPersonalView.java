/*
 * Declares what the presenter may reach on the personal screen: the host activity and each widget
 * it reads or updates. IndexPersonalFragment implements it by returning its bound fields.
 */
package com.lanrozo.shoppingguide.page.index.personal;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 类的说明-UI变换接口类
 */

public interface IndexPersonalView {
    /**
     * An implementing fragment can satisfy this with its inherited getActivity, as
     * IndexPersonalFragment does.
     */
    Activity getActivity();

    TextView getSaveMoneyValueView();

    LinearLayout getUpdateOldView();

    TextView getVersionNameOldView();

    TextView getVersionNameNotificationOldView();

    ImageView getUserLogoView();

    TextView getLoginRegisterView();

    TextView getUserNameView();

    LinearLayout getSaveMoneyBaseView();

    LinearLayout getShareView();

    TextView getVersionNameRemindOldView();

    LinearLayout getUpdateProView();

    LinearLayout getVersionNameProLayout();

    TextView getVersionNameRemindProView();

    TextView getVersionNameProView();

    TextView getVersionNameNotificationProView();

    LinearLayout getDownloadStatusView();

    TextView getDownloadStatusTextView();

}
