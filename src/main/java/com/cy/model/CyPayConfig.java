/*
 * Pay configuration reply on top of CyMsg: integer glod, money and rate, an activity string, a pay
 * channel list of CyPayData and a reward list of CyReward.
 */
package com.cy.model;

import java.util.List;

public class CyPayConfig extends CyMsg {
	private int glod;
	private int money;
	private int rate;
	private String activity;
	/**
	 * Null until setPaylist is called; getPaylist returns the same list object it was given.
	 */
	private List<CyPayData> paylist;
	private List<CyReward> reward;

	public void setGlod(int glod) {
		this.glod = glod;
	}

	public int getMoney() {
		return money;
	}

	public void setMoney(int money) {
		this.money = money;
	}

	public void setRate(int rate) {
		this.rate = rate;
	}

	public void setActivity(String activity) {
		this.activity = activity;
	}

	public List<CyPayData> getPaylist() {
		return paylist;
	}

	public void setPaylist(List<CyPayData> paylist) {
		this.paylist = paylist;
	}

	public void setReward(List<CyReward> reward) {
		this.reward = reward;
	}
}
