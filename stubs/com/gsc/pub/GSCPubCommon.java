// Stand-in for the channel's sign-in and billing SDK: it records each call and never takes money.
package com.gsc.pub;

import android.app.Activity;
import android.app.Application;

import com.bsgamesdk.android.callbacklistener.BSGameSdkError;
import com.bsgamesdk.android.callbacklistener.CallbackListener;
import com.bsgamesdk.android.callbacklistener.ExitCallbackListener;
import com.bsgamesdk.android.callbacklistener.InitCallbackListener;
import com.bsgamesdk.android.callbacklistener.OrderCallbackListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GSCPubCommon {
    private static final GSCPubCommon INSTANCE = new GSCPubCommon();
    public static Application application;
    public final List<List<Object>> calls = new ArrayList<>();

    public static void applicationAttach(Application app) {
        application = app;
    }

    public static GSCPubCommon getInstance() {
        return INSTANCE;
    }

    private void record(Object... call) {
        calls.add(Arrays.asList(call));
    }

    public List<Object> last(String name) {
        List<Object> found = null;
        for (List<Object> call : calls) {
            if (call.get(0).equals(name)) {
                found = call;
            }
        }
        return found;
    }

    public void init(Activity activity, String merchantId, String appId, String serverId, String appKey,
            InitCallbackListener listener, ExitCallbackListener exitListener) {
        record("init", activity, merchantId, appId, serverId, appKey, listener, exitListener);
        for (String id : new String[]{merchantId, appId, serverId, appKey}) {
            if (id == null || id.isEmpty()) {
                listener.onFailed();
                return;
            }
        }
        listener.onSuccess();
    }

    /**
     * Only records the listener and never answers it, unlike the channel SDK, whose sign-in screen
     * reports back; tests fire the listener themselves.
     */
    public void login(CallbackListener listener) {
        record("login", listener);
    }

    public void logout(CallbackListener listener) {
        record("logout", listener);
        listener.onSuccess(null);
    }

    public void exit(ExitCallbackListener listener) {
        record("exit", listener);
        listener.onExit();
    }

    public void pay(long uid, String username, String role, String serverId, int totalFee, int gameMoney,
            String outTradeNo, String subject, String body, String extensionInfo, String notifyUrl,
            String orderSign, OrderCallbackListener listener) {
        record("pay", uid, username, role, serverId, totalFee, gameMoney, outTradeNo, subject, body,
                extensionInfo, notifyUrl, orderSign, listener);
        // Every order fails at once with code -1 and no cashier is shown, unlike the channel SDK,
        // which collects payment before answering.
        listener.onFailed(outTradeNo, new BSGameSdkError(-1, "unpaid"));
    }

    public void appOnline(Activity activity) {
        record("appOnline", activity);
    }

    public void appOffline(Activity activity) {
        record("appOffline", activity);
    }

    public void startHeart(Activity activity) {
        record("startHeart", activity);
    }

    public void stopHeart(Activity activity) {
        record("stopHeart", activity);
    }

    public void appDestroy(Activity activity) {
        record("appDestroy", activity);
    }

    public void createRole(String roleName, String roleId) {
        record("createRole", roleName, roleId);
    }

    public void notifyZone(String serverId, String serverName, String roleId, String roleName) {
        record("notifyZone", serverId, serverName, roleId, roleName);
    }
}
