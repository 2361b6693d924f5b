/*
 * Runs the SDK start-up sequence through a Handler: the constructor posts INIT, which fetches init
 * data over HTTP, stores it in global config and preferences, shows the floating view, then checks
 * for an app update and shows an optional or forced update dialog. Network callbacks never touch
 * the UI directly; they post a message code and payload through sendData, and handleMessage then
 * does the toast, dialog or listener call. Every failure ends as message 20, which toasts the text
 * and reports fail to the listener.
 */
package com.cy.sdk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.cy.common.CyInitListener;
import com.cy.config.CyAppConfig;
import com.cy.config.CyWebApi;
import com.cy.http.CyJSONParse;
import com.cy.httpnew.CyCallBackString;
import com.cy.model.CyInitMsg;
import com.cy.model.CyUpdateApp;
import com.cy.utils.CyFloatManager;
import com.cy.utils.CySeference;
import com.cy.utils.CyUserInfo;
import com.cy.utils.CyUtils;
import com.cy.view.CyUpdataDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.json.JSONException;

public class CyInitData {
	public CyUpdataDialog coerce;
	public CyUpdataDialog data;
	private int isAutoReg;
	/**
	 * The failure message uses the bare code 20, which must stay distinct from these values.
	 */
	private static final int UPDATE_SUCCESS = 32;
	private static final int UPDATE_FAILED = 33;
	private static final int INIT = 34;
	private static final int UPDATE = 35;
	private static final int CACHE_APK = 36;
	private static final int WAIT = 37;
	private static final int INIT_SUCCESS = 38;
	private static final int FLAG_PUSH = 103;
	/**
	 * Together with allSend, this gates the success callback when no new version exists.
	 */
	private boolean isOpen = true;
	private boolean isUpdate = false;//检查更新的标志位
	private boolean allSend = true;
	public static boolean clientIsTimeDisplay = false;
	private CyUserInfo userInfo;
	private CyInitListener listener;
	private CySeference seference;
	private String ver_id;
	private Context context;
	/**
	 * Allows one retry of the init request after a failure while the network is up; cleared once
	 * the retry is issued.
	 */
	public boolean isone = true;

	public CyInitData(Context context, String ver_id, Boolean isOpen,
			CyInitListener listener) {
		this.context = context;
		this.ver_id = ver_id;
		this.listener = listener;
		// isOpen is a Boolean unboxed here, so a null argument throws.
		this.isOpen = isOpen;
		seference = new CySeference(context);
		// Posting defers the request to the handler's next pass; the handler already exists
		// because field initializers run before the constructor body.
		handler.sendEmptyMessage(INIT);
	}

	public void Init() {
		initHttp();
	}

