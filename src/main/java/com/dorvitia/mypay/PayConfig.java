package com.dorvitia.mypay;

import com.dorvitia.tool.DialogPay;
import com.dorvitia.tool.MymmPay;
import com.dorvitia.tool.WinPayResult;

import org.cocos2dx.cpp.TestJni;

/**
 * The gift-pack windows the game opens.
 */
public class PayConfig {
	public static PayConfig instance;

	public static PayConfig getInstance() {
		if (instance == null) {
			instance = new PayConfig();
		}
		return instance;
	}

	/** The free gift pack, through an ad. */
	public void enterGameWinPay() {
		if (MymmPay.getInstance().tanLibao()) {
			MymmPay.getInstance().ggadif.showLiBaoWithAd();
		}
	}

	/** The paid 20 yuan gift pack, results to WinPayResult. */
	public void startGameWinPay() {
		if (TestJni.tianlibao()) {
			DialogPay.paycode = WinPayResult.getInstance().rmb20;
			DialogPay.payMoney = 20;
			DialogPay.psi = WinPayResult.getInstance();
			DialogPay.mymmpa = false;
			MymmPay.getInstance().showLiBao(2);
		}
	}
}
