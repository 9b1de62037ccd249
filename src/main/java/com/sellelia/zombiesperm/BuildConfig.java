package com.sellelia.zombiesperm;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
