/*
 * Lets the user turn app logging on or off, delete the log files and share them as a zip. onCreate
 * injects dependencies, binds views, creates the presenter, the log file path and the preferences,
 * then shows the stored setting on the switch. Each onResume asks the presenter for the current
 * user, and its callback sets the name used for the zip. Sending and deleting act only when the
 * main log file exists and is non-empty. Toggling stores the preference and reconfigures logging.
 */
package com.ixtatia.mm.android.legal.configurablelogging;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Switch;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import butterknife.ButterKnife;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.user.CompositeUser;
import com.ixtatia.mm.android.util.LogConfig;
import com.ixtatia.mm.android.util.LogUtil;

import java.io.File;
import java.io.IOException;

import javax.inject.Inject;

import org.pmw.tinylog.Logger;

public class ConfigurableLoggingActivity extends AppCompatActivity implements IConfigurableLoggingContract.IConfigurableLoggingListener {

    /**
     * Set only by onUserLoaded, so it stays null until the first user callback arrives.
     */
    private String logFileName;
    /**
     * Written by createZipFile and null after any failure; zipAndShareLogs reads it to decide
     * whether to share.
     */
    private File zipFile;
    private File logFile;
    private SharedPreferences loggingPreferences;

    @Inject
    AppPreferences appPreferences;

    /**
     * Package-private so the view binder in this package can assign it.
     */
    Switch loggingSwitch;

    private IConfigurableLoggingContract.IConfigurableLoggingPresenter presenter;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_configurable_logging);
        injectDependencies();
        ButterKnife.bind(this);
        initialize();
        // This must follow bind and initialize because it uses loggingSwitch and
        // loggingPreferences. If the stored value differs from the switch's state, setChecked
        // fires the bound listener, which stores the same value again and reconfigures logging.
        syncLoggingSwitch();
    }

    private void initialize() {
        presenter = new ConfigurableLoggingPresenter(this, this);
        // The existence and size of this one file decide whether send and delete do anything.
        logFile = new File(this.getFilesDir() + File.separator + "logs", "MMA_Android.log");
        loggingPreferences = getSharedPreferences("logging_prefs", MODE_PRIVATE);
    }

    /**
     * Shows the stored logging preference on the switch and returns it.
     */
    private boolean syncLoggingSwitch() {
        // When nothing has been stored yet, logging counts as enabled.
        boolean loggingEnabled = loggingPreferences.getBoolean("logging_key", true);
        loggingSwitch.setChecked(loggingEnabled);
        return loggingEnabled;
    }

    @Override protected void onResume() {
        super.onResume();
        // Runs on every resume, so the zip name follows whichever user is current when the screen
        // returns.
        presenter.loadCurrentUser();
    }

    public void sendLogClicked() {
        // For example, a missing or zero-byte log shows the toast, and no zip is made.
        if (logFile.exists() && logFile.length() > 0) {
            zipAndShareLogs();
        } else {
            Toast.makeText(this, getString(R.string.Logging_No_Existing_Or_Empty_File), Toast.LENGTH_SHORT).show();
        }
    }

    public void switchLogClicked(boolean isChecked) {
        setLoggingEnabled(isChecked);
    }

    public void setLoggingEnabled(boolean enabled) {
        // apply writes in the background, so LogConfig is given the value directly instead of
        // reading it back.
        loggingPreferences.edit().putBoolean("logging_key", enabled).apply();
        LogConfig.configure(this, enabled);
    }

    public void clearLogClicked() {
        deleteLogs();
    }

    protected void injectDependencies() {
        OscarApplication.getInstance().getAppComponent().inject(this);
    }

    public void deleteLogs() {
        // With no file or an empty one, nothing happens, not even a toast.
        if (logFile.exists() && logFile.length() > 0) {
            LogUtil.deleteLogFiles(this);
            // After deletion, logging is reconfigured from the stored preference, and the switch
            // is re-synced as a side effect.
            LogConfig.configure(this, syncLoggingSwitch());
            Toast.makeText(this, getString(R.string.Logging_Deleted_Successfully), Toast.LENGTH_SHORT).show();
        }
    }

    public void createZipFile() {
        zipFile = LogUtil.getLogFile(this.getFilesDir().getAbsolutePath(), logFileName);
        if (zipFile == null) {
            // A null result leaves zipFile null, so zipAndShareLogs shares nothing.
            return;
        }
        try {
            LogUtil.zipLogFiles(zipFile);
        } catch (IOException e) {
            Logger.error(e.getMessage());
            // Clearing the field after a failed zip stops zipAndShareLogs from sharing.
            zipFile = null;
        }
    }

    public void zipAndShareLogs() {
        createZipFile();
        if (zipFile != null) {
            shareLogFile();
        }
    }

    public void shareLogFile() {
        // getUriForFile throws IllegalArgumentException if the zip does not lie under a path that
        // the provider with this authority is configured to serve.
        Uri uri = FileProvider.getUriForFile(getApplicationContext(), "com.ixtatia.mm.android.fileprovider", zipFile);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("application/zip");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(intent, getResources().getText(R.string.Logging_Share_File)));
    }

    @Override public void onUserLoaded(CompositeUser user) {
        // Falls back to "No-Ciam" when the user, its data or the id is null, which includes the
        // null sent after a load error.
        String ciam = user != null && user.getUserData() != null && user.getUserData().getCiamId() != null
                ? user.getUserData().getCiamId() : "No-Ciam";
        // For example, with no preferences injected and a null user, the name is built from
        // "No-Vin" and "No-Ciam".
        String vin = appPreferences != null ? appPreferences.getVin() : "No-Vin";
        logFileName = LogUtil.buildLogFileName(vin, ciam);
    }

}
