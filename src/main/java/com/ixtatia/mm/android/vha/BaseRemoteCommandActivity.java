/*
 * Shared base for remote-command screens that draws the command layout and runs the PIN flow.
 * Subclasses supply the icon, button visibility, warning state, title, use description and the
 * reaction to an entered PIN. isCommandAllowed, getLayoutOffset and commandViewModel come from the
 * superclass. Each updateExecutionButton call refreshes the page indicator, note content,
 * description, button and title from these values, then runs the superclass update. startPinFlow
 * opens PIN verification or coaching, and onActivityResult turns a matching result into an
 * onPinEntered call.
 */
package com.ixtatia.mm.android.vha;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.onboarding.PinCoachingActivity;
import com.ixtatia.mm.android.util.AppResources;
import com.ixtatia.mm.android.view.buttons.MmCommandExecutionButton;
import com.ixtatia.mm.android.view.labels.MmCommandExecutionTitleSubtitle;

import org.pmw.tinylog.Logger;

/**
 * Common view updates and PIN flow handling for remote command activities.
 *
 * Uses {@link RemoteCommandRevealAnimationActivity} for the animation and reveal features.
 */
public abstract class BaseRemoteCommandActivity extends RemoteCommandRevealAnimationActivity {

  /**
   * Update the button, description and title views of the remote command layout.
   */
  private void updateCommandViews(View parentView) {
    // Any lookup may return null, and each block below checks for that; these lookups and casts
    // sit outside the try, so their failures propagate.
    View pageIndicatorPlaceHolder = parentView.findViewById(R.id.page_indicator_placeholder);
    MmCommandExecutionTitleSubtitle titleSubtitle =
        (MmCommandExecutionTitleSubtitle) parentView.findViewById(R.id.command_title_subtitle);
    TextView btnCommandUseDescription =
        (TextView) parentView.findViewById(R.id.btn_command_execution_use_description);
    MmCommandExecutionButton btnCommand =
        (MmCommandExecutionButton) parentView.findViewById(R.id.btn_command_execution);

    // An exception inside this block is logged and swallowed, so views after the failing step keep
    // their old state.
    try {
      // When allowed, the note fragment replaces the dynamic content; if
      // remote_command_base_layout is absent, inflateContent returns null and nothing is added.
      if (isCommandAllowed()) {
        View commandFragmentParent = parentView.findViewById(R.id.remote_command_base_layout);
        inflateContent(commandFragmentParent, R.layout.remote_command_note_fragment);
      }

      if (pageIndicatorPlaceHolder != null) {
        // An offset of 2 or more shows the indicator; an offset of 1 or 0 hides it with GONE.
        boolean tutorialSequenceVisible = (getLayoutOffset() > 1);
        pageIndicatorPlaceHolder.setVisibility(
          tutorialSequenceVisible ? View.VISIBLE : View.GONE);
      }

      if (btnCommandUseDescription != null) {
        // The description shows only while the command is not allowed and a description exists;
        // INVISIBLE keeps its space in the layout.
        if (!isCommandAllowed() && getUseDescription() != null) {
          btnCommandUseDescription.setText(getUseDescription());
          btnCommandUseDescription.setVisibility(View.VISIBLE);
        } else {
          btnCommandUseDescription.setVisibility(View.INVISIBLE);
        }
      }

      if (btnCommand != null)  {
        btnCommand.setVisibility(isButtonVisible() ? View.VISIBLE : View.GONE);
        // Alpha, icon, circle and spinner change only for a visible button; a hidden button keeps
        // whatever it had before.
        if (isButtonVisible()) {
          int alpha = getButtonAlpha();
          btnCommand.setAlpha(alpha);
          btnCommand.setImgViewCommandIconResource(getCommandIconResource());
          btnCommand.setImgViewCircleResource(getCircleResource());

          if (isCommandAllowed()) {
            btnCommand.getSpinner().startSpinning();
          } else {
            btnCommand.getSpinner().stopSpinning();
          }
        }
      }

      // Subtitle text and color come from overridable methods, so subclasses can change them
      // without touching this flow.
      if (titleSubtitle != null) {
        titleSubtitle.setTitle(getCommandTitle());
        titleSubtitle.setSubTitle(getSubtitle());
        titleSubtitle.setSubtitleColorResource(getSubtitleColorResource());
      }

    } catch (Exception e) {
      Logger.error("Error updating base remote command activity. ", e);
    }
  }

  private int getButtonAlpha() {
    return isCommandAllowed() ? 150 : 255;
  }

