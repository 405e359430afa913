package com.dorvitia.mypay;

public class StringUtil {
	/**
	 * The text between &lt;tag&gt; and &lt;/tag&gt;, or null when src is null or has no such tag.
	 */
	public static String getStr(String src, String tag) {
		if (src == null) {
			return null;
		}
		int start = src.indexOf("<" + tag + ">");
		int end = src.indexOf("</" + tag + ">");
		if (start < 0 || end < start) {
			return null;
		}
		return src.substring(start + tag.length() + 2, end);
	}

	/**
	 * The comma separated items of src, or null when src is null.
	 */
	public static String[] getStr(String src) {
		return src == null ? null : src.split(",");
	}
}
