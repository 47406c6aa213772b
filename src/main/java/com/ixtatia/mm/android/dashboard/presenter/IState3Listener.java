package com.ixtatia.mm.android.dashboard.presenter;

import com.ixtatia.mm.android.dashboard.model.State3ViewModel;

/**
 * The vehicle data screen of a legacy (state 3) vehicle; the presenter hands it the rows to show.
 */
public interface IState3Listener {
    void setViewModel(State3ViewModel viewModel);
}
