/*
 * Checks the Bilibili plug-in from the host's side under Robolectric. Each test gets a new
 * activity and a plug-in initialised with a callback URL, drives it through the host interfaces,
 * and asserts on two logs: the Host events sent back and the calls GSCPubCommon recorded. Channel
 * answers such as sign-in and order results are fired by hand on the listeners found in that call
 * log.
 */
package com.sdk.bilibili;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.res.AssetManager;
import android.content.res.Resources;

import com.bsgamesdk.android.callbacklistener.*;
import com.gsc.pub.GSCPubCommon;
import com.rentavio.mxw3ol.bilibili.wxapi.*;
import com.sdk.XApplication;
import com.xd.sdk.*;
import com.xd.sdk.pay.SDKPayParams;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.*;

/** Drives the plug-in as the host does. */
@RunWith(RobolectricTestRunner.class)
public class XBilibiliSDKTest {
    private static final String URL = "http://localhost/pay";
    private final GSCPubCommon gsc = GSCPubCommon.getInstance();
    private final Host host = new Host();
    private final List<Object> events = host.events;
    private final BSGameSdkError error = new BSGameSdkError(1, "refused");
    private Activity game;
    private XBilibiliSDK sdk;

    /**
     * Its assets come from the system resources, where the plug-in cannot find its config, so init
     * must fail before any channel call.
     */
    public static class NoConfigActivity extends Activity {
        @Override
        public AssetManager getAssets() {
            return Resources.getSystem().getAssets();
        }
    }

    @Before
    public void setUp() {
        // GSCPubCommon is a static singleton, so without this the previous test's calls would
        // remain in its log.
        gsc.calls.clear();
        game = Robolectric.buildActivity(Activity.class).setup().get();
        sdk = (XBilibiliSDK) new XBilibiliSDKFactory().createSDK();
        sdk.init(game, Map.of(DataType.CALLBACK_URL, URL), host);
    }

    private Object lastEvent() {
        return events.get(events.size() - 1);
    }

    /**
     * Counts calls by name in GSCPubCommon's log, such as startHeart, to check how often a step
     * ran.
     */
    private long count(String call) {
        return gsc.calls.stream().filter(c -> c.get(0).equals(call)).count();
    }

    /**
     * GSCPubCommon.login only records its listener, so this returns the listener of the latest
     * login call for the test to answer as the sign-in screen would.
     */
    private CallbackListener signInScreen() {
        sdk.login(host, null);
        return (CallbackListener) gsc.last("login").get(1);
    }

    private void signIn() {
        signInScreen().onSuccess(Host.account());
    }

    private void pay(String sign) {
        sdk.pay(new SDKPayParams("hero", 65, "order1", "gems", "60 gems", sign), host);
    }

    @Test
    public void createGivesANewBilibiliSdkEachCall() {
        ISDK first = new XBilibiliSDKFactory().createSDK();
        assertTrue(first instanceof XBilibiliSDK);
        assertEquals(SDKType.BILIBILI, first.getType());
        assertNotSame(first, new XBilibiliSDKFactory().createSDK());
    }

