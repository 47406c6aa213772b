package com.ixtatia.mm.android.util.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the older simple screens: dependencies are injected before the screen is built, and
 * onViewReady runs once the screen's views exist. Each screen names itself for tracking.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        injectDependencies();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        onViewReady();
    }

    protected abstract void injectDependencies();

    @NonNull
    public abstract String getTrackingName();

    public abstract void onViewReady();
}
