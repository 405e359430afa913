// Stand-in for the MiMo ad SDK's set-up; ads load only after init.
package com.miui.zeus.mimo.sdk;

import android.content.Context;

public class MimoSdk {
    /** True after init; tests reset it to false. */
    public static boolean inited;

    public static void init(Context context, String appId, String appKey, String appToken) {
        inited = true;
    }
}
