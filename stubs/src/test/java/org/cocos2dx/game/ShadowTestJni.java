// Stand-in for the cocos2d-x game (engine and C++): receives TestJni's native calls.
package org.cocos2dx.game;

import org.cocos2dx.cpp.TestJni;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Prints each native call of TestJni and keeps it in calls ("payresult(3)"); tests clear it. */
@Implements(TestJni.class)
public class ShadowTestJni {
    public static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

    static void got(String call) {
        System.out.println("game <- " + call);
        calls.add(call);
    }

    /**
     * Each shadowed method only prints its call and records it as text, whereas the real TestJni
     * native methods run the game's native code.
     */
    @Implementation
    protected static void payresult(int point) {
        got("payresult(" + point + ")");
    }

    @Implementation
    protected static void payresultFalse(int point) {
        got("payresultFalse(" + point + ")");
    }

    @Implementation
    protected static void exit() {
        got("exit()");
    }

    @Implementation
    protected static void freepayresult(int point, int iscanad) {
        got("freepayresult(" + point + "," + iscanad + ")");
    }

    @Implementation
    protected static void freeGift(int point) {
        got("freeGift(" + point + ")");
    }

    @Implementation
    protected static void getFreePayResultById(int pindex) {
        got("getFreePayResultById(" + pindex + ")");
    }

    @Implementation
    protected static void pauseGameSad() {
        got("pauseGameSad()");
    }
}
