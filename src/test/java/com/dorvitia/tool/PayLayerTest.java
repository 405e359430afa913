/*
 * Robolectric tests of the pay layer, driven through TestJni as the game would call it. They cover
 * config reading and SDK setup at start, the missing app id dialog, and login answers. They also
 * cover pay success, failure and refusal, with what reaches the game and the stored total. Billing
 * codes, the daily free-gift counter, exit with and without a login session, and the game's
 * queries are checked as well. MiCommplatform.payAnswer chooses the SDK's pay answer; game() lists
 * what the game received.
 */
package com.dorvitia.tool;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.os.SystemClock;
import android.app.Application;

import com.dorvitia.GameTestBase;
import com.dorvitia.mypay.MyApplication;
import com.dorvitia.mypay.StringUtil;
import com.dorvitia.tool.newview.GdConfig;
import com.miui.zeus.mimo.sdk.MimoSdk;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.cocos2dx.cpp.TestJni;
import org.junit.Test;
import static org.robolectric.Shadows.shadowOf;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PayLayerTest extends GameTestBase {

	static String session() {
		// session is a private field of XiaoMiSDKPay, read by reflection; these tests treat a
		// non-null session as logged in.
		return ReflectionHelpers.getField(XiaoMiSDKPay.getInstance(), "session");
	}

	@Test
	public void startReadsConfigLogsInAndInitsAds() throws Exception {
		start(0);
		// The ids and keys below come from the test config's tags.
		assertArrayEquals(new String[] { "1", "2", "3" }, MyApplication.ADarr);
		assertArrayEquals(MyApplication.ADarr, THIRDADSDKPay.getInstance().InsertId);
		assertEquals("mimo_insert", THIRDADSDKPay.getInstance().InsertADID);
		assertTrue(MimoSdk.inited);
		assertNotNull(session());
		assertEquals("ud_appid", UUADSDKPay.getInstance().mAppID);
		assertEquals("shop_p1", XiaoMiSDKPay.getInstance().payCode[1]);
		assertTrue(MymmPay.getInstance().screenWidth > 0);
		// startAD without an ad interface: its thread must not crash
		final List<Throwable> crashes = new ArrayList<Throwable>();
		Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
			@Override
			public void uncaughtException(Thread t, Throwable e) {
				crashes.add(e);
			}
		});
		try {
			// With ggadif null, any exception on startAD's thread goes to crashes instead of
			// ending the run.
			MymmPay.getInstance().ggadif = null;
			GdConfig.getInstance().startAD();
			// The 300 ms give the thread time to reach the missing interface.
			Thread.sleep(300);
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(before);
		}
		assertTrue(crashes.isEmpty());
	}

	@Test
	public void missingAppIdShowsTheErrorDialog() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Removing XM_APPID from the package metadata makes applicationInit fail; the loop then
		// polls up to 50 times, 100 ms apart, for the error dialog.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData.remove("XM_APPID");
		MiCommplatform.appInfo = null;
		XiaoMiSDKPay.getInstance().applicationInit(app);
		for (int i = 0; i < 50 && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
			Thread.sleep(100);
		}
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(dialog).getMessage().toString().contains("XM_APPID"));
		assertNull(MiCommplatform.appInfo);
	}

	@Test
	public void loginAnswersKeepSessionOrToast() {
		start(0);
		// Each login code pairs with the toast at the same index.
		int[] codes = { -18006, -12, -102, -1 };
		String[] toasts = { "登录操作正在进行中", "取消登录", "登陆失败", "登录失败" };
		for (int i = 0; i < codes.length; i++) {
			XiaoMiSDKPay.getInstance().finishLoginProcess(codes[i], null);
			idle();
			assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void unpaidPayTellsTheGameAndShowsAnAd() {
		start(0);
		// The default payAnswer of -18003 fails the pay: the game hears payresultFalse(2), GGOpen
		// 2 shows an ad, and the total stays "0".
		MessageUtil.getInstance().setGGOpen(2);
		TestJni.pay(1);
		idle();
		assertEquals(Arrays.asList("payresultFalse(2)"), game());
		assertNotNull(adView());
		assertEquals("0", RecordOpreate.getInstance().getData(RecordOpreate.totalMoey));
	}

	@Test
	public void paidPayTellsTheGameAndAddsToTheTotal() {
		start(0);
		// A payAnswer of 0 succeeds, and the stored total becomes 1 yuan.
		MiCommplatform.payAnswer = 0;
		TestJni.pay(1);
		idle();
		assertEquals(Arrays.asList("payresult(2)"), game());
		assertEquals("成功", ShadowToast.getTextOfLatestToast());
		assertEquals(1f, Float.valueOf(RecordOpreate.getInstance().getData(RecordOpreate.totalMoey)), 0f);
		assertTrue(MymmPay.getInstance().hasPay);
	}

	@Test
	public void payIsRefusedOrSwallowed() {
		start(0);
		// After reliveToast, the next pay reaches neither the game nor the SDK's answer.
		TestJni.reliveToast();
		TestJni.pay(1);
		idle();
		assertTrue(game().isEmpty());
		// With umNum 5 and gift packs off, the test expects payresultFalse(0) instead of a pay.
		MessageUtil.getInstance().umNum = "5";
		MessageUtil.getInstance().tanLibao = false;
		TestJni.pay(1);
		idle();
		assertEquals(Arrays.asList("payresultFalse(0)"), game());
	}

	@Test
	public void billingIndexPadsTheOneBasedPoint() {
		start(0);
		// Points are zero-based; the code is one-based and padded to three digits, so point 11
		// gives 012.
		assertEquals("mitid001", XiaoMiSDKPay.getInstance().getBillingIndex(0));
		assertEquals("mitid012", XiaoMiSDKPay.getInstance().getBillingIndex(11));
	}

	@Test
	public void dailyFreeGiftCounterAndItsReset() {
		start(0);
		// Five records use up the day's free gifts, so the limit reads 0 and freeGift shows the
		// used-up toast.
		for (int i = 0; i < 5; i++) {
			TestJni.recordFreeTime();
		}
		assertEquals(0, TestJni.getAdFreeTimeLimit());
		TestJni.freeGift();
		idle();
		assertEquals("您今日剩余免费领取次数已经用完，请明天再来", ShadowToast.getTextOfLatestToast());
		RecordOpreate.getInstance().saveIntData("ZS", 3);
		// On the same day, startAD leaves the count at 5.
		com.dorvitia.tool.newview.GdConfig.getInstance().startAD();
		assertEquals(5, RecordOpreate.getInstance().getIntData("adfreetime"));
		// A stored date of "99" differs from today, so startAD runs the daily reset: the limit is
		// 5 again and ZS is back to 0.
		RecordOpreate.getInstance().saveData(RecordOpreate.hasSignDate, "99");
		com.dorvitia.tool.newview.GdConfig.getInstance().startAD();
		assertEquals(5, TestJni.getAdFreeTimeLimit());
		assertEquals(0, RecordOpreate.getInstance().getIntData("ZS"));
	}

	@Test
	public void exitWithSessionTellsTheGameAndEndsTheProcess() throws Exception {
		start(0);
		SecurityManager before = System.getSecurityManager();
		// Throwing on exit turns the process exit into an exception the test can catch; every
		// other permission check passes.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}

			@Override
			public void checkPermission(java.security.Permission perm) {
			}
		});
		try {
			TestJni.exitGame();
			idle();
			// Gives the exit 800 ms of real time before the looper idles again.
			Thread.sleep(800);
			idle();
		} catch (SecurityException expected) {
			assertEquals("exit 0", expected.getMessage());
		} finally {
			System.setSecurityManager(before);
		}
		assertEquals(Arrays.asList("exit()"), game());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void exitWithoutSessionFinishes() {
		start(0);
		// With no session, exitGame only finishes the activity, and the game hears nothing.
		ReflectionHelpers.setField(XiaoMiSDKPay.getInstance(), "session", null);
		TestJni.exitGame();
		idle();
		assertTrue(activity.isFinishing());
		assertTrue(game().isEmpty());
	}

	@Test
	public void gameQueriesFollowTheTotalSpentAndTheLimit() {
		start(0);
		// At 30.0 yuan spent, umNumber is 0 and there is no gift pack; at 29.9 it is 3 and a gift
		// pack is allowed until sethasLimit.
		RecordOpreate.getInstance().saveData(RecordOpreate.totalMoey, "30.0");
		assertEquals(0, TestJni.getUmNumber());
		assertFalse(TestJni.tianlibao());
		RecordOpreate.getInstance().saveData(RecordOpreate.totalMoey, "29.9");
		assertEquals(3, TestJni.getUmNumber());
		assertTrue(TestJni.tianlibao());
		TestJni.sethasLimit();
		assertFalse(TestJni.tianlibao());
		// getRandom stays below LiBaoGL, which is 50.
		int r = TestJni.getRandom(0);
		assertTrue(r >= 0 && r < WinPayResult.getInstance().LiBaoGL);
		TestJni.toastShow("hi");
		idle();
		assertEquals("hi", ShadowToast.getTextOfLatestToast());
		UUADSDKPay.getInstance().toastShow("uu");
		idle();
		assertEquals("uu", ShadowToast.getTextOfLatestToast());
		MessageUtil.getInstance().setGGOpen(4);
		assertEquals(4, TestJni.getGGAD());
		// getCurTime is in seconds: 1800000000000 ms gives 1800000000.
		SystemClock.setCurrentTimeMillis(1800000000000L);
		assertEquals(1800000000, TestJni.getCurTime());
	}

	@Test
	public void configTagsAndLists() {
		// getStr uses the first open tag and the first close tag; a missing tag or a null source
		// gives null.
		assertEquals("a,b", StringUtil.getStr("<x><k>a,b</k></x>", "k"));
		assertNull(StringUtil.getStr("<x></x>", "k"));
		assertNull(StringUtil.getStr(null, "k"));
		assertArrayEquals(new String[] { "a", "b" }, StringUtil.getStr("a,b"));
		assertNull(StringUtil.getStr(null));
	}
}
