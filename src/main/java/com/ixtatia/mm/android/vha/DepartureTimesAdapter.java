/*
 * Shows a list of DepartureTime entries in a RecyclerView with two view types: time rows, and an
 * optional add row marked by status ADD. In DEFAULT mode rows show a status label; in EDIT mode
 * they show a selection switch, a left delete icon and an expandable time picker. Two positions
 * shared by every row drive the display: expandedPosition is the row whose picker is open, and
 * swipedPosition is the row waiting for delete confirmation. setMode records the previous mode so
 * that binds can animate offsets after a mode change and set them directly otherwise. User edits
 * go through notifyChanged, which sets the changed flag and tells the listener, and structural
 * edits re-run controller.prepareTimes.
 */
package com.ixtatia.mm.android.vha;

import android.content.Context;
import android.text.format.DateFormat;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.util.AppResources;
import com.ixtatia.mm.android.util.DPtoPXConverter;
import com.ixtatia.mm.android.util.TimeUtil;
import com.ixtatia.mm.android.vha.controller.DepartureTimesAdapterController;
import com.ixtatia.mm.android.vha.controller.IDepartureTimesListener;
import com.ixtatia.mm.android.vha.data.DepartureTime;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class DepartureTimesAdapter extends RecyclerView.Adapter {
    private final Context context;
    private final RecyclerView recyclerView;
    private final IDepartureTimesListener listener;
    private final DepartureTimesAdapterController controller;
    /**
     * List index equals adapter position; the add row, if any, lives in this list too.
     */
    private List<DepartureTime> departureTimes = new ArrayList<>();
    private DepartureTimesActivity.DepartureTimesMode mode = DepartureTimesActivity.DepartureTimesMode.DEFAULT;
    /**
     * Starts equal to mode, so the first binds place views without animation.
     */
    private DepartureTimesActivity.DepartureTimesMode previousMode = mode;

    /**
     * Set by notifyChanged; cleared only by setTimes or setChanged.
     */
    private boolean changed = false;
    /**
     * setDimmed does not notify, so a new value shows only on the next bind of a DEFAULT-mode row.
     */
    private boolean dimmed;
    /**
     * -1 means no picker is open.
     */
    private int expandedPosition = -1;
    /**
     * -1 means no pending delete; while set, the next tap on any row, switch, left icon or add row
     * only cancels it.
     */
    private int swipedPosition = -1;

    public DepartureTimesAdapter(Context context, RecyclerView recyclerView, IDepartureTimesListener listener, DepartureTimesAdapterController controller) {
        this.context = context;
        this.recyclerView = recyclerView;
        this.listener = listener;
        this.controller = controller;
    }

    /**
     * The position is captured when the listener is made; bindTimePicker installs a fresh listener
     * on every bind so it matches the row's current position.
     */
    private TimePicker.OnTimeChangedListener createTimeChangedListener(final TextView timeText, final int layoutPosition) {
        return (view, hourOfDay, minute) -> {
            // when time changes, mark data as changed
            notifyChanged();

            long time = TimeUtil.timeToMillis(hourOfDay, minute);

            // Midnight is not kept as a value: it becomes one minute (60,000 ms) and the picker's
            // minute is moved to match.
            if (time == 0) {
                time = TimeUnit.MINUTES.toMillis(1);
                view.setCurrentMinute(TimeUtil.getMinutes(time));
            }
            timeText.setText(TimeUtil.formatTime(time, true, true));
            // Stores whole minutes, truncating, e.g. 27,000,000 ms becomes 450.
            getTime(layoutPosition).setDepartureTime((int) TimeUnit.MINUTES.convert(time, TimeUnit.MILLISECONDS));
        };
    }

    /**
     * departureTime is in minutes; 450 becomes 27,000,000 ms for TimeUtil.
     */
    private void bindTimePicker(int departureTime, DepartureTimesViewHolder holder, final int layoutPosition) {
        long valueMilis = TimeUnit.MILLISECONDS.convert(departureTime, TimeUnit.MINUTES);

        // The listener is removed before the hour and minute are set, so the programmatic update
        // does not run notifyChanged or write back to the model.
        holder.timePicker.setOnTimeChangedListener(null);
        holder.timePicker.setCurrentHour(TimeUtil.getHours(valueMilis));
        holder.timePicker.setCurrentMinute(TimeUtil.getMinutes(valueMilis));
        holder.timePicker.setOnTimeChangedListener(createTimeChangedListener(holder.timeText, layoutPosition));

        holder.timeText.setText(TimeUtil.formatTime(valueMilis, true, true));
    }

    private void animateTranslationX(final View v, int finalX) {
        v.animate().translationX(finalX).start();
    }

    /**
     * Places the row in its revealed state without animation. The shift equals the button's
     * measured width, so it is zero before layout.
     */
    private void showDeleteButton(DepartureTimesViewHolder holder) {
        int finalY = holder.deleteButtonRight.getWidth();
        holder.deleteButtonRight.setTranslationX(0);
        holder.deleteButtonRight.setAlpha(1f);
        holder.baseItem.setTranslationX(-finalY);
    }

    /**
     * Snaps to the hidden state first so the animation always starts from the same place. The
     * click handler reads the holder's position at click time, not layoutPosition, so it still
     * targets the right item after the list shifts.
     */
    private void animateToDelete(DepartureTimesViewHolder holder, int layoutPosition) {
        hideDeleteButton(holder); // start the animation from the hidden position
        holder.deleteButtonRight.setOnClickListener(view -> deleteTime(holder.getLayoutPosition()));
        int finalY = holder.deleteButtonRight.getWidth();
        holder.baseItem.animate().translationX(-finalY).start();
        holder.deleteButtonRight.animate().translationX(0).alpha(1f).start();
        // ANIMATE_TO_DELETE is one-shot: the model moves to DELETE, so later binds show the
        // revealed state statically.
        departureTimes.get(layoutPosition).setDeleteState(DepartureTime.DepartureTimeDeleteState.DELETE);
    }

    /**
     * Maps the model's delete state to a view state; the two animated states are replaced in the
     * model by their end states once played.
     */
    private void applyDeleteState(DepartureTimesViewHolder holder, DepartureTime.DepartureTimeDeleteState state, int layoutPosition) {
        switch (state) {
            case NORMAL: {
                hideDeleteButton(holder);
            }
            break;
            case DELETE: {
                showDeleteButton(holder);
            }
            break;
            case ANIMATE_TO_DELETE: {
                animateToDelete(holder, layoutPosition);
            }
            break;
            case ANIMATE_TO_NORMAL: {
                animateToNormal(holder, layoutPosition);
            }
            break;
        }
    }

    /**
     * In DEFAULT mode the switch is hidden, the status reads Set only for SET items, and the row
     * ignores taps.
     */
    private void bindDefaultItem(DepartureTimesViewHolder holder, DepartureTime time, int layoutPosition) {
        holder.timeText.setTextColor(AppResources.getColor(R.color.white));
        setStatusDimmed(dimmed, holder);
        holder.root.setClickable(false);

        holder.selectionSwitch.setVisibility(View.GONE);

        if (time.getStatus().equals(DepartureTime.DepartureTimeStatus.SET)) {
            holder.statusText.setText(context.getString(R.string.Set));
        } else {
            holder.statusText.setText("");
        }
        holder.statusText.setVisibility(View.VISIBLE);

        // Offsets and the delete state animate only on the bind right after a mode change. On
        // other binds the row jumps to the default offsets and the delete button is hidden
        // whatever the stored state.
        if (mode != previousMode) {
            animateTranslationX(holder.deleteButtonLeft, DPtoPXConverter.convertDpToPx(-50, context));
            animateTranslationX(holder.timeText, DPtoPXConverter.convertDpToPx(0, context));
            applyDeleteState(holder, time.getDeleteState(), layoutPosition);
        } else {
            translateView(holder.deleteButtonLeft, DPtoPXConverter.convertDpToPx(-50, context));
            translateView(holder.timeText, DPtoPXConverter.convertDpToPx(0, context));
            hideDeleteButton(holder);
        }
    }

    /**
     * In EDIT mode the time text turns yellow while the row's picker is open, and the row becomes
     * clickable so taps can toggle the picker.
     */
    private void bindEditItem(DepartureTimesViewHolder holder, DepartureTime time, boolean timePickerVisible, int layoutPosition) {
        holder.timeText.setTextColor(AppResources.getColor(timePickerVisible ? R.color.mainYellow : R.color.white));
        holder.root.setClickable(true);
        holder.root.setActivated(timePickerVisible);

        holder.selectionSwitch.setChecked(time.getStatus().equals(DepartureTime.DepartureTimeStatus.SET));
        holder.selectionSwitch.setVisibility(View.VISIBLE);
        holder.selectionSwitch.setClickable(swipedPosition == -1); // disable while another item is swiped for deletion

        holder.statusText.setVisibility(View.GONE);

        // Moves the left delete icon into view and pushes the time text 50 dp right to make room
        // for it.
        if (mode != previousMode) {
            animateTranslationX(holder.deleteButtonLeft, DPtoPXConverter.convertDpToPx(0, context));
            animateTranslationX(holder.timeText, DPtoPXConverter.convertDpToPx(50, context));
        } else {
            translateView(holder.deleteButtonLeft, DPtoPXConverter.convertDpToPx(0, context));
            translateView(holder.timeText, DPtoPXConverter.convertDpToPx(50, context));
        }

        // Unlike the default bind, the delete state is applied on every edit bind, so a swiped row
        // keeps its revealed button across rebinds.
        applyDeleteState(holder, time.getDeleteState(), layoutPosition);
    }

    /**
     * Matches items by index, not identity: if old index 2 was DELETE and the new list has only 2
     * items, nothing is carried over.
     */
    private void copyDeleteStates(List<DepartureTime> oldList, List<DepartureTime> newList) {
        // items that were (being) swiped for deletion in the old list animate back to normal in the new one
        for (int i = 0; i < oldList.size(); i++) {
            DepartureTime item = oldList.get(i);
            if (item.getDeleteState() == DepartureTime.DepartureTimeDeleteState.DELETE ||
                    item.getDeleteState() == DepartureTime.DepartureTimeDeleteState.ANIMATE_TO_DELETE) {
                if (newList.size() > i) {
                    newList.get(i).setDeleteState(DepartureTime.DepartureTimeDeleteState.ANIMATE_TO_NORMAL);
                }
            }
        }
    }

    /**
     * setMode(mode) with the same mode sets previousMode equal to mode, so this full rebind places
     * offsets without animation while the picker change still animates.
     */
    private void setExpandedPosition(boolean shouldCollapse, int selectedPosition) {
        this.expandedPosition = (shouldCollapse ? -1 : selectedPosition);
        setMode(mode); //force item change animation
    }

    private void setStatusDimmed(boolean dimmed, DepartureTimesViewHolder viewHolder) {
        float to = dimmed ? .6F : 1;
        viewHolder.statusText.setAlpha(to);
        viewHolder.timeText.setAlpha(to);
    }

    /**
     * A slot is free when no item, including the add row, uses it as its backend index.
     */
    private boolean isSlotFree(int slotIndex, List<DepartureTime> departureTimes) {
        for (DepartureTime time : departureTimes) {
            if (time.getBackendIndex() == slotIndex) {
                return false;
            }
        }
        return true;
    }

    /**
     * Reached from the right delete button. The count reported to the listener leaves out the add
     * row.
     */
    private void deleteTime(int position) {
        swipedPosition = -1;
        departureTimes.remove(position);
        notifyItemRemoved(position);
        controller.prepareTimes(departureTimes, getMode());

        notifyChanged();
        expandedPosition = expandedPosition == -1 || expandedPosition == position ? -1 : position;
        listener.onTimeUpdated(getTimeCount());
    }

    private void translateView(View v, int finalX) {
        v.setTranslationX(finalX);
    }

    private void hideDeleteButton(DepartureTimesViewHolder holder) {
        int toY = holder.deleteButtonRight.getWidth();
        holder.deleteButtonRight.setTranslationX(toY);
        holder.deleteButtonRight.setAlpha(0f);
        holder.baseItem.setTranslationX(0);
    }

    private void animateToNormal(DepartureTimesViewHolder holder, int layoutPosition) {
        showDeleteButton(holder);
        int fromY = holder.deleteButtonRight.getWidth();
        holder.baseItem.animate().translationX(0).start();
        holder.deleteButtonRight.animate().translationX(fromY).alpha(0f).start();
        departureTimes.get(layoutPosition).setDeleteState(DepartureTime.DepartureTimeDeleteState.NORMAL);
    }

    /**
     * Keeps at most one item SET. Visible switches are unchecked directly because nothing is
     * notified here; rows off screen read the model when bound.
     */
    private void clearOtherSelections(int layoutPosition) {
        for (int i = 0; i < departureTimes.size(); i++) {
            if (getTime(i).getStatus().equals(DepartureTime.DepartureTimeStatus.SET) && i != layoutPosition) {
                getTime(i).setStatus(DepartureTime.DepartureTimeStatus.OFF);
            }

            RecyclerView.ViewHolder vh = recyclerView.findViewHolderForLayoutPosition(i);
            if (vh instanceof DepartureTimesViewHolder && i != layoutPosition) {
                DepartureTimesViewHolder viewHolder = (DepartureTimesViewHolder) vh;
                viewHolder.selectionSwitch.setChecked(false);
            }
        }
    }

    private DepartureTime getTime(int layoutPosition) {
        return departureTimes.get(layoutPosition);
    }

    /**
     * A full rebind is needed so the row's bind plays the ANIMATE_TO_NORMAL slide-back.
     */
    private void resetDeleteState(int layoutPosition) {
        swipedPosition = -1;
        getTime(layoutPosition).setDeleteState(DepartureTime.DepartureTimeDeleteState.ANIMATE_TO_NORMAL);
        notifyDataSetChanged();
    }

    /**
     * The transition starts before setExpandedPosition rebinds the rows, so closing a picker and
     * revealing the delete button animate together.
     */
    private void beginDelete(int layoutPosition) {
        swipedPosition = layoutPosition;
        expandedPosition = -1; // close time picker item if necessary
        getTime(layoutPosition).setDeleteState(DepartureTime.DepartureTimeDeleteState.ANIMATE_TO_DELETE);
        TransitionManager.beginDelayedTransition(recyclerView, controller.getTransition());
        setExpandedPosition(true, -1);
    }

    /**
     * For example, three items including the add row give a count of 2.
     */
    private int getTimeCount() {
        return hasAddItem() ? departureTimes.size() - 1 : departureTimes.size(); // subtract add item from count
    }

    /**
     * Opens the picker on the given row and notifies each row on its own under the controller's
     * transition.
     */
    private void refreshItems(int newExpandedPosition) {
        expandedPosition = newExpandedPosition;
        TransitionManager.beginDelayedTransition(recyclerView, controller.getTransition());
        for (DepartureTime time : departureTimes) {
            notifyItemChanged(departureTimes.indexOf(time));
        }
    }

    /**
     * Returns the lowest backend slot from 1 to 3 that is unused; with slots 1 and 3 taken it
     * returns 2.
     */
    private int findFreeSlot() {
        for (int freeSlotNumber = 1; freeSlotNumber <= 3; freeSlotNumber++) {
            if (isSlotFree(freeSlotNumber, departureTimes)) {
                return freeSlotNumber;
            }
        }

        return -1; // no free slot
    }

    /**
     * Returns true when a pending delete was cancelled, which the click handlers use to swallow
     * that tap.
     */
    private boolean cancelPendingDelete() {
        boolean pendingDelete = swipedPosition != -1;
        if (pendingDelete) {
            resetDeleteState(swipedPosition);
        }
        return pendingDelete;
    }


    private void notifyChanged() {
        changed = true;
        listener.onTimesChanged();
    }

    /**
     * The add row has backend index -1 and time 0; getItemViewType turns its ADD status into view
     * type 1.
     */
    public void addNewItem() {
        departureTimes.add(new DepartureTime(-1, 0, DepartureTime.DepartureTimeStatus.ADD));
        notifyItemInserted(departureTimes.size() - 1);
    }

    public void removeItem(int position) {
        departureTimes.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Always rebinds every row, even when the mode is unchanged.
     */
    public void setMode(DepartureTimesActivity.DepartureTimesMode mode) {
        this.previousMode = this.mode;
        this.mode = mode;
        notifyDataSetChanged();
    }

    /**
     * Delete states are copied before the list is replaced, so rows that were swiped in the old
     * list slide back in the new one. Loading times resets both positions and the changed flag and
     * returns to DEFAULT mode.
     */
    public void setTimes(List<DepartureTime> departureTimes) {
        DepartureTimesActivity.DepartureTimesMode defaultMode = DepartureTimesActivity.DepartureTimesMode.DEFAULT;

        expandedPosition = -1;
        swipedPosition = -1;
        changed = false;

        controller.prepareTimes(departureTimes, defaultMode);

        copyDeleteStates(this.departureTimes, departureTimes);

        this.departureTimes = departureTimes;

        setMode(defaultMode);
    }

    public void setDimmed(boolean dimmed) {
        this.dimmed = dimmed;
    }

    public void addTime() {
        int freeSlot = findFreeSlot();
        // The item goes in at the index one below its slot, e.g. slot 2 is inserted at index 1.
        int layoutPosition = freeSlot - 1;
        departureTimes.add(layoutPosition, new DepartureTime(freeSlot, TimeUtil.getDefaultDepartureTime(), DepartureTime.DepartureTimeStatus.SET));

        // A new time starts SET, so every other item is turned OFF.
        clearOtherSelections(layoutPosition);
        controller.prepareTimes(departureTimes, getMode());

        notifyItemInserted(layoutPosition);
        // Opens the time picker on the new row.
        refreshItems(layoutPosition);

        notifyChanged();
        listener.onTimeUpdated(getTimeCount());
    }

    /**
     * Unlike setTimes, this keeps the changed flag, expandedPosition, swipedPosition and the old
     * delete states.
     */
    public void setEditTimes(List<DepartureTime> departureTimes) {
        DepartureTimesActivity.DepartureTimesMode editMode = DepartureTimesActivity.DepartureTimesMode.EDIT;

        this.departureTimes = departureTimes;

        controller.prepareTimes(departureTimes, editMode);
        setMode(editMode);
    }

    public void setChanged(boolean changed) {
        this.changed = changed;
    }

    public List<DepartureTime> getTimes() {
        return departureTimes;
    }

    /**
     * Replaces the list without notifying, so the caller must trigger a rebind.
     */
    public void setTimesWithoutMode(List<DepartureTime> departureTimes) {
        this.departureTimes = departureTimes;
    }

    public DepartureTimesActivity.DepartureTimesMode getMode() {
        return mode;
    }

    public boolean hasAddItem() {
        for (DepartureTime time : departureTimes) {
            if (time.getStatus() == DepartureTime.DepartureTimeStatus.ADD) {
                return true;
            }
        }

        return false;
    }

    public boolean isChanged() {
        return changed;
    }

    @Override
    public int getItemCount() {
        return departureTimes.size();
    }

    /**
     * These numbers must match the ones onCreateViewHolder checks.
     */
    @Override
    public int getItemViewType(int position) {
        if (getTime(position).getStatus() == DepartureTime.DepartureTimeStatus.ADD) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * The add row needs no per-position binding, so only view type 0 is handled.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        int viewType = getItemViewType(position);

        if (viewType == 0) {
            DepartureTime time = getTime(position);
            DepartureTimesViewHolder holder = (DepartureTimesViewHolder) viewHolder;

            // The picker is bound in both modes so the time text is correct even while the picker
            // is hidden.
            bindTimePicker(time.getDepartureTime(), holder, position);

            boolean isPickerVisible = position == expandedPosition;
            holder.timePickerLayout.setVisibility(isPickerVisible ? View.VISIBLE : View.GONE);

            if (mode.equals(DepartureTimesActivity.DepartureTimesMode.EDIT)) {
                bindEditItem(holder, time, isPickerVisible, position);
            } else if (mode.equals(DepartureTimesActivity.DepartureTimesMode.DEFAULT)) {
                bindDefaultItem(holder, time, position);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        LayoutInflater inflater = LayoutInflater.from(context);

        if (viewType == 1) {
            View v = inflater.inflate(R.layout.departure_times_add_new_item, parent, false);
            viewHolder = new DepartureTimesAddItemHolder(v);
        } else {
            View v = inflater.inflate(R.layout.departure_times_item, parent, false);
            viewHolder = new DepartureTimesViewHolder(v);
        }

        return viewHolder;
    }

    /**
     * Listeners are attached once per holder and read getLayoutPosition when clicked, so they
     * follow the holder as it is recycled.
     */
    public class DepartureTimesViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout root;
        ViewGroup baseItem;
        RelativeLayout timePickerLayout;
        ImageView deleteButtonLeft;
        TextView deleteButtonRight;
        SwitchCompat selectionSwitch;
        TextView statusText;
        TextView timeText;
        TimePicker timePicker;

        DepartureTimesViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // A tap on the open row closes its picker; a tap on another row moves the picker
            // there.
            root.setOnClickListener(view -> {
                if (!cancelPendingDelete()) {
                    int layoutPosition = getLayoutPosition();
                    boolean shouldCollapse = layoutPosition == expandedPosition;
                    setExpandedPosition(shouldCollapse, layoutPosition);
                }
            });

            deleteButtonLeft.setOnClickListener(view -> {
                if (!cancelPendingDelete()) {
                    beginDelete(getLayoutPosition());
                }
            });

            timePicker.setIs24HourView(DateFormat.is24HourFormat(context));
            // Keeps the picker's child input fields from taking focus.
            timePicker.setDescendantFocusability(TimePicker.FOCUS_BLOCK_DESCENDANTS);
            timePicker.setOnTimeChangedListener(createTimeChangedListener(timeText, getLayoutPosition()));

            // Checking a switch makes this item the only SET one; unchecking turns it OFF. Both
            // count as a data change.
            selectionSwitch.setOnClickListener(view -> {
                if (!cancelPendingDelete()) {
                    if (selectionSwitch.isChecked()) {
                        departureTimes.get(getLayoutPosition()).setStatus(DepartureTime.DepartureTimeStatus.SET);
                        clearOtherSelections(getLayoutPosition());
                    } else {
                        departureTimes.get(getLayoutPosition()).setStatus(DepartureTime.DepartureTimeStatus.OFF);
                    }
                    notifyChanged();
                }
            });
        }
    }

    /**
     * A tap on the add row either cancels a pending delete or adds a new time in the lowest free
     * slot.
     */
    public class DepartureTimesAddItemHolder extends RecyclerView.ViewHolder {
        LinearLayout root;

        DepartureTimesAddItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            root.setOnClickListener(view -> {
                if (!cancelPendingDelete()) {
                    addTime();

                }
            });
        }
    }
}
