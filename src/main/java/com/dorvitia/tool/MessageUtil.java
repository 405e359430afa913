/*
 * Reads the switches only when the singleton is first built, so the config must be loaded by then.
 * Later changes go through the public fields or setters, and tests null instance to read the
 * switches again.
 */
package com.dorvitia.tool;

import com.dorvitia.mypay.XmlSdkKeyConfint;

/**
 * The ad and pay switches of SDKKeyConfig.txt; a missing key leaves 0, "0" or false.
 */
public class MessageUtil {
	public static MessageUtil instance;
	public int GGOpen;
	public int GDOpen;
	public int ZS;
	public int limitMoney;
	public String sdkKind;
	public String umNum;
	public boolean tanLibao;

	public static MessageUtil getInstance() {
		if (instance == null) {
			instance = new MessageUtil();
		}
		return instance;
	}

	MessageUtil() {
		GGOpen = readInt("GGOpen");
		GDOpen = readInt("GDOpen");
		ZS = readInt("ZS");
		limitMoney = readInt("limitMoney");
		sdkKind = readString("sdkKind");
		umNum = readString("umNum");
		// Only an exact 1 turns gift packs on; any other number, or a missing key, leaves them
		// off.
		tanLibao = readInt("tanLibao") == 1;
	}

	static String readString(String key) {
		String value = XmlSdkKeyConfint.getInstance().getString(key);
		// Trimmed so that spaces or line breaks around a tag's text still parse as a number.
		return value == null ? "0" : value.trim();
	}

	static int readInt(String key) {
		return Integer.parseInt(readString(key));
	}

	public int getGGOpen() {
		return GGOpen;
	}

	public void setGGOpen(int gGOpen) {
		GGOpen = gGOpen;
	}

	public int getGDOpen() {
		return GDOpen;
	}

	public int getZS() {
		return ZS;
	}

	public int getLimitMoney() {
		return limitMoney;
	}

	public String getSdkKind() {
		return sdkKind;
	}
}
