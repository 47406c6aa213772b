/*
 * Runs geocoder searches, by text or by coordinates, and turns their results into one
 * SendToCarLocation delivered through a PublishSubject that is returned to the caller. Each search
 * observes the geocoder on the main thread and hands the address list to showResults. showResults
 * either emits the single result directly, reports an error when there are no results, or shows
 * AddressDisambiguationDialogFragment so the user can pick one. The dialog's listener then
 * completes or fails that same subject. For a dialog placed into a container, cancel and pause
 * leave the subject without a terminal event. For a floating dialog, cancel and pause become
 * errors.
 */
package com.ixtatia.mm.android.location;

import android.location.Address;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.location.mapapis.GeocoderServiceMap;
import com.ixtatia.mm.android.location.util.AddressToSendToCarLocationTransformer;
import com.ixtatia.mm.android.util.AppResources;
import com.ixtatia.mm.android.util.OscarToast;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.List;

import org.pmw.tinylog.Logger;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.PublishSubject;

public class AddressSelectionController {
    /**
     * Optional icon whose visibility searchByText toggles after a text search; it stays null until
     * setClearIcon is called.
     */
    protected @Nullable ImageView clearIcon;
    protected @Nullable Subscription searchSubscription;
    protected final OscarToast toast;
    protected final GeocoderServiceMap geocoder;

    public AddressSelectionController(GeocoderServiceMap geocoder, OscarToast toast) {
        this.geocoder = geocoder;
        this.toast = toast;
    }

    @NonNull
    private AddressDisambiguationDialogFragment createDisambiguationDialog(final List<Address> results, final PublishSubject<SendToCarLocation> subject, final boolean paused) {
        AddressDisambiguationDialogFragment addressDialog = AddressDisambiguationDialogFragment.newInstance(results, paused);
        addressDialog.setAddressDialogListener(new AddressDisambiguationDialogFragment.AddressDialogListener() {
            @Override
            public void onCancelled() {
                if(paused) {
                    subject.onError(new Exception("normal cancellation of selection dialog"));
                }
            }

            @Override
            public void onAddressSelected(Address address) {
                SendToCarLocation location = AddressToSendToCarLocationTransformer.transform(address);
                subject.onNext(location);
                // Emits one location and then completes, so subscribers receive a single value
                // followed by completion.
                subject.onCompleted();
            }

            @Override
            public void onPaused() {
                if(paused) {
                    // DialogPausedException lets subscribers tell a dismissal caused by pausing
                    // apart from a plain cancellation.
                    subject.onError(new DialogPausedException("normal handling: dialog was paused and therefore dismissed"));
                }
            }
        });
        return addressDialog;
    }

    /**
     * Clear-icon handler: it drops the dialog, brings back the favourites, clears the chosen
     * destination and passes the clear view back to the activity's setClearIconClickListener.
     */
    private void handleClearIconClick(AddressDisambiguationDialogFragment fragment, SelectAddressActivity activity, View clearView) {
        fragment.dismiss();
        activity.setFavoritesVisible(true);
        activity.clearDestination();
        activity.setClearIconClickListener(clearView);
    }

