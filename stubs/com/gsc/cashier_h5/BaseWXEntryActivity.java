// Stand-in for the channel SDK's WeChat entry activity: it finishes once created.
package com.gsc.cashier_h5;

import android.app.Activity;
import android.os.Bundle;

public class BaseWXEntryActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