  /**
   * Overload resolution uses the compile-time type BaseRemoteCommandActivity, so a subclass that
   * does not override this method is injected as that type.
   */
  @Override
  protected void inject() {
    OscarApplication.getInstance().getComponent().inject(this);
  }

  /**
   * Inflates the given layout resource into the dynamic content area of the given view.
   */
  public View inflateContent(View layout, int resource) {
    // The layout must contain a LinearLayout with id dynamic_content; a null layout returns null
    // without inflating anything.
    if (layout == null) {
      return null;
    }

    final LayoutInflater inflater = LayoutInflater.from(this);
    LinearLayout dynamicContentLayout = (LinearLayout) layout.findViewById(R.id.dynamic_content);
    // Clearing first keeps at most one child, so repeated calls replace the content instead of
    // stacking it.
    if (dynamicContentLayout.getChildCount() > 0) {
      dynamicContentLayout.removeAllViews();
    }
    // Inflating with attachToRoot false applies the parent's layout params, and the explicit
    // addView then attaches the view exactly once.
    final View view = inflater.inflate(resource, dynamicContentLayout, false);
    dynamicContentLayout.addView(view);
    return view;
  }

  /**
   * Refreshes this layout's views first; the superclass update runs afterwards and can change the
   * button again.
   */
  @Override
  void updateExecutionButton(View view, MmCommandExecutionButton button) {
    updateCommandViews(view);
    super.updateExecutionButton(view, button);
  }

  abstract int getCommandIconResource();

  abstract boolean isButtonVisible();

  abstract boolean isWarningState();

  abstract String getCommandTitle();

  abstract String getUseDescription();

  /**
   * Allowed with a warning gives Stopping. Allowed without a warning gives Starting. Not allowed
   * gives NoData, whatever the warning flag.
   */
  protected String getSubtitle() {
    if (isCommandAllowed() && isWarningState()) {
      return AppResources.getString(R.string.RemoteEngineStrategy_Stopping);
    }

    if (isCommandAllowed() && !isWarningState()) {
      return AppResources.getString(R.string.RemoteEngineStrategy_Starting);
    }
    return AppResources.getString(R.string.Global_NoData);
  }

  /**
   * Red only for a warning while the command is not allowed, such as warning true with allowed
   * false; every other combination stays yellow.
   */
  protected int getSubtitleColorResource() {
    int textColor = R.color.mainYellow;
    if (isWarningState() && !isCommandAllowed()) {
      textColor = R.color.mainRed;
    }
    return textColor;
  }

  private int getCircleResource() {
    if (isWarningState()) {
      return R.drawable.button_dash_empty_warning;
    } else {
      return R.drawable.button_dash_empty;
    }
  }

  /**
   * A null view model is treated like having no PIN and leads to coaching with the SET entry type.
   */
  public void startPinFlow() {
    if (commandViewModel != null && commandViewModel.isHasPin()) {
      VerifyPinActivity.start(this);
    } else {
      PinCoachingActivity.start(this, EnterPinActivity.EntryType.SET, true);
    }
  }

  /**
   * Called only after an OK result from request 11 reporting RESET or request 52 reporting SET.
   */
  abstract void onPinEntered(EnterPinActivity.EntryType entryType);

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // The superclass has already handled the result; cancelled results, absent data and results
    // without EXECUTION_TYPE stop here.
    if (resultCode != RESULT_OK || data == null || !data.hasExtra("EXECUTION_TYPE")) {
      return;
    }

    // The extra is known to exist, so 100 is not used. Cases compare it with EntryType ordinals,
    // so reordering that enum changes which results match.
    int execType = data.getIntExtra("EXECUTION_TYPE", 100);
    EnterPinActivity.EntryType entryType;

    // 11: PIN reset flow, 52: PIN set flow
    switch (requestCode) {
      // A mismatched type or any other request code returns without calling onPinEntered.
      case 11:
        if (execType != EnterPinActivity.EntryType.RESET.ordinal()) {
          return;
        }

        entryType = EnterPinActivity.EntryType.RESET;
        break;
      case 52:
        if (execType != EnterPinActivity.EntryType.SET.ordinal()) {
          return;
        }

        entryType = EnterPinActivity.EntryType.SET;
        break;
      default:
        return;
    }

    onPinEntered(entryType);
  }

  /**
   * super.onCreate runs before the content view is set, so anything the superclass does there
   * happens before these views exist.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.remote_command_basic_view);
  }
}
