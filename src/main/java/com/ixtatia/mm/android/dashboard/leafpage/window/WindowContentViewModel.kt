/*
 * Carries what the window page renders: a state text and a nullable hide flag for each window,
 * plus all-rows, two-door and isVClass flags. WindowContentView skips the matching step for each
 * field that is null.
 */
package com.ixtatia.mm.android.dashboard.leafpage.window

import com.ixtatia.mm.android.view.leafpagetemplate.viewmodel.IMmLeafPageContentViewModel

data class WindowContentViewModel(
        val baumuster: String?,
        val windowFrontLeftState: String?,
        val hideFrontLeftWindow: Boolean?,
        val windowFrontRightState: String?,
        val hideFrontRightWindow: Boolean?,
        val windowRearLeftState: String?,
        val hideRearLeftWindow: Boolean?,
        val windowRearRightState: String?,
        val hideRearRightWindow: Boolean?,
        val hideWindowsLayout: Boolean?,
        val twoDoorVehicle: Boolean?,
        val isVClass: Boolean

) : IMmLeafPageContentViewModel
