/*
 * Reads the asset config file into text and answers each key with the text between its open and
 * close tags. Before init, or when the file cannot be read, every key is null.
 */
package com.dorvitia.mypay;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The keys of assets/extendsConfig/SDKKeyConfig.txt.
 */
public class XmlSdkKeyConfint {
	public static XmlSdkKeyConfint instance;
	String text;

	public static XmlSdkKeyConfint getInstance() {
		if (instance == null) {
			instance = new XmlSdkKeyConfint();
		}
		return instance;
	}

	public void init(Context context) {
		try {
			InputStream in = context.getAssets().open("extendsConfig/SDKKeyConfig.txt");
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[1024];
			// Copies 1 KB at a time until read returns -1 at the end of the stream.
			for (int n; (n = in.read(buf)) > 0;) {
				out.write(buf, 0, n);
			}
			in.close();
			text = out.toString("UTF-8");
		} catch (IOException e) {
			// No config file: every key reads as null.
			text = null;
		}
	}

	public String getString(String key) {
		return StringUtil.getStr(text, key);
	}
}
