// Stand-in for the host framework.
package com.xd.android;

import android.app.Activity;
import android.app.AlertDialog;

public class XAndroidUtils {
    public static void showErrorDialog(Activity activity, String message) {
        new AlertDialog.Builder(activity).setMessage(message).show();
    }
}