    public Observable<SendToCarLocation> searchByLatLng(final AppCompatActivity activity, final com.google.android.gms.maps.model.LatLng latLng, @IdRes final int detailFragmentContainerId) {
        final PublishSubject<SendToCarLocation> subject = PublishSubject.create();
        // searchSubscription holds only the latest search; each callback unsubscribes its own
        // search once it has delivered its outcome.
        final Subscription[] ownSubscription = new Subscription[1];
        ownSubscription[0] = searchSubscription = geocoder.reverseGeocode(latLng, 1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(results -> {
                    // Reverse geocoding asks for one result. A single result with a locality
                    // passes that locality as search, so showResults opens the dialog. A single
                    // result whose locality is null passes null and is emitted directly. Any other
                    // count passes null and, unless the list is empty, also opens the dialog.
                    showResults(activity, detailFragmentContainerId, subject, results, results.size() == 1 ? results.get(0).getLocality(): null, null);
                    // The array slot is still null if the geocoder delivered during subscribe
                    // itself, so the unsubscribe is skipped in that case.
                    if (ownSubscription[0] != null) {
                        ownSubscription[0].unsubscribe();
                    }
                },
                throwable -> {
                    subject.onError(throwable);
                    if (ownSubscription[0] != null) {
                        ownSubscription[0].unsubscribe();
                    }
                });
        return subject;
    }

    public Observable<SendToCarLocation> searchByText(final AppCompatActivity activity, final String search, final LatLngBounds latLngBounds, @IdRes final int detailFragmentContainerId, @Nullable final View clearView) {
        final PublishSubject<SendToCarLocation> subject = PublishSubject.create();
        final Subscription[] ownSubscription = new Subscription[1];
        ownSubscription[0] = searchSubscription = geocoder.geocode(search, latLngBounds)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(results -> {
                            showResults(activity, detailFragmentContainerId, subject, results, search, clearView);
                            if (ownSubscription[0] != null) {
                                ownSubscription[0].unsubscribe();
                            }
                            // Shows the clear icon when the search found nothing and hides it
                            // otherwise.
                            activity.runOnUiThread(() -> {
                                if (clearIcon != null) {
                                    clearIcon.setVisibility(results.isEmpty() ? View.VISIBLE: View.INVISIBLE);
                                }
                            });
                        },
                        throwable -> {
                            // A geocoder failure shows a connection error toast before the subject
                            // fails.
                            toast.showToastWithOffset(AppResources.getString(R.string.ConnectionError_Description), true, Toast.LENGTH_LONG);
                            subject.onError(throwable);
                            Logger.error("update home address", throwable);
                            if (ownSubscription[0] != null) {
                                ownSubscription[0].unsubscribe();
                            }
                        });
        return subject;
    }

    public void setClearIcon(ImageView clearIcon) { this.clearIcon = clearIcon; }

    protected void showResults(AppCompatActivity activity, @IdRes int detailFragmentContainerId, PublishSubject<SendToCarLocation> subject, List<Address> results, String search, View clearView) {
        // No results is signalled to subscribers as an error after a toast, not as an empty
        // completion.
        if (results.isEmpty()) {
            toast.showToastWithOffset(AppResources.getString(R.string.AddressSearch_NoResultsTitle_Android), true, Toast.LENGTH_LONG);
            subject.onError(new Exception("normal rejection for no geocoder results"));
        } else if (search == null && results.size() == 1 ) {
            SendToCarLocation location = AddressToSendToCarLocationTransformer.transform(results.get(0));
            subject.onNext(location);
            subject.onCompleted();
        } else {
            // A container id of 0 means there is no container to embed into, so the dialog is
            // shown floating instead, with paused set to true.
            if (detailFragmentContainerId != 0) {
                AddressDisambiguationDialogFragment addressDialog = createDisambiguationDialog(results, subject, false);

                activity.getSupportFragmentManager()
                        .beginTransaction()
                        .replace(detailFragmentContainerId, addressDialog, AddressDisambiguationDialogFragment.class.getSimpleName())
                        .commit();
                // Runs the replace transaction immediately instead of waiting for the scheduled
                // commit, so the fragment is in place before the clear view is wired to it.
                activity.getSupportFragmentManager().executePendingTransactions();

                // The clear view is rewired only when the host is a SelectAddressActivity, because
                // handleClearIconClick calls methods of that class.
                if (clearView != null && activity instanceof SelectAddressActivity) {
                    clearView.setOnClickListener(view -> handleClearIconClick(addressDialog, (SelectAddressActivity) activity, clearView)
                    );
                }
            } else {
                AddressDisambiguationDialogFragment addressDialog = createDisambiguationDialog(results, subject, true);

                addressDialog.show(activity.getSupportFragmentManager(), AddressDisambiguationDialogFragment.class.getSimpleName());
                if (clearView != null && activity instanceof SelectAddressActivity) {
                    clearView.setOnClickListener(view -> handleClearIconClick(addressDialog, (SelectAddressActivity) activity, clearView)
                    );
                }
            }
        }
    }

    /**
     * Marks the error emitted when a floating dialog is paused and dismissed.
     */
    public static class DialogPausedException extends Exception {
        public DialogPausedException(final String message) {
            super(message);
        }
    }
}
