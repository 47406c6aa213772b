/*
 * Helpers for the app's log files: naming a zip archive, locating or creating a logs directory,
 * zipping logs and deleting them. zipLogFiles archives the files beside its destination, so a
 * destination is expected to be a .zip inside the logs directory. getLogFile with a
 * buildLogFileName name yields such a file.
 */
package com.ixtatia.mm.android.util;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.pmw.tinylog.Logger;

public final class LogUtil {

    private LogUtil() {

    }

    /**
     * Example: displayString "Pixel" and subject "crash" give
     * MMA_Android_2.13.12_Pixel_crash_<timestamp>.zip, with the timestamp in yyyy-MM-dd_hh-mm-ss
     * form.
     */
    public static String buildLogFileName(String displayString, String subjectOfLog) {
        return "MMA_Android_2.13.12_" + displayString + "_"
                + subjectOfLog + "_" + TimeUtil.formatCurrentTime("yyyy-MM-dd_hh-mm-ss") + ".zip";
    }

    public static void deleteLogFiles(final Context context) {
        final File logDir = new File(context.getFilesDir(), "logs");

        if (logDir.isDirectory()) {
            final String[] children = logDir.list();
            for (String child : children) {
                // File.delete fails on non-empty subdirectories; only successful deletions are
                // logged.
                if(new File(logDir, child).delete()) {
                    Logger.info("Deleted {}", child);
                }
            }
        }
    }

    public static void zipLogFiles(File destination) throws IOException {
        byte[] b = new byte[2048];

        try (final FileOutputStream fos = new FileOutputStream(destination.getAbsolutePath());
             final ZipOutputStream zos = new ZipOutputStream(new BufferedOutputStream(fos));) {

            // Every file whose name lacks ".zip" is added, which excludes the archive being
            // written and any earlier archives.
            for (File file : destination.getParentFile().listFiles()) {
                if (file.getName().contains(".zip")) {
                    continue;
                }

                try (final FileInputStream fi = new FileInputStream(file);
                     final BufferedInputStream bi = new BufferedInputStream(fi, 0x800);) {

                    ZipEntry entry = new ZipEntry(file.getName());

                    zos.putNextEntry(entry);
                    int count;

                    // Copies in 2048-byte (0x800) chunks into the current entry; the next
                    // putNextEntry closes the previous one.
                    while ((count = bi.read(b, 0, 0x800)) != -1) {
                        zos.write(b, 0, count);
                    }
                }
            }
        }
    }

    public static File getLogFile(String path, String fileName) {
        File logFile = new File(path, "logs");
        // Returns null when the logs directory is missing and can't be created; an existing
        // directory is reused.
        if (!logFile.exists() && !logFile.mkdirs()) {
            return null;
        }
        return new File(logFile.getPath() + File.separator + fileName);
    }
}
