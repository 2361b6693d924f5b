/*
 * A reward entry with an int amount and a double award.
 */
package com.cy.model;

public class CyReward {
	private int amount;
	private double award;

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public void setAward(double award) {
		this.award = award;
	}
}
