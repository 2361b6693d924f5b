package com.pellaro.fusion;

/**
 * Continues a flow once the fusion server has answered. Init passes "success"; payment passes the
 * server order id.
 */
public interface QYTXCallBack {

	/**
	 * 回调
	 * 
	 * @param msg
	 */
	public void callback(String msg);

}
