package com.jalvator.sdk.model;

/**
 * The JM login result JMSDK hands to the game: the QYTX one plus the JM openid and user name;
 * its gametoken is the JM game token.
 */
public class LoginMessageinfo extends com.pellaro.model.LoginMessageinfo {
	private String openid;
	private String uname;

	/**
	 * Null unless set; a "fail" result made by JMSDK has none.
	 */
	public String getOpenid() {
		return openid;
	}

	public void setOpenid(String openid) {
		this.openid = openid;
	}

	public void setUname(String uname) {
		this.uname = uname;
	}
}
