/*
 * Runs the payment screen: it reads order data from the launching intent, asks CyPayRequest for
 * the payment configuration, and fills a grid of payment methods once the reply comes back to the
 * handler. Tapping a method sends a pay request through the same singleton; the handler then opens
 * the pay page for result code 10, shows a result dialog, or closes the screen. The screen, the
 * pay request and the handler all share static state in CyAppConfig (uid, userName, initMap, PURL,
 * ispay). Every closing path sends "close" to CYApi.handler through callBack.
 */
package com.cy.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.cy.adapter.CyPaymethodAdapter;
import com.cy.common.CYApi;
import com.cy.config.CyAppConfig;
import com.cy.model.CyMsmPay;
import com.cy.model.CyPayConfig;
import com.cy.model.CyPayData;
import com.cy.model.CyPaymentInfo;
import com.cy.sdk.CyPayRequest;
import com.cy.view.CyResultDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付界面
 * 
 */
public class CyPaymentActivity extends CyBaseActivity {

	private ImageView mIvback;
	private TextView mQusername;
	private TextView mQmoeny;
	private TextView mQqq;
	private TextView mQihpone;
	private GridView mCardgrid;
	private List<CyPayData> mQypaydataList;
	private CyPaymethodAdapter mPaymethodAdapter;
	private CyResultDialog mQresultdialog;
	// 接受的参数
	public String appKey = "";
	public String agent = "";
	public String serverId = "";
	public String billNo = "";
	public String amount = "";// 金额
	public String extraInfo = "";
	public String subject = "";
	public String uid = "";
	public String isTest = "";
	public String oritation = "";
	public String pt = "";
	public String gudinjine = "";// 固定金额
	
	private String rolename;
	private String level;
	private String gameuid;
	private String roleid;
	
	private Button mBFflatpay;
	private TextView mTeflat;
	
