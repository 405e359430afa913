/*
 * At process start, sets up the pay hub, then splits the config's ADarr into a static array, which
 * is null when the key is missing.
 */
package com.dorvitia.mypay;

import android.app.Application;

import com.dorvitia.tool.MymmPay;

public class MyApplication extends Application {
	/** The insert-ad ids of the config's ADarr. */
	public static String[] ADarr;

	@Override
	public void onCreate() {
		super.onCreate();
		MymmPay.getInstance().applicationInit(this);
		ADarr = StringUtil.getStr(XmlSdkKeyConfint.getInstance().getString("ADarr"));
	}
}
