/*
 * Plain holder for one channel_login reply. WebApi fills code and message from the top level and
 * the other fields from its data object. toString leaves out both tokens.
 */
package com.jalvator.sdk.model;

/**
 * The reply of /v1/user/channel_login.
 */
public class MobileUser {
	/**
	 * WebApi reads this with getString, so a numeric code arrives as text.
	 */
	private String code;
	private String message;
	private String openid;
	private String game_token;
	private String unname;
	private String login_token;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getOpenid() {
		return openid;
	}

	public void setOpenid(String openid) {
		this.openid = openid;
	}

	public String getGame_token() {
		return game_token;
	}

	public void setGame_token(String game_token) {
		this.game_token = game_token;
	}

	public String getUnname() {
		return unname;
	}

	public void setUnname(String unname) {
		this.unname = unname;
	}

	public String getLogin_token() {
		return login_token;
	}

	public void setLogin_token(String login_token) {
		this.login_token = login_token;
	}

	@Override
	public String toString() {
		return "MobileUser{code=" + code + ", message=" + message + ", openid=" + openid + ", unname=" + unname + "}";
	}
}
