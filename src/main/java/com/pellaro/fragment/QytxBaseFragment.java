package com.pellaro.fragment;

import android.os.Message;

import com.cy.fragment.CyBaseFragment;
import com.pellaro.common.QYTXApi;
import com.pellaro.config.AppConfig;
import com.pellaro.model.LoginMessageinfo;

/**
 * Base of QYTX's own fragments: as CyBaseFragment, but the login result goes to QYTXApi.handler.
 */
public class QytxBaseFragment extends CyBaseFragment {

	/**
	 * 描述：发送登录结果消息 (what = 1, the login-result code of QYTXApi.handler)
	 */
	@Override
	public void wrapaLoginInfo(String result, String msg, String userName, String uid, String time, String gametoken, String sessid) {
		// result must not be null. isShow is set only on success, so a failed login leaves it as
		// it was.
		if (result.equals("success")) {
			AppConfig.isShow = true;
		}
		LoginMessageinfo login = new LoginMessageinfo();
		login.setMsg(msg);
		login.setResult(result);
		login.setTime(time);
		login.setGametoken(gametoken);
		login.setUid(uid);
		login.setSessid(sessid);
		// Sent through the handler, so the result reaches QYTXApi on the handler's thread whatever
		// thread calls this.
		Message mssg = new Message();
		mssg.obj = login;
		mssg.what = 1;
		QYTXApi.handler.sendMessage(mssg);
	}
}
