/*
 * Robolectric tests of the gift-pack dialog that the game opens through TestJni: startGameWinPay
 * shows the paid pack and enterGameWinPay shows the free pack. Each test finds the payWidowView
 * inside the latest dialog and taps it at a point given in the layout's design size, scaled to the
 * laid-out view. It then checks the calls sent back to the game through game(), the stored total
 * money, the ad view and toasts. The Xiaomi pay stub answers with MiCommplatform.payAnswer, so a
 * test sets it before a purchase that should succeed.
 */
package com.dorvitia.tool.newview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dorvitia.GameTestBase;
import com.dorvitia.tool.MessageUtil;
import com.dorvitia.tool.RecordOpreate;
import com.dorvitia.tool.THIRDADSDKPay;
import com.dorvitia.tool.core.ui.MyImageButton;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.cocos2dx.cpp.TestJni;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

public class GiftPackTest extends GameTestBase {
	/**
	 * Toast expected after the free pack's ad click; it is checked only after the delay in the
	 * ad-click test.
	 */
	static final String FREE_TOAST = "恭喜免费获取复活、鲜果盛宴、时间沙漏各一个";

	/** The gift-pack view that is the content of the latest dialog, laid out. */
	static payWidowView window(Dialog dialog) {
		assertNotNull(dialog);
		assertTrue(dialog.isShowing());
		payWidowView view = find(dialog.getWindow().getDecorView());
		assertNotNull(view);
		// A zero size would make tap() put every touch at the view's origin, so layout must have
		// run first.
		assertTrue(view.getWidth() > 0 && view.getHeight() > 0);
		return view;
	}

