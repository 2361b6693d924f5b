/*
 * Shows a recharge result message in a dialog that signals its own closing. The constructor starts
 * a three-second TimeCount, and when it finishes the ResultListener receives "close". onCreate
 * fills in the result text and routes the button to this dialog, whose onClick has an empty body,
 * so the timer is the only path that reaches the listener.
 */
package com.cy.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cy.config.CyAppConfig;

public class CyResultDialog extends Dialog implements View.OnClickListener {

	private Context mContext;
	private View mView;

	private Button button;
	private Button button_e;

	private ResultListener mListener;
	private String mText;
	private TextView contentText;
	private TimeCount time;
	private boolean flag;

	public CyResultDialog(Context context, int theme, String text, ResultListener listener) {
		super(context, theme);
		this.mContext = context;
		this.mText = text;
		this.mListener = listener;
		mView = LayoutInflater.from(context).inflate(CyAppConfig.resourceId(context, "cyrecharge_result", "layout"), null);
		// 3*1000 ms in total with 1000 ms ticks. The countdown starts at construction, not at
		// show(), so "close" arrives three seconds after the dialog is created.
		time = new TimeCount(3*1000, 1000);
		time.start();
		
	}

	@Override
	public void onClick(View v) {
	
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(mView);
		this.button = (Button) findViewById(CyAppConfig.resourceId(mContext, "resultbutton", "id"));
		
		contentText = (TextView) findViewById(CyAppConfig.resourceId(mContext, "result", "id"));
		contentText.setText(mText);
		button.setOnClickListener(this);
	}
	class TimeCount extends CountDownTimer {  
	    public TimeCount(long millisInFuture, long countDownInterval) {  
	        super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔  
	    }  
	    @Override  
	    public void onFinish() {//计时完毕时触发  
	    	mListener.onClick("close");
	    }  
	    @Override  
	    public void onTick(long millisUntilFinished){
	 
	    }  
	}  

	/**
	 * 监听器
	 * 
	 */
	public interface ResultListener {
		public void onClick(String msg);
	}

}
