/*
 * Declares an empty subclass that gets all its behaviour from BaseWXEntryActivity.
 */
package com.rentavio.mxw3ol.bilibili.wxapi;

import com.gsc.cashier_h5.BaseWXEntryActivity;

public class WXEntryActivity extends BaseWXEntryActivity {
}
