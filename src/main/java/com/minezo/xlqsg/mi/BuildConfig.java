package com.minezo.xlqsg.mi;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
