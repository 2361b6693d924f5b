/*
 * Shows the cyexitdialog layout as a Dialog with the given theme. onCreate makes this dialog the
 * click handler of dialog_exit and dialog_cancel, and every click goes on to the listener with the
 * clicked view, so the listener tells the two buttons apart by id.
 */
package com.cy.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.cy.config.CyAppConfig;

/**
 * 退出确认dialog: dialog_exit and dialog_cancel both go to the listener.
 */
public class CyExitdialog extends Dialog implements View.OnClickListener {

	private Context mContext;
	private View mView;
	private Exitdialoglistener mListener;

	public CyExitdialog(Context context, int theme, Exitdialoglistener listener) {
		super(context, theme);
		this.mContext = context;
		this.mListener = listener;
		// Inflated without a parent and set as content only in onCreate, so the buttons can be
		// found from the first show() on.
		mView = LayoutInflater.from(context).inflate(CyAppConfig.resourceId(context, "cyexitdialog", "layout"), null);
	}

	@Override
	public void onClick(View v) {
		// There is no null check, so the listener given to the constructor must not be null.
		mListener.onClick(v);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(mView);
		findViewById(CyAppConfig.resourceId(mContext, "dialog_exit", "id")).setOnClickListener(this);
		findViewById(CyAppConfig.resourceId(mContext, "dialog_cancel", "id")).setOnClickListener(this);
	}

	/**
	 * 监听器
	 */
	public interface Exitdialoglistener {
		public void onClick(View v);
	}
}
