/*
 * Exposed to the game page as jimiJS. It turns the page's JSON into SDK calls for payment, role
 * data, account switching and exit, and returns the stored identity to the page. The activity is
 * held weakly. Most SDK calls that need it are posted to the UI thread, and the weak reference is
 * read again there because the activity can go away in between. The constructor also registers an
 * SDK logout listener that restarts InitActivity.
 */
package com.jalvator.game;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.jalvator.sdk.common.ApiListenerInfo;
import com.jalvator.sdk.common.ExitListener;
import com.jalvator.sdk.common.JMSDK;
import com.jalvator.sdk.common.UserApiListenerInfo;
import com.jalvator.sdk.config.AppConfig;
import com.jalvator.sdk.model.PaymentInfo;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

class JsInterface {

    private static final String TAG = JsInterface.class.getSimpleName();
    /**
     * Weak, so this bridge does not keep a destroyed activity alive.
     */
    private WeakReference<GameActivity> reference;
    /**
     * Both hold empty strings until setUserInfo in GameActivity sets them after login; getUserInfo
     * returns whatever is current.
     */
    private String openId = "";
    private String token = "";

    JsInterface(GameActivity activity) {
        reference = new WeakReference<>(activity);
        // A listener is registered for each new bridge, so once per GameActivity created. On
        // logout it moves to the UI thread and restarts the login flow.
        JMSDK.setUserListener(new UserApiListenerInfo() {

            @Override
            public void onLogout(Object o) {
                GameActivity activity = reference.get();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        GameActivity activity = reference.get();
                        if (activity == null) {
                            return;
                        }
                        logoutSuccess(activity);
                    }
                });
            }
        });
    }

    void setOpenId(String openId) {
        this.openId = openId;
    }

    void setToken(String token) {
        this.token = token;
    }

    @JavascriptInterface
    public void showPay(String data) {
        String productName = "";
        String amount = "";
        String orderId = "";
        String roleName = "";
        String roleId = "";
        String level = "";
        String power = "";
        String vipLevel = "";
        String gender = "";
        String balance = "";
        String serverId = "";
        String serverName = "";
        String ext = "";
        // Only the constructor can throw here, since optString returns an empty string for missing
        // keys. On invalid JSON every field stays empty, and the amount check below stops the
        // payment.
        try {
            JSONObject jsonObject = new JSONObject(data);
            productName = jsonObject.optString("productName");
            amount = jsonObject.optString("amount");
            orderId = jsonObject.optString("orderId");
            roleName = jsonObject.optString("roleName");
            roleId = jsonObject.optString("roleId");
            level = jsonObject.optString("level");
            power = jsonObject.optString("power");
            vipLevel = jsonObject.optString("vipLevel");
            gender = jsonObject.optString("gender");
            balance = jsonObject.optString("balance");
            serverId = jsonObject.optString("serverId");
            serverName = jsonObject.optString("serverName");
            ext = jsonObject.optString("ext");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.i(TAG, "showPay " + "productName=" + productName + "\n" + "amount=" + amount + "\n"
                + "orderId=" + orderId + "\n" + "roleName=" + roleName + "\n" + "roleId=" + roleId + "\n"
                + "level=" + level + "\n" + "power=" + power + "\n" + "vipLevel=" + vipLevel + "\n"
                + "gender=" + gender + "\n" + "balance=" + balance + "\n" + "serverId=" + serverId + "\n"
                + "serverName=" + serverName + "\n" + "ext=" + ext);
        // A payment with no amount is dropped; for example, {"orderId":"1"} only logs a warning.
        if (TextUtils.isEmpty(amount)) {
            Log.w(TAG, "amount is null");
            return;
        }
        GameActivity activity = reference.get();
        if (activity == null) {
            return;
        }
        // Built on the calling thread and captured as final for the UI-thread task. App id and key
        // come from AppConfig, not from the page; serverId and serverName map to server number and
        // zone name, and productName maps to order name.
        final PaymentInfo payInfo = new PaymentInfo();
        payInfo.setAppid(AppConfig.appId);
        payInfo.setAppKey(AppConfig.appKey);
        payInfo.setAmount(amount);
        payInfo.setCporderid(orderId);
        payInfo.setBalance(balance);
        payInfo.setGender(gender);
        payInfo.setPower(power);
        payInfo.setLevel(level);
        payInfo.setRoleid(roleId);
        payInfo.setRolename(roleName);
        payInfo.setViplevel(vipLevel);
        payInfo.setServerno(serverId);
        payInfo.setZoneName(serverName);
        payInfo.setExt(ext);
        payInfo.setOrdername(productName);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameActivity activity = reference.get();
                if (activity == null) {
                    return;
                }
                showPay(activity, payInfo);
            }
        });
    }

    private void showPay(Activity activity, PaymentInfo payInfo) {
        JMSDK.payment(activity, payInfo, new ApiListenerInfo() {

            @Override
            public void onSuccess(Object o) {

            }
        });
    }

    @JavascriptInterface
    public void switchAccount() {
        Log.i(TAG, "switchAccount");
        GameActivity activity = reference.get();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameActivity activity = reference.get();
                if (activity == null) {
                    return;
                }
                JMSDK.switchAccount(activity);
            }
        });
    }

    @JavascriptInterface
    public void exit() {
        Log.i(TAG, "exit");
        GameActivity activity = reference.get();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameActivity activity = reference.get();
                if (activity == null) {
                    return;
                }
                exitGame(activity);
            }
        });
    }

    /**
     * On SDK exit success, the page is told through window.jimiJS.onExit() and InitActivity's slot
     * is cleared; the activity itself is not finished here. A failure only logs.
     */
    private void exitGame(GameActivity activity) {
        JMSDK.exit(activity, new ExitListener() {

            @Override
            public void ExitSuccess(String msg) {
                Log.i(TAG, "exit success");
                GameActivity activity = reference.get();
                if (activity == null) {
                    return;
                }
                JsCallUtils.call(activity.getWebView(), "window.jimiJS.onExit()");
                InitActivity.exit();
            }

            @Override
            public void fail(String msg) {
                Log.i(TAG, "exit failure");
            }
        });
    }

    @JavascriptInterface
    public void setExtData(String data) {
        if (data == null) {
            Log.i(TAG, "setExtData null");
            return;
        }
        String type = "";
        String roleId = "";
        String roleName = "";
        String level = "";
        String gender = "";
        String serverId = "";
        String serverName = "";
        String balance = "";
        String power = "";
        String vipLevel = "";
        String roleCTime = "";
        String roleLevelMTime = "";
        String ext = "";
        try {
            JSONObject jsonObject = new JSONObject(data);
            type = jsonObject.optString("type");
            roleId = jsonObject.optString("roleId");
            roleName = jsonObject.optString("roleName");
            level = jsonObject.optString("level");
            gender = jsonObject.optString("gender");
            serverId = jsonObject.optString("serverId");
            serverName = jsonObject.optString("serverName");
            balance = jsonObject.optString("balance");
            power = jsonObject.optString("power");
            vipLevel = jsonObject.optString("vipLevel");
            roleCTime = jsonObject.optString("roleCTime");
            roleLevelMTime = jsonObject.optString("roleLevelMTime");
            ext = jsonObject.optString("ext");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.i(TAG, "setExtData " + "type=" + type + "\n" + "roleId=" + roleId + "\n"
                + "roleName=" + roleName + "\n" + "level=" + level + "\n" + "gender=" + gender + "\n"
                + "serverId=" + serverId + "\n" + "serverName=" + serverName + "\n" + "balance="
                + balance + "\n" + "power=" + power + "\n" + "vipLevel=" + vipLevel + "\n" + "roleCTime="
                + roleCTime + "\n" + "roleLevelMTime=" + roleLevelMTime + "\n" + "ext=" + ext);
        GameActivity activity = reference.get();
        if (activity == null) {
            return;
        }
        JMSDK.setExtData(activity, type, roleId, roleName, level, gender, serverId, serverName, balance,
                power, vipLevel, roleCTime, roleLevelMTime, ext);
    }

    @JavascriptInterface
    public String getUserInfo() {
        JSONObject object = new JSONObject();
        try {
            object.put("openid", openId);
            object.put("game_token", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = object.toString();
        Log.i(TAG, "getUserInfo");
        return data;
    }

    @JavascriptInterface
    public void hiddenLoading() {
        Log.i(TAG, "hiddenLoading");
        GameActivity activity = reference.get();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameActivity activity = reference.get();
                if (activity == null) {
                    return;
                }
                activity.hiddenLoading();
            }
        });
    }

    /**
     * Clears the single-instance slot first, so the new InitActivity passes the duplicate check in
     * onCreate. Then it starts that activity and recreates the current one.
     */
    private void logoutSuccess(Activity activity) {
        InitActivity.exit();
        Intent intent = new Intent(activity, InitActivity.class);
        activity.startActivity(intent);
        activity.recreate();
    }
}
