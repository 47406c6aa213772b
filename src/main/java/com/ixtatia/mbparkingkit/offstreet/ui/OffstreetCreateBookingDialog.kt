package com.ixtatia.mbparkingkit.offstreet.ui

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import com.ixtatia.mbparkingkit.R
import com.ixtatia.mbparkingkit.listeners.ILegalProfileActivityListener
import com.ixtatia.mbparkingkit.offstreet.listeners.IOffstreetCheckBookingPermissionListener
import com.ixtatia.mbparkingkit.offstreet.model.OffstreetBookingData
import com.ixtatia.mbparkingkit.offstreet.presenter.OffstreetCreateBookingPresenter

/**
 * OffstreetCreateBookingDialog shows the view for creating an off-street parking booking.
 */
class OffstreetCreateBookingDialog : Dialog {

    /**
     * These are all set in init or onCreate; reading the view or presenter before onCreate throws.
     */
    private lateinit var mContext: Context
    private lateinit var offstreetCreateBookingView: OffstreetCreateBookingView
    private lateinit var offstreetCreateBookingPresenter: OffstreetCreateBookingPresenter
    private lateinit var offstreetBookingData: OffstreetBookingData
    private lateinit var iOffstreetCheckBookingListener: IOffstreetCheckBookingPermissionListener
    private lateinit var classType: ClassType
    private lateinit var iLegalProfileActivityListener: ILegalProfileActivityListener

    /**
     * class type refers to the instance of the class from where Booking option dialog is created, values of classType are  [TRANSACTION_LIST_VIEW, DETAILS_VIEW]
     */
    enum class ClassType {
        TRANSACTION_LIST_VIEW,
        DETAILS_VIEW
    }

    /**
     * The theme is passed to the super constructor, so it applies before any content is set.
     */
    constructor(
        context: Context,
        offstreetBookingData: OffstreetBookingData,
        iOffstreetCheckBookingListener: IOffstreetCheckBookingPermissionListener,
        classType: ClassType,
        iLegalProfileActivityListener: ILegalProfileActivityListener
    ) : super(context, R.style.CustomDialogTheme) {
        // Only stores the arguments, because the layout and its view do not exist until onCreate.
        init(context, offstreetBookingData, iOffstreetCheckBookingListener, classType, iLegalProfileActivityListener)
    }

    /**
     *  Initializes the components of class.
     *
     * @param context Context instance
     * @param offstreetBookingData  off-street booking data
     * @param iOffstreetCheckBookingListener listener for the booking permission check
     * @param classType enum type that specifies the instance of the class from where Booking option dialog is created.
     * @param iLegalProfileActivityListener listener for legal and profile actions
     */
    private fun init(context: Context, offstreetBookingData: OffstreetBookingData,  iOffstreetCheckBookingListener: IOffstreetCheckBookingPermissionListener,  classType: ClassType,  iLegalProfileActivityListener: ILegalProfileActivityListener) {
        mContext = context
        this.classType = classType
        this.offstreetBookingData = offstreetBookingData
        this.iOffstreetCheckBookingListener = iOffstreetCheckBookingListener
        this.iLegalProfileActivityListener = iLegalProfileActivityListener
    }

    /**
     *  Sets the offStreet Create Booking presenter
     *
     */
    private fun setOffstreetCreateBooking() {
        // The same view fills two constructor parameters.
        offstreetCreateBookingPresenter = OffstreetCreateBookingPresenter(context, offstreetCreateBookingView, offstreetCreateBookingView, iOffstreetCheckBookingListener, iLegalProfileActivityListener)
        // The presenter is attached to the view before setData runs, so the view already has its
        // presenter when data arrives.
        setOffstreetCreateBookingController(offstreetCreateBookingPresenter)
        // classType tells the presenter whether the dialog came from the transaction list or the
        // details view.
        offstreetCreateBookingPresenter.setData(offstreetBookingData, classType)
        // Runs after setData, so the icon reflects the booking data just set.
        offstreetCreateBookingView.updateParkingInfrastructureIcon()
    }

    /**
     * Sets the offStreet Create Booking custom view and presenter
     *
     * @param controller OffstreetCreateBookingPresenter instance
     */
    private fun setOffstreetCreateBookingController(controller: OffstreetCreateBookingPresenter) {
        this.offstreetCreateBookingPresenter = controller
        offstreetCreateBookingView.setPresenter(offstreetCreateBookingPresenter)
    }

    /**
     * {@inheritDoc}
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_offstreet_create_booking)
        // Must follow setContentView, since the view comes from that layout.
        offstreetCreateBookingView = findViewById(R.id.parking_offstreet_create_booking_view)
        // Wiring happens here rather than in the constructor because it needs the view found
        // above.
        setOffstreetCreateBooking()
    }
}
