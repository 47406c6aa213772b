/*
 * Looks up the nine views of a departure-time row by id and assigns them to the matching
 * package-private fields of DepartureTimesViewHolder. It then returns an unbinder that nulls those
 * same fields. The holder's constructor calls ButterKnife.bind before it attaches any listener, so
 * all nine fields must be set by the time this constructor returns. Unbinding drops the reference
 * to the holder, so a second unbind throws IllegalStateException.
 */
package com.ixtatia.mm.android.vha;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixtatia.mm.android.R;

public class DepartureTimesAdapter$DepartureTimesViewHolder$$ViewBinder<T extends DepartureTimesAdapter.DepartureTimesViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, final Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends DepartureTimesAdapter.DepartureTimesViewHolder> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            // Each lookup is required: a missing id or a view of another class throws here during
            // binding, instead of leaving a null field for the adapter to hit later.
            target.root = finder.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
            target.baseItem = finder.findRequiredViewAsType(source, R.id.base_item, "field 'baseItem'", ViewGroup.class);
            target.timePickerLayout = finder.findRequiredViewAsType(source, R.id.time_picker_layout, "field 'timePickerLayout'", RelativeLayout.class);
            target.deleteButtonLeft = finder.findRequiredViewAsType(source, R.id.delete_button_left, "field 'deleteButtonLeft'", ImageView.class);
            target.deleteButtonRight = finder.findRequiredViewAsType(source, R.id.delete_button_right, "field 'deleteButtonRight'", TextView.class);
            target.selectionSwitch = finder.findRequiredViewAsType(source, R.id.selection_switch, "field 'selectionSwitch'", SwitchCompat.class);
            target.statusText = finder.findRequiredViewAsType(source, R.id.status_textview, "field 'statusText'", TextView.class);
            target.timeText = finder.findRequiredViewAsType(source, R.id.time_textview, "field 'timeText'", TextView.class);
            target.timePicker = finder.findRequiredViewAsType(source, R.id.time_picker, "field 'timePicker'", TimePicker.class);
        }

        @Override
        public void unbind() {
          T target = this.target;
          if (target == null) throw new IllegalStateException("Bindings already cleared.");

          // Clears exactly the fields set in the constructor so the holder keeps no row views; a
          // view added to one list must be added to the other.
          target.root = null;
          target.baseItem = null;
          target.timePickerLayout = null;
          target.deleteButtonLeft = null;
          target.deleteButtonRight = null;
          target.selectionSwitch = null;
          target.statusText = null;
          target.timeText = null;
          target.timePicker = null;

          this.target = null;
        }
}
}
