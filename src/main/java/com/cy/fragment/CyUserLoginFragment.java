/*
 * Runs the SDK login screen. On start it fills the name and password fields from the newest saved
 * preference account, or from the account file when storage permission is granted; failing both,
 * it asks the server for a visitor registration and fills in the returned credentials. Filled-in
 * credentials start a cancelable auto-login: a background thread posts a tick to the handler every
 * 900 ms, and on the third tick the handler calls login. Network callbacks never touch views; they
 * pass results through sendData as message codes (4 visitor registered, 5 logged in, 20 error),
 * and the handler turns these into UI changes on the main thread. A popup under the name field
 * lists saved accounts from three parallel lists that share one index.
 */
package com.cy.fragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cy.activity.CyUserinfoActivity;
import com.cy.common.CYApi;
import com.cy.config.CyAppConfig;
import com.cy.http.CyJSONParse;
import com.cy.httpnew.CyCallBackString;
import com.cy.model.CyLoginMessage;
import com.cy.sdk.CySDK;
import com.cy.utils.CyUtils;
import com.cy.view.CyAutiLoginDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;

public class CyUserLoginFragment extends CyBaseFragment implements View.OnClickListener{
	
	private String path="";
	private EditText mNameEt;
	private EditText mPasswordEt;
	private Button mBlogin;
	private Button mBphoneregister;
	private Button mBuserregister;
	private TextView mForgetpassword;
	private ImageView mIuserlist;
	private LinearLayout mLinearUl;
	
	private String username="";
	private String pwd;
	
