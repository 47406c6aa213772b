/*
 * A search box view with a text field, a clear icon and an optional moovelIcon that forwards taps
 * to a listener. Each constructor inflates the layout, binds the child views and injects
 * dependencies before it wires the click and text listeners. Text changes go through
 * CustomTextWatcher to updateIconVisibility, which switches between showing the clear icon and the
 * moovelIcon. updateState sets the visibility, the icon flag and the text together, then reports
 * the text view's bottom edge to the listener as padding.
 */
package com.ixtatia.mm.android.location.locationmap;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.location.locationmap.presenter.ILocationMapSearchBoxListener;
import com.ixtatia.mm.android.settings.AppPreferences;

import javax.inject.Inject;

public class LocationMapSearchBox extends LinearLayout {

	@Inject
	AppPreferences appPreferences;

	TextView textView;

	ImageView moovelIcon;

	ImageView clearIcon;

	private ILocationMapSearchBoxListener listener;
	private boolean moovelIconEnabled;

	public LocationMapSearchBox(final Context context) {
		super(context);
		setupViews();
	}

	public LocationMapSearchBox(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		setupViews();
	}

	public LocationMapSearchBox(final Context context, final AttributeSet attrs, final int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		setupViews();
	}

	/**
	 * The order matters: the layout must be inflated before ButterKnife can find the child views,
	 * and the listeners below can only be attached after bind has filled textView and clearIcon.
	 */
	private void setupViews() {
		inflate(getContext(), R.layout.location_map_searchbox, this);
		ButterKnife.bind(this);
		OscarApplication.getInstance().getComponent().inject(this);

		textView.setOnClickListener((View view) -> {
			if (listener != null) {
				listener.onSearchBoxFocused();
			}
		});

		textView.addTextChangedListener(new CustomTextWatcher());

		// setText("") also fires the text watcher, so the clear icon is already hidden by the time
		// the listener hears of the clear.
		clearIcon.setOnClickListener((View view) -> {
			textView.setText("");
			if (listener != null) {
				listener.onSearchBoxCleared();
			}
		});

	}

	/**
	 * With empty text the clear icon is hidden and moovelIcon follows the enabled flag. With any
	 * text the clear icon shows and moovelIcon is hidden only if it is enabled; if it is disabled,
	 * its current visibility is left as it is.
	 */
	private void updateIconVisibility(final String text) {
		if (text.length() < 1) {
			clearIcon.setVisibility(View.GONE);
			if (moovelIconEnabled) {
				moovelIcon.setVisibility(VISIBLE);
			} else {
				moovelIcon.setVisibility(GONE);
			}
		} else {
			clearIcon.setVisibility(VISIBLE);
			if (moovelIconEnabled) {
				moovelIcon.setVisibility(GONE);
			}
		}
	}

	public void updateState(final boolean visible, final boolean enableMoovel, final String text) {
		setVisibility(visible ? VISIBLE : GONE);
		textView.setVisibility(visible ? VISIBLE : GONE);
		moovelIcon.setVisibility(enableMoovel ? VISIBLE : GONE);
		// The flag is stored before setText because setText fires the watcher, which reads it. For
		// example, enableMoovel true with text "Home" shows the icon on the line above, and the
		// watcher then hides it again.
		moovelIconEnabled = enableMoovel;
		textView.setText(text);

		if (listener != null) {
			// The top padding passed on is the y position of the text view's bottom edge inside
			// this box, truncated to an int.
			listener.onSearchResultSelected((int) (textView.getHeight() + textView.getY()), getPaddingBottom());
		}
	}

	/**
	 * This only stores the flag; icon visibility changes on the next text change or updateState
	 * call.
	 */
	public void setMoovelIconEnabled(final boolean enabled) {
		moovelIconEnabled = enabled;
	}

	public void setPresenter(final ILocationMapSearchBoxListener listener) {
		this.listener = listener;
	}

	class CustomTextWatcher implements TextWatcher {
		@Override
		public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
		}

		@Override
		public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
		}

		@Override
		public void afterTextChanged(final Editable editable) {
			updateIconVisibility(editable.toString());
		}
	}


}
