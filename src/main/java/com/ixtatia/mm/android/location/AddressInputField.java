/*
 * Keeps a mic icon and a clear icon beside an address field so that one of them shows: clear while
 * there is text, mic while it is empty. setup stores both icons and syncs them to the current
 * text. It then keeps them in sync on each edit.
 */
package com.ixtatia.mm.android.location;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.ixtatia.mm.android.util.AppResources;

public class AddressInputField {
  View micIcon;
  View clearIcon;

  public void setup(final EditText addressField, View micIcon, View clearIcon) {
    this.micIcon = micIcon;
    // The fields are set before the first swap call because swapMicAndClearVisibility reads them.
    this.clearIcon = clearIcon;

    swapMicAndClearVisibility(addressField.getText());

    addressField.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        swapMicAndClearVisibility(s);
        // Each edit also resets the hint color to the theme's textColorHint.
        addressField.setHintTextColor(
            AppResources.getDefaultProperty(android.R.attr.textColorHint));
      }
    });

    clearIcon.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Setting empty text fires afterTextChanged, which hides the clear icon and shows the mic
        // again.
        addressField.setText("");
      }
    });
  }

  private void swapMicAndClearVisibility(Editable addressField) {
    if (addressField.length() > 0) {
      micIcon.setVisibility(View.GONE);
      clearIcon.setVisibility(View.VISIBLE);
    } else {
      clearIcon.setVisibility(View.GONE);
      micIcon.setVisibility(View.VISIBLE);
    }
  }
}
