/*
 * Binds the two range buttons of a ToggleLayerRight to its fields and click methods, and reverses
 * that on unbind. The InnerUnbinder constructor looks each id up in source, casts the view into
 * the target field, and attaches a debounced listener that calls the matching target method.
 * unbind may run only once: it clears both fields, detaches both listeners and drops the target.
 */
package com.ixtatia.mm.android.location.locationmap;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixtatia.mm.android.R;

public class ToggleLayerRight$$ViewBinder<T extends ToggleLayerRight> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends ToggleLayerRight> implements Unbinder {
        protected T target;

        /**
         * Kept apart from the target fields so that unbind can still remove the listeners after
         * those fields are nulled.
         */
        private View rangeOnMapButtonView;
        private View rangeOnMapInfoButtonView;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            // Binding throws an exception naming this field and method if the layout lacks the id.
            // castView names the field if the view is not an ImageButton.
            View view = finder.findRequiredView(source, R.id.rangeonmap_button, "field 'rangeOnMapButton' and method 'toggleRangeOnMapButtonClicked'");
            target.rangeOnMapButton = (ImageButton) finder.castView(view, R.id.rangeonmap_button, "field 'rangeOnMapButton'");
            rangeOnMapButtonView = view;
            rangeOnMapButtonView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.toggleRangeOnMapButtonClicked();
                }
            });
            view = finder.findRequiredView(source, R.id.rangeonmapinfo_button, "field 'rangeOnMapInfoButton' and method 'toggleRangeOnMapInfoButtonClicked'");
            target.rangeOnMapInfoButton = (ImageButton) finder.castView(view, R.id.rangeonmapinfo_button, "field 'rangeOnMapInfoButton'");
            rangeOnMapInfoButtonView = view;
            // The info button's listener only reaches toggleRangeOnMapInfoButtonClicked, which
            // dismisses the banner and selects no marker type.
            rangeOnMapInfoButtonView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.toggleRangeOnMapInfoButtonClicked();
                }
            });
        }

        @Override
        public void unbind() {
          T target = this.target;
          // A second unbind throws here, because the first one nulled target at its end.
          if (target == null) throw new IllegalStateException("Bindings already cleared.");

          target.rangeOnMapButton = null;
          target.rangeOnMapInfoButton = null;
          if (rangeOnMapButtonView != null) {
            rangeOnMapButtonView.setOnClickListener(null);
            rangeOnMapButtonView = null;
          }
          if (rangeOnMapInfoButtonView != null) {
            rangeOnMapInfoButtonView.setOnClickListener(null);
            rangeOnMapInfoButtonView = null;
          }

          this.target = null;
        }
    }
}
