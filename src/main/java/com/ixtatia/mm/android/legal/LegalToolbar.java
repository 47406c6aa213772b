/*
 * Toolbar that shows a title and a share menu; tapping any menu item offers the legal PDF to other
 * apps through an ACTION_SEND intent. The constructors only keep the Context, which the click
 * listener later uses to build the content URI and start the activity.
 */
package com.ixtatia.mm.android.legal;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import androidx.appcompat.widget.Toolbar;
import android.util.AttributeSet;
import android.view.MenuItem;

import com.ixtatia.mm.android.R;

import timber.log.Timber;

public class LegalToolbar extends Toolbar {

  private final Context context;

  public LegalToolbar(Context context) {
    super(context);
    this.context = context;
  }

  public LegalToolbar(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
  }

  public LegalToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.context = context;
  }

  public void setup(String title) {
    // Clearing first keeps repeated setup calls from stacking duplicate share items.
    this.getMenu().clear();

    this.setTitle(title);

    inflateMenu(R.menu.menu_share_button);

    this.setOnMenuItemClickListener(new OnMenuItemClickListener() {
      @Override public boolean onMenuItemClick(MenuItem item) {

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("application/pdf");
        // The stream is a content URI whose authority is the app's package name and whose path is
        // legal_information.pdf.
        intent.putExtra(Intent.EXTRA_STREAM,
            Uri.parse("content://" + context.getPackageName()
                + "/legal_information.pdf"));

        try {
          context.startActivity(intent);
          return true;
        } catch (ActivityNotFoundException e) {
          Timber.i(e, "No activity available for intent: %s", intent);
          // Returning false when no app can take the intent reports the click as unhandled; the
          // exception is logged instead of propagating.
          return false;
        }
      }
    });
  }
}
