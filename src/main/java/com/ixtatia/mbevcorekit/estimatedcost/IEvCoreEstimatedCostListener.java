/*
 * Callbacks through which the estimated-cost presenter hides or fills the cost view.
 */
package com.ixtatia.mbevcorekit.estimatedcost;

import java.util.List;

public interface IEvCoreEstimatedCostListener {
    void hideEstimatedCost();
    void showSoc(String socValue);
    void showCostDetails(List<EstimatedCostTypePrice> details);
}
