/*
 * Declares the callbacks a products screen receives (model, urls, errors) and an as yet empty
 * presenter contract; ProductsFragmentPresenter implements the latter and calls the former.
 */
package com.ixtatia.mm.android.products.presenter;

import com.ixtatia.mm.android.configuration.json.Urls;
import com.ixtatia.mm.android.products.model.ProductsFragmentModel;

public interface IProductsFragmentContract {

	interface IProductsFragmentListener {
		void onModelLoaded(ProductsFragmentModel productsFragmentModel);

		void onUrlsLoaded(Urls urls);

		void onError(Throwable e);
	}

	interface IProductsFragmentPresenter {

	}
}
