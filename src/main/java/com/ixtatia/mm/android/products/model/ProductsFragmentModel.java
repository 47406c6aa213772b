/*
 * Holds one boolean per section of the products screen, each saying whether that section should be
 * shown; Lombok's @Data supplies the accessors, and every flag starts false until set.
 */
package com.ixtatia.mm.android.products.model;

import lombok.Data;

@Data
public class ProductsFragmentModel {

	private boolean lifestyleConfiguratorLayoutVisibility;
	private boolean financialProductFinderLayoutVisibility;
	private boolean financialCalculatorLayoutVisibility;
	private boolean financialContractManagementLayoutVisibility;
	private boolean connectMeShopLayoutVisibility;
	private boolean financeVisibility;
	private boolean inspireVisibility;
	private boolean accessoiresShopVisibility;
	private boolean nextVehicleShopVisibility;
	private boolean productAppLinkoutVisible;
}
