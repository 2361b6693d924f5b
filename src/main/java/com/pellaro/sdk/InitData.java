/*
 * Runs SDK start-up as a chain of Handler messages: the constructor posts INIT, initHttp calls
 * QySDK.startInit, and a true result comes back as INIT_SUCCESS, where setInit copies token,
 * sessid and other CyInitMsg fields into AppConfig. FLAG_PUSH then calls FloatManager.intview and
 * posts UPDATE, whose version check replies with UPDATE_SUCCESS into contrastUpdate, which may
 * open an update dialog and calls the InitListener. Failed or rejected server calls post
 * FLAG_FAIL, which toasts the text and calls listener.fail. A separate CACHE_APK path copies an
 * asset to the cache dir and polls AppConfig.isApkCacheExit before joining at FLAG_PUSH.
 */
package com.pellaro.sdk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.pellaro.common.InitListener;
import com.pellaro.config.AppConfig;
import com.pellaro.config.WebApi;
import com.cy.http.CyJSONParse;
import com.pellaro.httpnew.CallBackString;
import com.cy.model.CyInitMsg;
import com.cy.model.CyUpdateApp;
import com.pellaro.utils.FloatManager;
import com.pellaro.utils.Seference;
import com.pellaro.utils.UserInfo;
import com.pellaro.utils.Utils;
import com.pellaro.view.UpdataDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.json.JSONException;

/**
 * 初始化
 */
public class InitData {
	
	
	public static boolean clientIsTimeDisplay = false;
	
	/** 为false时最新版本下不回调初始化成功 */
	private boolean isOpen = true;
	
	/**
	 * Kept in a field so the click listener built in SelectUpdata can dismiss the same dialog it
	 * belongs to.
	 */
	public UpdataDialog data;//UpdataDialog实例
	/**
	 * Same role as data, for the dialog built by CoerceUpdata.
	 */
	public UpdataDialog coerce;//CoerceUpdataDialog实例
	
	/** 检查服务器版本 */
	private static final int UPDATE_SUCCESS = 32;
	private static final int UPDATE_FAILED = 33;
	/** SDK初始化 */
	private static final int INIT = 34;
	/** 检查服务器版本 */
	private static final int UPDATE = 35;
	/** 释放缓存apk */
	private static final int CACHE_APK = 36;
	/** 等待 */
	private static final int WAIT = 37;
	/** SDK初始化成功 */
	private static final int INIT_SUCCESS = 38;
	/**
	 * All these codes share one switch with AppConfig.FLAG_FAIL, so each value must stay distinct
	 * from the others.
	 */
	private static final int FLAG_PUSH = 103;
	private int isAutoReg;

	private boolean isUpdate = false;
	/**
	 * Never reassigned in this class; with isOpen it gates the success callback when no newer
	 * version exists.
	 */
	private boolean allSend = true;
	private Seference seference;
	/** 用户信息 */
	private UserInfo userInfo;
	/**
	 * An empty value makes updateVersion fall back to Utils.getAgent; any other value, null
	 * included, is sent as is.
	 */
	private String ver_id;

	/**
	 * Allows one retry of startInit after a failure while the network is up; cleared once that
	 * retry has been started.
	 */
	public boolean isone=true;

	/** 启动当前activity */
	Context context;
	/** 初始化回调 */
	private InitListener listener;

	/**
	 * Field initializers run before this body, so handler already exists here; posting INIT
	 * instead of calling Init defers the network start until the handler's looper runs.
	 */
	public InitData(Context context, String ver_id, Boolean isOpen,
			InitListener listener) {
		this.context = context;
		this.ver_id = ver_id;
		this.listener = listener;
		this.isOpen = isOpen;
		// Needed later by setInit to save sessid and token.
		seference = new Seference(context);
		handler.sendEmptyMessage(INIT);
	}

