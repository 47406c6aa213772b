/*
 * Callbacks through which the assistance presenter hands the view model, guide videos, warning
 * lamps, or an error with a readable message to the screen.
 */
package com.ixtatia.mm.android.assist.presenter;

import com.ixtatia.mm.android.assist.model.AssistanceViewModel;
import com.ixtatia.mm.android.guidevideos.GuideVideoResponse;
import com.ixtatia.mm.android.warninglamp.model.WarninglampResponse;

public interface IAssistanceListener {
    void showAssistance(AssistanceViewModel assistanceViewModel);

    void showGuideVideos(GuideVideoResponse response);

    void showWarninglamps(WarninglampResponse warninglampResponse);

    void showError(Throwable throwable, String message);
}
