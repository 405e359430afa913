/*
 * A second SDK the pay hub drives: it is set up from the application, then gets the activity and
 * the hub, then follows lifecycle calls.
 */
package com.dorvitia.mypay;

import android.content.Context;

public interface UUADSDKPayInterface {
    void init(Context context, MymmPayInterFace mpif);

    void toastShow(String str);

    void initAndUad(Context context);

    void onResume();

    void onPause();

    void onDestroy();

    void applicationInit(Context application);

    void pay();

    void exitGame();
}