	/**
	 * Created with no looper argument, so it binds to the looper of the thread that constructs
	 * this InitData, and every step of the flow runs there.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case UPDATE_SUCCESS:
				CyUpdateApp result = (CyUpdateApp) msg.obj;
				contrastUpdate(result.getNewversion(),
						result.getUpdatetype(), result.getVersionurl(),
						result.getUpdatecontent());
				break;
			case INIT:
				Init();
				break;
			case INIT_SUCCESS:
				setInit((CyInitMsg) msg.obj);
				break;
			case UPDATE:
				updateVersion();
				break;
			case CACHE_APK:
				toCache();
				break;
			case WAIT:
				// Re-posts WAIT until the copy result in AppConfig.isApkCacheExit is true, then
				// moves on to FLAG_PUSH.
				if (AppConfig.isApkCacheExit) {
					handler.sendEmptyMessage(FLAG_PUSH);
				} else {
					handler.sendEmptyMessage(WAIT);
				}
				break;
			// The flow ends here: the text is toasted and the listener gets "fail".
			case AppConfig.FLAG_FAIL:
				Toast.makeText(context, (String)msg.obj, Toast.LENGTH_SHORT).show();
				listener.fail("fail");
				break;
			case FLAG_PUSH:
				FloatManager.intview(context);
				AppConfig.showinit = true;
				handler.sendEmptyMessage(UPDATE);
				break;
			}
		};
	};

	/**
	 * 
	 * 添加描述：初始化
	 * 
	 */
	public void Init() {
		initHttp();
	}

	/**
	 * 
	 * 添加描述：从assets释放apk到指定路径
	 * 
	 * @param context
	 * @param fileName
	 * @param path
	 * @return
	 */
	public boolean retrieveApkFromAssets(Context context, String fileName,
			String path) {
		// Returns true only when the open, copy and both closes all succeed; any IOException, a
		// missing asset included, shows a toast and returns false.
		boolean bRet = false;
		try {
			File file = new File(path);
			InputStream is = context.getAssets().open(fileName);
			// Returns false if the file already exists; the stream below then truncates and
			// overwrites it.
			file.createNewFile();
			FileOutputStream fos = new FileOutputStream(file);
			byte[] temp = new byte[1024];
			int i=0;
			// Writes only the i bytes read, so the last partial chunk is not padded out to 1024.
			while ((i = is.read(temp)) > 0) {
				fos.write(temp, 0, i);
			}

			fos.close();
			is.close();
			bRet = true;
		} catch (IOException e) {
			Toast.makeText(context,"assets目录下缺失文件", Toast.LENGTH_SHORT).show();
			e.printStackTrace();
		}
		return bRet;
	}

