/*
 * Fetches the months that have charging data and the charging transaction history from
 * EvEmspChargingRepository, turns both into list items and hands them to
 * IEvCoreChargingTransactionListener. Work runs on the IO scheduler and results arrive on the
 * Android main thread. requestTransactionHistory feeds handleMonthsResponse, which surrounds the
 * month entries with a padding item at each end. requestTransaction feeds handleHistoryResponse,
 * which first reports statistics and then a date-grouped transaction list. Only the transaction
 * request is held in a field, so a new one cancels the one still running. A failed months request
 * shows the error code from the body of a 422 response, and any other failure shows an empty
 * message.
 */
package com.ixtatia.mm.android.profile.chargingtransaction;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixtatia.mbevcorekit.emsp.exception.EvCoreRuntimeException;
import com.ixtatia.mbevcorekit.emsp.network.model.requests.ChargingTransaction;
import com.ixtatia.mbevcorekit.emsp.network.model.response.EvCoreErrorResponse;
import com.ixtatia.mbevcorekit.mytransaction.controller.IEvCoreChargingTransactionListener;
import com.ixtatia.mbevcorekit.mytransaction.model.AvailableMonthsDetail;
import com.ixtatia.mbevcorekit.mytransaction.model.AvailableMonthsResponse;
import com.ixtatia.mbevcorekit.mytransaction.model.ChargingStatsticsDetailsItem;
import com.ixtatia.mbevcorekit.mytransaction.model.DataItem;
import com.ixtatia.mbevcorekit.mytransaction.model.TransactionHistoryDetail;
import com.ixtatia.mbevcorekit.mytransaction.model.TransactionHistoryResponse;
import com.ixtatia.mbevcorekit.util.DateUtil;
import com.ixtatia.mm.android.location.evemsp.EvEmspChargingRepository;

import java.util.ArrayList;
import java.util.List;

import org.pmw.tinylog.Logger;

