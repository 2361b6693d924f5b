/*
 * Static facade over the SDK: it records the app id and key in AppConfig and forwards every entry
 * point (init, login, payment, activity lifecycle, account switch, role data, exit) to the
 * QYTXForeign held in `foreign`. The listeners passed to login, payment, setUserListener and exit
 * are kept in static fields, so `handler` can route later messages to them by their `what` code.
 * `foreign` is never assigned in this class and must be set before any forwarding method runs.
 * setExtData also reports the role to the server through QySDK before it forwards.
 */
package com.pellaro.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.pellaro.config.AppConfig;
import com.pellaro.httpnew.CallBackString;
import com.pellaro.model.PaymentInfo;
import com.pellaro.sdk.QySDK;
import com.pellaro.utils.Seference;
import com.pellaro.utils.UserInfo;
import com.pellaro.utils.Utils;
import com.pellaro.view.Exitdialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

public class QYTXApi {
	public static ApiListenerInfo apiListenerInfo;
	public static  UserApiListenerInfo userlistenerinfo;
    public static QYTXForeign foreign;    
    public static Timer timer ;
	private static Exitdialog exitdialog;
	private static ExitListener mExitListener;
    // 1/2: success callback, 3: logout callback, 11/20: exit callback
    public static Handler handler=new Handler()
	{
		// A null listener or a throwing listener is caught here and the message is dropped, so a
		// message posted before its listener is stored reaches no one. Case 2 has its own try, but
		// that gives the same result as case 1.
		@Override
		public void handleMessage(Message msg) {
			try {
			switch(msg.what){
				case 1:	
					apiListenerInfo.onSuccess(msg.obj);
					break;
				case 2:
					try {
					apiListenerInfo.onSuccess(msg.obj);
					} catch (Exception e) {
					}
				    break;
				case 11:
				case 20:
					// mExitListener is only set by exit(), so codes 11 and 20 do nothing until
					// exit() has been called once.
					mExitListener.ExitSuccess("exit");
				    break;
				case 3:
					try {
						userlistenerinfo.onLogout(msg.obj);
					} catch (Exception e) {
							
					}
					break;
				default:
					break;
			}
			}catch(Exception e){}
		}
	};
	public static void initInterface(final Context context,int AppId,String AppKey,InitListener initListener)
	{
		try {
			AppConfig.appId = AppId;
			AppConfig.appKey =AppKey;
			// AppConfig is written before forwarding so the implementation can read the id and
			// key. Any exception, including a null `foreign`, is printed and not passed to the
			// caller.
			foreign.initInterface(context, AppId, AppKey, initListener);
			Log.e("kk", "星河初始化");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void login(Activity context,int AppId,String AppKey,ApiListenerInfo listenerInfo) 
	{
		try {
			AppConfig.appId = AppId;
			AppConfig.appKey = AppKey;
			// The listener is stored before forwarding so that messages 1 and 2 sent to `handler`
			// during login reach it. Exceptions are dropped silently here, unlike in initInterface
			// and payment.
			apiListenerInfo = listenerInfo;
			foreign.login(context, AppId, AppKey, listenerInfo);
		} catch (Exception e) {
			
		}
	}
	public static void payment(Activity activity,PaymentInfo pay,ApiListenerInfo apiListener) 
	{
		try {	
				// The payment's own id and key overwrite the global values, which may replace the
				// ones that login set.
				AppConfig.appId = pay.getAppid();
				AppConfig.appKey =pay.getAppKey();
				// The agent is always overwritten from Utils.getAgent, so any agent the caller set
				// on `pay` is lost.
				pay.setAgent(Utils.getAgent(activity));
				// This replaces the login listener, so later success messages 1 and 2 go to the
				// payment listener.
				apiListenerInfo = apiListener;
				foreign.payment(activity, pay, apiListener);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public static void onCreate(Activity activity) 
	{
		Log.i("kk","onCreate");
		// None of the lifecycle forwarders catch exceptions, so a null `foreign` throws into the
		// host activity.
		foreign.onCreate(activity);
	}
	public static void onstop(Activity activity) 
	{
		Log.i("kk","onstop");
		foreign.onstop(activity);
	}
	
	public static void onDestroy(Activity activity) 
	{
		Log.i("kk","onDestroy");
		foreign.onDestroy(activity);
	}
	public static void onResume(Activity activity) 
	{
		Log.i("kk","onResume");
		foreign.onResume(activity);
	}
	
	public static void onPause(Activity activity) 
	{
		Log.i("kk","onPause");
		foreign.onPause(activity);
	}
	
	public static void onRestart(Activity activity) 
	{
		Log.i("kk","onRestart");
		foreign.onRestart(activity);
	}
	
	public static void onNewIntent(Intent intent) 
	{
		Log.i("kk","onNewIntent");
		foreign.onNewIntent(intent);
	}
	public static void onActivityResult(Activity activity ,int requestCode,
            int resultCode, Intent data) 
	{
		Log.i("kk","onActivityResult");
		foreign.onActivityResult(activity, requestCode, resultCode, data);
	}
	public static void setUserListener(UserApiListenerInfo userapilistenerinfo)
	{
		// It is stored here as well as forwarded, because message code 3 and switchAccount both
		// read this field.
		userlistenerinfo = userapilistenerinfo;
		foreign.setUserListener(userlistenerinfo);
	}
	
	public static void switchAccount() 
	{
		Log.i("kk","触发切换账号");
		// With no user listener set, nothing happens, not even foreign.switchAccount. Otherwise
		// the game is told to log out before the implementation switches accounts.
		if(userlistenerinfo !=null) {
			userlistenerinfo.onLogout("logout");
			foreign.switchAccount();
		}
	}
	
	/**
	 * Joins the saved accounts into one string. Two entries give "a:p1:7#b:p2:9#", and the result
	 * is passed to saveUserInfo with three empty strings. A null context or a null list writes
	 * nothing.
	 */
	public static void saveUserToSd(Context mContext){
		if (mContext != null) {
			AppConfig.pack = Utils.getPackageName(mContext);
			List<HashMap<String, String>> mlist=new ArrayList<HashMap<String, String>>();
			 Seference seference = new Seference(mContext);
			 UserInfo creatFile = new UserInfo();
			 String Alluser="";
			 mlist=seference.getContentList();
			 if (mlist==null) {
				return;
			}
			  for (int i = 0; i < mlist.size(); i++) {
				  
				  String tempUser=mlist.get(i).get("account");
				  String tempPwd=mlist.get(i).get("password");
				  String tempUid=mlist.get(i).get("uid");
				  
				  // A missing key is added as the text "null", because string concatenation turns
				  // a null value into that word.
				  Alluser += tempUser+":"+tempPwd+":"+tempUid+"#";
				  
			  }
			  creatFile.saveUserInfo("", "", "", Alluser);
			 		
		}
	}
	public static void setExtData(Context mContext,String scene_Id,String roledId,String roledName,String roledLevel,String zoneId,String zoneName,String balance,String Vip,String partyName,String roleCTime,String roleLevelMTime) 
	{
		// getRoleinfo catches its own exceptions, so foreign.setExtData still runs even when the
		// server report fails.
		getRoleinfo(mContext, scene_Id, roledId, roledName, roledLevel, zoneId, zoneName, balance, Vip, partyName, roleCTime, roleLevelMTime);
		foreign.setExtData(mContext, scene_Id, roledId, roledName, roledLevel, zoneId, zoneName, balance, Vip, partyName, roleCTime, roleLevelMTime);
		Log.i("kk","额外信息场景"+scene_Id+"角色id"+roledId+"角色名"+roledName+"角色等级"+roledLevel+"服务器id"+zoneId+"服务器名"+zoneName+"游戏币余额"+balance+"帮派"+partyName+"创建时间"+roleCTime+"升级时间"+roleLevelMTime);
		
	}
	
	public static void applicationInit(Context applicationContext)
	{
		// This only logs. Application setup is done in QYTXApplication.
		Log.i("kk","applicationInit");
	
	}
	public static void exit(final Activity activity,ExitListener exitlistener) {
		Log.i("kk","---exit--");
		// Stored so that message codes 11 and 20 call ExitSuccess("exit") on this listener.
		mExitListener = exitlistener;
		foreign.exit(activity, exitlistener);
	}
	
	
	/**
	 * Sends the current AppConfig id, key and uid together with the zone and role fields. The
	 * scene, balance, Vip, party and time values are not sent. The callback is empty, so the
	 * result is not used.
	 */
	private static void getRoleinfo(final Context context,String scene_Id,String roledId,String roledName,String roledLevel,String zoneId,String zoneName,String balance,String Vip,String partyName,String roleCTime,String roleLevelMTime) {
		try {
            String ver_id=Utils.getAgent(context);
		    Utils.getSeferencegame(context);
		    
			QySDK.get().startRoleinfo(context, AppConfig.appId, AppConfig.appKey, ver_id, AppConfig.uid, zoneId, zoneName, roledId, roledName, roledLevel,new CallBackString() {
				@Override
				 public void onResponse(String response) {
				
				 }

				 @Override
				 public void onFailure(int errorCode, String errorMsg) {
				 }
			 });
		} catch (Exception e) {
		}
		
	}
	
	
	public static String getGameurl(Activity activity) {
		// Returns whatever Utils.getGameurlSeference gives for this activity.
		return Utils.getGameurlSeference(activity);
		
	}
	
	
	
}
