/*
 * Collects every host callback into events in arrival order: successes add a fixed word, failures
 * add the SDKResultCode from their ErrorMsg, login adds the type and auth map joined by a space,
 * and a sign request adds its parameter map.
 */
package com.sdk.bilibili;

import android.os.Bundle;

import com.xd.result.ErrorMsg;
import com.xd.sdk.SDKInitListener;
import com.xd.sdk.login.SDKExitListener;
import com.xd.sdk.login.SDKLoginListener;
import com.xd.sdk.login.SDKLoginResult;
import com.xd.sdk.pay.SDKPayListener;
import com.xd.sdk.pay.SDKPaySignParams;

import java.util.ArrayList;
import java.util.List;

/** The host's listeners, for the example and the tests: each writes what it hears to events. */
class Host implements SDKInitListener, SDKLoginListener, SDKPayListener, SDKExitListener {
    /**
     * One list shared by all four listeners; XBilibiliSDKTest uses it as its own events field, and
     * HostExample clears it after each step.
     */
    final List<Object> events = new ArrayList<>();

    /** What the channel SDK's sign-in screen sends for an account. */
    static Bundle account() {
        Bundle account = new Bundle();
        account.putString("uid", "42");
        account.putString("username", "player");
        account.putString("access_token", "token");
        return account;
    }

    public void initSucceed() { events.add("initSucceed"); }
    public void initFail(ErrorMsg msg) { events.add(msg.code); }
    /**
     * With the sample account the test expects "BILIBILI {uid=42, access_key=token}"; the
     * LinkedHashMap prints in insertion order.
     */
    public void loginSucceed(SDKLoginResult result) { events.add(result.type + " " + result.authParams); }
    public void loginFail(ErrorMsg msg) { events.add(msg.code); }
    public void onLogout() { events.add("onLogout"); }
    /**
     * Adds the map object itself, so a test can compare it with Map.of or read notify_url from it.
     */
    public void needGetPaySign(SDKPaySignParams params) { events.add(params.signParams); }
    public void onSucceed() { events.add("paid"); }
    public void onFail(ErrorMsg msg) { events.add(msg.code); }
    public void onGameExit() { events.add("onGameExit"); }
}