	/**
	 * A no-argument Handler binds to the looper of the thread that creates this object, so every
	 * case below runs there, and that thread must have a looper, such as the main thread.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Failure path: msg.obj is the text to show, then the listener is told fail.
			case 20:
				Toast.makeText(context, (String) msg.obj,
						Toast.LENGTH_SHORT).show();
				listener.fail("fail");
				break;

			case UPDATE_SUCCESS:
				CyUpdateApp result = (CyUpdateApp) msg.obj;
				contrastUpdate(result.getNewversion(), result.getUpdatetype(),
						result.getVersionurl(), result.getUpdatecontent());
				break;

			case INIT:
				Init();
				break;

			case UPDATE:
				updateVersion();
				break;

			case CACHE_APK:
				toCache();
				break;

			// Polls by re-posting itself each pass until toCache has set isApkCacheExit, then
			// moves on to FLAG_PUSH.
			case WAIT:
				if (CyAppConfig.isApkCacheExit) {
					handler.sendEmptyMessage(FLAG_PUSH);
				} else {
					handler.sendEmptyMessage(WAIT);
				}
				break;

			// Shows the floating view and marks init shown before the update check starts, so the
			// update request only follows a completed init.
			case FLAG_PUSH:
				CyFloatManager.intview(context);
				CyAppConfig.showinit = true;
				handler.sendEmptyMessage(UPDATE);
				break;
			case INIT_SUCCESS:
				CyInitMsg init = (CyInitMsg) msg.obj;
				setInit(init);
				break;
			}
		}

	};

	public boolean retrieveApkFromAssets(Context context, String fileName,
			String path) {
		// Copies the asset in 1024-byte chunks and returns true only if every read and write
		// finished; on IOException it toasts and returns false.
		boolean bRet = false;
		try {
			File file = new File(path);
			InputStream is = context.getAssets().open(fileName);
			// createNewFile only creates the file when absent; the stream below truncates an
			// existing file anyway.
			file.createNewFile();
			FileOutputStream fos = new FileOutputStream(file);
			byte[] temp = new byte[1024];
			int i = 0;
			while ((i = is.read(temp)) > 0) {
				fos.write(temp, 0, i);
			}
			fos.close();
			is.close();
			bRet = true;
		} catch (IOException e) {
			Toast.makeText(context, "assets目录下缺失文件", Toast.LENGTH_SHORT).show();
			e.printStackTrace();
		}
		return bRet;
	}

	public void initHttp() {
		CySDK.get().startInit(context, CyAppConfig.appId, CyAppConfig.appKey,
				ver_id, new CyCallBackString() {

					@Override
					public void onFailure(int code, String errorMessage) {
						// The first failure with the network up refreshes the web API settings and
						// repeats the call; a second failure, or any failure while offline,
						// reports code 20.
						if (CyUtils.isNetworkAvailable(context)) {
							if (isone) {
								CyWebApi.initwebapi();
								initHttp();
								isone = false;
							} else {
								sendData(20, "网络连接失败，请检查您的网络连接!", handler);
							}

						} else {
							sendData(20, "网络连接失败，请检查您的网络连接!", handler);
						}
					}

					@Override
					public void onResponse(String response) {
						// A null body, a parse error or a false result flag all end as code 20;
						// the server's msg is shown only in the last case.
						if (response != null) {
							try {
								CyInitMsg result = (CyInitMsg) CyJSONParse
										.parseInitMsg(response);
								if (result.isResult()) {
									sendData(INIT_SUCCESS, result, handler);
								} else {
									sendData(20, result.getMsg(), handler);
								}
							} catch (JSONException e) {
								e.printStackTrace();
								sendData(20, "网络连接失败，请检查您的网络连接!", handler);
							}
						} else {
							sendData(20, "网络连接失败，请检查您的网络连接!", handler);
						}
					}

				});
	}

	public void updateVersion() {
		Properties p = new Properties();
		try {
			String ver = CyUtils.getAgent(context);
			CyUtils.getSeferencegame(context);
			// An empty ver_id falls back to the agent string from CyUtils; a null ver_id is passed
			// on unchanged.
			if ("".equals(ver_id)) {
				updateHttp(ver);
			} else {
				updateHttp(ver_id);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void updateHttp(String ver) {
		CySDK.get().startUpdateApp(context, CyAppConfig.appId,
				CyAppConfig.appKey, ver, new CyCallBackString() {

					@Override
					public void onFailure(int code, String errorMessage) {
						// Unlike init, the update check is not retried on failure.
						sendData(20, "网络连接失败，请检查您的网络连接!", handler);
					}

					@Override
					public void onResponse(String response) {
						if (response != null) {
							try {
								CyUpdateApp result = (CyUpdateApp) CyJSONParse
										.parseUpdateApp(response);
								if (result.getResult()) {
									sendData(UPDATE_SUCCESS, result, handler);
								} else {
									sendData(20, result.getMsg(), handler);
								}
							} catch (JSONException e) {
								e.printStackTrace();
								sendData(20, "网络连接失败，请检查您的网络连接!", handler);
							}
						} else {
							sendData(20, "网络连接失败，请检查您的网络连接!", handler);
						}
					}

				});
	}

	/**
	 * Takes a pooled Message from the given handler and queues it there, moving work from the
	 * network callback onto the handler's thread.
	 */
	public void sendData(int num, Object data, Handler callback) {
		Message msg = callback.obtainMessage();
		msg.what = num;
		msg.obj = data;
		msg.sendToTarget();
	}

	public void toCache() {
		File cacheDir = context.getCacheDir();
		String cachePath = cacheDir.getAbsolutePath() + "/temp.apk";
		// The WAIT case reads this flag, which is true only when the whole asset was written to
		// cache.
		CyAppConfig.isApkCacheExit = retrieveApkFromAssets(context,
				"HeepayService.apk", cachePath);// 从assets拷贝到cache
		handler.sendEmptyMessage(WAIT);
	}

