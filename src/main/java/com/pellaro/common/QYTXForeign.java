/*
 * The contract that QYTXApi forwards to through its static `foreign` field: lifecycle callbacks,
 * init, login, payment, user-listener registration, account switch, role data and exit, with the
 * same arguments QYTXApi receives. Before initInterface, login and payment reach an
 * implementation, QYTXApi has already written the app id and key into AppConfig and set the agent
 * on PaymentInfo.
 */
package com.pellaro.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.pellaro.model.PaymentInfo;

public interface QYTXForeign
{
	public void onCreate( Activity activity);
	public void onstop(Activity activity);
	
	public void onDestroy(Activity activity);
	
	public void onResume(Activity activity);
	
	public void onPause(Activity activity);
	
	public void onRestart(Activity activity);
	
    public void onNewIntent(Intent intent);
    public void onActivityResult(Activity activity,int requestCode,int resultCode, Intent data);
    public void initInterface(Context context,int AppId, String Appkey,InitListener initlistener);
    public void login(Activity context,int AppId, String Appkey,ApiListenerInfo listenerInfo);
	public void payment(Activity activity,PaymentInfo pay,ApiListenerInfo apiListener);
	public void setUserListener(UserApiListenerInfo userapilistenerinfo);
	public void switchAccount();
	public void setExtData(Context mContext,String scene_Id,String roledId,String roledName,String roledLevel,String zoneId,String zoneName,String balance,String Vip,String partyName,String roleCTime,String roleLevelMTime);
	public void exit(final Activity activity,ExitListener exitlistener);
	
}
