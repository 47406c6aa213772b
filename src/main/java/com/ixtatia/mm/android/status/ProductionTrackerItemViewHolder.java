/*
 * A RecyclerView row for one production-tracker step, showing a label and either a numbered or
 * ticked status circle or a dash. bindItem picks the look from the item's number and production
 * state. An item number of "-" shows the dash container, and otherwise the active, finished or
 * default styling is applied. Tapping the circle reports the parsed step number to the click
 * listener given at construction.
 */
package com.ixtatia.mm.android.status;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.productiontracker.model.ProductionState;
import com.ixtatia.mm.android.status.statusitems.ProductionTrackerItem;

public class ProductionTrackerItemViewHolder extends RecyclerView.ViewHolder {

  /**
   * Receives the step number on a tap. onClick calls it without a null check.
   */
  private IProductionTrackerItemViewHolderClicks clickListener;

  TextView topLabel;
  TextView statusNumber;
  ImageView statusImage;
  ImageView dashImage;
  View statusIconContainer;
  View statusContainer;
  View dashContainer;

  public ProductionTrackerItemViewHolder(View view, IProductionTrackerItemViewHolderClicks clickListener) {
    super(view);
    // Binding fills the view fields below, so it must run before any apply method or bindItem uses
    // them.
    ButterKnife.bind(this, view);

    this.clickListener = clickListener;
  }

  /**
   * Active step: yellow circle with a yellow number and no tick.
   */
  private void applyActiveStatus(Activity activity) {
    statusIconContainer.setBackground(activity.getResources().getDrawable(R.drawable.button_timeline_yellow));
    statusNumber.setVisibility(View.VISIBLE);
    statusNumber.setTextColor(activity.getResources().getColor(R.color.mainYellow));
    statusImage.setVisibility(View.GONE);
    // Passing false forces the status container back on. A recycled row that last showed a dash
    // would otherwise keep it.
    updateDashState(false, null);
  }

  /**
   * When the dash is enabled, its colour depends on the item's state: yellow for ACTIVE or
   * FINISHED, white for every other state or a null item. Exactly one of the status and dash
   * containers ends up visible.
   */
  private void updateDashState(boolean isDashEnabled, @Nullable ProductionTrackerItem productionTrackerItem) {
    if (isDashEnabled) {
      //show a dash instead of the status icon
      if (productionTrackerItem != null
          && (productionTrackerItem.getProductionState() == ProductionState.Status.ACTIVE || productionTrackerItem.getProductionState() == ProductionState.Status.FINISHED)) {
        dashImage.setImageResource(R.drawable.production_tracker_yellow_dash);
      } else {
        dashImage.setImageResource(R.drawable.production_tracker_white_dash);
      }

      statusContainer.setVisibility(View.GONE);
      dashContainer.setVisibility(View.VISIBLE);
    } else {
      statusContainer.setVisibility(View.VISIBLE);
      dashContainer.setVisibility(View.GONE);
    }
  }

  /**
   * Finished step: yellow circle showing a yellow tick instead of the number.
   */
  private void applyFinishedStatus(Activity activity) {
    statusIconContainer.setBackground(activity.getResources().getDrawable(R.drawable.button_timeline_yellow));
    statusNumber.setVisibility(View.GONE);
    statusImage.setVisibility(View.VISIBLE);
    statusImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.tick_yellow));
    updateDashState(false, null);
  }

  /**
   * Any other state: empty circle with a white number.
   */
  private void applyDefaultStatus(Activity activity) {
    statusIconContainer.setBackground(activity.getResources().getDrawable(R.drawable.button_dash_empty));
    statusNumber.setVisibility(View.VISIBLE);
    statusNumber.setTextColor(activity.getResources().getColor(R.color.white));
    statusImage.setVisibility(View.GONE);
    updateDashState(false, null);
  }

  /**
   * The number text is set before branching. For example, number "3" with state FINISHED goes to
   * applyFinishedStatus, while "-" with ACTIVE shows a yellow dash and skips the circle styling.
   */
  public void bindItem(ProductionTrackerItem productionTrackerItem, Activity activity) {
    topLabel.setText(productionTrackerItem.getSubtitle());
    statusNumber.setText(productionTrackerItem.getNumber());
    if (productionTrackerItem.getNumber().equalsIgnoreCase("-")) {
      updateDashState(true, productionTrackerItem);
    } else {
      if (productionTrackerItem.getProductionState() == ProductionState.Status.ACTIVE) {
        applyActiveStatus(activity);
      } else if (productionTrackerItem.getProductionState() == ProductionState.Status.FINISHED) {
        applyFinishedStatus(activity);
      } else {
        applyDefaultStatus(activity);
      }
    }
  }

  /**
   * The number is read back from the TextView, not from the item. Text that is neither "-" nor an
   * integer makes parseInt throw a NumberFormatException.
   */
  public void onClick(View v) {
    if (!statusNumber.getText().toString().equalsIgnoreCase("-")) {
      clickListener.onStatusNumberClicked(Integer.parseInt(statusNumber.getText().toString()));
    }
  }

  public interface IProductionTrackerItemViewHolderClicks {
    void onStatusNumberClicked(int clickedPoint);
  }
}
