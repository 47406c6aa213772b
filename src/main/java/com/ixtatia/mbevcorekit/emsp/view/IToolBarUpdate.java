/*
 * Marker interface with no methods; implementing it adds no behaviour.
 */
package com.ixtatia.mbevcorekit.emsp.view;

public interface IToolBarUpdate {
}
