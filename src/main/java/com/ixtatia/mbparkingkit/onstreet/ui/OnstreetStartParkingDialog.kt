/*
 * Hosts an on-street start-parking view in a full-screen themed dialog and connects it to a
 * presenter. The constructor only stores the payment data, the mode value and three listeners. In
 * onCreate the view is found in the layout, then a presenter is built from that view and the
 * listeners. The presenter is handed back to the view, and only then is it given the payment data
 * and mode, so the view already holds its presenter when setData runs.
 */
package com.ixtatia.mbparkingkit.onstreet.ui

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import com.ixtatia.mbparkingkit.R
import com.ixtatia.mbparkingkit.listeners.ILegalProfileActivityListener
import com.ixtatia.mbparkingkit.listeners.IMMCPLinkOutListener
import com.ixtatia.mbparkingkit.onstreet.listeners.IOnstreetCheckPaymentPermissionListener
import com.ixtatia.mbparkingkit.onstreet.model.OnstreetPaymentData
import com.ixtatia.mbparkingkit.onstreet.presenter.OnstreetStartParkingPresenter

/**
 * OnstreetStartParkingDialog Dialog Class
 */
class OnstreetStartParkingDialog : Dialog {

    /**
     * Stored by init, but the presenter is built with the Dialog's own context property instead.
     */
    private var mContext: Context? = null
    private lateinit var onstreetStartParkingView: OnstreetStartParkingView
    private lateinit var onstreetStartParkingPresenter: OnstreetStartParkingPresenter
    private lateinit var iLegalProfileActivityListener: ILegalProfileActivityListener
    private lateinit var iMMCPLinkOutListener: IMMCPLinkOutListener
    private lateinit var onstreetPaymentData: OnstreetPaymentData
    private lateinit var classType: ClassType
    private lateinit var iOnstreetCheckPaymentPermissionListener: IOnstreetCheckPaymentPermissionListener

    /**
     * Passed unchanged to the presenter's setData together with the payment data; this class never
     * branches on it.
     */
    enum class ClassType {
        TRANSACTION_LIST_VIEW,
        DETAILS_VIEW
    }
    constructor(context: Context, onstreetPaymentData: OnstreetPaymentData, classType: ClassType, iOnstreetCheckPaymentPermissionListener: IOnstreetCheckPaymentPermissionListener, iLegalProfileActivityListener: ILegalProfileActivityListener,iMMCPLinkOutListener: IMMCPLinkOutListener) : super(context,
        R.style.CustomDialogTheme
    ) {
        this.init(context,onstreetPaymentData, classType, iOnstreetCheckPaymentPermissionListener, iLegalProfileActivityListener,iMMCPLinkOutListener)
    }

    /**
     * Only stores the arguments; the view and presenter can't exist until onCreate inflates the
     * layout.
     */
    private fun init(context: Context, onStreetPaymentData: OnstreetPaymentData, classType: ClassType, iOnstreetCheckPaymentPermissionListener: IOnstreetCheckPaymentPermissionListener, iLegalProfileActivityListener: ILegalProfileActivityListener,iMMCPLinkOutListener: IMMCPLinkOutListener) {
        mContext = context
        this.classType = classType
        this.iOnstreetCheckPaymentPermissionListener = iOnstreetCheckPaymentPermissionListener
        this.iLegalProfileActivityListener = iLegalProfileActivityListener
        this.iMMCPLinkOutListener = iMMCPLinkOutListener
        this.onstreetPaymentData = onStreetPaymentData

    }

    /**
     * Reassigns the field (setOnstreetStartParking has already set it to the same object) and
     * gives the view its presenter.
     */
    private fun setOffstreetCreateBookingController(presenter: OnstreetStartParkingPresenter) {
        this.onstreetStartParkingPresenter = presenter
        onstreetStartParkingView.setPresenter(presenter)
    }

    private fun setOnstreetStartParking() {
        val context = context
        // The same view object fills two constructor parameters.
        onstreetStartParkingPresenter = OnstreetStartParkingPresenter(context,
            onstreetStartParkingView, onstreetStartParkingView,iOnstreetCheckPaymentPermissionListener, iLegalProfileActivityListener,iMMCPLinkOutListener)
        setOffstreetCreateBookingController(onstreetStartParkingPresenter)
        // Called last, after the view has its presenter.
        onstreetStartParkingPresenter.setData(onstreetPaymentData, classType)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_onstreet_start_parking)
        // Must come before setOnstreetStartParking, which reads this lateinit field and would
        // throw if it were unset.
        onstreetStartParkingView = findViewById(R.id.parking_onstreet_start_payment_view)
        setOnstreetStartParking()
    }
}
