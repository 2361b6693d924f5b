/*
 * Shows the cyupdatedialog layout with the update text in result_updata. Clicks on button_updata
 * and next_button_updata both go, with the view, to one listener, which tells them apart by id.
 * When coerce is true, next_button_updata is hidden and only button_updata can be pressed.
 */
package com.cy.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cy.config.CyAppConfig;

/**
 * 升级提示dialog: the update text, button_updata, and next_button_updata unless the update is
 * forced (coerce).
 */
public class CyUpdataDialog extends Dialog implements View.OnClickListener {

	private Context mContext;
	private View mView;
	private String mText;
	private boolean mCoerce;
	private UpdataListener mListener;

	public CyUpdataDialog(Context context, int theme, String text, boolean coerce, UpdataListener listener) {
		super(context, theme);
		this.mContext = context;
		this.mText = text;
		this.mCoerce = coerce;
		this.mListener = listener;
		// Text and coerce are kept in fields because the views only exist once onCreate sets this
		// view as content.
		mView = LayoutInflater.from(context).inflate(CyAppConfig.resourceId(context, "cyupdatedialog", "layout"), null);
	}

	@Override
	public void onClick(View v) {
		mListener.onClick(v);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(mView);
		((TextView) findViewById(CyAppConfig.resourceId(mContext, "result_updata", "id"))).setText(mText);
		findViewById(CyAppConfig.resourceId(mContext, "button_updata", "id")).setOnClickListener(this);
		View next = findViewById(CyAppConfig.resourceId(mContext, "next_button_updata", "id"));
		next.setOnClickListener(this);
		// GONE rather than INVISIBLE, so the hidden button takes no room in the layout; it keeps
		// its listener either way.
		next.setVisibility(mCoerce ? View.GONE : View.VISIBLE);
	}

	/**
	 * 监听器
	 */
	public interface UpdataListener {
		public void onClick(View v);
	}
}
