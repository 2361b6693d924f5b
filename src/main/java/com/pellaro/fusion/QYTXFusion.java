/*
 * Adapts the general SDK facade to the channel SDK CYApi. FusionInit keeps the channel appid and
 * appkey in static fields and installs an anonymous QYTXForeign as QYTXApi.foreign, whose
 * lifecycle, account, role-data and exit methods forward straight to CYApi. Init, login and
 * payment first go through QYTXFusionRequest to the fusion server and reach CYApi only from its
 * reply, using the stored channel credentials rather than the appid and appkey arguments. The
 * static iscut flag, written during init by QYTXFusionRequest, decides at login time which login
 * path runs.
 */
package com.pellaro.fusion;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.cy.common.CYApi;
import com.cy.common.CyApiListenerInfo;
import com.cy.common.CyExitListener;
import com.cy.common.CyInitListener;
import com.cy.common.CyUserApiListenerInfo;
import com.cy.model.CyLoginMessageinfo;
import com.cy.model.CyPaymentInfo;
import com.pellaro.activity.QytxLoginActivity;
import com.pellaro.common.ApiListenerInfo;
import com.pellaro.common.ExitListener;
import com.pellaro.common.InitListener;
import com.pellaro.common.QYTXApi;
import com.pellaro.common.QYTXForeign;
import com.pellaro.common.UserApiListenerInfo;
import com.pellaro.model.PaymentInfo;

