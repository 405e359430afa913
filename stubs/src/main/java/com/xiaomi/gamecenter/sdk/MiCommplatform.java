// Stand-in for the Xiaomi game center SDK entry point (sign-in, billing, exit); no network.
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.UUID;

/**
 * Answers on the main thread. Login: -102 (null account) without Init or app id, else 0.
 * Pay: payAnswer, or -18003 for an empty product code. Exit: 10001.
 * Tests reset appInfo = null, payAnswer = -18003.
 */
public class MiCommplatform {
    public static MiCommplatform instance;
    /** What Init was given; null before Init. */
    public static MiAppInfo appInfo;
    /** Pay answer (-18003 unpaid); set only by tests. */
    public static int payAnswer = -18003;

    public static void Init(Context context, MiAppInfo info) {
        appInfo = info;
    }

    public static MiCommplatform getInstance() {
        if (instance == null) {
            instance = new MiCommplatform();
        }
        return instance;
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public void miLogin(Activity activity, final OnLoginProcessListener l) {
        final boolean ok = appInfo != null && !TextUtils.isEmpty(appInfo.getAppId());
        post(new Runnable() {
            @Override
            public void run() {
                if (ok) {
                    l.finishLoginProcess(0, new MiAccountInfo(UUID.randomUUID().toString(), UUID.randomUUID().toString()));
                } else {
                    l.finishLoginProcess(-102, null);
                }
            }
        });
    }

    public void miUniPay(Activity activity, MiBuyInfo info, final OnPayProcessListener l) {
        final int code = TextUtils.isEmpty(info.getProductCode()) ? -18003 : payAnswer;
        post(new Runnable() {
            @Override
            public void run() {
                l.finishPayProcess(code);
            }
        });
    }

    public void miAppExit(Activity activity, final OnExitListner l) {
        post(new Runnable() {
            @Override
            public void run() {
                l.onExit(10001);
            }
        });
    }
}
