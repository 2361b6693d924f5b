/*
 * Static entry point a game calls for init, login, payment, account switch, role reporting and
 * exit, plus hooks for the host activity's lifecycle. Each call writes shared static state, the
 * app id and key in CyAppConfig and the listener fields here, before handing off to CyInitData,
 * CyLoginActivity, CyPayDataRequest, CySDK or the exit dialog. Messages posted to the static
 * handler are routed by code to whichever listener was stored last, so a listener must be set
 * before the step that reports to it. onResume and onPause show and hide the floating widget; the
 * other lifecycle hooks only log.
 */
package com.cy.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.cy.activity.CyLoginActivity;
import com.cy.config.CyAppConfig;
import com.cy.httpnew.CyCallBackString;
import com.cy.model.CyPaymentInfo;
import com.cy.sdk.CyInitData;
import com.cy.sdk.CyLoginout;
import com.cy.sdk.CyPayDataRequest;
import com.cy.sdk.CySDK;
import com.cy.utils.CyFloatManager;
import com.cy.utils.CySeference;
import com.cy.utils.CyUserInfo;
import com.cy.utils.CyUtils;
import com.cy.view.CyExitdialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

@SuppressWarnings("deprecation")
public class CYApi {
    /**
     * Shared by login and payment; each call replaces it, so later messages with code 1 or 2 go to
     * the newest listener.
     */
    public static CyApiListenerInfo apiListenerInfo;
    public static CyUserApiListenerInfo userlistenerinfo;
    private static CyExitdialog exitdialog;
    public static Timer timer;
    private static CyExitListener mExitListener;

