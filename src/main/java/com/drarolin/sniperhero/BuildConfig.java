package com.drarolin.sniperhero;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
