/*
 * Adapts the GSCPubCommon game SDK to the BaseSDK, ILoginSDK and IPaySDK contracts. subInit reads
 * xdBilibili.properties and starts GSCPubCommon, whose callbacks report whether init succeeded.
 * Login caches the returned uid and username in fields that pay and logout later reuse, and it
 * starts the online heartbeat once. Payment runs in two passes: without a pay sign it asks the
 * listener to fetch one, and when called again with the sign it submits the order. Lifecycle hooks
 * report online and offline state, and uploadData forwards role creation and role login events.
 */
package com.sdk.bilibili;

import android.os.Bundle;

import com.bsgamesdk.android.callbacklistener.BSGameSdkError;
import com.bsgamesdk.android.callbacklistener.CallbackListener;
import com.bsgamesdk.android.callbacklistener.ExitCallbackListener;
import com.bsgamesdk.android.callbacklistener.InitCallbackListener;
import com.bsgamesdk.android.callbacklistener.OrderCallbackListener;
import com.gsc.pub.GSCPubCommon;
import com.sdk.bilibili.data.BiliPayData;
import com.xd.XParam;
import com.xd.XUtils;
import com.xd.android.XAndroidUtils;
import com.xd.properties.PropertiesUtils;
import com.xd.result.ErrorMsg;
import com.xd.sdk.AnalysisData;
import com.xd.sdk.AnalysisScene;
import com.xd.sdk.BaseSDK;
import com.xd.sdk.DataType;
import com.xd.sdk.SDKResultCode;
import com.xd.sdk.SDKType;
import com.xd.sdk.login.ILoginSDK;
import com.xd.sdk.login.SDKExitListener;
import com.xd.sdk.login.SDKLoginListener;
import com.xd.sdk.login.SDKLoginResult;
import com.xd.sdk.login.SDKUploadLoginDataListener;
import com.xd.sdk.pay.IPaySDK;
import com.xd.sdk.pay.SDKPayListener;
import com.xd.sdk.pay.SDKPayParams;
import com.xd.sdk.pay.SDKPaySignParams;

import java.util.List;
import java.util.Properties;

public class XBilibiliSDK extends BaseSDK implements ILoginSDK, IPaySDK {

    /**
     * Set from the login bundle and reset to 0 on a successful logout; before any login it keeps
     * its default of 0, and pay sends whatever value it holds.
     */
    long uid;
    String username;
    /**
     * app_id, merchant_id and server_id are filled from the properties file in subInit; server_id
     * is reused later by pay and by the role-login zone notice.
     */
    String app_id;
    String merchant_id;
    String server_id;
    /**
     * Kept as a raw string; only the exact value "true" keeps the callback URL in pay.
     */
    String isPayTest;

    /**
     * Guards startHeart so that repeated logins start the heartbeat only once; a successful logout
     * clears it so the next login starts it again.
     */
    private boolean alreadyStartHeart = false;

    public XBilibiliSDK(SDKType type) {
        super(type);
    }

    /**
     * Stays null when the properties file cannot be loaded.
     */
    Properties property;

    //初始化sdk
    protected void subInit() {
        property = PropertiesUtils.loadProperties(this.getActivity(), "xdBilibili.properties");
        // A missing file shows an error dialog and fails init before any GSCPubCommon call is
        // made.
        if (null == property) {
            XAndroidUtils.showErrorDialog(this.getActivity(), "缺乏bilibili配置!");
            this.initFail(ErrorMsg.fromCode(SDKResultCode.INIT_FAIL));
            return;
        }
        app_id = property.getProperty("app_id");
        merchant_id = property.getProperty("merchant_id");
        server_id = property.getProperty("server_id");
        // app_key stays local and is only logged as *** when set, so its value never reaches the
        // log.
        String app_key = property.getProperty("app_key");
        isPayTest = property.getProperty("isPayTest");
        log("app_id:" + app_id);
        log("merchant_id:" + merchant_id);
        log("server_id:" + server_id);
        log("app_key:" + (XUtils.isEmpty(app_key) ? "" : "***"));

        // The init result comes back through these callbacks, so initSucceed or initFail is
        // reported from there and not when this call returns.
        GSCPubCommon.getInstance().init(this.getActivity(), merchant_id, app_id, server_id, app_key,
                new InitCallbackListener() {
                    public void onSuccess() {
                        XBilibiliSDK.this.log("initSucceed");
                        XBilibiliSDK.this.initSucceed();
                    }

                    public void onFailed() {
                        XBilibiliSDK.this.log("initFail");
                        XBilibiliSDK.this.initFail(ErrorMsg.fromCode(SDKResultCode.INIT_FAIL));
                    }
                }, new ExitCallbackListener() {
                    // This exit callback, registered at init, ends the whole process with status
                    // 0.
                    public void onExit() {
                        System.exit(0);
                    }
                });
    }