	/**
	 * Copies init values into the initMap, the static CyAppConfig fields and the game preferences;
	 * an exception stops the copy part-way and skips FLAG_PUSH, so the update check never starts.
	 */
	public void setInit(CyInitMsg result) {
		try {
			CyAppConfig.initMap.put("token", String.valueOf(result.getToken()));
			CyAppConfig.initMap.put("sessid",
					String.valueOf(result.getSessid()));
			CyAppConfig.initMap.put("qq", String.valueOf(result.getQq()));
			CyAppConfig.initMap.put("phone", String.valueOf(result.getPhone()));

			CyAppConfig.Token = result.getToken();
			CyAppConfig.Sessid = result.getSessid();
			seference.savePreferenceData("game", "sessid", result.getSessid());
			seference.savePreferenceData("game", "token", result.getToken());

			CyAppConfig.FPWD = result.getFpwd();
			CyAppConfig.USERFLOAT = result.getUserfloat();
			CyAppConfig.SERVICEFLOAT = result.getServicefloat();
			CyAppConfig.LIBAOFLOAT = result.getLibaofloat();
			CyAppConfig.TUIJIANFLOAT = result.getTuijianfloat();
			CyAppConfig.SERVICENEW = result.getServicenew();
			CyAppConfig.LIBAONEW = result.getLibaonew();
			CyAppConfig.TERMSOFSERVICEURL = result.getTermsofservice();

			handler.sendEmptyMessage(FLAG_PUSH);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 获取升级消息是否是是强制升级判断
	 * @param newversion
	 *            是否有更新
	 * @param updatetype
	 *            是否强制更新
	 * @param url
	 *            下载地址
	 * @param updatecontent
	 *            更新内容
	 */

	public void contrastUpdate(Boolean newversion, String updatetype,
			String url, String updatecontent) {
		// newversion is unboxed here, so it must not be null; updatetype must be non-null whenever
		// newversion is true.
		if (newversion) {
			// Type "2" shows the optional dialog and reports success; any other value shows the
			// forced dialog and reports update.
			if (updatetype.equals("2")) {
				SelectUpdata(updatecontent, url);
				listener.Success("success");
			} else {
				CoerceUpdata(updatecontent, url);
				listener.Success("update");
			}
		} else {
			// With no new version the listener hears success only when both flags hold; allSend is
			// never changed in this class.
			if (isOpen && allSend) {
				listener.Success("success");
			}
		}
		// This toast appears on every path, including right after a dialog opens.
		Toast.makeText(context, "初始化成功", Toast.LENGTH_LONG).show();
	}

	public void Downloadwebview(String url) {
		// Hands the URL to whatever app handles ACTION_VIEW, normally a browser.
		Intent viewIntent = new Intent(Intent.ACTION_VIEW,
				Uri.parse(url));
		context.startActivity(viewIntent);
	}

	/**
	 * 
	 * @Description: 可选择升级提示框
	 * @param text 升级内容
	 * @param app_url 下载地址
	 */
	public void SelectUpdata(String text, final String app_url) {
		// The dialog is kept in a field so the click listener can dismiss it; both buttons
		// dismiss, and only the download button also opens app_url.
		data = new CyUpdataDialog(context, CyAppConfig.resourceId(context,
				"qytx_MyDialog", "style"), text, false,
				new CyUpdataDialog.UpdataListener() {
					@Override
					public void onClick(View v) {
						if (v.getId() == CyAppConfig.resourceId(context,
								"button_updata", "id")) {// 立即下载
							Downloadwebview(app_url);
							data.dismiss();
						} else if (v.getId() == CyAppConfig.resourceId(context,
								"next_button_updata", "id")) {// 下次再说
							data.dismiss();
						}
					}
				});
		// Not cancelable, so the dialog closes only through its buttons.
		data.setCancelable(false);
		data.show();
	}

	/**
	 * 
	 * @Description: 强制升级提示框
	 * @param text 升级内容
	 * @param app_url 下载地址
	 */
	public void CoerceUpdata(String text, final String app_url) {
		// Same layout and button handling as the optional dialog, except the flag argument is
		// true.
		coerce = new CyUpdataDialog(context, CyAppConfig.resourceId(context,
				"qytx_MyDialog", "style"), text, true,
				new CyUpdataDialog.UpdataListener() {
					@Override
					public void onClick(View v) {
						if (v.getId() == CyAppConfig.resourceId(context,
								"button_updata", "id")) {// 立即下载
							Downloadwebview(app_url);
							coerce.dismiss();
						} else if (v.getId() == CyAppConfig.resourceId(context,
								"next_button_updata", "id")) {// 下次再说
							coerce.dismiss();
						}

					}
				});
		coerce.setCancelable(false);
		coerce.show();
	}
}
