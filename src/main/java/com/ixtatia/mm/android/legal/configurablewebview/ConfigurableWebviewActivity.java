/*
 * Lets the user type a URL and open it in SSOWebViewActivity. Both the open button and the
 * keyboard action call presenter.submitUrl. That method reads getUrl, normalizes the text, writes
 * it back with setUrl and then calls launchUrl.
 */
package com.ixtatia.mm.android.legal.configurablewebview;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.sso.SSOWebViewActivity;
import com.ixtatia.mm.android.util.Strings;
import com.ixtatia.mm.android.util.activity.BaseAuthenticatedActivity;

public class ConfigurableWebviewActivity extends BaseAuthenticatedActivity implements IConfigurableWebviewListener {

    protected ConfigurableWebviewPresenter presenter;

    EditText urlEditText;

    @Override
    public String getUrl() {
        return urlEditText.getText().toString();
    }

    @Override
    public void launchUrl(String url) {
        // A null or empty URL starts nothing.
        if (Strings.isNullOrEmpty(url)) {
            return;
        }
        Uri weblink = Uri.parse(url);
        Uri uri = weblink.buildUpon().build();

        Intent hybrisIntent = new Intent(this, SSOWebViewActivity.class);
        // The parsed address travels as the intent's data for the started activity to read.
        hybrisIntent.setData(uri);
        this.startActivity(hybrisIntent);
    }

    @Override
    protected void setupLayout() {
        // This override only performs injection; the layout itself is set in onCreate.
        OscarApplication.getInstance().getAppComponent().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_configurable_webview);
        ButterKnife.bind(this);
        // The presenter is created after binding because submitUrl reads urlEditText through
        // getUrl.
        presenter = new ConfigurableWebviewPresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This is set again on every resume, and each time it replaces the previous listener.
        urlEditText.setOnEditorActionListener((v, actionId, event) -> {
            // For IME_NULL with a key event, only ACTION_DOWN submits, so the matching key-up does
            // not submit a second time; other action ids submit without reading the event.
            if (actionId == EditorInfo.IME_NULL && event.getAction() != KeyEvent.ACTION_DOWN) {
                return false;
            }
            presenter.submitUrl();
            return true;
        });
    }

    public void openUrlClick(View view) {
        presenter.submitUrl();
    }

    @Override
    public void setUrl(String url) {
        // Null or empty text leaves the field unchanged.
        if (!Strings.isNullOrEmpty(url)) {
            urlEditText.setText(url);
        }
    }

}
