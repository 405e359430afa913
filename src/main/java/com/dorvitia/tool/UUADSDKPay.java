/*
 * Holds an app id and token for another ad bridge, as one shared instance. init stores the context
 * and payment bridge and, on its first call only, reads UD_APPID and UD_TOKENID from the manifest
 * meta-data. toastShow forwards to the bridge, displayMsg raises an error dialog whose only button
 * ends the process, and the other interface methods do nothing.
 */
package com.dorvitia.tool;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.WindowManager;

import com.dorvitia.mypay.MymmPayInterFace;
import com.dorvitia.mypay.UUADSDKPayInterface;

public class UUADSDKPay implements UUADSDKPayInterface {
    public static UUADSDKPay instance;
    MymmPayInterFace mif;
    public Context context;
    /**
     * Placeholder values until init reads the meta-data; getString returns null for an absent key,
     * which then replaces them.
     */
    String mAppID = "YOUR_UD_APP_ID";
    String mAppToken = "YOUR_UD_APP_TOKEN";
    /**
     * Static, so the ids are read only once per process.
     */
    public static boolean initOnce;

    public static UUADSDKPay getInstance() {
        if (instance == null) {
            instance = new UUADSDKPay();
        }
        return instance;
    }

    // 初始化
    @Override
    public void init(Context context, MymmPayInterFace mpif) {
        this.context = context;
        mif = mpif;
        // Ids are read only on the first init. If the package lookup fails or the manifest has no
        // meta-data, the placeholder values stay.
        if (!initOnce) {
            try {
                ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (appInfo.metaData != null) {
                    mAppID = appInfo.metaData.getString("UD_APPID");
                    mAppToken = appInfo.metaData.getString("UD_TOKENID");
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            System.out.println("---------------初始化成功----------");
            initOnce = true;
        }
    }

    public void displayMsg(String msg) {
        // A new thread needs its own Looper before an AlertDialog can be built on it; Looper.loop
        // then keeps the thread alive to run the dialog until the process exits.
        new Thread() {
            @Override
            public void run() {
                Looper.prepare();
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("程序出错啦:").setMessage(msg)
                        .setCancelable(false)
                        .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                System.exit(0);
                            }
                        });
                AlertDialog alert = builder.create();
                alert.setCancelable(false);
                // TYPE_SYSTEM_ALERT lets the dialog show from a context that is not an activity;
                // Android requires the overlay permission for this window type.
                alert.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                alert.show();
                Looper.loop();
            }
        }.start();
    }

    @Override
    public void toastShow(String str) {
        // mif is set by init, so calling this before init throws a NullPointerException.
        mif.toastShow(str);
    }

    @Override
    public void initAndUad(Context context) {

    }


    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void applicationInit(Context application) {
    }

    @Override
    public void pay() {
    }

    @Override
    public void exitGame() {
    }


}
