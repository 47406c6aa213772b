/*
 * Declares an empty interface with no methods; implementing it adds no obligations.
 */
package com.ixtatia.mbevcorekit.mytransaction.controller;

public interface IEvCoreMyChargingTransactionListener {

}
