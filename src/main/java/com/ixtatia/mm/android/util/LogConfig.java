/*
 * Sets up tinylog output at DEBUG level to logcat and, when debug is true, also to rolling files
 * under the app's files directory followed by a banner of app and device details. configure builds
 * the file writer and activates one of two configurations. logSystemInfo writes the banner through
 * whichever configuration is active.
 */
package com.ixtatia.mm.android.util;

import android.content.Context;
import android.os.Build;

import java.io.File;

import org.pmw.tinylog.Configurator;
import org.pmw.tinylog.Level;
import org.pmw.tinylog.Logger;
import org.pmw.tinylog.labelers.CountLabeler;
import org.pmw.tinylog.policies.SizePolicy;
import org.pmw.tinylog.policies.StartupPolicy;
import org.pmw.tinylog.writers.LogcatWriter;
import org.pmw.tinylog.writers.RollingFileWriter;

public final class LogConfig {

    private LogConfig() {
    }

    /**
     * Writes a boxed banner with a timestamp, the fixed app name, version and build number, and
     * the device manufacturer, model and Android release.
     */
    public static void logSystemInfo() {
        Logger.info("##############################");
        Logger.info("Timestamp: {}", TimeUtil.formatCurrentTime("yyyy-MM-dd_hh-mm-ss"));
        Logger.info("App Name: MercedesMe");
        Logger.info("Version: {}", "2.13.12");
        Logger.info("Build: {}", 887);
        Logger.info("Manufacturer: {}", Build.MANUFACTURER);
        Logger.info("Device Model: {}", Build.MODEL);
        Logger.info("System Name: Android");
        Logger.info("System Version: {}",Build.VERSION.RELEASE);
        Logger.info("##############################");
    }

    /**
     * debug is unboxed, so it must not be null. The file path is <filesDir>/logs/MMA_Android.log,
     * the same logs directory that LogUtil.deleteLogFiles clears.
     */
    public static void configure(final Context context, final Boolean debug) {
        final File file = new File(context.getFilesDir() + File.separator +
                                 "logs", "MMA_Android.log");
        // Keeps up to 10 numbered backups through CountLabeler. A new file starts at each startup
        // and whenever the current one reaches 10 * 1024 = 10240 bytes.
        final RollingFileWriter rollingFileWriter = new RollingFileWriter(
            file.getAbsolutePath(),  // path to write log files
            10, // max number of backup files
            new CountLabeler(),
            new StartupPolicy(), // create a new log file at startup (will apply to every instantiation)
            new SizePolicy(10 * 1024)); // create a new log file when file size reaches 10 KB

        // Only the debug branch writes to the file and logs the banner; otherwise only logcat
        // receives messages, still at DEBUG level.
        if (debug) {
            Configurator.defaultConfig()
                .level(Level.DEBUG)
                .writer(new LogcatWriter())
                .addWriter(rollingFileWriter, "{date:yyyy/MM/dd HH:mm:ss.SSS} {level} [{class_name} {method} {line}] {message}")
                .formatPattern( "{message}" )
                .activate();

            logSystemInfo();
        } else {
            Configurator.defaultConfig()
                        .level(Level.DEBUG)
                        .writer(new LogcatWriter())
                        .formatPattern("{message}")
                        .activate();
        }
    }
}
