/*
 * Declares an empty interface; implementers have no methods to provide.
 */
package com.ixtatia.mbevcorekit.mytransaction.controller;

public interface IEvCoreMonthSectionListener {
}
