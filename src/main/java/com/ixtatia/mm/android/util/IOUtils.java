/*
 * Turns a stream into text by copying it into memory in 8 KB chunks, then decoding the collected
 * bytes as UTF-8.
 */
package com.ixtatia.mm.android.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

/**
 * Stream helpers.
 */
public class IOUtils {

    private IOUtils() {
    }

    /** Reads the whole stream as UTF-8 text and closes it. */
    public static String readToString(InputStream inputStream) {
        try (InputStream in = inputStream) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            // Decoding once, after all bytes are in, keeps multi-byte characters whole even when a
            // chunk border splits them.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // I/O failures leave as an unchecked exception, so callers need no throws clause.
            throw new UncheckedIOException(e);
        }
    }
}
