/*
 * Shows a login prompt dialog whose layout is inflated once in the constructor and attached in
 * onCreate. Tapping the cancel button passes the clicked view on to the CancelListener given by
 * the caller.
 */
package com.cy.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.cy.config.CyAppConfig;

/**
 * 登录提示dialog，带取消按钮
 * 
 * 
 */
public class CyAutiLoginDialog extends Dialog implements View.OnClickListener {

	private Context mContext;
	private View mView;

	private CancelListener mListener;
	private Button button;

	public CyAutiLoginDialog(Context context, int theme, CancelListener listener) {
		super(context, theme);
		this.mContext = context;
		this.mListener = listener;
		// Inflated with no parent so that onCreate can set it as the whole content view.
		mView = LayoutInflater.from(context).inflate(CyAppConfig.resourceId(context, "cylogindialog", "layout"), null);
	}

	@Override
	public void onClick(View v) {
		// The dialog never dismisses itself here; closing it is left to the listener.
		mListener.onClick(v);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(mView);
		this.button = (Button) findViewById(CyAppConfig.resourceId(mContext, "button_cancel", "id"));

		button.setOnClickListener(this);

	}

	/**
	 * 监听器
	 * 
	 */
	public interface CancelListener {
		public void onClick(View view);
	}

}
