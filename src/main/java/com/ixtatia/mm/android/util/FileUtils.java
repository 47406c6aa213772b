package com.ixtatia.mm.android.util;

/**
 * File access of the app; the component hands it to the classes that read or write files.
 */
public class FileUtils {
}
