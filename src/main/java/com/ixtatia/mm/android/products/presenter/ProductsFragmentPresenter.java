/*
 * Loads the two inputs the products screen needs and pushes each to the listener as soon as it
 * arrives. loadData starts two independent subscriptions, one for the configuration urls and one
 * for feature enablements, so onUrlsLoaded and onModelLoaded may arrive in either order. A
 * configuration failure still yields urls from fallback values, while an enablement failure goes
 * to onError. The enablement list is turned into a ProductsFragmentModel of visibility flags
 * before being handed over.
 */
package com.ixtatia.mm.android.products.presenter;

import android.content.Context;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.RetrofitClientFactory;
import com.ixtatia.mm.android.configuration.json.Urls;
import com.ixtatia.mm.android.features.FeatureStatusRepository;
import com.ixtatia.mm.android.features.json.Feature;
import com.ixtatia.mm.android.products.model.ProductsFragmentModel;
import com.ixtatia.mm.android.repositories.bff.GatewayRepository;
import com.ixtatia.mm.android.repositories.bff.model.Enablement;
import com.ixtatia.mm.android.repositories.bff.model.FeatureEnablement;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.util.BasePresenter;
import com.ixtatia.mm.android.util.FeatureStatusUtil;

import java.util.List;

import javax.inject.Inject;

public class ProductsFragmentPresenter extends BasePresenter<IProductsFragmentContract.IProductsFragmentListener>
		implements IProductsFragmentContract.IProductsFragmentPresenter {

	@Inject
	RetrofitClientFactory retrofitClientFactory;

	@Inject
	FeatureStatusRepository featureStatusRepository;

	@Inject
	GatewayRepository gatewayRepository;

	@Inject
	AppPreferences appPreferences;

	/**
	 * The listener passed here is the one every callback below is invoked on.
	 */
	public ProductsFragmentPresenter(Context context, IProductsFragmentContract.IProductsFragmentListener listener) {
		super(context, listener);
	}

	@Override
	protected void inject() {
		// Fills the @Inject fields from the application's component; they stay null until this
		// runs.
		OscarApplication.getInstance().getAppComponent().inject(this);
	}

	/**
	 * Both requests start at once; neither waits for the other, so the screen must cope with
	 * either callback coming first.
	 */
	public void loadData() {
		loadConfiguration();
		loadFeatureEnablements();
	}

	private void loadFeatureEnablements() {
		// Errors go to listener.onError, so the model is not published when this request fails.
		addSubscription(gatewayRepository.getFeatureEnablements("")
				.observeOn(observeOnScheduler)
				.subscribeOn(subscribeOnScheduler)
				.subscribe(this::publishModel, e -> listener.onError(e)));
	}

	private void loadConfiguration() {
		// on failure the fallback urls are published instead
		addSubscription(retrofitClientFactory.getConfigurationRepository().getConfiguration(appPreferences.getConfigurationIdentifier())
				.observeOn(observeOnScheduler)
				.subscribeOn(subscribeOnScheduler)
				.subscribe(configuration -> listener.onUrlsLoaded(configuration.getUrls()),
				           e -> listener.onUrlsLoaded(Urls.urlsFromFallbackValues())));
	}

	/**
	 * Each flag is true only when the enablement looked up for its key equals ACTIVATED; any other
	 * value leaves it false.
	 */
	private void publishModel(List<FeatureEnablement> featureEnablements) {
		ProductsFragmentModel productsFragmentModel = new ProductsFragmentModel();
		productsFragmentModel.setLifestyleConfiguratorLayoutVisibility(FeatureStatusUtil.getEnablement(featureEnablements, "LIFESTYLE_CONFIGURATOR") == Enablement.ACTIVATED);
		productsFragmentModel.setFinancialProductFinderLayoutVisibility(FeatureStatusUtil.getEnablement(featureEnablements, "PRODUCT_FINDER") == Enablement.ACTIVATED);
		productsFragmentModel.setFinancialCalculatorLayoutVisibility(FeatureStatusUtil.getEnablement(featureEnablements, "FINANCIAL_CALCULATOR") == Enablement.ACTIVATED);
		productsFragmentModel.setFinancialContractManagementLayoutVisibility(FeatureStatusUtil.getEnablement(featureEnablements, "FINACIAL_CONTRACT_MGMT") == Enablement.ACTIVATED);
		productsFragmentModel.setConnectMeShopLayoutVisibility(FeatureStatusUtil.getEnablement(featureEnablements, "SHOP") == Enablement.ACTIVATED);
		// The finance, inspire, accessories shop and next vehicle shop flags all read the same
		// key, so they always switch together: one ACTIVATED entry for that key turns all four on.
		productsFragmentModel.setFinanceVisibility(FeatureStatusUtil.getEnablement(featureEnablements, "PRODUCT_TAB_MBRACE") == Enablement.ACTIVATED);
		productsFragmentModel.setInspireVisibility(FeatureStatusUtil.getEnablement(featureEnablements, "PRODUCT_TAB_MBRACE") == Enablement.ACTIVATED);
		productsFragmentModel.setAccessoiresShopVisibility(FeatureStatusUtil.getEnablement(featureEnablements, "PRODUCT_TAB_MBRACE") == Enablement.ACTIVATED);
		productsFragmentModel.setNextVehicleShopVisibility(FeatureStatusUtil.getEnablement(featureEnablements, "PRODUCT_TAB_MBRACE") == Enablement.ACTIVATED);
		// The key is the enum constant's name, so renaming that constant changes which enablement
		// is read.
		productsFragmentModel.setProductAppLinkoutVisible(FeatureStatusUtil.getEnablement(featureEnablements, Feature.FeatureName.PRODUCT_PHASE_1.name()) == Enablement.ACTIVATED);
		listener.onModelLoaded(productsFragmentModel);
	}

}
