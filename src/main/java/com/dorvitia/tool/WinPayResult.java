package com.dorvitia.tool;

import com.dorvitia.mypay.PaySuccessInterface;

import org.cocos2dx.cpp.TestJni;

/**
 * What the game is told for each pay point, and the gift packs' payer.
 */
public class WinPayResult implements PaySuccessInterface {
	public static WinPayResult instance;
	public static int addPayCode = 0;
	/** The value the game gets for each pay point of MymmPay's price table. */
	public int[] coin = { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10 };
	/** Gift-pack chance, percent. */
	public int LiBaoGL = 50;
	/** The pay points of the 10, 20 and 30 yuan prices. */
	public String rmb10 = "6";
	public String rmb20 = "8";
	public String rmb30 = "9";

	public static WinPayResult getInstance() {
		if (instance == null) {
			instance = new WinPayResult();
		}
		return instance;
	}

	@Override
	public void doPaySuccess(int point) {
		TestJni.getInstance().doPaySuccess(point);
	}

	@Override
	public void doPayFalse(int point) {
		TestJni.getInstance().doPayFalse(point);
	}

	@Override
	public void doPayCancel(int point) {
		TestJni.getInstance().doPayCancel(point);
	}
}
