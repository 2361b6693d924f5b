/*
 * Plain holder for one order from the game page; every value is text except appid. appid and
 * appKey have setters only. payWithThirdPlatform copies amount, ordername, roleid, rolename, level
 * and serverno into the QYTX order and reads no other field.
 */
package com.jalvator.sdk.model;

/**
 * The order the game page asks for (JsInterface.showPay).
 */
public class PaymentInfo {
	/**
	 * Can only be written, since no getter exists; the QYTX order takes its app id from AppConfig
	 * instead.
	 */
	private int appid;
	private String appKey;
	/**
	 * Copied unchanged into the QYTX order, so it must already be in the form that order expects.
	 */
	private String amount;
	private String cporderid;
	private String ordername;
	private String roleid;
	private String rolename;
	/**
	 * Sent as the QYTX role level.
	 */
	private String level;
	private String gender;
	/**
	 * Sent as the QYTX serverid.
	 */
	private String serverno;
	private String zoneName;
	private String balance;
	private String power;
	private String viplevel;
	private String ext;

	public void setAppid(int appid) {
		this.appid = appid;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getCporderid() {
		return cporderid;
	}

	public void setCporderid(String cporderid) {
		this.cporderid = cporderid;
	}

	public String getOrdername() {
		return ordername;
	}

	public void setOrdername(String ordername) {
		this.ordername = ordername;
	}

	public String getRoleid() {
		return roleid;
	}

	public void setRoleid(String roleid) {
		this.roleid = roleid;
	}

	public String getRolename() {
		return rolename;
	}

	public void setRolename(String rolename) {
		this.rolename = rolename;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getServerno() {
		return serverno;
	}

	public void setServerno(String serverno) {
		this.serverno = serverno;
	}

	public String getZoneName() {
		return zoneName;
	}

	public void setZoneName(String zoneName) {
		this.zoneName = zoneName;
	}

	public String getBalance() {
		return balance;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public String getPower() {
		return power;
	}

	public void setPower(String power) {
		this.power = power;
	}

	public String getViplevel() {
		return viplevel;
	}

	public void setViplevel(String viplevel) {
		this.viplevel = viplevel;
	}

	public String getExt() {
		return ext;
	}

	public void setExt(String ext) {
		this.ext = ext;
	}
}
