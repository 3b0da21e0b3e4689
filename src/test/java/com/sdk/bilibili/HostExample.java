/*
 * Runs one plug-in through a whole session against GSCPubCommon, printing after each step what the
 * host heard and which channel calls were made. Nothing answers the sign-in here, so the example
 * takes the listener from the last recorded login call and hands it the sample account.
 */
package com.sdk.bilibili;

import android.app.Activity;

import com.bsgamesdk.android.callbacklistener.CallbackListener;
import com.gsc.pub.GSCPubCommon;
import com.xd.sdk.AnalysisData;
import com.xd.sdk.AnalysisScene;
import com.xd.sdk.DataType;
import com.xd.sdk.pay.SDKPayParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/**
 * Does the host's part under Robolectric and prints what each step gave back. Not a test: run it
 * with {@code mvn -q test -Dtest=HostExample}.
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {
    private final Host host = new Host();
    private final GSCPubCommon gsc = GSCPubCommon.getInstance();

    /**
     * Prints both logs and then empties them, so each printed line shows only what that step
     * caused instead of repeating earlier steps.
     */
    private void step(String name) {
        System.out.println(name + ": host heard " + host.events + "; channel SDK got " + gsc.calls);
        host.events.clear();
        gsc.calls.clear();
    }

    @Test
    public void run() {
        System.out.println("application: " + GSCPubCommon.application);
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        XBilibiliSDK sdk = (XBilibiliSDK) new XBilibiliSDKFactory().createSDK();
        sdk.init(game, Map.of(DataType.CALLBACK_URL, "http://localhost/pay"), host);
        step("init");
        // Only resume and stop are called; their online and offline reports print together on the
        // next line.
        sdk.onResume();
        sdk.onStop();
        step("resume, stop");
        sdk.login(host, null);
        ((CallbackListener) gsc.last("login").get(1)).onSuccess(Host.account());
        step("login");
        // A null sign should make the plug-in ask the host for one; the signed call that follows
        // reaches GSCPubCommon.pay, which reports failure.
        sdk.pay(new SDKPayParams("hero", 65, "order1", "gems", "60 gems", null), host);
        step("pay without sign");
        sdk.pay(new SDKPayParams("hero", 65, "order1", "gems", "60 gems", "sign1"), host);
        step("pay with sign");
        sdk.uploadData(new AnalysisData(AnalysisScene.ROLE_REGIST.getKey(), "r1", "hero"));
        sdk.uploadData(new AnalysisData(AnalysisScene.ROLE_LOGIN.getKey(), "r1", "hero"));
        step("role created, role login");
        sdk.logout();
        step("logout");
        sdk.exitSDK(host);
        step("exit");
        sdk.destroy();
        step("destroy");
    }
}
