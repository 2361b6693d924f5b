/*
 * Holds one order's appid as an int plus the key, agent, amount, billno, extra info, subject,
 * istest, role, server and uid strings. The parcel constructor and writeToParcel together define
 * the wire layout: appid as an int first, then twelve strings in one fixed order. CREATOR rebuilds
 * an instance from that layout on the receiving side.
 */
package com.cy.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The order a game hands to the payment screen; Parcelable so it travels in the Intent as
 * "pay_info".
 */
public class CyPaymentInfo implements Parcelable {
	private int appid;
	private String appKey;
	private String agent;
	/**
	 * A string passed through as given; nothing here checks that it is a number.
	 */
	private String amount;
	private String billno;
	private String extrainfo;
	private String subject;
	private String istest;
	private String roleid;
	private String rolename;
	private String rolelevel;
	private String serverid;
	private String uid;

	public CyPaymentInfo() {
	}

	/**
	 * Must read in exactly the order writeToParcel writes; a field added to one side only, or
	 * moved, shifts every later value into the wrong field.
	 */
	protected CyPaymentInfo(Parcel in) {
		appid = in.readInt();
		appKey = in.readString();
		agent = in.readString();
		amount = in.readString();
		billno = in.readString();
		extrainfo = in.readString();
		subject = in.readString();
		istest = in.readString();
		roleid = in.readString();
		rolename = in.readString();
		rolelevel = in.readString();
		serverid = in.readString();
		uid = in.readString();
	}

	/**
	 * Android finds this static field by name when unparcelling; getParcelableExtra depends on it.
	 */
	public static final Creator<CyPaymentInfo> CREATOR = new Creator<CyPaymentInfo>() {
		@Override
		public CyPaymentInfo createFromParcel(Parcel in) {
			return new CyPaymentInfo(in);
		}

		@Override
		public CyPaymentInfo[] newArray(int size) {
			// Used when an array is unparcelled; its entries start as null.
			return new CyPaymentInfo[size];
		}
	};

	@Override
	public int describeContents() {
		// 0 means the parcel carries no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The int goes first, matching readInt on the read side; null strings come back as null
		// through writeString and readString.
		dest.writeInt(appid);
		dest.writeString(appKey);
		dest.writeString(agent);
		dest.writeString(amount);
		dest.writeString(billno);
		dest.writeString(extrainfo);
		dest.writeString(subject);
		dest.writeString(istest);
		dest.writeString(roleid);
		dest.writeString(rolename);
		dest.writeString(rolelevel);
		dest.writeString(serverid);
		dest.writeString(uid);
	}

	public int getAppid() {
		return appid;
	}

	public void setAppid(int appid) {
		this.appid = appid;
	}

	public String getAppKey() {
		return appKey;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public String getAgent() {
		return agent;
	}

	public void setAgent(String agent) {
		this.agent = agent;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getBillno() {
		return billno;
	}

	public void setBillno(String billno) {
		this.billno = billno;
	}

	public String getExtrainfo() {
		return extrainfo;
	}

	public void setExtrainfo(String extrainfo) {
		this.extrainfo = extrainfo;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getIstest() {
		return istest;
	}

	public void setIstest(String istest) {
		this.istest = istest;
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

	public String getRolelevel() {
		return rolelevel;
	}

	public void setRolelevel(String rolelevel) {
		this.rolelevel = rolelevel;
	}

	public String getServerid() {
		return serverid;
	}

	public void setServerid(String serverid) {
		this.serverid = serverid;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}
}
