package com.ixsanix.apps.edu.isro;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
