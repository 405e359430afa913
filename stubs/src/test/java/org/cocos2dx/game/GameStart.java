// Start example: plays the cocos2d-x game's part for one round of calls into the Java side.
package org.cocos2dx.game;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.cpp.TestJni;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Run: mvn -B test -Dtest=GameStart -Dsurefire.failIfNoSpecifiedTests=false */
@RunWith(RobolectricTestRunner.class)
public class GameStart {

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void say(String call) {
        System.out.println("game -> " + call);
    }

    @Test
    public void oneRound() {
        ShadowTestJni.calls.clear();
        Robolectric.buildActivity(AppActivity.class).setup();
        idle();
        say("startGameWinPay()");
        TestJni.startGameWinPay();
        idle();
        say("pay(1)");
        TestJni.pay(1);
        idle();
        say("pauseGame()");
        TestJni.pauseGame();
        idle();
        say("overAndLevelGame(1)");
        TestJni.overAndLevelGame(1);
        idle();
        System.out.println("game -> getAdFreeTimeLimit() = " + TestJni.getAdFreeTimeLimit());
        System.out.println("game -> getUmNumber() = " + TestJni.getUmNumber());
        System.out.println("game received: " + ShadowTestJni.calls);
    }
}
