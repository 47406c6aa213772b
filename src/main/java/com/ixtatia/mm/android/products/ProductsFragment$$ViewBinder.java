/*
 * Binds the ten OscarTouchListItem fields of a ProductsFragment to views in an inflated layout
 * using ButterKnife's Finder, and returns an Unbinder that clears them again. bind creates an
 * InnerUnbinder whose constructor performs every lookup, so binding and creating the unbinder
 * happen in one step. The fragment's fields have package access and this class sits in the same
 * package, which is what lets it write them.
 */
package com.ixtatia.mm.android.products;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.view.listview.OscarTouchListItem;

public class ProductsFragment$$ViewBinder<T extends com.ixtatia.mm.android.products.ProductsFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the bound fragment until unbind runs; a null target marks that the bindings have already
   * been cleared.
   */
  protected static class InnerUnbinder<T extends com.ixtatia.mm.android.products.ProductsFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType throws if the id is missing from the source or has the wrong type.
      // The quoted field name is used in that failure message.
      target.lifestyleConfiguratorLayout = finder.findRequiredViewAsType(source, R.id.fragment_products_lifestyle_configurator, "field 'lifestyleConfiguratorLayout'", OscarTouchListItem.class);
      target.financialProductFinderLayout = finder.findRequiredViewAsType(source, R.id.fragment_products_financial_product_finder, "field 'financialProductFinderLayout'", OscarTouchListItem.class);
      target.financialCalculatorLayout = finder.findRequiredViewAsType(source, R.id.fragment_products_financial_calculator, "field 'financialCalculatorLayout'", OscarTouchListItem.class);
      target.financialContractManagementLayout = finder.findRequiredViewAsType(source, R.id.fragment_products_financial_contract_management, "field 'financialContractManagementLayout'", OscarTouchListItem.class);
      target.connectMeShopLayout = finder.findRequiredViewAsType(source, R.id.fragment_products_connect_me_shop, "field 'connectMeShopLayout'", OscarTouchListItem.class);
      target.financeLayout = finder.findRequiredViewAsType(source, R.id.fragment_products_mme_finance, "field 'financeLayout'", OscarTouchListItem.class);
      target.inspireLayout = finder.findRequiredViewAsType(source, R.id.fragment_products_mme_inspire, "field 'inspireLayout'", OscarTouchListItem.class);
      target.accessoiresShopLayout = finder.findRequiredViewAsType(source, R.id.fragment_products_shop_accessoires, "field 'accessoiresShopLayout'", OscarTouchListItem.class);
      target.nextVehicleShopLayout = finder.findRequiredViewAsType(source, R.id.fragment_products_shop_nextvehicle, "field 'nextVehicleShopLayout'", OscarTouchListItem.class);
      target.productAppLinkout = finder.findRequiredViewAsType(source, R.id.fragment_product_app_family_linkout, "field 'productAppLinkout'", OscarTouchListItem.class);
    }
  

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws instead of silently succeeding, because target is set to null at
      // the end of the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.lifestyleConfiguratorLayout = null;
      target.financialProductFinderLayout = null;
      target.financialCalculatorLayout = null;
      target.financialContractManagementLayout = null;
      target.connectMeShopLayout = null;
      target.financeLayout = null;
      target.inspireLayout = null;
      target.accessoiresShopLayout = null;
      target.nextVehicleShopLayout = null;
      target.productAppLinkout = null;

      // Dropping the reference means the unbinder no longer holds the fragment, and any later
      // unbind fails the check above.
      this.target = null;
    }
}
}
