/*
 * The login and pay SDK as MymmPay drives it: applicationInit at process start, init with the
 * activity and the hub, then pay and exitGame. The remaining methods follow the activity
 * lifecycle, new intents and the login state.
 */
package com.dorvitia.tool.core;

import android.content.Context;
import android.content.Intent;

import com.dorvitia.mypay.MymmPayInterFace;

/**
 * A login and pay SDK as the pay hub drives it.
 */
public interface BaseSDKPayInterface {
	boolean isHasLogin();

	void init(Context context, MymmPayInterFace payinf);

	void onResume();

	void onPause();

	void onDestroy();

	void applicationInit(Context applicationContext);

	void pay();

	void exitGame();

	void toastShow(String showStr);

	void beforeLoadInit(Context context, MymmPayInterFace payinf);

	void mustInitOnApplicationCreate(Context context);

	int getLoginState();

	void beforeLoadInit(Context gameContext);

	void onStart();

	void onStop();

	void connect(Context context);

	void onNewIntentInvoked(Intent intent);
}
