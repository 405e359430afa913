// Stand-in for the MiMo ad SDK's ad worker factory: the "ad" is a plain view with the word AD; an
// interstitial also gets a close mark "X" in its top corner.
package com.miui.zeus.mimo.sdk.ad;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.miui.zeus.mimo.sdk.MimoSdk;
import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.xiaomi.ad.common.pojo.AdType;

/**
 * load fails before MimoSdk.init or for an empty id, else onAdLoaded(1). show adds a view "AD" to
 * the container and calls onAdPresent; a click on it calls onAdClick, and for an interstitial
 * removes it and calls onAdDismissed. An interstitial has a view "X" on top, in the top right
 * corner: a click on it removes the ad and the X and calls onAdDismissed only. Banners have no X.
 * Listeners are called at once, on the caller's thread.
 */
public class AdWorkerFactory {

    public static IAdWorker getAdWorker(final Context context, final ViewGroup container, final MimoAdListener l, final AdType type) {
        return new IAdWorker() {
            boolean loaded;

            @Override
            public void load(String id) {
                loaded = MimoSdk.inited && !TextUtils.isEmpty(id);
                if (loaded) {
                    l.onAdLoaded(1);
                } else {
                    l.onAdFailed(MimoSdk.inited ? "empty ad id" : "MimoSdk not initialised");
                }
            }

            @Override
            public void show() {
                if (!loaded) {
                    l.onAdFailed("ad not loaded");
                    return;
                }
                final TextView ad = new TextView(context);
                ad.setText("AD");
                ad.setTextSize(24);
                ad.setTextColor(Color.WHITE);
                ad.setBackgroundColor(0xFF1565C0);
                ad.setGravity(Gravity.CENTER);
                final TextView close = new TextView(context);
                close.setText("X");
                close.setTextSize(24);
                close.setTextColor(Color.WHITE);
                close.setBackgroundColor(0xFF424242);
                close.setPadding(24, 8, 24, 8);
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        container.removeView(ad);
                        container.removeView(close);
                        l.onAdDismissed();
                    }
                });
                ad.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        l.onAdClick();
                        if (type == AdType.AD_INTERSTITIAL) {
                            close.performClick();
                        }
                    }
                });
                container.addView(ad, new ViewGroup.LayoutParams(-1, type == AdType.AD_INTERSTITIAL ? -1 : -2));
                if (type == AdType.AD_INTERSTITIAL) {
                    container.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
                }
                l.onAdPresent();
            }

            @Override
            public void loadAndShow(String id) {
                load(id);
                if (loaded) {
                    show();
                }
            }
        };
    }
}