import retrofit.RetrofitError;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChargingTransactionDataProvider {

    /**
     * Receives every result; when it is null the callbacks that check for null are skipped.
     */
    private final IEvCoreChargingTransactionListener listener;
    private final EvEmspChargingRepository repository;
    /**
     * Holds only the latest transaction request, so requestTransaction can unsubscribe it before
     * starting another.
     */
    private Subscription subscription;

    public ChargingTransactionDataProvider(final IEvCoreChargingTransactionListener listener,
                                           final EvEmspChargingRepository repository) {
        this.listener = listener;
        this.repository = repository;
    }

    @NonNull
    private AvailableMonthsDetail createPaddingItem() {
        // Passing null leaves the name and the start and end times unset, so the item only marks
        // padding.
        AvailableMonthsDetail paddingMonth = createMonthItem(null);
        paddingMonth.setItemType(AvailableMonthsDetail.EnumAvailableMonthItemType.AVAILABLEPADDING);
        return paddingMonth;
    }

    @NonNull
    private AvailableMonthsDetail createMonthItem(@Nullable String monthlyDetails) {
        AvailableMonthsDetail availableMonth = new AvailableMonthsDetail();
        if (monthlyDetails != null) {
            availableMonth.setMonthName(monthlyDetails);
            availableMonth.setStartTime(DateUtil.getMonthStartTime(monthlyDetails));
            availableMonth.setEndTime(DateUtil.getMonthEndTime(monthlyDetails));
            availableMonth.setItemType(AvailableMonthsDetail.EnumAvailableMonthItemType.AVAILABLEITEM);
        }
        return availableMonth;
    }

    /**
     * Result size is the month count plus two; for months [m1, m2] the list is [padding, m1, m2,
     * padding], and an empty input gives just the two padding items.
     */
    private List<AvailableMonthsDetail> buildMonthDetails(List<String> availableMonths) {
        List<AvailableMonthsDetail> treated = new ArrayList<>();
        AvailableMonthsDetail start = createPaddingItem();
        treated.add(start);
        for (String monthlyDetails : availableMonths) {
            AvailableMonthsDetail availableMonth = createMonthItem(monthlyDetails);
            treated.add(availableMonth);
        }
        AvailableMonthsDetail end = createPaddingItem();
        treated.add(end);
        return treated;
    }

    private void handleMonthsResponse(final AvailableMonthsResponse response) {
        String message = "";
        // A null response, a null month list and an empty month list are all shown as an empty
        // message instead of a list.
        if (response == null || response.getAvailableMonths() == null || response.getAvailableMonths().isEmpty()) {
            if (listener != null) {
                listener.showMessage(message);
            }
            return;
        }
        if (listener != null) {
            listener.showAvailableMonths(buildMonthDetails(response.getAvailableMonths()), response.getProviderId());
        }
    }

    private void handleHistoryResponse(final TransactionHistoryResponse response) {
        // The status is compared without regard to case, so "success" also passes; a null status
        // or any other value reports onEmpty.
        if (response == null || !"SUCCESS".equalsIgnoreCase(response.getResponseStatus())) {
            if (listener != null) {
                listener.onEmpty();
            }
            return;
        }
        // Statistics are sent before the transaction list.
        handleStatistics(response);
        handleTransactionHistory(response);
    }

    /**
     * Each date group with data adds a header item carrying the group's date, followed by that
     * group's items; groups that are null or empty add nothing. For example, groups with 2 and 0
     * items give header, item, item. A null input gives an empty list.
     */
    private List<DataItem> buildDataItems(List<TransactionHistoryDetail> transactionHistoryDetails) {
        List<DataItem> treated = new ArrayList<>();
        if (transactionHistoryDetails == null) {
            return treated;
        }
        for (TransactionHistoryDetail detail : transactionHistoryDetails) {
            if (detail == null || detail.getData() == null || detail.getData().isEmpty()) {
                continue;
            }
            DataItem header = new DataItem();
            header.setHeader(true);
            header.setDate(detail.getDate());
            treated.add(header);
            treated.addAll(detail.getData());
        }
        return treated;
    }

    private void handleStatistics(final TransactionHistoryResponse response) {
        if (response.getChargingStatsticsDetails() == null || response.getChargingStatsticsDetails().isEmpty()) {
            return;
        }
        // Only the first statistics entry is shown; any further entries are ignored.
        ChargingStatsticsDetailsItem detailsItem = response.getChargingStatsticsDetails().get(0);
        if (listener != null) {
            listener.showChargingDetails(detailsItem);
        }
    }

    private void handleTransactionHistory(final TransactionHistoryResponse response) {
        // onEmpty is sent only when both lists are null; if only the history list is null,
        // buildDataItems yields an empty list and that empty list is shown.
        if (response.getTransactionHistoryDetails() == null && response.getChargingStatsticsDetails() == null) {
            if (listener != null) {
                listener.onEmpty();
            }
            return;
        }
        listener.showTransactions(buildDataItems(response.getTransactionHistoryDetails()));
    }

    private void handleFailure(final Throwable throwable) {
        String message = "";
        if (throwable instanceof RetrofitError) {
            RetrofitError retrofitError = (RetrofitError) throwable;
            // Only an HTTP 422 with a response has its body read; other Retrofit errors and
            // non-Retrofit errors show an empty message.
            if (retrofitError.getResponse() != null && 422 == retrofitError.getResponse().getStatus()) {
                handleRetrofitError(retrofitError);
                return;
            }
        }
        listener.showMessage(message);
    }

    public void requestTransaction(final String currentId, final ChargingTransaction chargingTransaction) {
        if (repository == null) {
            return;
        }
        // Cancelling the earlier request stops its result from reaching the listener after a newer
        // request has started.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        // Subscribing on IO and observing on the main thread lets the listener update the UI
        // directly.
        subscription = repository.getChargingTransactions(currentId, chargingTransaction)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleHistoryResponse, throwable -> {
                    // A transaction failure is logged and shown as an empty state, not as a
                    // message.
                    Logger.error(throwable.getMessage());
                    if (listener != null) {
                        listener.onEmpty();
                    }
                });
    }

    public void requestTransactionHistory(final String currentId, final String token) {
        if (repository == null) {
            return;
        }
        // This request is not stored in subscription, so requestTransaction does not cancel it.
        repository.getAvailableMonths(currentId, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleMonthsResponse, throwable -> {
                    if (listener == null) {
                        return;
                    }
                    handleFailure(throwable);
                });
    }

    /**
     * Reads the error body as EvCoreErrorResponse and shows its error code. The message is empty
     * when the body reads as null or when reading throws EvCoreRuntimeException.
     */
    public void handleRetrofitError(RetrofitError retrofitError) {
        String message = "";
        try {
            EvCoreErrorResponse errorResponse = (EvCoreErrorResponse) retrofitError.getBodyAs(EvCoreErrorResponse.class);
            listener.showMessage(errorResponse != null ? errorResponse.getErrorCode() : message);
        } catch (EvCoreRuntimeException e) {
            listener.showMessage(message);
        }
    }

}
