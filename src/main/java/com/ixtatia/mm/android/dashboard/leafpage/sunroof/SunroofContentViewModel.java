package com.ixtatia.mm.android.dashboard.leafpage.sunroof;

import com.ixtatia.mm.android.view.leafpagetemplate.viewmodel.IMmLeafPageContentViewModel;

import lombok.Data;

/**
 * Content of the sunroof leaf page: the vehicle's Baumuster, which selects the car image.
 */
@Data
public class SunroofContentViewModel implements IMmLeafPageContentViewModel {
    private String baumuster;
}
