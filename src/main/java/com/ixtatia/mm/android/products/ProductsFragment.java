/*
 * Shows the products screen, a list of touch items that open external pages, SSO web views or
 * linkout dialogs. A ProductsFragmentPresenter supplies which items are visible and which URLs
 * they use. onCreateView inflates the layout, binds the views, then creates the presenter and asks
 * it to load data. The presenter reports back through onUrlsLoaded, onModelLoaded and onError. The
 * unbinder also acts as a guard: it is non-null only while views are bound, so the callbacks
 * ignore results that arrive after onDestroyView.
 */
package com.ixtatia.mm.android.products;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.configuration.json.Urls;
import com.ixtatia.mm.android.dashboard.BaseOscarFragment;
import com.ixtatia.mm.android.errorhandling.ui.UiOscarErrorActionBuilder;
import com.ixtatia.mm.android.errorhandling.ui.model.UiErrorType;
import com.ixtatia.mm.android.products.model.ProductsFragmentModel;
import com.ixtatia.mm.android.products.presenter.IProductsFragmentContract;
import com.ixtatia.mm.android.products.presenter.ProductsFragmentPresenter;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.sso.SSOWebViewActivity;
import com.ixtatia.mm.android.sso.helper.SSOWebViewConfiguration;
import com.ixtatia.mm.android.util.Strings;
import com.ixtatia.mm.android.view.dialog.UsaLinkoutDialog;
import com.ixtatia.mm.android.view.listview.OscarTouchListItem;

import javax.inject.Inject;

public class ProductsFragment extends BaseOscarFragment implements IProductsFragmentContract.IProductsFragmentListener {

    /**
     * Filled by injectDependencies through the application component rather than in a constructor;
     * used here only in onError.
     */
    @Inject
    UiOscarErrorActionBuilder errorActionBuilder;
    @Inject
    AppPreferences appPreferences;

    /**
     * Package-visible so ProductsFragment$$ViewBinder can assign them. They are null outside the
     * time the view is bound.
     */
    OscarTouchListItem lifestyleConfiguratorLayout;
    OscarTouchListItem financialProductFinderLayout;
    OscarTouchListItem financialCalculatorLayout;
    OscarTouchListItem financialContractManagementLayout;
    OscarTouchListItem connectMeShopLayout;
    OscarTouchListItem financeLayout;
    OscarTouchListItem inspireLayout;
    OscarTouchListItem accessoiresShopLayout;
    OscarTouchListItem nextVehicleShopLayout;
    OscarTouchListItem productAppLinkout;

    /**
     * Recreated on each onCreateView, so a fragment whose view is rebuilt gets a fresh presenter
     * and a fresh load.
     */
    private ProductsFragmentPresenter presenter;
    private Unbinder unbinder;

    @Override
    protected void injectDependencies() {
        OscarApplication.getInstance().getAppComponent().inject(this);
    }

    @Override
    protected int getDefaultTitleResId() {
        return R.string.DrawerNavigation_Products_Android;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_products_fragment, container, false);
        // Binding must come before loadData, because the presenter's callbacks both read these
        // fields and check unbinder.
        unbinder = ButterKnife.bind(this, v);

        presenter = new ProductsFragmentPresenter(getContext(), this);
        presenter.loadData();