	/**
	 * Keeps the auto-login thread looping. The dialog's cancel button clears it, and so does the
	 * handler once it has queued the login message.
	 */
	private boolean flag=true;
	/**
	 * Counts auto-login ticks starting from 1. Ticks arrive with values 1, 2, 3, and the third one
	 * (3 > 2) fires the login, about 1800 ms after the dialog appears.
	 */
	private int autoLoginTicks=1;
	private final int FLAG_AUTO_LOGIN=51;
	private final int FLAG_AUTO_LOGIN_HTTP=52;
	private CyAutiLoginDialog mAutodialog;
	
	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(CyAppConfig.resourceId(getActivity(), "cylogin_main", "layout"), container, false);
		view.setClickable(true);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		intView();
	}

	private void intView(){
		mNameEt = (EditText) getView().findViewById(CyAppConfig.resourceId(getActivity(), "qy_edit_user", "id"));
		mPasswordEt = (EditText) getView().findViewById(CyAppConfig.resourceId(getActivity(), "qy_edit_pwd", "id"));
		mForgetpassword=(TextView)getView().findViewById(CyAppConfig.resourceId(getActivity(), "qy_forgetpassword", "id"));
		mForgetpassword.setOnClickListener(this);
		
		mBlogin=(Button)getView().findViewById(CyAppConfig.resourceId(getActivity(),"qy_login","id"));
		mBlogin.setOnClickListener(this);
		
		mBphoneregister=(Button)getView().findViewById(CyAppConfig.resourceId(getActivity(),"qy_phonerregister","id"));
		mBphoneregister.setOnClickListener(this);
		
		mBuserregister=(Button)getView().findViewById(CyAppConfig.resourceId(getActivity(),"qy_userregister","id"));
		mBuserregister.setOnClickListener(this);
		
		
		mIuserlist=(ImageView)getView().findViewById(CyAppConfig.resourceId(getActivity(), "qy_userlist", "id"));
		mIuserlist.setOnClickListener(this);
		mLinearUl=(LinearLayout)getView().findViewById(CyAppConfig.resourceId(getActivity(), "linear", "id"));
	
		// Serves only the delayed popup and is cancelled in onDestroy.
		timer=new Timer();
		//1.首先根据SharePreferences中是否有自动登陆的用户,有则直接显示最新一个帐号(可以自动登陆),2.如果SharePreferences没有值 3.读文件 4.不读文件
		if(mSeference.isExitData()){
			// Slot 1 of the preference account file is read as the newest account.
			String temUser = mSeference.getPreferenceData("cyaccount_file_name", "cyaccount_1");
			String temPwd = mSeference.getContentPW("cypassword_1");
			String temUid = mSeference.getPreferenceData("cyaccount_file_name", "cyuid_1");
			mNameEt.setText(temUser);
			mPasswordEt.setText(temPwd);
			// Records the pre-filled account triple in CyAppConfig before any login is attempted.
			CyAppConfig.saveMap(temUser, temPwd, temUid);
			showAutoDialog();
		}else{
			if(mUserinfo.isFile()){
				// Without write-storage permission the file is not read, and a visitor
				// registration (visitor argument "1", other fields empty) is requested instead.
				if (ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
						!= PackageManager.PERMISSION_GRANTED) {
					getRegister("", "", "", "1");
				}else {
					// Fills the parallel lists from the file and also writes each valid account
					// into preferences.
					insertDataFromFile();
					// The file can exist yet hold no valid user:pwd:uid entry, so this falls back
					// to visitor registration.
					if (moreCountList.isEmpty()) {
						getRegister("", "", "", "1");
						return;
					}
					String temUser =  moreCountList.get(0);
					String temPwd = morePwdList.get(0);
					String temUid = moreUidList.get(0);
					mNameEt.setText(temUser);
					mPasswordEt.setText(temPwd);
					CyAppConfig.saveMap(temUser, temPwd, temUid);
					
					showAutoDialog();
				}
			}else{
				getRegister("", "", "", "1");
			}
		}
	}
   
    /**
     * Built when the fragment is constructed. Worker threads, timer tasks and network callbacks
     * only post here, so every view change happens on this handler's thread.
     */
    private Handler handler = new Handler(){
    	@Override
    	public void handleMessage(Message msg) {
    		switch (msg.what) {
			// Error text from login or registration. It closes the auto-login dialog first so the
			// message is not hidden behind it.
			case 20:
				if(mAutodialog!=null){
					mAutodialog.dismiss();
				}
				String resultmsg = (String) msg.obj;
				showMsg(resultmsg);
				break;
			// A visitor registration succeeded. The returned name and password are shown, and
			// auto-login starts with them.
			case 4:
				CyLoginMessage resultfrist = (CyLoginMessage) msg.obj;
				mNameEt.setText(resultfrist.getUname());
				mPasswordEt.setText(resultfrist.getPwd());
				showAutoDialog();
				break;
			case 5:
				if(mAutodialog!=null){
					mAutodialog.dismiss();
				}
				showMsg("登录成功");
				CyLoginMessage result = (CyLoginMessage) msg.obj;
				// Opens the next screen according to the validity value. The host activity is then
				// finished only if the fragment is still attached.
				turnToIntent(result.getValid());
				if(getActivity()!=null)
					getActivity().finish();
				break;
		    // Posted by the timer task after inipopWindow has set mRectSrc and popupWindow. The
		    // offsets resolve to the field's bottom-left corner. For example, left 40, width 600,
		    // top 200, height 100 gives centerX 340 → x = 340 − 300 = 40 and centerY 250 → y = 250
		    // + 50 = 300.
		    case 14:
		    	mNameEt.getGlobalVisibleRect(mRectSrc);
		    	// 设置好参数之后再show
		    	int xAis=mRectSrc.centerX()-mRectSrc.width()/2;
		    	int yAis=mRectSrc.centerY()+mRectSrc.height()/2;
		        popupWindow.showAtLocation(mLinearUl, Gravity.NO_GRAVITY,xAis, yAis);
		    	break;
		    case FLAG_AUTO_LOGIN:
		    	
		    	if(autoLoginTicks>2){
		    		handler.sendEmptyMessage(FLAG_AUTO_LOGIN_HTTP);
		    		flag=false;
		    	}
		    	++autoLoginTicks;
		    	break;
		    case FLAG_AUTO_LOGIN_HTTP:
		    	// Reads the fields when the tick fires, so edits made during the countdown are
		    	// used.
		    	username = mNameEt.getText().toString().trim();
				pwd = mPasswordEt.getText().toString().trim();
				login(username, pwd);
				break;
    		}
    	}
    };
	
	
	public void showAutoDialog(){
		// When ISACCOUNT is false, this call only sets it to true and skips auto-login; later
		// calls show the dialog. The dialog is created once and reused.
		if(CyAppConfig.ISACCOUNT){
			if(mAutodialog==null){
				mAutodialog = new CyAutiLoginDialog(getActivity(), CyAppConfig.resourceId(getActivity(), "qytx_MyDialog", "style"), new CyAutiLoginDialog.CancelListener() {
					@Override
					public void onClick(View v) {
						flag=false;
						mAutodialog.dismiss();
					}
				});
			}
			mAutodialog.setCancelable(false);
			mAutodialog.show();
			// Stops posting once flag turns false. An interrupted sleep is only logged, and the
			// loop keeps going.
			new Thread(new Runnable() {
				@Override
				public void run() {
					while(flag){
						handler.sendEmptyMessage(FLAG_AUTO_LOGIN);
						try {
							Thread.sleep(900);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}
			}).start();
			
		}else{
			CyAppConfig.ISACCOUNT=true;
		}
	}
	
	private void login(String userName,String passWord) {
		// On a true result, stores the token, time, uid, name and server-supplied URLs in
		// CyAppConfig. It then saves the account to preferences, the config map, the game-user
		// preferences and the SD store, reports success, and posts 5. A false result posts 20 with
		// the server message. A null response or a JSON error posts 20 with the network-error
		// text, and a transport failure adds its code to that text.
		CySDK.get().startLogon(
				getActivity(),
				CyAppConfig.appId,
				CyAppConfig.appKey,
				CyUtils.getAgent(getActivity()),
				userName,
				passWord,
				new CyCallBackString(){
					@Override
					public void onResponse(String response) {
						 if(response!=null){
							 try {
								CyLoginMessage result = (CyLoginMessage) CyJSONParse.parseRegister(response);
								if(result.getResult()){
									CyAppConfig.gametoken=result.getGametoken();
									CyAppConfig.time=result.getTime();
									CyAppConfig.uid=result.getUid();
									CyAppConfig.userName=userName;
									
									CyAppConfig.USERURL=result.getUserurl();
									CyAppConfig.ORDERURL=result.getOrderurl();
									CyAppConfig.LIBAOURL=result.getLibaourl();
									CyAppConfig.SERVICEURL=result.getServiceurl();
									CyAppConfig.TUIJIANURL=result.getTuijianurl();
									//保存账号到SharePreferences
									mSeference.saveAccount(userName, passWord,result.getUid());
									CyAppConfig.saveMap(userName, passWord, result.getUid());
									CyUtils.saveSeferencegameuser(getActivity(), result);
									CYApi.saveUserToSd(getActivity());
									wrapaLoginInfo("success", result.getMsg(), userName, result.getUid(), result.getTime(), result.getGametoken(),CyAppConfig.Sessid);
									sendData(5, result, handler);
								}else{
									sendData(20, result.getMsg(), handler);
								}
							} catch (JSONException e) {
								e.printStackTrace();
								sendData(20, "网络连接失败，请检查您的网络连接!", handler);
							}
						 }else{
							 sendData(20, "网络连接失败，请检查您的网络连接!", handler);
						 }
					}
					public void onFailure(int code, String errorMessage) {
						sendData(20, "网络连接失败，请检查您的网络连接!"+code, handler);
					}	
				});
	}
	
	
	@Override
	public void onClick(View v) {
		// View ids are looked up by resource name at runtime rather than taken as constants, so a
		// chain of ifs is used instead of a switch.
		int i = v.getId();
		if(i==CyAppConfig.resourceId(getActivity(), "qy_login", "id")){
			username = mNameEt.getText().toString().trim();
			pwd = mPasswordEt.getText().toString().trim();
			// Both values are trimmed first, so a name of only spaces counts as empty.
			if (TextUtils.isEmpty(username)) {
				showMsg("账号不能为空！");
				return;
			}
			if (TextUtils.isEmpty(pwd)) {
				showMsg("密码不为空！");
				return;
			}
			login(username,pwd);
		} else if(i==CyAppConfig.resourceId(getActivity(), "qy_userregister", "id")){
			CyUserRegisterFragment  mQyRegisterFragment = new CyUserRegisterFragment();
			// Each register fragment is placed in the "qycontent" container of the host activity.
			addFragmentToActivity(this.getFragmentManager(),mQyRegisterFragment,CyAppConfig.resourceId(getActivity(), "qycontent", "id"));			
		} else if(i==CyAppConfig.resourceId(getActivity(), "qy_phonerregister", "id")){
			CyPhoneRegisterFragment  mQyPhoneRegisterFragment = new CyPhoneRegisterFragment();
			addFragmentToActivity(this.getFragmentManager(),mQyPhoneRegisterFragment,CyAppConfig.resourceId(getActivity(), "qycontent", "id"));			
		} else if(i==CyAppConfig.resourceId(getActivity(), "qy_forgetpassword", "id")){
			Intent intent =new Intent();
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.putExtra("url",CyAppConfig.FPWD);
			intent.setClass(getActivity(), CyUserinfoActivity.class);
			startActivity(intent);
		} else if(i==CyAppConfig.resourceId(getActivity(), "qy_userlist", "id")){
			// The popup is built now and shown from handler message 14, which the timer posts 5 ms
			// later. It is offered only when preferences or the account file hold data.
			if(mSeference.isExitData()){
				// 先创建popWindow并设置参数，然后延迟弹出
				inipopWindow();
				timer.schedule(new myPopupWindow(), 5);
			}else{
				if(mUserinfo.isFile()){
					inipopWindow();
					timer.schedule(new myPopupWindow(), 5);
				}else{
					showMsg("亲,快点登陆吧!");
				}
			}
		}
	}
	
	
	/**
	 * Runs on the Timer thread, so it only posts message 14 and leaves the view work to the
	 * handler.
	 */
	private class myPopupWindow extends TimerTask{
		@Override
		public void run() {
			Message message = new Message();
			message.what=14;
			handler.sendMessage(message);
		}
	}
	
	//从文件中读取账号数据，并倒序保存到SharePreferences
	private void insertDataFromFile(){
		// Clears the lists so a second call does not duplicate entries.
		moreCountList.clear();
		morePwdList.clear();
		moreUidList.clear();
		Map<String, String> map = new HashMap<String, String>();
		map= mUserinfo.userMap();
		// Reads only keys "user0" to "user(size−1)". Each value must split on ':' into exactly
		// three parts. For example, "alice:pw1:100" gives alice / pw1 / 100, while "bob:pw" has
		// two parts and is skipped. A part equal to "empty" also makes the entry be skipped.
		for(int i=0;i<map.size();i++){
			String tU = map.get("user"+i);
			String tempUser;
			String tempPwd;
			String tempUid;
			if(tU!=null&&tU.split(":").length==3){
				tempUser =tU.split(":")[0];
			}else{
				tempUser ="empty";
			}
			if(tU!=null&&tU.split(":").length==3){
				tempPwd =tU.split(":")[1];
			}else{
				tempPwd ="empty";
			}
			if(tU!=null&&tU.split(":").length==3){
				tempUid =tU.split(":")[2];
			}else{
				tempUid ="empty";
			}
			if(!tempUid.equals("empty")&&!tempUser.equals("empty")&&!tempPwd.equals("empty")){
				moreCountList.add(tempUser);
				morePwdList.add(tempPwd);
				moreUidList.add(tempUid);
			}
		}
		
		// A second pass in descending order saves the accounts to preferences, so user0 is saved
		// last.
		for(int i=map.size()-1;i>=0;i--){
			String tU = map.get("user"+i);
			String tempUser;
			String tempPwd;
			String tempUid;
			if(tU!=null&&tU.split(":").length==3){
				tempUser =tU.split(":")[0];
			}else{
				tempUser ="empty";
			}
			if(tU!=null&&tU.split(":").length==3){
				tempPwd =tU.split(":")[1];
			}else{
				tempPwd ="empty";
			}
			if(tU!=null&&tU.split(":").length==3){
				tempUid =tU.split(":")[2];
			}else{
				tempUid ="empty";
			}
			if(!tempUser.equals("empty")&&!tempPwd.equals("empty")&&!tempUid.equals("empty")){
				mSeference.saveAccount(tempUser, tempPwd, tempUid);
			}
			
		}
	}
	
	//从SharePreferences中读取账号列表
	public boolean insertDataFromSerference() {
		moreCountList.clear();
		morePwdList.clear();
		moreUidList.clear();
		// Returns true whenever the list is non-null, even if it is empty. The three lists are
		// then rebuilt from the "account", "password" and "uid" keys.
		contentList = mSeference.getContentList();
		if (contentList != null) {
			for(int i=0;i<contentList.size();i++){
				moreCountList.add(contentList.get(i).get("account"));
				morePwdList.add(contentList.get(i).get("password"));
				moreUidList.add(contentList.get(i).get("uid"));
			}
			return true;
		}else{
			return false;
		}
	}
	
	
	// 创建PopupWindow
	@SuppressWarnings({ "static-access" })
	private void inipopWindow() {
		// A fresh Rect holds the name field's on-screen bounds. Handler case 14 reuses it to place
		// the popup.
		mRectSrc = new Rect();
		// 获取账号输入框的位置
		mNameEt.getGlobalVisibleRect(mRectSrc);
		View contentView = LayoutInflater.from(getActivity()).inflate(CyAppConfig.resourceId(getActivity(), "cypopwindow", "layout"), null);
		// Any touch on the popup content closes it. Returning false lets list item clicks still go
		// through.
		contentView.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				if (popupWindow.isShowing()) {
					popupWindow.dismiss();
				}
				return false;
			}
		});
		// Uses the same source order as startup: preferences first, then the file.
		if(mSeference.isExitData()){
			insertDataFromSerference();
		}else{
			insertDataFromFile();
		}
		ListView myListView = (ListView) contentView.findViewById(CyAppConfig.resourceId(getActivity(), "poplist", "id"));
		myListView.setAdapter(new ArrayAdapter(getActivity(),CyAppConfig.resourceId(getActivity(), "cyitemcountlist", "layout") , CyAppConfig.resourceId(getActivity(), "TextView", "id"), moreCountList));
		myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// One position indexes all three lists. The picked account fills both fields and
				// sets the global uid without logging in.
				mNameEt.setText(moreCountList.get(position));
				mPasswordEt.setText(morePwdList.get(position));
				CyAppConfig.uid = moreUidList.get(position);
				popupWindow.dismiss();
			}
		});
		// 创建了一个PopupWindow对象
		popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// 使其聚集
		popupWindow.setFocusable(true);
		// 设置好动画
		popupWindow.setAnimationStyle(CyAppConfig.resourceId(getActivity(), "qytx_popwindow_anim_style", "style"));
		// Makes the popup exactly as wide as the name field.
		popupWindow.setWidth(mRectSrc.width());
	}
	
	public void getRegister(final String username, String password,
			String verifycode, String visitor) {
		// Called with empty name, password and code and visitor "1". Success posts 4 with the
		// generated credentials; every failure path posts 20, the same as in login.
		CySDK.get().startRegister(getActivity(),
				CyAppConfig.appId,
				CyAppConfig.appKey,
				CyUtils.getAgent(getActivity()),
				username, 
				password, 
				verifycode, 
				visitor, 
				new CyCallBackString(){
				@Override
				public void onResponse(String response) {
					 if(response!=null){
						 try {
							CyLoginMessage result = (CyLoginMessage) CyJSONParse.parseRegister(response);
							if(result.getResult()){
								sendData(4, result, handler);
							}else{
								sendData(20, result.getMsg(), handler);
							}
						} catch (JSONException e) {
							e.printStackTrace();
							sendData(20, "网络连接失败，请检查您的网络连接!", handler);
						}
					 }else{
						 sendData(20, "网络连接失败，请检查您的网络连接!", handler);
					 }
				}
				public void onFailure(int code, String errorMessage) {
					sendData(20, "网络连接失败，请检查您的网络连接!"+code, handler);
				}	
			});
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancels the timer so no queued popup task posts after destruction.
		timer.cancel();
	}

	/**
	 * Set by inipopWindow and read by handler case 14.
	 */
	private Rect mRectSrc;
	private Timer timer;
	
	// 创建一个PopuWindow对象
	private PopupWindow popupWindow;
	
	// 拿到数据显示在ListView中
	List<String> moreCountList = new ArrayList<String>();
	/**
	 * morePwdList and moreUidList stay index-aligned with moreCountList. Both loaders add to all
	 * three lists together or not at all.
	 */
	List<String> morePwdList = new ArrayList<String>();
	List<String> moreUidList = new ArrayList<String>();
	/**
	 * Holds the preference rows, each a map with the keys account, password and uid.
	 */
	List<HashMap<String,String>> contentList = new ArrayList<HashMap<String,String>>();
}