	/**
	 * 
	 * 添加描述：初始化
	 * 
	 */
	public void initHttp() {
		QySDK.get().startInit(context, AppConfig.appId, AppConfig.appKey, ver_id, new CallBackString() {

			
			@Override
			public void onFailure(int code, String errorMessage) {
				// First failure with a working network resets the endpoints via WebApi.initwebapi
				// and calls initHttp again; a second failure, or no network at all, posts
				// FLAG_FAIL.
				if (Utils.isNetworkAvailable(context)) {
					if (isone) {
						WebApi.initwebapi();
						initHttp();
						isone = false;
					} else {
						sendData(AppConfig.FLAG_FAIL, "网络连接失败，请检查您的网络连接!", handler);
					}
				} else {
					sendData(AppConfig.FLAG_FAIL, "网络连接失败，请检查您的网络连接!", handler);
					
				}
			}
			
			@Override
			public void onResponse(String response) {
				// A null body, a JSONException or a false result all post FLAG_FAIL; only a true
				// result moves on to INIT_SUCCESS with the parsed CyInitMsg.
				if (response != null) {

					try {
						CyInitMsg result = (CyInitMsg) CyJSONParse.parseInitMsg(response);
						if (result.isResult()) {
							sendData(INIT_SUCCESS, result, handler);
						
						}else{
							sendData(AppConfig.FLAG_FAIL, result.getMsg(), handler);
							
						}
					
					} catch (JSONException e) {
						e.printStackTrace();
						sendData(AppConfig.FLAG_FAIL, "网络连接失败，请检查您的网络连接!", handler);
					}
				}else{
					sendData(AppConfig.FLAG_FAIL, "网络连接失败，请检查您的网络连接!", handler);
				}
			
			}
		});
		
	}
	/**
	 * 
	 * 添加描述：版本检测
	 * 
	 */
	public void updateVersion() {
		Properties properties = new Properties();
		try {
			// If reading the agent throws, the exception is printed, updateHttp is never called
			// and no listener callback follows.
			String ver_id = Utils.getAgent(context);
			String sessid = Utils.getSeferencegame(context);
			// The literal goes first, so a null this.ver_id takes the else branch instead of
			// throwing.
			if ("".equals(this.ver_id)) {
				updateHttp(ver_id);
			} else {
				updateHttp(this.ver_id);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 
	 * 添加描述：版本检测
	 * 
	 */
	public void updateHttp(String ver) {
		// Same reply handling as initHttp but with no retry: onFailure posts FLAG_FAIL at once,
		// and only a true result posts UPDATE_SUCCESS carrying the CyUpdateApp.
		QySDK.get().startUpdateApp(context, AppConfig.appId, AppConfig.appKey, ver, new CallBackString() {
			
			@Override
			public void onFailure(int code, String errorMessage) {
				sendData(AppConfig.FLAG_FAIL, "网络连接失败，请检查您的网络连接!", handler);
			}
			
			@Override
			public void onResponse(String response) {
				// A null body counts as a network failure.
				if (response != null){
					
				try {
					CyUpdateApp result = (CyUpdateApp) CyJSONParse.parseUpdateApp(response);
					if (result.getResult()) {
						sendData(UPDATE_SUCCESS, result, handler);
					}else {
						sendData(AppConfig.FLAG_FAIL, result.getMsg(), handler);
					}
					
				} catch (JSONException e) {
					e.printStackTrace();
					sendData(AppConfig.FLAG_FAIL, "网络连接失败，请检查您的网络连接!", handler);
				}
				}else {
					sendData(AppConfig.FLAG_FAIL, "网络连接失败，请检查您的网络连接!", handler);
				}
				
			}
		});
		
	
	}
	/**
	 * 
	 * 添加描述：发送带有标记的信息
	 * 
	 * @param num
	 *            标记num
	 * @param data
	 *            信息str
	 * @param callback
	 *            接收handler
	 */
	public void sendData(int num, Object data, Handler callback) {
		// obtainMessage takes a pooled Message bound to callback; sendToTarget queues it, so its
		// case runs later on that handler's thread, not inside this call.
		Message msg = callback.obtainMessage();
		msg.what = num;
		msg.obj = data;
		msg.sendToTarget();
	}

	/**
	 * 
	 * 添加描述：释放apk到缓存目录
	 * 
	 */
	public void toCache() {
		// The copy runs synchronously on the handler's thread; its result is written to the global
		// flag that the WAIT case polls.
		File cacheDir = context.getCacheDir();
		String tapPath = cacheDir.getAbsolutePath() + "/temp.apk";
		AppConfig.isApkCacheExit = retrieveApkFromAssets(context, "HeepayService.apk",
				tapPath);
		handler.sendEmptyMessage(WAIT);
	}

	/**
	 * 
	 * 添加描述：设置初始化信息
	 * 
	 * @param result
	 */
	public void setInit(CyInitMsg  result) {

		try {
			
				// String.valueOf turns a null getter result into the text "null" in initMap.
				AppConfig.initMap.put("token", String.valueOf(result.getToken()));
				AppConfig.initMap.put("sessid", String.valueOf(result.getSessid()));
				AppConfig.initMap.put("qq", String.valueOf(result.getQq()));
				AppConfig.initMap.put("phone", String.valueOf(result.getPhone()));
			
			AppConfig.Token=result.getToken();
			AppConfig.Sessid=result.getSessid();
			
			// Loginout clears these same two keys to an empty string after a successful logout.
			seference.savePreferenceData("game", "sessid", result.getSessid());
			seference.savePreferenceData("game", "token", result.getToken());
			
				AppConfig.FPWD=result.getFpwd();
				AppConfig.USERFLOAT=result.getUserfloat();
				AppConfig.SERVICEFLOAT=result.getServicefloat();
				AppConfig.LIBAOFLOAT=result.getLibaofloat();
				AppConfig.TUIJIANFLOAT=result.getTuijianfloat();
				AppConfig.SERVICENEW=result.getServicenew();
				AppConfig.LIBAONEW=result.getLibaonew();
				AppConfig.TERMSOFSERVICEURL=result.getTermsofservice();//服务协议地址
			
			
		
			// Reached only if every store above succeeded; an exception is printed and the flow
			// stops without a listener call.
			handler.sendEmptyMessage(FLAG_PUSH);
		} catch (Exception e) {
		
			e.printStackTrace();
		}
	}

	
	
	public void contrastUpdate(Boolean newversion, String updatetype,
			 String url ,String updatecontent) {
		// Unboxed here, so a null newversion throws. Type "2" opens the optional dialog and
		// reports "success"; any other type opens the forced dialog and reports "update". With no
		// newer version, "success" is sent only when both isOpen and allSend are true.
		if (newversion) {
			if(updatetype.equals("2")){
				SelectUpdata(updatecontent, url);
				listener.Success("success");
					
			}else {
				CoerceUpdata(updatecontent, url);
				listener.Success("update");
			}
			
		} else {// 已是最新版本
			if (isOpen) {
				if (allSend) {
					listener.Success("success");
				
				}
			}
		}
		
		// Shown on every path, including when isOpen is false and the listener is not called.
		Toast.makeText(context, "初始化成功", Toast.LENGTH_LONG).show();
		
		
	}
	
	/**
	 * 跳转到浏览器下载
	 * 
	 * @param url
	 */
	public void Downloadwebview(String url) {

		// Hands the URL to whatever activity handles ACTION_VIEW for it.
		Intent viewIntent = new Intent(Intent.ACTION_VIEW,
				Uri.parse(url));
		context.startActivity(viewIntent);
		
	}
	/**
	 * 选择升级
	 */
	public void SelectUpdata(String text, final String app_url) {
		// Passes false where CoerceUpdata passes true; otherwise the two dialogs are built alike.
		// Button ids are looked up by resource name on each click, and both buttons dismiss, but
		// only button_updata opens the browser.
		data = new UpdataDialog(context,AppConfig.resourceId(context, "qytx_MyDialog", "style"), text,false,
				new UpdataDialog.UpdataListener() {
					@Override
					public void onClick(View v) {
						if (v.getId() == AppConfig.resourceId(context, "button_updata", "id")) {
							Downloadwebview(app_url);
							data.dismiss();
						} else if (v.getId() == AppConfig.resourceId(context, "next_button_updata", "id")) {
							data.dismiss();
							
						}
					}
				});

		// Not cancelable, so the dialog closes only through its buttons.
		data.setCancelable(false);
				data.show();

	}
	/**
	 * 强制升级
	 */
	public void CoerceUpdata(String text, final String app_url) {
		// Same dialog as SelectUpdata but with true as the flag argument; the listener fields and
		// button handling match.
		coerce= new UpdataDialog(context,AppConfig.resourceId(context, "qytx_MyDialog", "style"), text,true,
				new UpdataDialog.UpdataListener() {
					@Override
					public void onClick(View v) {
						if (v.getId() == AppConfig.resourceId(context, "button_updata", "id")) {
							Downloadwebview(app_url);
							coerce.dismiss();
						} else if (v.getId() == AppConfig.resourceId(context, "next_button_updata", "id")) {
							coerce.dismiss();
							
						}
					}
				});

		coerce.setCancelable(false);
		coerce.show();

	}
}