import java.util.HashMap;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class QYTXFusion {
/**
 * Channel credentials read in FusionInit and used in every CYApi call that takes an appid or
 * appkey.
 */
public static String Qudao_appkey;
/**
 * Stays "0" unless the init reply carries another iscut value; "1" sends login to
 * QytxLoginActivity.
 */
public static String  iscut="0";
public static int Qudao_appid=0;
public static String Qudao_uid="";
static JSONObject jsobj=new JSONObject();
/**
 * Filled with the "ext" field of a successful fusion login reply by QYTXFusionRequest.
 */
public static String payCallback="";

public  QYTXFusion(){
	
}

/**
 * 匹配数字
 * @param str
 * @return
 */
public static boolean isInteger(String str) {  
	// Optional sign followed by zero or more digits, so "+12" and "-7" match and "1.5" does not,
	// while the empty string and a lone "-" also match.
	Pattern pattern = Pattern.compile("^[-\\+]?[\\d]*$");  
	return pattern.matcher(str).matches();  
}  


/**
 * 初始化SDK
 */
public static  void FusionInit(HashMap<String, String> map) {
	// The map must hold "appid" and "appkey"; a missing key fails on trim and a non-numeric appid
	// throws NumberFormatException, both before the bridge below is installed.
	Qudao_appid=Integer.parseInt(map.get("appid").trim());
	Qudao_appkey=map.get("appkey").trim();
	QYTXApi.foreign=new QYTXForeign() {	
	
		@Override
		public void onstop(Activity activity) {
			CYApi.onstop(activity);
			
		}	
		@Override
		public void onResume(Activity activity) {
			CYApi.onResume(activity);
			
		}	
		@Override
		public void onRestart(Activity activity) {
			CYApi.onRestart(activity);
			
		}	
		@Override
		public void onPause(Activity activity) {
			CYApi.onPause(activity);	
		}

		@Override
		public void onNewIntent(Intent intent) {
			CYApi.onNewIntent(intent);
		
		}
		@Override
		public void onDestroy(Activity activity) {
			CYApi.onDestroy(activity);
		
		}

		@Override
		public void onCreate(Activity activity) {
			CYApi.onCreate(activity);
		}

		@Override
		public void onActivityResult(Activity activity, int requestCode,
				int resultCode, Intent data) {
			CYApi.onActivityResult(activity, requestCode, resultCode, data);
		
		}
		
		@Override
		public void initInterface(final Context context,int appid,
				String appkey, final InitListener listener){
			  // The fusion server is asked first; the channel SDK is initialised only when
			  // QYTXFusionRequest calls back, which it does when the reply's iscut is "0".
			  QYTXFusionRequest.Request().InitRequest(context,listener,appid,appkey,new QYTXCallBack() {
				
				@Override
				public void callback(String msg) {
					CYApi.initInterface(context, Qudao_appid, Qudao_appkey, new CyInitListener() {
						
						@Override
						public void fail(String msg) {
							// Channel messages are replaced by the fixed strings "fail" and
							// "success".
							listener.fail("fail");
						}
						
						@Override
						public void Success(String msg) {
							listener.Success("success");
						}
					});
				}
			});;
			
		}
		
		@Override
		public void login(final Activity context, int appid,
				String appkey,final ApiListenerInfo listener) {
			
			// When fusion init set iscut to "1", the own login activity replaces the channel login
			// and the listener is not called here.
			if(iscut.equals("1")){
				Log.e("kk13213", "132132");
				
				  Intent intent=new Intent(context,QytxLoginActivity.class);
				  context.startActivity(intent);
			
			}else{
			
			    CYApi.login(context, Qudao_appid, Qudao_appkey, new CyApiListenerInfo() {
				  @Override
				    public void onSuccess(Object obj) {
					    // The channel login result is repacked as uid, gametoken, time and sessid
					    // and sent to the fusion server as a one-element JSON array string; the
					    // fusion reply reaches the listener.
					    JSONObject js=new JSONObject();
					    CyLoginMessageinfo lg=(CyLoginMessageinfo) obj;
				        try {
							js.put("uid", lg.getUid());
							js.put("gametoken", lg.getGametoken());
							js.put("time", lg.getTime());
							js.put("sessid", lg.getSessid());
						    } catch (JSONException e) {
							e.printStackTrace();
						    }
					      QYTXFusionRequest.Request().LoginRequest(context, listener,"["+js.toString()+"]");
				    }
			       });
			}
			
		}
		@Override
		public void switchAccount() {
			CYApi.switchAccount();
		}
		
		@Override
		public void setUserListener(final UserApiListenerInfo listener) {
			   CYApi.setUserListener(new CyUserApiListenerInfo() {
				   @Override
				  public void onLogout(Object obj) {
					   super.onLogout(obj);
					   listener.onLogout(obj);
				     }		
			    });
		}
		@Override
		public void setExtData(Context context ,String scene_Id, String roleId, String roleName, String roleLevel, String zoneId,
				String zoneName, String balance, String Vip, String partyName,
				String roleCTime, String roleLevelMTime) {
			CYApi.setExtData(context,scene_Id, roleId, roleName, roleLevel, zoneId, zoneName, balance, Vip, partyName, roleCTime, roleLevelMTime);
		}

		@Override
		public void payment(final Activity activity, final PaymentInfo payInfo,
				final ApiListenerInfo listener) {
			// The fusion server creates the order first; this callback runs only when its reply
			// has payself other than 1, with msg holding the server order id.
			QYTXFusionRequest.Request().payRequest(activity,payInfo,listener,new QYTXCallBack() {
				
				@Override
				public void callback(String msg) {
					
					   String orderid=msg;
					   String subject=payInfo.getSubject();
					   String istest=payInfo.getIstest();
					   String amount=payInfo.getAmount();
					   String rolename=payInfo.getRolename();
					   String roleid=payInfo.getRoleid();
					   String rolelevel=payInfo.getRolelevel();
					   String serverid=payInfo.getServerid();
					   CyPaymentInfo cy=new CyPaymentInfo();
					   cy.setAmount(amount);
					   cy.setAppid(Qudao_appid);
					   cy.setAppKey(Qudao_appkey);
					   // The fusion order id serves both as the channel bill number and as its
					   // extra info.
					   cy.setBillno(orderid);
					   cy.setExtrainfo(orderid);
					   cy.setIstest(istest);
					   cy.setRoleid(roleid);
					   cy.setRolelevel(rolelevel);
					   cy.setRolename(rolename);
					   cy.setServerid(serverid);
					   cy.setSubject(subject);
					   cy.setUid(Qudao_uid);
					   CYApi.payment(activity, cy, new CyApiListenerInfo() {
						
						@Override
						public void onSuccess(Object obj) {
							// Only channel success is forwarded, and as the fixed string "close"
							// rather than the channel result.
							listener.onSuccess("close");
							
						}
					});
					
				}
			});
			
		}
		@Override
		public void exit(final Activity activity, final ExitListener exitlistener) {
			CYApi.exit(activity, new CyExitListener() {
				
				@Override
				public void fail(String msg) {
					
					exitlistener.fail(msg);
					
				}
				
				@Override
				public void ExitSuccess(String msg) {
					exitlistener.ExitSuccess(msg);
					
				}
			});
			
		}

		
	};	
}



}
