package com.dorvitia;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvitia.mypay.PayConfig;
import com.dorvitia.mypay.XmlSdkKeyConfint;
import com.dorvitia.tool.MessageUtil;
import com.dorvitia.tool.MymmPay;
import com.dorvitia.tool.RecordOpreate;
import com.dorvitia.tool.THIRDADSDKPay;
import com.dorvitia.tool.UUADSDKPay;
import com.dorvitia.tool.WinPayResult;
import com.dorvitia.tool.XiaoMiSDKPay;
import com.dorvitia.tool.newview.GdConfig;
import com.miui.zeus.mimo.sdk.MimoSdk;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.cpp.TestJni;
import org.cocos2dx.game.ShadowTestJni;
import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

/**
 * Starts the app as Android does (MyApplication has run before each test) and plays the game's part.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
	protected AppActivity activity;

	/**
	 * Starts AppActivity with the given GGOpen (the shipped config's ad mode sleeps a thread); at 0,
	 * waits until startAD's thread has read it, so a later setGGOpen is not seen there.
	 */
	protected AppActivity start(int ggOpen) {
		MessageUtil.getInstance().setGGOpen(ggOpen);
		activity = Robolectric.buildActivity(AppActivity.class).setup().get();
		idle();
		if (ggOpen == 0) {
			awaitAdsOn();
		}
		return activity;
	}

	/** Waits until startAD's thread has turned ads on. */
	protected static void awaitAdsOn() {
		try {
			for (int i = 0; i < 200 && !THIRDADSDKPay.getInstance().canShowAd(); i++) {
				Thread.sleep(10);
			}
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
	}

	protected static void idle() {
		shadowOf(getMainLooper()).idle();
	}

	protected static void idleFor(long ms) {
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** What the game received through TestJni's native methods. */
	protected static List<String> game() {
		return ShadowTestJni.calls;
	}

	/** The view that shows the given text under root, or null. */
	protected static View findText(View root, String text) {
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
			return root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View found = findText(((ViewGroup) root).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The ad placeholder of the MiMo stand-in in the activity, or null. */
	protected View adView() {
		return findText(activity.getWindow().getDecorView(), "AD");
	}

	/** Singletons and static flags outlive a test: the next start begins afresh. */
	@After
	public void resetStatics() {
		TestJni.instance = null;
		TestJni.pindex = 0;
		ReflectionHelpers.setStaticField(TestJni.class, "rlt", false);
		MymmPay.instance = null;
		XiaoMiSDKPay.instance = null;
		THIRDADSDKPay.instance = null;
		THIRDADSDKPay.initOnce = false;
		UUADSDKPay.instance = null;
		UUADSDKPay.initOnce = false;
		GdConfig.instance = null;
		MessageUtil.instance = null;
		RecordOpreate.instance = null;
		WinPayResult.instance = null;
		WinPayResult.addPayCode = 0;
		XmlSdkKeyConfint.instance = null;
		PayConfig.instance = null;
		MiCommplatform.appInfo = null;
		MiCommplatform.payAnswer = -18003;
		MimoSdk.inited = false;
		ShadowTestJni.calls.clear();
	}
}
