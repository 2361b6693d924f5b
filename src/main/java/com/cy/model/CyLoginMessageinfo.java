/*
 * A login result with string fields only: result here is a String, not CyMsg's boolean, and the
 * class does not extend CyMsg, so code taking a CyMsg cannot take it.
 */
package com.cy.model;

public class CyLoginMessageinfo {
	private String result;
	private String msg;
	private String time;
	private String uid;
	private String gametoken;
	private String sessid;

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getGametoken() {
		return gametoken;
	}

	public void setGametoken(String gametoken) {
		this.gametoken = gametoken;
	}

	public String getSessid() {
		return sessid;
	}

	public void setSessid(String sessid) {
		this.sessid = sessid;
	}
}
