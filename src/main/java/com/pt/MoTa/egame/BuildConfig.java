package com.pt.MoTa.egame;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
