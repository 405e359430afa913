package com.dorvitia.tool;

import android.app.Dialog;
import android.content.Context;

import com.dorvitia.mypay.PaySuccessInterface;
import com.dorvitia.tool.newview.payWidowView;

/**
 * The pay parameters a gift-pack window reads when it is built, and the dialog that shows it.
 */
public class DialogPay {
	public static int payBitIndex;
	public static String paycode;
	public static float payMoney;
	public static PaySuccessInterface psi;
	public static int payId;
	public static boolean isClean;
	public static boolean isFullScreen;
	public static boolean mymmpa;

	public static void show(Context context, int kind) {
		Dialog dialog = new Dialog(context, android.R.style.Theme_NoTitleBar_Fullscreen);
		dialog.setContentView(new payWidowView(context, dialog, kind));
		dialog.show();
	}
}
