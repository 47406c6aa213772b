/*
 * Looks up each of DepartureTimesActivity's twelve view fields in a source by resource ID and
 * assigns it, then clears the same fields on unbind. bind only builds an InnerUnbinder, and that
 * constructor does every lookup, so all twelve fields are set by the time bind returns. The
 * returned Unbinder keeps the activity until unbind nulls each field and then drops its own
 * reference, after which it cannot be used again.
 */
package com.ixtatia.mm.android.vha;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.view.LoadingSpinnerView;
import com.ixtatia.mm.android.view.dialog.InfoBanner;

@SuppressWarnings({ "rawtypes", "unchecked", "UnusedParameters" })
public class DepartureTimesActivity$$ViewBinder<T extends DepartureTimesActivity>
    implements ViewBinder<T> {

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The finder and source are passed straight through; all of the view lookup happens in the
    // InnerUnbinder constructor.
    return new DepartureTimesActivity$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends DepartureTimesActivity> implements Unbinder {
    /**
     * Non-null only between bind and unbind, so a null value means the bindings are already
     * cleared.
     */
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup fails at once, with an error naming the quoted field, if the ID is absent from
      // the source or the view is not of the given class, so a layout missing any of these IDs
      // stops binding instead of leaving a null field.
      target.editModeToolbar = finder.findRequiredViewAsType(source, R.id.toolbar_leafpage, "field 'editModeToolbar'", Toolbar.class);
      target.defaultToolbar = finder.findRequiredViewAsType(source, R.id.toolbar_departure_times, "field 'defaultToolbar'", Toolbar.class);
      target.titleActivity = finder.findRequiredViewAsType(source, R.id.toolbar_departure_times_title, "field 'titleActivity'", TextView.class);
      target.titleDefault = finder.findRequiredViewAsType(source, R.id.toolbar_default_title, "field 'titleDefault'", TextView.class);
      target.cancelButton = finder.findRequiredViewAsType(source, R.id.toolbar_cancel, "field 'cancelButton'", ImageView.class);
      target.saveButton = finder.findRequiredViewAsType(source, R.id.toolbar_save, "field 'saveButton'", ImageView.class);
      target.addEditButton = finder.findRequiredViewAsType(source, R.id.toolbar_add_edit, "field 'addEditButton'", ImageView.class);
      target.backButton = finder.findRequiredViewAsType(source, R.id.toolbar_back_button, "field 'backButton'", ImageView.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.departure_times_recyclerview, "field 'recyclerView'", RecyclerView.class);
      target.timesCounter = finder.findRequiredViewAsType(source, R.id.departure_times_counter, "field 'timesCounter'", TextView.class);
      target.loadingSpinnerView = finder.findRequiredViewAsType(source, R.id.loading_spinner, "field 'loadingSpinnerView'", LoadingSpinnerView.class);
      target.infoBanner = finder.findRequiredViewAsType(source, R.id.info_banner, "field 'infoBanner'", InfoBanner.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds the reference already null and throws instead of silently doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.editModeToolbar = null;
      target.defaultToolbar = null;
      target.titleActivity = null;
      target.titleDefault = null;
      target.cancelButton = null;
      target.saveButton = null;
      target.addEditButton = null;
      target.backButton = null;
      target.recyclerView = null;
      target.timesCounter = null;
      target.loadingSpinnerView = null;
      target.infoBanner = null;

      // Clearing the reference last marks this unbinder as spent and stops it from holding the
      // activity after unbind.
      this.target = null;
    }
}
}