        return v;
    }

    /**
     * Unbinds after the superclass call and sets the field to null. That null is what makes the
     * data callbacks return early.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * Hands the URI to any activity that handles ACTION_VIEW; startActivity throws
     * ActivityNotFoundException if no activity does.
     */
    private void openUri(Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    /**
     * Wraps the URL string and the title resource in an SSOWebViewConfiguration, with 0 as its
     * third argument, and launches the SSO web view from the host activity.
     */
    private void openSsoUri(Uri uri, int title) {
        final String targetUrl = uri.toString();
        final SSOWebViewConfiguration configuration =
                new SSOWebViewConfiguration(targetUrl, title, 0);
        SSOWebViewActivity.launch(getActivity(), configuration);
    }

    /**
     * Each listener captures the urls object and checks its URL at click time, and a null URL
     * makes the click do nothing. For example, if getOnlineShopUrl returns null, the shop item
     * stays clickable but opens nothing.
     */
    private void setupClickListeners(Urls urls) {
        lifestyleConfiguratorLayout.setOnClickListener(view -> {
            if (urls.getLifeStyleConfiguratorUrl() != null) {
                openSsoUri(Uri.parse(urls.getLifeStyleConfiguratorUrl()), R.string.Products_LifeStyle_Configurator_Linkout_Title);
            }
        });

        financialProductFinderLayout.setOnClickListener(view -> {
            if (urls.getFinancialServicesProductFinderUrl() != null) {
                openSsoUri(Uri.parse(urls.getFinancialServicesProductFinderUrl()), R.string.Products_Financial_Product_Finder_Linkout_Title);
            }
        });

        financialCalculatorLayout.setOnClickListener(view -> {
            if (urls.getFinancialServicesCalculatorUrl() != null) {
                openSsoUri(Uri.parse(urls.getFinancialServicesCalculatorUrl()), R.string.Products_Financial_Calculator_Linkout_Title);
            }
        });

        financialContractManagementLayout.setOnClickListener(view -> {
            if (urls.getFinancialServicesContractMgmtUrl() != null) {
                openSsoUri(Uri.parse(urls.getFinancialServicesContractMgmtUrl()), R.string.Products_Financial_Contract_Management_Linkout_Title);
            }
        });

        connectMeShopLayout.setOnClickListener(view -> {
            if (urls.getOnlineShopUrl() != null) {
                openUri(Uri.parse(urls.getOnlineShopUrl()));
            }
        });

        // Unlike the other items, this one also ignores an empty string, through
        // Strings.isNullOrEmpty.
        productAppLinkout.setOnClickListener(view -> {
            String productUrl = urls.getProductUrl();
            if (!Strings.isNullOrEmpty(productUrl)) {
                openUri(Uri.parse(productUrl));
            }
        });

        // The two dialog items use fixed URI strings and never read urls.
        financeLayout.setOnClickListener(view -> {
            UsaLinkoutDialog dialog = new UsaLinkoutDialog(getContext(), "exampleapp://finance");
            dialog.show();
        });

        inspireLayout.setOnClickListener(view -> {
            UsaLinkoutDialog dialog = new UsaLinkoutDialog(getContext(), "exampleapp://inspire");
            dialog.show();
        });

        accessoiresShopLayout.setOnClickListener(view -> {
            if (urls.getShopAccessoiresUrl() != null) {
                openSsoUri(Uri.parse(urls.getShopAccessoiresUrl()), R.string.Products_Accessories_Shop_Linkout_Title);
            }
        });

        nextVehicleShopLayout.setOnClickListener(view -> {
            if (urls.getShopNextVehicleUrl() != null) {
                openSsoUri(Uri.parse(urls.getShopNextVehicleUrl()), R.string.Products_NextVehicle_Shop_Linkout_Title);
            }
        });
    }

    @Override
    public void onUrlsLoaded(Urls urls) {
        // Skips results that arrive after the view has been destroyed, when the bound fields are
        // already null.
        if (unbinder == null) {
            return;
        }
        setupClickListeners(urls);
    }

    @Override
    public void onModelLoaded(ProductsFragmentModel model) {
        if (unbinder == null) {
            return;
        }
        // Each model flag maps to VISIBLE or GONE. GONE removes the item from the layout instead
        // of leaving an empty gap.
        lifestyleConfiguratorLayout.setVisibility(model.isLifestyleConfiguratorLayoutVisibility() ? View.VISIBLE : View.GONE);
        financialProductFinderLayout.setVisibility(model.isFinancialProductFinderLayoutVisibility() ? View.VISIBLE : View.GONE);
        financialCalculatorLayout.setVisibility(model.isFinancialCalculatorLayoutVisibility() ? View.VISIBLE : View.GONE);
        financialContractManagementLayout.setVisibility(model.isFinancialContractManagementLayoutVisibility() ? View.VISIBLE : View.GONE);
        connectMeShopLayout.setVisibility(model.isConnectMeShopLayoutVisibility() ? View.VISIBLE : View.GONE);
        financeLayout.setVisibility(model.isFinanceVisibility() ? View.VISIBLE : View.GONE);
        inspireLayout.setVisibility(model.isInspireVisibility() ? View.VISIBLE : View.GONE);
        accessoiresShopLayout.setVisibility(model.isAccessoiresShopVisibility() ? View.VISIBLE : View.GONE);
        nextVehicleShopLayout.setVisibility(model.isNextVehicleShopVisibility() ? View.VISIBLE : View.GONE);
        productAppLinkout.setVisibility(model.isProductAppLinkoutVisible() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onError(Throwable throwable) {
        // Every error is reported as a generic network error, whatever the type of the Throwable.
        errorActionBuilder.forErrorType(UiErrorType.GENERIC_NETWORK_ERROR)
                .build()
                .handle(throwable);
    }


}
