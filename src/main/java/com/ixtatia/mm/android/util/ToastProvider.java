/*
 * Builds a Toast via Toast.makeText and returns it unshown; callers must call show().
 */
package com.ixtatia.mm.android.util;

import android.content.Context;
import android.widget.Toast;

public class ToastProvider {

  public Toast makeToast(Context context, String message, int length){
    return  Toast.makeText(context, message, length);
  }
}
