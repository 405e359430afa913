package com.dorvitia.tool;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values kept across starts, in the shared preferences of MymmPay's context.
 */
public class RecordOpreate {
	public static RecordOpreate instance;
	/** The total spent, in yuan, as text. */
	public static String totalMoey = "totalMoey";
	/** The date (year and day of year) of the last daily reset. */
	public static String hasSignDate = "hasSignDate";

	public static RecordOpreate getInstance() {
		if (instance == null) {
			instance = new RecordOpreate();
		}
		return instance;
	}

	SharedPreferences preferences() {
		return MymmPay.getInstance().context.getSharedPreferences("RecordOpreate", Context.MODE_PRIVATE);
	}

	public int getIntData(String key) {
		return preferences().getInt(key, 0);
	}

	public void saveIntData(String key, int value) {
		preferences().edit().putInt(key, value).apply();
	}

	public String getData(String key) {
		return preferences().getString(key, "0");
	}

	public void saveData(String key, String value) {
		preferences().edit().putString(key, value).apply();
	}
}
