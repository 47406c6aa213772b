/*
 * Immutable description of a pop-up for the head unit, with a nested Button type for its button
 * slots. It stores the values exactly as passed and checks nothing in the constructor, so any
 * object field, each button included, may be null.
 */
package com.ixtatia.companion.bluetooth.models;

import android.graphics.Bitmap;

/**
 * A pop-up to show on the head unit: title, text, optional image, timeout and up to three
 * buttons.
 */
public class Popup {

    private final String title;
    private final String text;
    private final Bitmap image;
    /**
     * Format and quality travel with the image as its Bitmap compression settings; nothing here
     * ties them to the image or checks the quality range.
     */
    private final Bitmap.CompressFormat imageFormat;
    private final int imageQuality;
    /**
     * Stored as given; no unit or range is enforced here.
     */
    private final int timeout;
    /**
     * The buttons are three fixed slots rather than a list, so a pop-up can have at most three,
     * and an unused slot can be left null.
     */
    private final Button firstButton;
    private final Button secondButton;
    private final Button thirdButton;

    public Popup(String title, String text, Bitmap image, Bitmap.CompressFormat imageFormat, int imageQuality,
                 int timeout, Button firstButton, Button secondButton, Button thirdButton) {
        this.title = title;
        this.text = text;
        this.image = image;
        this.imageFormat = imageFormat;
        this.imageQuality = imageQuality;
        this.timeout = timeout;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public Bitmap getImage() {
        return image;
    }

    public Bitmap.CompressFormat getImageFormat() {
        return imageFormat;
    }

    public int getImageQuality() {
        return imageQuality;
    }

    public int getTimeout() {
        return timeout;
    }

    public Button getFirstButton() {
        return firstButton;
    }

    public Button getSecondButton() {
        return secondButton;
    }

    public Button getThirdButton() {
        return thirdButton;
    }

    /**
     * One pop-up button: its label, the id reported back when pressed, and its action.
     */
    public static class Button {
        /**
         * Label, id and action are plain strings kept as given; none is checked or defaulted.
         */
        private final String label;
        private final String id;
        private final String action;

        public Button(String label, String id, String action) {
            this.label = label;
            this.id = id;
            this.action = action;
        }

        public String getLabel() {
            return label;
        }

        public String getId() {
            return id;
        }

        public String getAction() {
            return action;
        }
    }
}
