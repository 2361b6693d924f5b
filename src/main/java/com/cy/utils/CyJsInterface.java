/*
 * Connects JavaScript in a WebView to native actions: opening pages or URLs, saving credentials,
 * closing, switching account, copying text and launching an app. The constructor stores the
 * context in a static field, so the two static methods use the context of the most recent
 * instance. Several methods cast it to Activity, so an Activity is expected.
 */
package com.cy.utils;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.cy.activity.CyUserinfoActivity;
import com.cy.common.CYApi;
import com.cy.config.CyAppConfig;
import com.cy.view.CyNoticedialog;

public class CyJsInterface
{

    /**
     * Static so the static bridge methods can reach it; each new instance replaces it.
     */
    private static Context mContext;
    private CySeference mSeference;

    public CyJsInterface(Context context)
    {
        mContext = context;
        mSeference = new CySeference(context);
    }

    /***
     * 找回密码
     */
    @JavascriptInterface
    public void JavaScriptToJumppassword()
    {
        Intent intent = new Intent();
        // CyUserinfoActivity receives the page to show through the "url" extra.
        intent.putExtra("url", CyAppConfig.USERURL);
        intent.setClass(mContext, CyUserinfoActivity.class);
        mContext.startActivity(intent);
    }

    /***
     * 保存密码接口
     *
     * @param name     用户名
     * @param password 密码
     * @param uid      用户ID
     */
    @JavascriptInterface
    public void JavaScriptSavepassword(String name, String password,
                                       String uid)
    {
        // Credentials are handed on in order to CySeference, to CyAppConfig.saveMap, and then to
        // CYApi.saveUserToSd.
        mSeference.saveAccount(name, password, uid);
        CyAppConfig.saveMap(name, password, uid);
        CYApi.saveUserToSd(mContext);
    }
    /***
     * 关闭窗口
     */
    @JavascriptInterface
    public void JavaScriptToJumpLogin()
    {
        // When isnopay is set and a notice listener is registered, closing goes to that listener
        // with "close"; otherwise the activity finishes itself.
        if (CyAppConfig.isnopay && CyNoticedialog.mNoticeListener != null)
        {
            CyNoticedialog.mNoticeListener.onClick("close");
        } else
        {
            if (mContext != null)
            {
                ((Activity) mContext).finish();
            }
        }
    }

    /***
     * 下载文件
     *
     * @param s 文件地址
     */
    @JavascriptInterface
    public void JavascriptToDown(String s)
    {
        // ACTION_VIEW lets the system choose the handler; if no app handles the URI, startActivity
        // throws ActivityNotFoundException.
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(s));
        mContext.startActivity(intent);
    }

    /***
     * 切换账号
     */
    @JavascriptInterface
    public void JavascriptSwitchUser()
    {
        // Switching is refused while ispay is set, and it needs the host to register
        // CYApi.userlistenerinfo first.
        if (CyAppConfig.ispay)
        {
            Toast.makeText(mContext, "此处不支持切换账号", Toast.LENGTH_LONG).show();
        }else
        {
            if (CYApi.userlistenerinfo==null)
            {
                Toast.makeText(mContext, "请实现切换账号接口", Toast.LENGTH_LONG).show();
            }
            else
            {
                // Account state is cleared and the float removed before finishing, so the host's
                // onLogout runs while this activity is still alive.
                CyAppConfig.ISACCOUNT =false;
                CYApi.userlistenerinfo.onLogout("logout");
                CyAppConfig.isShow = false;
                CyFloatManager.destroyFloat();
                ((Activity) mContext).finish();
            }
        }

    }
    /***
     * 跳转到外链
     */
    @JavascriptInterface
    public void JavascriptGoToout(String s)
    {
        // Works like JavascriptToDown: any URL from the page is opened with ACTION_VIEW.
        Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(s));
        mContext.startActivity(intent);
    }
    /***
     * 设置剪贴板
     */
    @JavascriptInterface
    public static void CopyToClipboard(String s)
    {
        ClipboardManager clip = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE); //获取剪贴板管理器：
        clip.setText(s); // 复制
        Toast.makeText(mContext, "公众号" + s + "已复制剪切板", Toast.LENGTH_LONG).show();
    }
    /***
     * 跳转微信
     */
    @JavascriptInterface
    public static void towxapp()
    {
        // The target app's launcher activity is named by package and class. FLAG_ACTIVITY_NEW_TASK
        // lets the start work even when mContext is not an Activity.
        if (CyUtils.isWeixinAvilible(mContext))
        {
            Intent intent = new Intent();
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            mContext.startActivity(intent);
        } else
        {
            Toast.makeText(mContext, "请安装微信", Toast.LENGTH_LONG).show();
        }
    }
}
