package com.ixtatia.mbevcorekit;

public final class BuildConfig {
}
