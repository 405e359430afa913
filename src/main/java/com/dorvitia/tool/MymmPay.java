/*
 * The central pay hub. MyApplication calls applicationInit, and the activity calls init, which
 * keeps the activity and screen size and hands the hub to the three SDKs as their
 * MymmPayInterFace. A pay stores the payer and the pay point, then asks the base SDK to pay. The
 * payResult methods then pass the point minus addPayCode to that payer; a success also adds the
 * point's price to the stored total.
 */
package com.dorvitia.tool;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.dorvitia.mypay.GGADInterface;
import com.dorvitia.mypay.MymmPayInterFace;
import com.dorvitia.mypay.PaySuccessInterface;
import com.dorvitia.mypay.UUADSDKPayInterface;
import com.dorvitia.tool.core.BaseSDKPayInterface;
import com.dorvitia.tool.newview.GdConfig;

import org.cocos2dx.cpp.TestJni;

import java.util.Random;

/**
 * The pay hub: holds the activity and the SDKs, starts pays and hands their results to the payer.
 */
public class MymmPay implements MymmPayInterFace {
	public static MymmPay instance;
	public Context context;
	public float screenWidth;
	public float screenHeight;
	/**
	 * The ad, pay and second-SDK objects are fetched when the hub is built.
	 */
	public GGADInterface ggadif = THIRDADSDKPay.getInstance();
	public boolean hasPay;
	BaseSDKPayInterface basePay = XiaoMiSDKPay.getInstance();
	UUADSDKPayInterface uuad = UUADSDKPay.getInstance();
	/** Price in yuan of each pay point. */
	float[] tmoney = { 0.1f, 1, 2, 4, 6, 8, 10, 15, 20, 30 };
	PaySuccessInterface psi;
	int payId;
	boolean currentLimit;

	public static MymmPay getInstance() {
		if (instance == null) {
			instance = new MymmPay();
		}
		return instance;
	}

	public void applicationInit(Context applicationContext) {
		// The Xiaomi init loads the config that the others read.
		basePay.applicationInit(applicationContext);
		ggadif.mustInitOnApplicationCreate(applicationContext);
		ggadif.applicationInit(applicationContext);
		uuad.applicationInit(applicationContext);
	}

	/**
	 * Must run before toastShow, showLiBao or any RecordOpreate access, since those cast or read
	 * context.
	 */
	public void init(Activity activity) {
		context = activity;
		DisplayMetrics dm = activity.getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		basePay.init(activity, this);
		ggadif.init(activity, this);
		uuad.init(activity, this);
		GdConfig.getInstance().startAD();
	}

	@Override
	public float[] getTmoney() {
		return tmoney;
	}

	@Override
	public int getPayId() {
		return payId;
	}

	@Override
	public int addPayCode() {
		return WinPayResult.addPayCode;
	}

	/**
	 * psi and payId are stored before paying because the result methods read them back; a second
	 * pay before the first answers replaces them.
	 */
	public void payAll(PaySuccessInterface psi, int payId) {
		this.psi = psi;
		this.payId = payId;
		basePay.pay();
	}

	public void payAll(PaySuccessInterface psi, String paycode, float payMoney) {
		// The text code plus addPayCode becomes payId: code "8" with addPayCode 0 gives payId 8,
		// the 20 yuan point.
		payAll(psi, Integer.parseInt(paycode) + WinPayResult.addPayCode);
	}

	@Override
	public void payResultSuccess() {
		hasPay = true;
		float total = Float.valueOf(RecordOpreate.getInstance().getData(RecordOpreate.totalMoey));
		// The total is kept as text: with addPayCode 0 and payId 1, tmoney[1] is 1, so "0" becomes
		// "1.0".
		RecordOpreate.getInstance().saveData(RecordOpreate.totalMoey, "" + (total + tmoney[payId - addPayCode()]));
		psi.doPaySuccess(payId - addPayCode());
	}

	@Override
	public void payResultFalse() {
		psi.doPayFalse(payId - addPayCode());
		GdConfig.getInstance().doPayFalse(payId - addPayCode());
	}

	@Override
	public void payResultCancel() {
		psi.doPayCancel(payId - addPayCode());
		GdConfig.getInstance().doPayCancel(payId - addPayCode());
	}

	public String getUmNum() {
		return MessageUtil.getInstance().umNum;
	}

	public int getUmNumber() {
		return TestJni.getUmNumber();
	}

	/** Gift packs are on in the config and not limited by the game. */
	public boolean tanLibao() {
		return MessageUtil.getInstance().tanLibao && !currentLimit;
	}

	public void setCurrentLimit(boolean currentLimit) {
		this.currentLimit = currentLimit;
	}

	@Override
	public void toastShow(final String str) {
		((Activity) context).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
			}
		});
	}

	public void toPauseGame() {
		TestJni.pauseGameSad();
	}

	public void showLiBao(final int kind) {
		((Activity) context).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				DialogPay.show(context, kind);
			}
		});
	}

	public void exitGame() {
		basePay.exitGame();
	}

	public void finalExitGame() {
		TestJni.exit();
	}

	public int getRandomNum(int n) {
		// A fresh Random on each call gives 0 to n-1; n must be positive.
		return new Random().nextInt(n);
	}

	public void setCodeFreeTime(String code, int time) {
		RecordOpreate.getInstance().saveIntData(code, time);
	}
}
