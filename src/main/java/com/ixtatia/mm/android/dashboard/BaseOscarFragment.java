/*
 * Base for the app's fragments: it injects dependencies in onCreate through the subclass hook,
 * tracks whether the fragment is between onResume and onPause, and sets the activity title on each
 * resume. It also holds Rx subscriptions and cancels all of them in onDestroy. Errors appear as a
 * retry dialog only when the host is a BaseOscarActivity, and choosing retry reloads the user
 * through the given CompositeDataStore.
 */
package com.ixtatia.mm.android.dashboard;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.user.CompositeDataStore;
import com.ixtatia.mm.android.util.ActivitiesTracker;
import com.ixtatia.mm.android.util.ServiceDialogFactory;
import com.ixtatia.mm.android.util.activity.BaseOscarActivity;

import javax.inject.Inject;

import org.pmw.tinylog.Logger;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public abstract class BaseOscarFragment extends Fragment {

  @Inject
  public ServiceDialogFactory serviceDialogFactory;

  @Inject
  protected ActivitiesTracker activitiesTracker;

  /**
   * Subclasses add their Rx work here so that onDestroy can cancel all of it in one call.
   */
  protected CompositeSubscription subscriptions = new CompositeSubscription();


  private boolean resumed = false;

  protected abstract void injectDependencies();

  protected boolean isResumedState() {
    return resumed;
  }

  protected int getDefaultTitleResId() {
    return R.string.DrawerNavigation_Home_Android;
  }

  protected void updateTitle() {
    if (getActivity() != null) {
      getActivity().setTitle(getDefaultTitleResId());
    }
  }

  /**
   * clear unsubscribes the held subscriptions but leaves the composite usable for later adds,
   * unlike the unsubscribe call in onDestroy.
   */
  protected void clearSubscriptions() {
    subscriptions.clear();
  }

  protected void addSubscription(Subscription subscription) {
    subscriptions.add(subscription);
  }

  protected void removeSubscription(Subscription subscription) {
    subscriptions.remove(subscription);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    injectDependencies();
  }

  @Override
  public void onDestroy() {
    // After this the composite is itself unsubscribed, so any subscription added to it later is
    // cancelled at once.
    subscriptions.unsubscribe();
    super.onDestroy();
  }

  @Override
  public void onPause() {
    resumed = false;
    super.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
    resumed = true;
    updateTitle();
  }

  public void showError(Throwable throwable, CompositeDataStore compositeDataStore) {
    if (getActivity() != null && getActivity() instanceof BaseOscarActivity) {
      ((BaseOscarActivity) getActivity()).showRetryDialog(throwable, () -> retry(compositeDataStore));
    }
  }

  protected void retry(CompositeDataStore compositeDataStore) {
    // A DashboardFragmentState4 re-runs its resume steps before the user is reloaded.
    if (this instanceof DashboardFragmentState4) {
      onResume();
    }
    compositeDataStore.loadUser();
  }

  public void handleStatus(String code) {
  }

  public void dismissLoadingDialog() {
    // Any exception from the activity's dialog handling is logged and swallowed, so callers never
    // fail here.
    try {
      if (getActivity() != null && getActivity() instanceof BaseOscarActivity) {
        ((BaseOscarActivity) getActivity()).dismissLoadingDialog();
      }
    } catch (Exception e) {
      Logger.error("Exception while trying to dismiss LoadingDialog", e);
    }
  }
}
