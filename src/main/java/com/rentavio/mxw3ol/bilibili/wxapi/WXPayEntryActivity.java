/*
 * Declares an empty subclass that gets all its behaviour from BaseWXEntryActivity, just like
 * WXEntryActivity.
 */
package com.rentavio.mxw3ol.bilibili.wxapi;

import com.gsc.cashier_h5.BaseWXEntryActivity;

public class WXPayEntryActivity extends BaseWXEntryActivity {
}
