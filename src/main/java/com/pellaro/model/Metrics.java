/*
 * Write-only holder for a count and a ratio, set separately.
 */
package com.pellaro.model;

public class Metrics {
	private int count;
	private double ratio;

	public void setRatio(double ratio) {
		this.ratio = ratio;
	}

	public void setCount(int count) {
		this.count = count;
	}

}
