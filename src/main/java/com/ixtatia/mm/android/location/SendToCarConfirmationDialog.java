/*
 * Dialog asking whether to send a destination to the car. It builds an HTML title, the destination
 * address and an optional traffic ETA from the route. Only the button handlers report the answer,
 * true for positive and false for negative, through a replay subject exposed as a Single.
 */
package com.ixtatia.mm.android.location;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.text.Html;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.data.mbe.json.OscarLocation;
import com.ixtatia.mm.android.data.mbe.json.Route;
import com.ixtatia.mm.android.data.mbe.json.RouteSummary;
import com.ixtatia.mm.android.util.AppResources;
import com.ixtatia.mm.android.util.TimeUtil;

import rx.Single;
import rx.subjects.ReplaySubject;

public class SendToCarConfirmationDialog extends AlertDialog {
    /**
     * A ReplaySubject keeps the answer for subscribers that arrive after a button was pressed. The
     * Single resolves only once a handler emits and completes.
     */
    private ReplaySubject<Boolean> finished = ReplaySubject.create();

    public SendToCarConfirmationDialog(Context context, Route route, @NonNull OscarLocation destination, boolean shouldConfirmAddress, boolean showETA) {
        super(context);

        // A null route gives a null summary, which makes the title read cannot-route unless the
        // address is being confirmed.
        RouteSummary routeSummary = route != null ? route.getSummary() : null;

        setTitle(Html.fromHtml(getTitleText(routeSummary, shouldConfirmAddress)));

        String trafficETA = "";
        // The ETA is appended only when showETA is set and a route exists; two line breaks
        // separate it from the address.
        if (showETA && route != null) {
            trafficETA = "<br><br>" + getTrafficETAText(routeSummary);
        }

        String address = getAddressText(destination);
        setMessage(Html.fromHtml(address + trafficETA));

        setButton(AlertDialog.BUTTON_POSITIVE, AppResources.getString(R.string.SendToCar_Dialog_Positive), new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                finished.onNext(true);
                finished.onCompleted();
            }
        });

        // Confirming an address offers Cancel. Otherwise a found route offers view-route-only, and
        // a missing route offers the route-not-found text.
        String negativeButtonText;
        if (shouldConfirmAddress) {
            negativeButtonText = AppResources.getString(R.string.Cancel);
        } else {
            if (route != null) {
                negativeButtonText = AppResources.getString(R.string.SendToCar_ViewRouteOnly);
            } else {
                negativeButtonText = AppResources.getString(R.string.SendToCar_Dialog_Negative_RouteNotFound_Android);
            }
        }

        // Without showETA no negative button is added, so only the positive button can resolve the
        // Single.
        if (showETA) {
            setButton(AlertDialog.BUTTON_NEGATIVE, negativeButtonText, new OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    finished.onNext(false);
                    finished.onCompleted();
                }
            });
        }
    }

    /**
     * Address confirmation takes priority over route state, then a present summary means fastest
     * route, and anything else means cannot route.
     */
    private String getTitleText(RouteSummary routeSummary, boolean shouldConfirmAddress) {
        int resId;
        if (shouldConfirmAddress) {
            resId = R.string.SendToCar_Confirm_Address;
        } else if (routeSummary != null) {
            resId = R.string.SendToCar_FastestRoute;
        } else {
            resId = R.string.SendToCar_CannotRoute;
        }

        return "<b>" + AppResources.getString(resId) + "</b>";
    }

    private String getAddressText(@NonNull OscarLocation destination) {
        String name = destination.fullName();
        return "<b><font color=\"grey\">" + name + "</font></b>";
    }

    private String getTrafficETAText(@NonNull RouteSummary routeSummary) {
        String eta = TimeUtil.getETAText(routeSummary.getTravelTimeInSeconds());
        return String.format("<font color=\"grey\"><b>%s</b></font>", eta);
    }

    /**
     * Emits true or false once a button is pressed. If the dialog closes another way, nothing is
     * emitted.
     */
    public Single<Boolean> getFinishedObservable() {
        return finished.toSingle();
    }
}
