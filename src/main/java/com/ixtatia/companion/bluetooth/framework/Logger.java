/*
 * Collects log lines in one shared StringBuilder and notifies Observable listeners after each
 * addEntry call. getInstance creates the singleton lazily under the class lock. Each entry is
 * written as "LEVEL tag: msg" followed by a newline.
 */
package com.ixtatia.companion.bluetooth.framework;

import androidx.annotation.VisibleForTesting;

import java.util.Observable;

/**
 * Logger will help grabbing information logged at {@link MbLog}.
 */
public class Logger extends Observable {

    @VisibleForTesting
    protected static Logger instance;
    public @VisibleForTesting StringBuilder buffer;
    private String lastEntry = null;

    public @VisibleForTesting Logger(){
        if (Logger.this.buffer == null) {
            Logger.this.buffer = new StringBuilder();
        }
    }

    public @VisibleForTesting synchronized static Logger getInstance(){
        if (Logger.instance == null) {
            instance = new Logger();
        }

        return instance;
    }

    /**
     * setChanged must be called first, otherwise notifyObservers does nothing.
     */
    private void notifyListeners() {
        setChanged();
        notifyObservers();
    }

    /**
     * @param tag origin
     * @param level information
     * @param msg content
     */
    protected void addEntry(String tag, String level, String msg) {
        // A null message adds nothing, but observers are still notified.
        if (buffer != null && msg != null) {
            this.lastEntry =  level + " " + tag + ": " + msg;
            buffer.append(lastEntry);
            buffer.append("\n");
        }

        notifyListeners();
    }

}
