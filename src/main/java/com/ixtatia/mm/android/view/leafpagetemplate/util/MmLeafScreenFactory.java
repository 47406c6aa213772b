/*
 * Maps an integer page id to a content view and a presenter for a leaf page fragment. Ids 4, 6, 7
 * and 8 share the warning lamp content view and differ only in presenter, while 1, 5 and 9 each
 * have their own view and presenter. The fragment is passed to every presenter, and
 * MmTestFragmentPresenter takes it as its vehicle data listener. Any other id throws.
 */
package com.ixtatia.mm.android.view.leafpagetemplate.util;

import android.content.Context;

import com.ixtatia.mm.android.dashboard.leafpage.sunroof.SunroofContentView;
import com.ixtatia.mm.android.dashboard.leafpage.sunroof.SunroofPresenter;
import com.ixtatia.mm.android.dashboard.leafpage.warninglamps.WarningLampContentView;
import com.ixtatia.mm.android.dashboard.leafpage.warninglamps.presenter.BrakeFluidPresenter;
import com.ixtatia.mm.android.dashboard.leafpage.warninglamps.presenter.BrakeLiningsPresenter;
import com.ixtatia.mm.android.dashboard.leafpage.warninglamps.presenter.CoolantPresenter;
import com.ixtatia.mm.android.dashboard.leafpage.warninglamps.presenter.WashFluidPresenter;
import com.ixtatia.mm.android.dashboard.leafpage.window.WindowContentView;
import com.ixtatia.mm.android.dashboard.leafpage.window.WindowPresenter;
import com.ixtatia.mm.android.view.leafpagetemplate.contentviews.MmTestLeafPageContentView;
import com.ixtatia.mm.android.view.leafpagetemplate.presenter.MmTestFragmentPresenter;
import com.ixtatia.mm.android.view.leafpagetemplate.view.MmRootLeafPageFragment;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.NotImplementedError;

public class MmLeafScreenFactory extends MmRootLeafScreenFactory {

    /**
     * SOURCE retention drops this annotation at compile time, so it places no runtime check on the
     * ids.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface FragmentId {
    }

    @Override
    protected LeafPageFragmentModel createModel(Context context, MmRootLeafPageFragment fragment, Integer fragmentId) {
        LeafPageFragmentModel model = new LeafPageFragmentModel();
        // Switching on the Integer unboxes it, so a null id throws NullPointerException before any
        // case is tried.
        switch (fragmentId) {
            case 1:
                model.setContentView(new MmTestLeafPageContentView(context));
                // Creating this presenter already starts its one-shot vehicle load from the base
                // constructor, before the fragment has its presenter set.
                model.setPresenter(new MmTestFragmentPresenter(fragment));
                break;
            case 4:
                model.setContentView(new WarningLampContentView(context));
                model.setPresenter(new BrakeLiningsPresenter(fragment, context));
                break;
            case 5:
                model.setContentView(new SunroofContentView(context));
                model.setPresenter(new SunroofPresenter(fragment));
                break;
            case 6:
                model.setContentView(new WarningLampContentView(context));
                model.setPresenter(new BrakeFluidPresenter(fragment, context));
                break;
            case 7:
                model.setContentView(new WarningLampContentView(context));
                model.setPresenter(new CoolantPresenter(fragment, context));
                break;
            case 8:
                model.setContentView(new WarningLampContentView(context));
                model.setPresenter(new WashFluidPresenter(fragment, context));
                break;
            case 9:
                model.setContentView(new WindowContentView(context));
                model.setPresenter(new WindowPresenter(fragment));
                break;
            default:
                // Ids 0, 2, 3 and all others land here. NotImplementedError is an Error, so
                // handlers that only catch Exception miss it.
                throw new NotImplementedError("Factory does not support current LeafPageFactory");
        }
        return model;
    }

}