	public CyPaymentInfo payInfo;
	/**
	 * Stops a second pay page from opening; cleared in turnToActivity and set again only when
	 * request 10 returns with data.
	 */
	private Boolean ispay = true;
	/**
	 * Stays true if the orientation is neither portrait nor landscape, since neither branch then
	 * runs.
	 */
	private Boolean isportrait = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is picked from the current orientation, and that choice also changes the QQ
		// label text in initConfigData.
		int mCurrentOrientation = getResources().getConfiguration().orientation;
		if (mCurrentOrientation == Configuration.ORIENTATION_PORTRAIT) {
			setContentView(CyAppConfig.resourceId(this, "cypay_portrait", "layout"));
			isportrait = true;
		} else if (mCurrentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
			setContentView(CyAppConfig.resourceId(this, "cypay", "layout"));
			isportrait = false;
		}
		// initData must run first so that initView's adapter gets a non-null list, and both must
		// run before requestHttp, whose reply fills the views.
		initData();
		initView();
		requestHttp();
	}

	/**
	 * 初始化视图
	 */
	private void initView() {
		mIvback = (ImageView) findViewById(CyAppConfig.resourceId(this, "qy_backiv", "id"));
		mQusername = (TextView) findViewById(CyAppConfig.resourceId(this, "usernametv", "id"));
		mQmoeny = (TextView) findViewById(CyAppConfig.resourceId(this, "tvamount", "id"));
		mQqq = (TextView) findViewById(CyAppConfig.resourceId(this, "tvqq", "id"));
		mQihpone = (TextView) findViewById(CyAppConfig.resourceId(this, "tviphone", "id"));
		mCardgrid = (GridView) findViewById(CyAppConfig.resourceId(this, "cardgrid", "id"));
		// The list is still empty here; the grid is filled later by initConfigData.
		mPaymethodAdapter = new CyPaymethodAdapter(this, mQypaydataList);
		mCardgrid.setAdapter(mPaymethodAdapter);
		mCardgrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				CyPayData paData = mQypaydataList.get(position);
				String data = paData.getPaychar() + paData.getPayname();
				// Maps the method code to a request: "platform" sends target "2", "smspay" sends
				// target "5" through the SMS request, and any other code sends target "5" through
				// the platform request.
				if (paData.getPaychar().equals("platform")) {// 网银
					requestpayHttp("2", paData.getPaychar() + "");
				} else if (paData.getPaychar().equals("smspay")) {// 短信
					requestMSMpayHttp("5", paData.getPaychar() + "");
				} else {// 平台
					requestpayHttp("5", paData.getPaychar() + "");
				}
			}
		});
		mIvback.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				callBack("close");
				finish();
			}
		});
		
		//平台币
		mBFflatpay = (Button) findViewById(CyAppConfig.resourceId(this,"btptb", "id"));
		mBFflatpay.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Opens the platform-currency URL in the browser, then closes this screen and
				// reports "close".
				goTopay(CyAppConfig.PURL);
				callBack("close");
				finish();
			}
		});
		//平台币显示
		mTeflat = (TextView) findViewById(CyAppConfig.resourceId(this,"qyflatpaymoney", "id"));
		
	}
	/**
	 * Copies the order fields out of the parcelable "pay_info" extra into the public fields that
	 * every later request passes on.
	 */
	public void initData() {
		if (getIntent() != null) {
			payInfo = getIntent().getParcelableExtra("pay_info");
			appId = payInfo.getAppid();
			appKey = payInfo.getAppKey();
			agent = payInfo.getAgent();
			serverId = payInfo.getServerid();
			billNo = payInfo.getBillno();
			amount = payInfo.getAmount();
			extraInfo = payInfo.getExtrainfo();
			subject = payInfo.getSubject();
			uid = payInfo.getUid();
			pt = "0";
			// A null or empty uid in the order falls back to the uid stored in CyAppConfig.
			if (uid==null||uid.equals("")) {
				uid = CyAppConfig.uid;
			}
			isTest = payInfo.getIstest();
			rolename = payInfo.getRolename();
			level = payInfo.getRolelevel();
			roleid = payInfo.getRoleid();
			mQypaydataList = new ArrayList<CyPayData>();
		} 
	}

	
	/**
	 * 请求Http
	 */
	private void requestHttp() {
		// The first request passes target "5" with an empty method code; the reply reaches
		// handler, where case 6 carries the CyPayConfig.
		CyPayRequest.get().handleData(this, appId, appKey, agent, billNo, uid,amount, "5", "", serverId, 
				extraInfo, subject, isTest,rolename,level,gameuid,roleid,"", handler);
		CyPayRequest.get().initRequest();
	}

	/**
	 * 拼接短信支付参数
	 * 
	 * @param msmPay
	 */
	public void msmPAY(CyMsmPay msmPay) {
		String mz = msmPay.getMz();
		String oid = msmPay.getBillno();
		String spid = msmPay.getSpid();
		String md5 = msmPay.getSign();
		StringBuilder sb = new StringBuilder();
		sb.append(msmPay.getSpurl()).append("?").append("mz=").append(mz).append("&").append("md5=").append(md5).append("&");
		sb.append("uid=").append(uid).append("&").append("oid=").append(oid);
		sb.append("&").append("spid=").append(spid);
		String wzm = msmPay.getWzm();
	}
	/**
	 * A new adapter is built because the old one still holds the list made in initData. Any
	 * exception ends the method silently, so views set after the failing step stay unfilled.
	 */
	public void initConfigData(CyPayConfig payConfig) {
		try {
			mQypaydataList = payConfig.getPaylist();
			mPaymethodAdapter = new CyPaymethodAdapter(this, mQypaydataList);
			mPaymethodAdapter.notifyDataSetChanged();
			mCardgrid.setAdapter(mPaymethodAdapter);
			mQmoeny.setText(amount);
			// The QQ label has different spacing in portrait and landscape layouts.
			if (isportrait) {
				mQqq.setText("客服QQ：" + CyAppConfig.initMap.get("qq"));
			}else {
				mQqq.setText("客服   QQ：" + CyAppConfig.initMap.get("qq"));
			}
			
			mQihpone.setText("客服电话：" + CyAppConfig.initMap.get("phone"));
			String name = CyAppConfig.userName;
			if (name == null || name.equals("")) {
				name = CyAppConfig.uid;
			}
			mQusername.setText(name + "");
            mTeflat.setText(payConfig.getMoney()+"");
			// With no platform-currency URL, the currency button is hidden.
			if (TextUtils.isEmpty(CyAppConfig.PURL)) {
				mBFflatpay.setVisibility(View.GONE);
			}
		} catch (Exception e) {}
	}

	/**
	 * 平台支付
	 * 
	 * @param paytarget
	 * @param paychar
	 */
	private void requestpayHttp(String paytarget, String paychar) {
		// Loads the full order into the singleton first, then starts the pay request; the reply
		// goes to handler.
		CyPayRequest.get().handleData(this, appId, appKey, agent, billNo, uid, amount, paytarget, paychar, serverId, extraInfo,
				subject, isTest,rolename,level,gameuid,roleid,"", handler);
		CyPayRequest.get().CenterToPayRequest();
	}
	/**
	 * 短信网关 SMSPAY
	 * @param paytarget
	 * @param paychar
	 */
	private void requestMSMpayHttp(String paytarget, String paychar) {
		// Same as requestpayHttp, but starts the SMS pay request instead.
		CyPayRequest.get().handleData(this, appId, appKey, agent, billNo, uid, amount, paytarget, paychar, serverId, extraInfo,
				subject, isTest,rolename,level,gameuid,roleid,"", handler);
		CyPayRequest.get().CentertoMSMPayRequest();
	}
	/**
	 * WEBVIEW 支付页面
	 * 
	 * @param name
	 * @param url
	 */
	public void turnToActivity(int name, String url) {
		// The name value is both the "type" extra and the request code; the handler passes 10,
		// which is the only code onActivityResult handles.
		if (ispay) {
			Intent intent = new Intent();
			intent.putExtra("url", url);
			intent.putExtra("type", name);
			intent.setClass(this, CyPaywebActivity.class);
			startActivityForResult(intent, name);
			ispay = false;
		}

	}

	/**
	 * 初始化dialog
	 * 
	 * @param text
	 */
	public void showResult(String text) {
		// The dialog is built only once, so later calls do nothing and do not change its text. Its
		// close button dismisses it, reports "close", and finishes.
		if (mQresultdialog == null) {
			mQresultdialog = new CyResultDialog(this, getResources().getIdentifier("qytx_MyDialog", "style", getPackageName()), text, new CyResultDialog.ResultListener() {
				@Override
				public void onClick(String v) {
					if (v.equals("close")) {
						if (mQresultdialog != null) {
							mQresultdialog.dismiss();
						}
						callBack("close");
						finish();
					}
				}
			});
			if (mQresultdialog != null) {
				mQresultdialog.setCancelable(false);
				mQresultdialog.show();
			}
		}
	}

	/**
	 * 传来的数据 billno
	 */
	public void callBack(String billo) {
		// Sends message what=2 with the given string to CYApi.handler and clears the static ispay
		// flag; every caller in this class passes "close".
		Intent data = new Intent();
		data.putExtra("billno", billo);
		Message mssg = new Message();
		mssg.obj = billo;
		mssg.what = 2;
		CyAppConfig.ispay = false;
		CYApi.handler.sendMessage(mssg);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result with no data intent is ignored, so ispay stays false and the pay page cannot be
		// opened again.
		if (data != null) {
			switch (requestCode) {
			case 10:
				ispay = true;
				showResult(data.getStringExtra("result"));
				break;
			}
		}
	}

	/**
	 * Reports "close" before the default back handling runs.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			callBack("close");
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	/**
	 * Handles replies from CyPayRequest by message code: 6 config, 21 SMS data, 8 pay URL, 9 pay
	 * fallback, 7 error message then close, 18 order query result.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 6: {// 成功获取请求
				CyPayConfig payConfig = (CyPayConfig) msg.obj;
				initConfigData(payConfig);
				break;
			}
			case 21:// 下一步处理短信
				CyMsmPay msmPay = (CyMsmPay) msg.obj;
				msmPAY(msmPay);
				break;
			case 8: {// 请求人民币支付成功
				CyMsmPay payMsg = (CyMsmPay) msg.obj;
				turnToActivity(10, payMsg.getPayurl());
				break;
			}
			// When a platform-currency URL exists, the screen closes and the URL opens; otherwise
			// msg.obj is shown as the result text.
			case 9: {
				if (!TextUtils.isEmpty(CyAppConfig.PURL)) {
					callBack("close");
					goTopay(CyAppConfig.PURL);
					finish();
				}else {
					String textmsg = (String) msg.obj;
					showResult(textmsg);
				}
				break;
			}
			case 7: {// 提示并关闭
				String textmsg = (String) msg.obj;
				 showMsg(textmsg);
				callBack("close");
				finish();
				break;
			}
			// 订单查询结果
			case 18: {
				CyMsmPay payMsg = (CyMsmPay) msg.obj;
				showResult(payMsg.getMsg());
				break;
			}
			default:
				break;
			}
		}
	};


	/**
	 * Opens the URL with ACTION_VIEW; a null or empty URL is skipped so that Uri.parse never
	 * receives it.
	 */
	public void goTopay(String url) {
		if (!TextUtils.isEmpty(url)) {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			startActivity(intent);
		}
	}
}