    /**
     * Built with no Looper argument, so it binds to the Looper of the thread that first loads this
     * class, and that thread must have one. Codes 1 and 2 go to apiListenerInfo, 3 to
     * userlistenerinfo, 11 and 20 to the exit listener; other codes are ignored. The outer catch
     * also absorbs the NullPointerException thrown when the target listener was never set.
     */
    public static Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case 1:
                        apiListenerInfo.onSuccess(msg.obj);
                        break;
                    case 2:
                        try {
                            apiListenerInfo.onSuccess(msg.obj);
                        } catch (Exception e) {

                        }
                        break;
                    case 3:
                        // 注销
                        try {
                            userlistenerinfo.onLogout(msg.obj);
                        } catch (Exception e) {

                        }
                        break;
                    case 11:
                    case 20:
                        mExitListener.ExitSuccess("exit");
                        break;
                    default:
                        break;
                }

            } catch (Exception e) {
            }
        }
    };




    public static void initInterface(Context context, int appid, String appkey, CyInitListener listener) {
        try {
            // Stores the app id and key globally, then builds CyInitData with the agent read from
            // the context; an exception here is only printed.
            CyAppConfig.appId = appid;
            CyAppConfig.appKey = appkey;
            new CyInitData(context, CyUtils.getAgent(context), true, listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void login(Activity context, int appid, String appkey, CyApiListenerInfo listener) {
        try {
            CyAppConfig.appId = appid;
            CyAppConfig.appKey = appkey;

            Intent intent = new Intent(context, CyLoginActivity.class);
            // Stored before the login screen starts, so messages with code 1 or 2 reach this
            // listener; any exception in this method is swallowed.
            apiListenerInfo = listener;
            context.startActivity(intent);
        } catch (Exception e) {

        }

    }

    public static void payment(Activity activity, CyPaymentInfo payInfo, CyApiListenerInfo listener) {
        try {
            CyAppConfig.appId = payInfo.getAppid();
            CyAppConfig.appKey = payInfo.getAppKey();
            payInfo.setAgent(CyUtils.getAgent(activity));
            apiListenerInfo = listener;
            // The listener is kept here for handler codes 1 and 2 and also passed directly to the
            // request.
            CyPayDataRequest.getInstatnce(activity, payInfo, listener);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void onCreate(Activity activity) {
        Log.i("kk", "onCreate");

    }

    public static void onstop(Activity activity) {
        Log.i("kk", "onstop");
    }

    public static void onDestroy(Activity activity) {
        Log.i("kk", "onDestroy");
    }

    public static void onResume(Activity activity) {
        Log.i("kk", "onResume");
        // The float view is built first when showinit is set and then shown; onPause hides it, so
        // it appears only while the host activity is in the foreground.
        if (CyAppConfig.isShow) {
            if (CyAppConfig.showinit) {
                CyFloatManager.intview(activity);
            }
            CyFloatManager.showFloat();
        }

    }

    public static void onPause(Activity activity) {
        Log.i("kk", "onPause");
        CyFloatManager.hideFloat();
    }

    public static void onRestart(Activity activity) {
        Log.i("kk", "onRestart");
    }

    public static void onNewIntent(Intent intent) {
        Log.i("kk", "onNewIntent");
    }

    public static void onActivityResult(Activity activity, int requestCode,
                                        int resultCode, Intent data) {
        Log.i("kk", "onActivityResult");
    }

    public static void setUserListener(CyUserApiListenerInfo listener) {
        userlistenerinfo = listener;

    }

    public static void switchAccount() {
        Log.i("kk", "触发切换账号");
        //游戏方切换登录不指定账号密码，触发后再次调用登录
        if (userlistenerinfo != null) {
            CyAppConfig.ISACCOUNT = false;
            userlistenerinfo.onLogout("logout");
            CyAppConfig.isShow = false;
            CyFloatManager.hideFloat();
        }

    }

    /**
     * Joins every saved account into one string, each as account:password:uid followed by '#'; two
     * entries give "a1:p1:7#a2:p2:9#". A missing key is appended as "null". Nothing is written
     * when the context or the saved list is null; an empty list writes an empty string.
     */
    public static void saveUserToSd(Context context) {
        if (context != null) {
            CyAppConfig.pack = CyUtils.getPackageName(context);
            List<CyUserInfo> allUser = new ArrayList<CyUserInfo>();
            CySeference seference = new CySeference(context);
            CyUserInfo creatFile = new CyUserInfo();
            List<HashMap<String, String>> userList = seference.getContentList();//取出保存的数据
            String accounts = "";
            if (userList != null) {
                for (int i = 0; i < userList.size(); i++) {

                    String tempUser = userList.get(i).get("account");
                    String tempPwd = userList.get(i).get("password");
                    String tempUid = userList.get(i).get("uid");
                    accounts = accounts + tempUser + ":" + tempPwd + ":" + tempUid + "#";
                }

                creatFile.saveUserInfo("", "", "", accounts);
            }
        }
    }


    public static void setExtData(Context context, String scene_Id, String roleId, String roleName, String roleLevel,
                                  String zoneId, String zoneName, String balance, String Vip, String partyName, String roleCTime, String roleLevelMTime) {
        // All fields are logged, but getRoleinfo sends only the zone id and name and the role id,
        // name and level, along with the app credentials, agent and CyAppConfig.uid.
        getRoleinfo(context, scene_Id, roleId, roleName, roleLevel, zoneId, zoneName, balance, Vip, partyName, roleCTime, roleLevelMTime);
        Log.i("cykk", "额外信息" + "场景" + scene_Id + "角色id" + roleId + "角色名"
                + roleName + "角色等级" + roleLevel + "服务器id" + zoneId + "服务器名" + zoneName + "游戏币余额" + balance + "帮派" + partyName + "创建时间"
                + roleCTime + "升级时间" + roleLevelMTime);

    }

    public static void applicationInit(Context context) {
        Log.i("kk", "applicationInit");
    }

    public static void exit(final Activity activity, final CyExitListener exitlistener) {
        Log.i("kk", "---exit--");
        // Each call stores the listener and replaces the static dialog the click handler
        // dismisses. The exit button passes handler to CyLoginout.ExitLoginout, and handler turns
        // codes 11 and 20 into ExitSuccess; cancel calls fail at once.
        mExitListener = exitlistener;

        exitdialog = new CyExitdialog(activity, CyAppConfig.resourceId(activity, "qytx_MyDialog", "style"), new CyExitdialog.Exitdialoglistener() {
            @Override
            public void onClick(View v) {

                if (v.getId() == CyAppConfig.resourceId(activity, "dialog_exit", "id")) {
                    CyLoginout.ExitLoginout(activity, handler);
                    exitdialog.dismiss();
                } else if (v.getId() == CyAppConfig.resourceId(activity, "dialog_cancel", "id")) {
                    exitlistener.fail("fail");
                    exitdialog.dismiss();
                }
            }
        });
        exitdialog.show();
    }


    private static void getRoleinfo(Context context, String scene_Id, String roleId, String roleName, String roleLevel, String zoneId, String zoneName, String balance, String Vip, String partyName, String roleCTime, String roleLevelMTime) {
        try {
            String ver_id = CyUtils.getAgent(context);
            String gameName = CyUtils.getSeferencegame(context);
            // Both callbacks are empty and exceptions are swallowed, so the caller learns nothing
            // of whether the report arrived.
            CySDK.get().startRoleinfo(context, CyAppConfig.appId, CyAppConfig.appKey, ver_id, CyAppConfig.uid, zoneId, zoneName, roleId, roleName, roleLevel, new CyCallBackString() {

                @Override
                public void onResponse(String response) {
                }

                @Override
                public void onFailure(int code, String errorMessage) {
                }

            });
        } catch (Exception e) {
        }
    }

    public static String getGameurl(Activity activity) {
        return CyUtils.getGameurlSeference(activity);
    }


}
