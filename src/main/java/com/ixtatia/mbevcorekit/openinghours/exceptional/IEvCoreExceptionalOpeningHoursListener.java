package com.ixtatia.mbevcorekit.openinghours.exceptional;

/**
 * Interface which gets called when the exceptional hours are showed
 */
public interface IEvCoreExceptionalOpeningHoursListener {

    /**
     * The presenter calls exactly one of these each time present() runs.
     */
    void hide();

    void showText(String info);

}
