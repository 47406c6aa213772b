package com.ixtatia.mm.android.warninglamp.presenter;

import com.ixtatia.mm.android.warninglamp.model.WarninglampResponse;

import java.util.Collections;
import java.util.List;

/**
 * Holds the warning lamps the screen was opened with and which of them is shown in detail.
 */
public class WarninglampPresenter {

    private final WarninglampResponse response;
    private WarninglampResponse.Warninglamp selected;

    public WarninglampPresenter(WarninglampResponse response) {
        this.response = response;
    }

    /** The lamps to list; empty without a response. */
    public List<WarninglampResponse.Warninglamp> getWarninglamps() {
        if (response == null || response.getWarninglamps() == null) {
            return Collections.emptyList();
        }
        return response.getWarninglamps();
    }

    public void select(WarninglampResponse.Warninglamp warninglamp) {
        this.selected = warninglamp;
    }

    public WarninglampResponse.Warninglamp getSelected() {
        return selected;
    }
}
