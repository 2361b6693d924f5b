/*
 * Mutable bean for a payment reply: a result flag and message plus string fields such as billno,
 * payurl and sign. Every field is public and also has a matching getter and setter, so both paths
 * read and write the same value. No method checks, converts or derives anything.
 */
package com.pellaro.model;

public class MsmPay {
	public String msg;
	/**
	 * A primitive, so it reads false until set; its getter follows the bean form isResult rather
	 * than getResult.
	 */
	public boolean result;
	public String billno;
	public String payurl;
	public String mz;
	public String oid;
	public String sessid;
	public String spid;
	public String spurl;
	public String wzm;
	/**
	 * Stored as given, like every field here; nothing in this class builds or verifies it.
	 */
	public String sign;
	public String getMsg() {
		return msg;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public boolean isResult() {
		return result;
	}
	public void setResult(boolean result) {
		this.result = result;
	}
	public String getBillno() {
		return billno;
	}
	public void setBillno(String billno) {
		this.billno = billno;
	}
	public String getPayurl() {
		return payurl;
	}
	public void setPayurl(String payurl) {
		this.payurl = payurl;
	}
	public String getMz() {
		return mz;
	}
	public void setMz(String mz) {
		this.mz = mz;
	}
	public String getOid() {
		return oid;
	}
	public void setOid(String oid) {
		this.oid = oid;
	}
	public String getSessid() {
		return sessid;
	}
	public void setSessid(String sessid) {
		this.sessid = sessid;
	}
	public String getSpid() {
		return spid;
	}
	public void setSpid(String spid) {
		this.spid = spid;
	}
	public String getSpurl() {
		return spurl;
	}
	public void setSpurl(String spurl) {
		this.spurl = spurl;
	}
	public String getWzm() {
		return wzm;
	}
	public void setWzm(String wzm) {
		this.wzm = wzm;
	}
	public String getSign() {
		return sign;
	}
	public void setSign(String sign) {
		this.sign = sign;
	}
}
