/*
 * A LinearLayout that shows an address and a time. Each constructor calls initViews, which
 * inflates car_content_view into this view, binds the two text fields with Butter Knife and then
 * injects dependencies, so the fields exist before any setter runs. setDetails applies setAddress
 * and setTime in turn, and each of these shows the Global_NoData string when given null.
 */
package com.ixtatia.mm.android.location.moovel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.view.textviews.OscarTextView;

public class CarContentView extends LinearLayout {

    OscarTextView moovelDetailsAddress;

    OscarTextView moovelDetailsTime;

    public CarContentView(Context context) {
        super(context);
        initViews();
    }

    public CarContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public CarContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public void initViews() {
        LinearLayout.inflate(getContext(), R.layout.car_content_view, this);
        // Binding has to follow inflation, because the views are looked up among the children that
        // were just inflated.
        ButterKnife.bind(this);
        OscarApplication.getInstance().getAppComponent().inject(this);
    }

    public void setAddress(String address) {
        if (address != null) {
            moovelDetailsAddress.setText(address);
        } else {
            moovelDetailsAddress.setText(R.string.Global_NoData);
        }
    }

    public void setDetails(String address, String time) {
        setAddress(address);
        setTime(time);
    }

    public void setTime(String time) {
        if (time != null) {
            moovelDetailsTime.setText(time);
        } else {
            moovelDetailsTime.setText(R.string.Global_NoData);
        }
    }
}
