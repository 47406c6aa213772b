/*
 * Shows no screen of its own: it evaluates the launching intent once in onCreate, plays a haptic
 * pattern or schedules data retrieval based on the result, and finishes straight away.
 */
package com.ixtatia.mm.android.gemalto;

import android.app.Activity;
import android.os.Bundle;

import com.ixtatia.mm.android.util.HapticsController;

public class HiddenNFCEventActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        HCIEventEvaluator evaluator = new HCIEventEvaluator(getApplicationContext());
        HapticsController hapticsController = new HapticsController(getApplicationContext());

        // The evaluator's result for this intent picks the reaction; any result other than the
        // three listed ones leaves the activity to close without doing anything.
        switch (evaluator.evaluate(getIntent())) {
            case DOORS_LOCKED:
                hapticsController.playLockedFeedback();
                break;
            case DOORS_UNLOCKED:
                hapticsController.playUnlockedFeedback();
                break;
            case REPROVISIONING:
                evaluator.scheduleDataRetrieval();
                break;
            default:
                break; // Do nothing
        }

        // Finishing right after the evaluation means each launch handles exactly one event.
        finish();
    }

    @Override
    protected void onPause() {
        // Finishing on pause as well keeps the activity from lingering if it is left before
        // onCreate's finish takes effect.
        finish(); // automatically closing the activity in onPause
        super.onPause();
    }
}
