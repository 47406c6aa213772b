/*
 * Marker interface for views, typed by their presenter.
 */
package com.ixtatia.mbevcorekit.emsp.core;

public interface BaseView<T> {
}
