package com.ixtatia.mbevcorekit.mytransaction.controller;

import com.ixtatia.mbevcorekit.mytransaction.model.AvailableMonthsDetail;
import com.ixtatia.mbevcorekit.mytransaction.model.ChargingStatsticsDetailsItem;
import com.ixtatia.mbevcorekit.mytransaction.model.DataItem;

import java.util.List;

/**
 * Interface which defines the methods to show the details of charging transaction.
 */
public interface IEvCoreChargingTransactionListener {

    /**
     * Method to display charging statistics details.
     *
     * @param chargingStatsticsDetailsItem Object of charging statistics
     */
    void showChargingDetails(ChargingStatsticsDetailsItem chargingStatsticsDetailsItem);

    /**
     * Method to display the list of available months.
     *
     * @param availableMonthsDetailList List of months
     * @param selectedMonth             Currently selected month name
     */
    void showAvailableMonths(List<AvailableMonthsDetail> availableMonthsDetailList, String selectedMonth);

    /**
     * Method to display list of transactions.
     *
     * @param chargingTransactionsList List of transactions
     */
    void showTransactions(List<DataItem> chargingTransactionsList);

    /**
     * Method to display a message.
     *
     * @param errorMessage String with the respective message.
     */
    void showMessage(String errorMessage);

    /**
     * Method to display empty view.
     */
    void onEmpty();
}