    //销毁sdk
    protected void subDestroy() {
        loginListener = null;
        GSCPubCommon.getInstance().appDestroy(this.getActivity());
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
        log("onResume：");
        // onResume and onStop pair appOnline with appOffline, telling GSCPubCommon when the
        // activity comes to the foreground or goes to the background.
        GSCPubCommon.getInstance().appOnline(this.getActivity());
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
        log("onStop：");
        GSCPubCommon.getInstance().appOffline(this.getActivity());
    }

    @Override
    public void onRestart() {
    }

    private SDKLoginListener loginListener;

    //登录
    public void login(SDKLoginListener loginListener, List<XParam> extraParam) {
        // The listener is stored because logout later reports onLogout through this same field, so
        // logout depends on login having been called first.
        this.loginListener = loginListener;
        GSCPubCommon.getInstance().login(new CallbackListener() {
            @Override
            public void onSuccess(Bundle bundle) {
                String uid_ = bundle.getString("uid");
                // A missing or non-numeric uid string throws NumberFormatException here, before
                // loginSucceed is ever called.
                uid = Long.parseLong(uid_);
                username = bundle.getString("username");
                String access_token = bundle.getString("access_token");

                // The auth params carry the raw uid string and pass the access token under the
                // name access_key.
                SDKLoginResult result = new SDKLoginResult(XBilibiliSDK.this.getType());
                result.addAuthParam("uid", uid_);
                result.addAuthParam("access_key", access_token);
                XBilibiliSDK.this.loginListener.loginSucceed(result);
                // The heartbeat starts only after loginSucceed has been delivered; doStartHeart
                // turns later logins into a no-op for it.
                doStartHeart();
            }

            // Both failure paths report the same LOGIN_FAIL code, so the listener cannot tell them
            // apart.
            public void onFailed(BSGameSdkError error) {
                log("登录失败：onFailed");
                XBilibiliSDK.this.loginListener.loginFail(ErrorMsg.fromCode(SDKResultCode.LOGIN_FAIL));
            }

            @Override
            public void onError(BSGameSdkError bsGameSdkError) {
                log("登录失败：onError");
                XBilibiliSDK.this.loginListener.loginFail(ErrorMsg.fromCode(SDKResultCode.LOGIN_FAIL));
            }
        });
    }

    //注销登录
    public void logout() {
        log("开始注销登录");
        GSCPubCommon.getInstance().logout(new CallbackListener() {
            @Override
            public void onSuccess(Bundle bundle) {
                // Only a successful logout notifies the listener, clears the cached user, resets
                // the heartbeat flag and stops the heartbeat; failure and error only log and leave
                // the session as it was.
                log("开始注销登录成功");
                loginListener.onLogout();
                uid = 0L;
                username = "";
                alreadyStartHeart = false;
                GSCPubCommon.getInstance().stopHeart(XBilibiliSDK.this.getActivity());
            }

            @Override
            public void onFailed(BSGameSdkError bsGameSdkError) {
                log("开始注销登录失败");
            }

            @Override
            public void onError(BSGameSdkError bsGameSdkError) {
                log("开始注销登录错误");
            }
        });
    }

    //退出SDK
    public void exitSDK(final SDKExitListener listener) {
        // Unlike the init exit callback, this one hands the exit back to the game listener instead
        // of ending the process.
        GSCPubCommon.getInstance().exit(new ExitCallbackListener() {
            public void onExit() {
                listener.onGameExit();
            }
        });
    }

