/*
 * Pairs a start-charge view and presenter, with the view typed by that presenter.
 */
package com.ixtatia.mbevcorekit.emsp.contracts;

import com.ixtatia.mbevcorekit.emsp.core.BasePresenter;
import com.ixtatia.mbevcorekit.emsp.core.BaseView;

public interface IStartChargeContract
{
    interface View extends BaseView<IStartChargeContract.Presenter>
    {
    }

    interface Presenter extends BasePresenter
    {
    }

}
