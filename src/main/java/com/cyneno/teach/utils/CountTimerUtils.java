/*
 * Countdown that disables a verification-code button while it runs and restores it when done. An
 * empty flag changes only that button. A non-empty flag also disables a second button during the
 * countdown and re-enables it at the end. type 1 adds the background and alpha changes.
 */
package com.cyneno.teach.utils;

import android.os.CountDownTimer;
import android.view.Gravity;
import android.widget.Button;

import com.cyneno.teach.R;

public class CountTimerUtils extends CountDownTimer{

	private Button bt_second;
	/**
	 * Empty selects the one-button mode. The first constructor leaves it empty, so bt, which stays
	 * null there, is never touched.
	 */
	private String flag="";//区分什么情况

	private int type;
	private Button bt;

	public CountTimerUtils(Button bt_second, long millisInFuture, long countDownInterval, int type) {
		super(millisInFuture, countDownInterval);
		this.bt_second=bt_second;
		this.type=type;
	}
	public CountTimerUtils(Button bt_second,Button bt,String flag, long millisInFuture, long countDownInterval, int type) {
		super(millisInFuture, countDownInterval);
		this.bt_second=bt_second;
		this.bt=bt;
		this.flag=flag;
		this.type=type;
	}
	@Override
	public void onFinish() {
		bt_second.setText("重新获取");
		if (type==1){
			bt_second.setBackgroundResource(R.mipmap.lijiyuyue_blue);
			bt_second.setTextColor(UIUtils.getResources().getColor(R.color.white));
		}else {
			bt_second.setTextColor(UIUtils.getResources().getColor(R.color.colorPrimary));
		}
		bt_second.setGravity(Gravity.CENTER);
		bt_second.setClickable(true);
		if(!"".equals(flag)){
			bt.setAlpha(1f);
			bt.setClickable(true);
		}
	}

	@Override
	public void onTick(long millisUntilFinished) {
		bt_second.setClickable(false);
		if("".equals(flag)){
			// Shows whole seconds left, truncated: 59999 ms shows 59.
			bt_second.setText(millisUntilFinished/1000 + "s后可重新发送");
			if (type==1){
				bt_second.setBackgroundResource(R.drawable.bt_bg_agreement);
			}
		}else{
			bt_second.setText("获取验证码\n("+ millisUntilFinished/1000+")");
			bt_second.setTextColor(UIUtils.getColor(R.color.white));
			bt.setClickable(false);
			if (type==1){
				bt_second.setBackgroundResource(R.drawable.bt_bg_agreement);
				bt.setAlpha(0.4f);
			}
		}
	}
	/**
	 * Restores the initial label and type-1 styling whatever type is, and leaves bt as it is.
	 */
	public void resetWord() {
		bt_second.setText("发送验证码");

		bt_second.setBackgroundResource(R.mipmap.lijiyuyue_blue);

		bt_second.setTextColor(UIUtils.getResources().getColor(R.color.white));

		bt_second.setGravity(Gravity.CENTER);
		bt_second.setClickable(true);
	}
	}