    //购买道具
    public void pay(SDKPayParams params, final SDKPayListener listener) {
        log("开始支付");

        // 服务器回调地址
        String callbackUrl = super.getExtraValue(DataType.CALLBACK_URL);
        log("callbackUrl:" + callbackUrl);

        String role = params.getRoleName();//角色名称;
        int total_fee = params.getMoney();//总金额;
        // Integer division truncates: money 605 gives total_fee 605 and game_money 60.
        int game_money = params.getMoney() / 10;//游戏货币总额;
        //商户交易订单号;
        String out_trade_no = params.getOrderId();
        String subject =//商品名称;
                params.getProductName();
        String body = //商品详情;
                params.getProductDesc();
        // The order id is sent both as out_trade_no and as the extension info.
        String extension_info = //扩展数据字段;
                params.getOrderId();

        log("uid:" + uid);
        log("username:" + username);
        log("role:" + role);
        log("server_id:" + server_id);
        log("total_fee:" + total_fee);
        log("game_money:" + game_money);
        log("out_trade_no:" + out_trade_no);
        log("subject:" + subject);
        log("body:" + body);
        log("extension_info:" + extension_info);

        // Unless isPayTest is exactly "true", the callback URL is replaced by an empty string, so
        // both the sign request and the pay call get an empty notify URL.
        if ("true".equals(isPayTest)) {
            log("支付使用测试回调接口:");
        } else {
            log("支付使用正式回调接口:");
            callbackUrl = "";
        }
        log("notify_url:" + callbackUrl);


        // **调用sdk支付接口函数***
        String order_sign = params.getPaySign();

        //第一次调用 ,得到 order_sign
        if (XUtils.isEmpty(order_sign)) {
            log("需要先获取签名!");

            SDKPaySignParams paySignParams = new SDKPaySignParams();
            paySignParams.addSignParam(BiliPayData.TOTAL_FEE.getName(), total_fee);
            paySignParams.addSignParam(BiliPayData.GAME_MONEY.getName(), game_money);
            paySignParams.addSignParam(BiliPayData.OUT_TRADE_NO.getName(), out_trade_no);
            paySignParams.addSignParam(BiliPayData.NOTIFY_URL.getName(), callbackUrl);
            listener.needGetPaySign(paySignParams);
            return;
        }
        //第二次调用 ，传递参数 order_sign，调用sdk
        else {
            //已获取签名!
            log("已获取签名!");
            log("order_sign:" + order_sign);
            // All values are recomputed from params on each call, so the second pass sends the
            // same amounts, order id and notify URL as the signed ones only if params and
            // isPayTest are unchanged.
            GSCPubCommon.getInstance().pay(uid, username, role, server_id, total_fee, game_money,
                    out_trade_no, subject, body, extension_info, callbackUrl,
                    order_sign, new OrderCallbackListener() {
                        @Override
                        public void onSuccess(String tradeNo, String extraInfo) {
                            log("支付成功!");
                            listener.onSucceed();
                        }

                        // Failure and error both report PAY_FAIL; the SDK error code and message
                        // reach only the log.
                        @Override
                        public void onFailed(String tradeNo, BSGameSdkError bsGameSdkError) {
                            log("支付失败 ~ errcode:" + bsGameSdkError.getErrorCode() + ", errMsg:" + bsGameSdkError.getErrorMessage());
                            listener.onFail(ErrorMsg.fromCode(SDKResultCode.PAY_FAIL));
                        }

                        @Override
                        public void onError(String tradeNo, BSGameSdkError bsGameSdkError) {
                            log("支付错误 ~ errcode:" + bsGameSdkError.getErrorCode() + ", errMsg:" + bsGameSdkError.getErrorMessage());
                            listener.onFail(ErrorMsg.fromCode(SDKResultCode.PAY_FAIL));
                        }
                    });
        }
    }

    //开始记录主角数据
    public void uploadData(AnalysisData data) {
        log("开始上传角色信息：" + data.getKey());
        String roleId = data.getRoleId();
        String roleName = data.getRoleName();

        // Scene keys are compared as strings: role registration calls createRole, role login calls
        // notifyZone with the configured server_id, and level-up or any other key does nothing.
        if (AnalysisScene.ROLE_REGIST.getKey().equals(data.getKey())) {
            log("角色创建：" + data.getKey());
            GSCPubCommon.getInstance().createRole(roleName, roleId);
        } else if (AnalysisScene.ROLE_LOGIN.getKey().equals(data.getKey())) {
            log("角色登录：" + data.getKey());
            // The zone name is a fixed string and is not taken from AnalysisData.
            String server_name = "bilibili区";
            log("server_name：" + server_name);
            GSCPubCommon.getInstance().notifyZone(server_id, server_name, roleId, roleName);
        } else if (AnalysisScene.ROLE_LEVEL_UP.getKey().equals(data.getKey())) {
        }
    }

    @Override
    public void showRealName() {
    }

    /**
     * 实时在线的监听回调 *
     */
    private void doStartHeart() {
        if (!alreadyStartHeart) {
            alreadyStartHeart = true;
            GSCPubCommon.getInstance().startHeart(getActivity());
        }
    }

    /**
     * The listener is ignored; only the call is logged.
     */
    public void setUploadLoginDataListener(SDKUploadLoginDataListener listener) {
        log("setUploadLoginDataListener：");
    }

}
