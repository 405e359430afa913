/*
 * The ad layer as the pay hub uses it. From the application, MymmPay calls
 * mustInitOnApplicationCreate and then applicationInit. From the activity, it calls init with
 * itself. It then asks for interstitial, gift-pack and plain ads, and each ad's outcome goes to an
 * AdClickCallBack or AdAllCallBackListener registered with a kind.
 */
package com.dorvitia.mypay;

import android.content.Context;

public interface GGADInterface {
    void init(Context context, MymmPayInterFace mpif);

    void sentShowAd(boolean showToast);

    void toastShow(String str);

    void setAdClickCallbackInteface(AdClickCallBack acb, boolean istoast, int kind);

    void onResume();

    void onPause();

    void onDestroy();

    void applicationInit(Context application);

    void pay();

    void exitGame();

    void showAd();

    void setToastStr(String toastStr, String toastStrClick);

    void mustInitOnApplicationCreate(Context applicationContext);

    boolean canShowAd();

    boolean setCanShowAd(boolean canshow);

    void showLiBaoWithAd();

    void showToastWithAd();

    void showInsertAd(int adid);

    void setInsertAdArray(String[] strings);

    void setAdClickCallbackInteface(AdClickCallBack acb, int kind);

    void setAdClickCallbackInteface(AdAllCallBackListener acb, int kind);
}
