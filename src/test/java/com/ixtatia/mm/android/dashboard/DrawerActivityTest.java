package com.ixtatia.mm.android.dashboard;

import static com.ixtatia.mm.android.dashboard.DashTestBackend.VIN;
import static com.ixtatia.mm.android.dashboard.DashTestBackend.await;
import static com.ixtatia.mm.android.dashboard.DashTestBackend.enablement;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixtatia.mm.android.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DrawerActivityTest {

    private DashTestBackend backend;
    private ActivityController<DrawerActivity> controller;

    @Before
    public void setUp() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        backend = new DashTestBackend();
    }

    @After
    public void tearDown() throws Exception {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        backend.close();
    }

    private DrawerActivity start() {
        controller = Robolectric.buildActivity(DrawerActivity.class, new Intent()).setup();
        return controller.get();
    }

    private Fragment content(DrawerActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    @Test
    public void mainUserSeesTheState4DashboardOfTheSelectedVehicle() {
        backend.vehicle("MAIN_USER", enablement("REMOTE_STATUS", "ACTIVATED"),
                "{\"mobilityEnabled\":true,\"productsEnabled\":true,\"newsEnabled\":true}");
        DrawerActivity activity = start();

        await(() -> content(activity) instanceof DashboardFragmentState4);
        await(() -> "B-XY 1234".contentEquals(((TextView) activity.findViewById(R.id.license)).getText()));
    }
}
