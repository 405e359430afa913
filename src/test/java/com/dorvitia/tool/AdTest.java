/*
 * Robolectric tests of the ad layer through THIRDADSDKPay, GdConfig and TestJni. They check when
 * GGOpen lets an ad show and how long after its trigger it appears. They also check which callback
 * hears a tap, an X close or a failure, and the interval between interstitials. The ZS count that
 * turns ads off and the banner timing and cap are covered too. Most tests start with GGOpen 0 and
 * change settings afterwards, and the ad on screen is found by its text.
 */
package com.dorvitia.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.dorvitia.GameTestBase;
import com.dorvitia.mypay.AdAllCallBackListener;
import com.dorvitia.mypay.AdClickCallBack;
import com.dorvitia.mypay.MyApplication;
import com.dorvitia.tool.newview.GdConfig;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.cocos2dx.cpp.TestJni;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AdTest extends GameTestBase {

	/** Taps the ad on screen; the real clock moves on, as the interval compares milliseconds. */
	void tapAd() throws InterruptedException {
		View ad = adView();
		assertNotNull(ad);
		ad.performClick();
		Thread.sleep(2);
	}

	/** Closes the interstitial on screen with its X: no ad and no X stay. */
	void closeAd() {
		View x = findText(activity.getWindow().getDecorView(), "X");
		assertNotNull(x);
		x.performClick();
		// Closing must remove both the ad and its X, not just one of them.
		assertNull(adView());
		assertNull(findText(activity.getWindow().getDecorView(), "X"));
	}

	static int bannerTime() {
		// The stored count of banners shown, which GGOpen 4 checks against its cap.
		return RecordOpreate.getInstance().getIntData("bannertime");
	}

	@Test
	public void pauseShowsAnInterstitialFromGGOpen2() throws Exception {
		start(0);
		// On pause, GGOpen 1 shows nothing; only GGOpen 2 does.
		MessageUtil.getInstance().setGGOpen(1);
		TestJni.pauseGame();
		idle();
		assertNull(adView());
		MessageUtil.getInstance().setGGOpen(2);
		TestJni.pauseGame();
		idle();
		assertNotNull(adView());
	}

	@Test
	public void levelEndAdNeedsCanShowAdAndComes300msLater() throws Exception {
		start(0);
		MessageUtil.getInstance().setGGOpen(2);
		THIRDADSDKPay.getInstance().setCanShowAd(false);
		// each level end would pass the draw half the time: ten make a missed check show
		for (int i = 0; i < 10; i++) {
			TestJni.overAndLevelGame(1);
		}
		idleFor(400);
		assertNull(adView());
		// canShowAd is still false here.
		MessageUtil.getInstance().setGGOpen(0);
		// Calling showAd directly skips the canShowAd check, so only GGOpen decides: 0 shows
		// nothing, 2 shows the ad.
		GdConfig.getInstance().showAd(3);
		idleFor(400);
		assertNull(adView());
		MessageUtil.getInstance().setGGOpen(2);
		GdConfig.getInstance().showAd(3);
		// The ad is scheduled 300 ms out: absent at 299 ms, present at 300 ms.
		idleFor(299);
		assertNull(adView());
		idleFor(1);
		assertNotNull(adView());
	}

	@Test
	public void failedOrCancelledPayIsFollowedByAnAd2200msLaterForSdkKind1() throws Exception {
		start(0);
		MessageUtil.getInstance().setGGOpen(2);
		// sdkKind 1 turns on the ad that follows a failed or cancelled pay.
		MessageUtil.getInstance().sdkKind = "1";
		// A failure answer and a cancel answer must both give the 2200 ms ad and a payresultFalse
		// to the game.
		int[] answers = { -18003, -18004 };
		for (int answer : answers) {
			MiCommplatform.payAnswer = answer;
			TestJni.pay(1);
			idle();
			idleFor(2199);
			assertNull(adView());
			idleFor(1);
			// The tap closes this ad, so the next round starts with none on screen.
			tapAd();
		}
		assertEquals(Arrays.asList("payresultFalse(2)", "payresultFalse(2)"), game());
	}

	@Test
	public void insertAdNeedsTheIdArrayAndKeepsItsInterval() throws Exception {
		start(0);
		THIRDADSDKPay ads = THIRDADSDKPay.getInstance();
		// Without an id array, showInsertAd only shows a toast and no ad.
		ads.setInsertAdArray(null);
		ads.showInsertAd(2);
		idle();
		assertEquals("没有设置插屏广告数组", ShadowToast.getTextOfLatestToast());
		assertNull(adView());
		// MyApplication.ADarr, the config's id list, lets the next request show.
		ads.setInsertAdArray(MyApplication.ADarr);
		ads.setInsertAdShowJianGeTime(30);
		ads.showInsertAd(2);
		idle();
		tapAd();
		List<String> got = new ArrayList<String>();
		// A kind 2 request just after the insert ad falls inside the 30 interval: no ad, a toast,
		// and the listener hears a failure carrying the toast's text.
		ads.setAdClickCallbackInteface(new Listener(got), 2);
		idle();
		assertNull(adView());
		assertEquals("广告尚未准备好，请稍后再试", ShadowToast.getTextOfLatestToast());
		// The gift callback gets onFalseOrClick for the same refusal.
		ads.setAdClickCallbackInteface(new Gift(got), 2);
		idle();
		List<String> skipped = Arrays.asList("failed: 广告尚未准备好，请稍后再试", "onFalseOrClick");
		assertEquals(skipped, got);
		// both were let go: the next ad is no one's
		ads.setInsertAdShowJianGeTime(0);
		ads.showInsertAd(2);
		idle();
		tapAd();
		assertEquals(skipped, got);
	}

	@Test
	public void theZSthShowAtGGOpen3TurnsAdsOffAlsoForTheNextStart() throws Exception {
		start(0);
		MessageUtil.getInstance().setGGOpen(3);
		RecordOpreate.getInstance().saveIntData("ZS", 3);
		// Each ad shown at GGOpen 3 raises the stored ZS by one: 3 becomes 4, and GGOpen stays 3.
		GdConfig.getInstance().showAd(3);
		idleFor(300);
		tapAd();
		assertEquals(4, RecordOpreate.getInstance().getIntData("ZS"));
		assertEquals(3, MessageUtil.getInstance().getGGOpen());
		GdConfig.getInstance().showAd(3);
		idleFor(300);
		tapAd();
		// The second show brings ZS to 5, and the test expects GGOpen to be switched to 0 then.
		assertEquals(5, RecordOpreate.getInstance().getIntData("ZS"));
		assertEquals(0, MessageUtil.getInstance().getGGOpen());

		// Rebuilding MessageUtil and allowing a second init act as a new start; the stored ZS must
		// turn GGOpen back to 0 even though start asks for 3.
		MessageUtil.instance = null;
		THIRDADSDKPay.initOnce = false;
		// Cleared so that awaitAdsOn really waits for the new startAD thread; start(3) does not
		// wait by itself.
		THIRDADSDKPay.getInstance().setCanShowAd(false);
		start(3);
		awaitAdsOn();
		assertEquals(0, MessageUtil.getInstance().getGGOpen());
	}

	@Test
	public void adListenerHearsClickCloseAndFailure() throws Exception {
		start(0);
		THIRDADSDKPay ads = THIRDADSDKPay.getInstance();
		List<String> got = new ArrayList<String>();
		// Kind 1 shows an ad at once; a tap reports a click and then a close.
		ads.setAdClickCallbackInteface(new Listener(got), 1);
		idle();
		tapAd();
		assertEquals(Arrays.asList("click", "close"), got);
		ads.setAdClickCallbackInteface(new Listener(got), 1);
		idle();
		closeAd();
		assertEquals(Arrays.asList("click", "close", "close"), got);
		// An empty InsertADID makes the request fail with its own message and show nothing.
		ads.InsertADID = "";
		ads.setAdClickCallbackInteface(new Listener(got), 1);
		idle();
		assertEquals(Arrays.asList("click", "close", "close", "failed: empty ad id"), got);
		assertNull(adView());
	}

	@Test
	public void giftCallbackHearsOneClickIsClearedAndHearsACloseAndAFailure() throws Exception {
		start(0);
		THIRDADSDKPay ads = THIRDADSDKPay.getInstance();
		List<String> got = new ArrayList<String>();
		// The one-argument form reports a tap once and then drops the callback, so a later showAd
		// tap adds nothing.
		ads.setAdClickCallbackInteface(new Gift(got));
		idle();
		tapAd();
		assertEquals(Arrays.asList("adOnclick"), got);
		MymmPay.getInstance().ggadif.showAd();
		idle();
		tapAd();
		assertEquals(Arrays.asList("adOnclick"), got);
		ads.setAdClickCallbackInteface(new Gift(got), 2);
		idle();
		tapAd();
		ads.setAdClickCallbackInteface(new Gift(got), 2);
		idle();
		// A close with the X reports onFalseOrClick, as does the empty-id failure below.
		closeAd();
		assertEquals(Arrays.asList("adOnclick", "adOnclick", "onFalseOrClick"), got);
		ads.InsertADID = "";
		ads.setAdClickCallbackInteface(new Gift(got));
		idle();
		assertEquals(Arrays.asList("adOnclick", "adOnclick", "onFalseOrClick", "onFalseOrClick"), got);
	}

	@Test
	public void bannerComesFourSecondsAfterInitAtGGOpen3AtTheBottom() throws Exception {
		// start moves the clock a few frames on: the banner is due 4 s after a moment inside it
		long before = SystemClock.uptimeMillis();
		start(3);
		long after = SystemClock.uptimeMillis();
		// Stops 1 ms before the 4 s mark, counted from before start.
		idleFor(before + 3999 - after);
		assertNull(adView());
		idleFor(after - before + 1);
		View ad = adView();
		assertNotNull(ad);
		View container = (View) ad.getParent();
		// The banner's container sits at the bottom of the screen.
		assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) container.getLayoutParams()).gravity);
		Thread.sleep(3200);
		idle();
	}

	@Test
	public void bannerAtStartAdForGGOpen4IsCountedAndCapped() throws Exception {
		// The banner shows at start, and bannertime counts it as one.
		start(4);
		assertNotNull(adView());
		assertEquals(1, bannerTime());
		// At 4 the cap is reached: the next start shows no banner and leaves the count at 4.
		RecordOpreate.getInstance().saveIntData("bannertime", 4);
		start(4);
		assertNull(adView());
		assertEquals(4, bannerTime());
		Thread.sleep(3200);
		idle();
	}

	/**
	 * Records each AdAllCallBackListener call as text in got, in order, so tests compare whole
	 * sequences.
	 */
	static class Listener implements AdAllCallBackListener {
		final List<String> got;

		Listener(List<String> got) {
			this.got = got;
		}

		@Override
		public void onAdClick() {
			got.add("click");
		}

		@Override
		public void onAdClose() {
			got.add("close");
		}

		@Override
		public void onAdFailed(String msg) {
			got.add("failed: " + msg);
		}
	}

	/**
	 * The same for AdClickCallBack, recording the method names.
	 */
	static class Gift implements AdClickCallBack {
		final List<String> got;

		Gift(List<String> got) {
			this.got = got;
		}

		@Override
		public void adOnclick() {
			got.add("adOnclick");
		}

		@Override
		public void onFalseOrClick() {
			got.add("onFalseOrClick");
		}
	}
}
