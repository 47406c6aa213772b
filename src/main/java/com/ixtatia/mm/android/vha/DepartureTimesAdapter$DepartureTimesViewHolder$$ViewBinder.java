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

/**
 * Sets every view field that the time row's bind code and click handlers use. The holder
 * constructor binds before touching any field, so all nine must be set here. Here root is a
 * RelativeLayout, unlike the add row's LinearLayout.
 */
public class DepartureTimesAdapter$DepartureTimesViewHolder$$ViewBinder<T extends DepartureTimesAdapter.DepartureTimesViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, final Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends DepartureTimesAdapter.DepartureTimesViewHolder> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            target.root = finder.a(source, R.id.root, "field 'root'", RelativeLayout.class);
            target.baseItem = finder.a(source, R.id.base_item, "field 'baseItem'", ViewGroup.class);
            target.timePickerLayout = finder.a(source, R.id.time_picker_layout, "field 'timePickerLayout'", RelativeLayout.class);
            target.deleteButtonLeft = finder.a(source, R.id.delete_button_left, "field 'deleteButtonLeft'", ImageView.class);
            target.deleteButtonRight = finder.a(source, R.id.delete_button_right, "field 'deleteButtonRight'", TextView.class);
            target.selectionSwitch = finder.a(source, R.id.selection_switch, "field 'selectionSwitch'", SwitchCompat.class);
            target.statusText = finder.a(source, R.id.status_textview, "field 'statusText'", TextView.class);
            target.timeText = finder.a(source, R.id.time_textview, "field 'timeText'", TextView.class);
            target.timePicker = finder.a(source, R.id.time_picker, "field 'timePicker'", TimePicker.class);
        }
    }
}
