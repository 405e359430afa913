package org.cocos2dx.cpp;

import android.app.Activity;
import android.os.Bundle;

import com.dorvitia.tool.MymmPay;

/**
 * The game's activity; the cocos2d-x engine itself is not part of this project.
 */
public class AppActivity extends Activity {
	public static Activity context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		MymmPay.getInstance().init(this);
	}
}
