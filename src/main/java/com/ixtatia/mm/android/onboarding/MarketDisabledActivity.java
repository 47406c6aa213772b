package com.ixtatia.mm.android.onboarding;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ixtatia.mm.android.R;

/**
 * The service is switched off in the user's market. The screen replaces every other screen and
 * leads nowhere else: its only action, like back, closes the app.
 */
public class MarketDisabledActivity extends AppCompatActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, MarketDisabledActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.market_disabled_activity);
        findViewById(R.id.market_disabled_close_button).setOnClickListener(view -> finishAffinity());
    }

    @Override
    public void onBackPressed() {
        finishAffinity();
    }
}