	/**
	 * Depth-first, pre-order search that returns the first match, or null when the tree holds no
	 * payWidowView.
	 */
	static payWidowView find(View root) {
		if (root instanceof payWidowView) {
			return (payWidowView) root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				payWidowView found = find(((ViewGroup) root).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** A finger down and up on the dialog at (x, y) of the layout's design size. */
	static void tap(Dialog dialog, payWidowView view, int designW, int designH, float x, float y) {
		int[] at = new int[2];
		view.getLocationInWindow(at);
		// Worked example: for design width 720, x = 230 and a laid-out width of 360, px = at[0] +
		// 230 * 360 / 720 = at[0] + 115.
		float px = at[0] + x * view.getWidth() / designW;
		float py = at[1] + y * view.getHeight() / designH;
		dialog.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, px, py, 0));
		dialog.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, px, py, 0));
		idle();
	}

	/** Paid pack (NewUI1_2.json, 720x1280): tag 3 buy centre, tag 2 close centre. */
	static void tapBuy(Dialog dialog, payWidowView view) {
		tap(dialog, view, 720, 1280, 230, 990);
	}

	/** Free pack (NewUI_1.json, 800x480): tag 6 free centre. */
	static void tapFree(Dialog dialog, payWidowView view) {
		tap(dialog, view, 800, 480, 400, 362);
	}

	/**
	 * The name must match a private field of MyImageButton exactly, such as "alpha" or "image".
	 */
	static Object field(MyImageButton button, String name) {
		return ReflectionHelpers.getField(button, name);
	}

	@Test
	public void paidPackAtTierThreePaysTwentyYuanThroughXiaomi() {
		start(0);
		TestJni.startGameWinPay();
		idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		payWidowView view = window(dialog);
		assertNotNull(view.getImageButtonByTag(3));
		// At tier three, button tag 7 is drawn half-faded at alpha 180.
		assertEquals(180, field(view.getImageButtonByTag(7), "alpha"));
		tapBuy(dialog, view);
		// The stub's default answer -18003 makes the first purchase fail, which reports point 9 as
		// payresultFalse.
		assertEquals(Arrays.asList("payresultFalse(9)"), game());
		// With answer 0, the stub's next miUniPay succeeds, so the same tap now gives
		// payresult(9).
		MiCommplatform.payAnswer = 0;
		tapBuy(dialog, view);
		assertEquals(Arrays.asList("payresultFalse(9)", "payresult(9)"), game());
		assertEquals(20f, Float.valueOf(RecordOpreate.getInstance().getData(RecordOpreate.totalMoey)), 0f);
	}

	@Test
	public void paidPackAtTierTwoHasNoBuyButtonAndCloses() {
		start(0);
		MessageUtil.getInstance().umNum = "2";
		TestJni.startGameWinPay();
		idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		payWidowView view = window(dialog);
		// At tier two there is no buy button, so the tap at the buy centre below must hit nothing.
		assertNull(view.getImageButtonByTag(3));
		assertEquals("extendsImage/20_1.png", field(view.getImageButtonByTag(7), "image"));
		assertEquals(255, field(view.getImageButtonByTag(7), "alpha"));
		tapBuy(dialog, view);
		assertTrue(game().isEmpty());
		assertTrue(dialog.isShowing());
		// Close-button centre, tag 2, in the 720x1280 design; closing sends no call to the game.
		tap(dialog, view, 720, 1280, 616, 204);
		assertFalse(dialog.isShowing());
		assertTrue(game().isEmpty());
	}

	@Test
	public void paidPackStaysShutOverTheLimit() {
		start(0);
		RecordOpreate.getInstance().saveData(RecordOpreate.totalMoey, "30");
		TestJni.startGameWinPay();
		idle();
		// A stored total of 30 keeps the dialog from being shown at all.
		assertNull(ShadowDialog.getLatestDialog());
		RecordOpreate.getInstance().saveData(RecordOpreate.totalMoey, "0");
		// Even with the total back at 0, the limit flag set here keeps the dialog shut.
		TestJni.sethasLimit();
		TestJni.startGameWinPay();
		idle();
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void freePackAdClickGrantsThreeItemsAndToastsLater() throws Exception {
		start(0);
		TestJni.enterGameWinPay();
		idle();
		assertTrue(game().contains("pauseGameSad()"));
		// The list is cleared so that later checks see only the calls caused by the tap.
		game().clear();
		Dialog dialog = ShadowDialog.getLatestDialog();
		tapFree(dialog, window(dialog));
		assertFalse(dialog.isShowing());
		View ad = adView();
		assertNotNull(ad);
		ad.performClick();
		idle();
		// The ad click grants items 0, 1 and 2, each with a second argument of 1.
		assertEquals(Arrays.asList("freepayresult(0,1)", "freepayresult(1,1)", "freepayresult(2,1)"), game());
		assertNull(adView());
		// The toast is not shown at once; it appears only after the 5.2 s sleep and another idle,
		// and adds no game call.
		assertNotEquals(FREE_TOAST, ShadowToast.getTextOfLatestToast());
		Thread.sleep(5200);
		idle();
		assertEquals(FREE_TOAST, ShadowToast.getTextOfLatestToast());
		assertEquals(3, game().size());
	}

	@Test
	public void freePackFailedAdAnswersPayFalse() {
		start(0);
		// With an empty ad id, the stub ad worker's load fails, so no ad is shown and the game
		// gets payresultFalse(1).
		THIRDADSDKPay.getInstance().InsertADID = "";
		TestJni.enterGameWinPay();
		idle();
		game().clear();
		Dialog dialog = ShadowDialog.getLatestDialog();
		tapFree(dialog, window(dialog));
		assertFalse(dialog.isShowing());
		assertNull(adView());
		assertEquals(Arrays.asList("payresultFalse(1)"), game());
	}

	@Test
	public void freePackCloseShowsNoAd() {
		start(0);
		TestJni.enterGameWinPay();
		idle();
		game().clear();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Close centre in the 800x480 free-pack design.
		tap(dialog, window(dialog), 800, 480, 608, 92);
		assertFalse(dialog.isShowing());
		assertNull(adView());
		assertTrue(game().isEmpty());
	}
}
