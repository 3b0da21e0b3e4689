/*
 * Application subclass that passes itself to GSCPubCommon.applicationAttach once the process
 * starts.
 */
package com.sdk;

import android.app.Application;

import com.gsc.pub.GSCPubCommon;

public class XApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		GSCPubCommon.applicationAttach(this);
	}
}