    @Test
    public void appStartAttachesTheChannelSdk() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof XApplication);
        assertSame(app, GSCPubCommon.application);
    }

    @Test
    public void initReadsTheConfigAndMasksTheAppKey() {
        assertEquals(List.of("initSucceed"), events);
        // The recorded init arguments are the activity, then merchant id 100, app id 1000, server
        // id 1 and the app key; index 6 holds the init listener.
        assertEquals(Arrays.asList("init", game, "100", "1000", "1", "placeholder"), gsc.last("init").subList(0, 6));
        List<String> logs = new ArrayList<>();
        ShadowLog.getLogsForTag("BILIBILI").forEach(item -> logs.add(item.msg));
        // The app key must reach the channel SDK yet appear in the BILIBILI log only as ***.
        assertTrue(logs.containsAll(List.of("app_id:1000", "app_key:***")));
        assertTrue(logs.stream().noneMatch(msg -> msg.contains("placeholder")));
    }

    @Test
    public void initFailsWhenTheChannelSdkRefusesOrTheConfigIsMissing() {
        ((InitCallbackListener) gsc.last("init").get(6)).onFailed();
        gsc.calls.clear();
        sdk.init(Robolectric.buildActivity(NoConfigActivity.class).setup().get(), Map.of(), host);
        assertEquals(List.of("initSucceed", SDKResultCode.INIT_FAIL, SDKResultCode.INIT_FAIL), events);
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(gsc.calls.isEmpty());
    }

    @Test
    public void resumeReportsOnlineAndStopOffline() {
        // Clears the init call so only lifecycle calls remain; of these five, only onResume and
        // onStop should reach the channel SDK.
        gsc.calls.clear();
        sdk.onStart();
        sdk.onPause();
        sdk.onRestart();
        sdk.onResume();
        sdk.onStop();
        assertEquals(List.of(List.of("appOnline", game), List.of("appOffline", game)), gsc.calls);
    }

    @Test
    public void loginGivesUidAndAccessKeyOrLoginFail() {
        // Both failure paths must give LOGIN_FAIL and must not start the heartbeat.
        signInScreen().onFailed(error);
        signInScreen().onError(error);
        assertEquals(0, count("startHeart"));
        signIn();
        // Login maps the account's uid to uid and its access_token to access_key.
        assertEquals(List.of("initSucceed", SDKResultCode.LOGIN_FAIL, SDKResultCode.LOGIN_FAIL,
                "BILIBILI {uid=42, access_key=token}"), events);
    }

    @Test
    public void logoutClearsTheAccountAndTheHeartbeatRunsOncePerLogin() {
        // Two sign-ins in a row start the heartbeat once; after logout the next sign-in starts it
        // again, making two.
        signIn();
        signIn();
        assertEquals(1, count("startHeart"));
        sdk.logout();
        assertEquals("onLogout", lastEvent());
        // Logout resets uid to 0 and username to the empty string.
        assertEquals(0L, sdk.uid);
        assertEquals("", sdk.username);
        assertEquals(List.of("stopHeart", game), gsc.last("stopHeart"));
        signIn();
        assertEquals(2, count("startHeart"));
    }

    @Test
    public void exitReachesTheGame() {
        sdk.exitSDK(host);
        assertEquals("onGameExit", lastEvent());
    }

    @Test
    public void payAsksForASignThenPaysWithIt() {
        signIn();
        // Without a sign the plug-in should ask the host for one: money 65 gives total_fee 65 and
        // game_money 6, and notify_url is empty while isPayTest is not "true".
        pay(null);
        assertEquals(Map.of("total_fee", 65, "game_money", 6, "out_trade_no", "order1", "notify_url", ""), lastEvent());
        pay("sign1");
        // The signed call passes uid 42 as a long, username, role, server "1", both amounts,
        // order1 as trade number and again as extension info, an empty notify URL and the sign;
        // index 13 is the order listener.
        assertEquals(Arrays.asList("pay", 42L, "player", "hero", "1", 65, 6, "order1", "gems", "60 gems", "order1", "",
                "sign1"), gsc.last("pay").subList(0, 13));
        // GSCPubCommon fails every order at once, so PAY_FAIL is the first result.
        assertEquals(SDKResultCode.PAY_FAIL, lastEvent());
        OrderCallbackListener order = (OrderCallbackListener) gsc.last("pay").get(13);
        // Later answers on the same listener still reach the host: success gives paid, an error
        // gives PAY_FAIL again.
        order.onSuccess("order1", "order1");
        assertEquals("paid", lastEvent());
        order.onError("order1", error);
        assertEquals(SDKResultCode.PAY_FAIL, lastEvent());
        // In pay-test mode the host's callback URL becomes notify_url.
        sdk.isPayTest = "true";
        pay(null);
        assertEquals(URL, ((Map<?, ?>) lastEvent()).get("notify_url"));
    }

    @Test
    public void roleCreationAndLoginAreSentAndOtherKeysAreNot() {
        gsc.calls.clear();
        // Of the three scenes only ROLE_REGIST and ROLE_LOGIN should reach the channel, as
        // createRole and as notifyZone with server "1"; ROLE_LEVEL_UP and the unknown key send
        // nothing.
        for (AnalysisScene scene : AnalysisScene.values()) {
            sdk.uploadData(new AnalysisData(scene.getKey(), "r1", "hero"));
        }
        sdk.uploadData(new AnalysisData("other", "r1", "hero"));
        assertEquals(List.of(List.of("createRole", "hero", "r1"), List.of("notifyZone", "1", "bilibili区", "r1", "hero")),
                gsc.calls);
    }

    @Test
    public void destroyDropsTheLoginListenerAndDestroysTheChannelSdk() {
        // After destroy the test expects the captured sign-in listener to throw
        // NullPointerException when it fires, since the plug-in no longer holds a login listener.
        CallbackListener screen = signInScreen();
        sdk.destroy();
        assertEquals(List.of("appDestroy", game), gsc.last("appDestroy"));
        assertThrows(NullPointerException.class, () -> screen.onFailed(error));
    }

    @Test
    public void weChatEntriesAreDeclaredAndFinish() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Both WeChat entry activities must be exported in the manifest and must be finishing
        // right after setup.
        for (Class<? extends Activity> entry : List.of(WXEntryActivity.class, WXPayEntryActivity.class)) {
            assertTrue(app.getPackageManager().getActivityInfo(new ComponentName(app, entry), 0).exported);
            assertTrue(Robolectric.buildActivity(entry).setup().get().isFinishing());
        }
    }
}
