/*
 * Binds SelectAddressActivity's view fields to the views in its layout through ButterKnife, wires
 * the confirm and close clicks, and undoes all of it on unbind. bind hands off to InnerUnbinder.
 * Its constructor looks up each view by id in the given source and assigns it to the activity's
 * package-visible fields. It also keeps the confirm and close views so unbind can detach their
 * listeners later. unbind is meant to run once after bind: it nulls every field the constructor
 * set, removes both listeners, and throws if called again.
 */
package com.ixtatia.mm.android.location;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.location.util.CustomScrollView;

public class SelectAddressActivity$$ViewBinder<T extends SelectAddressActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Each call builds a new InnerUnbinder, and the returned Unbinder is the handle the caller
        // later uses to clear that target's bindings.
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends SelectAddressActivity> implements Unbinder {
        /**
         * The close and confirm views are kept only so unbind can remove their click listeners;
         * both are null once unbound.
         */
        private View closeButtonView;
        private View confirmButtonView;
        /**
         * Non-null from construction until unbind. unbind treats null here as a sign that it
         * already ran.
         */
        protected T target;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;
            // Each findRequired call throws if the id is missing from source or the view has the
            // wrong type. The quoted text names the field or method in that error message.
            target.titleView = finder.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
            // The confirm view is looked up once and serves two purposes: it is cast into the
            // ImageView field, and it gets the listener that calls confirm.
            View view = finder.findRequiredView(source, R.id.confirm, "field 'confirmButton' and method 'confirm'");
            target.confirmButton = (ImageView) finder.castView(view, R.id.confirm, "field 'confirmButton'");
            this.confirmButtonView = view;
            // DebouncingOnClickListener ignores further clicks until the main thread has handled
            // the first one, so a quick double tap calls confirm once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clickedView) {
                    target.confirm();
                }
            });
            target.scrollView = finder.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", CustomScrollView.class);
            target.homeFavoriteView = finder.findRequiredViewAsType(source, R.id.home_favorite, "field 'homeFavoriteView'", FavoriteLocationView.class);
            target.workFavoriteView = finder.findRequiredViewAsType(source, R.id.work_favorite, "field 'workFavoriteView'", FavoriteLocationView.class);
            target.favorite1View = finder.findRequiredViewAsType(source, R.id.custom_favorite_1, "field 'favorite1View'", FavoriteLocationView.class);
            target.favorite2View = finder.findRequiredViewAsType(source, R.id.custom_favorite_2, "field 'favorite2View'", FavoriteLocationView.class);
            target.favorite3View = finder.findRequiredViewAsType(source, R.id.custom_favorite_3, "field 'favorite3View'", FavoriteLocationView.class);
            target.addFavoriteButton = finder.findRequiredViewAsType(source, R.id.add_favorite, "field 'addFavoriteButton'", FavoriteLocationView.class);
            target.addressField = finder.findRequiredViewAsType(source, R.id.address_input, "field 'addressField'", EditText.class);
            target.micIcon = finder.findRequiredView(source, R.id.address_input_mic, "field 'micIcon'");
            target.moovelIcon = finder.findRequiredView(source, R.id.address_input_moovel, "field 'moovelIcon'");
            target.clearIcon = finder.findRequiredView(source, R.id.address_input_clear, "field 'clearIcon'");
            target.addressContainer = finder.findRequiredView(source, R.id.address_container, "field 'addressContainer'");
            target.recentlySentList = finder.findRequiredViewAsType(source, R.id.recently_sent_list, "field 'recentlySentList'", ListView.class);
            target.recentlySentHeader = finder.findRequiredView(source, R.id.recently_sent_sub_header, "field 'recentlySentHeader'");
            target.shareTutorialButton = finder.findRequiredView(source, R.id.share_tutorial_button, "field 'shareTutorialButton'");
            target.shareButtonText = finder.findRequiredViewAsType(source, R.id.share_button_text, "field 'shareButtonText'", TextView.class);
            target.helpMessage = finder.findRequiredView(source, R.id.help_message, "field 'helpMessage'");
            target.addressListView = finder.findRequiredView(source, R.id.address_list_container, "field 'addressListView'");
            target.outerLayout = finder.findRequiredView(source, R.id.favorite_layout_outer, "field 'outerLayout'");
            target.parkingTransactionListLayout = finder.findRequiredViewAsType(source, R.id.parking_transaction_list_layout, "field 'parkingTransactionListLayout'", RelativeLayout.class);
            target.evRangeAssistSettingsLayout = finder.findRequiredViewAsType(source, R.id.ev_range_assist_settings_layout, "field 'evRangeAssistSettingsLayout'", RelativeLayout.class);
            // close has a click handler but no field on the activity, so this view is referenced
            // only through closeButtonView.
            view = finder.findRequiredView(source, R.id.close, "method 'close'");
            this.closeButtonView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clickedView) {
                    target.close();
                }
            });
        }

        @Override
        public void unbind() {
          T target = this.target;
          // A second unbind finds target already null and throws instead of silently doing
          // nothing.
          if (target == null) throw new IllegalStateException("Bindings already cleared.");

          target.titleView = null;
          target.confirmButton = null;
          target.scrollView = null;
          target.homeFavoriteView = null;
          target.workFavoriteView = null;
          target.favorite1View = null;
          target.favorite2View = null;
          target.favorite3View = null;
          target.addFavoriteButton = null;
          target.addressField = null;
          target.micIcon = null;
          target.moovelIcon = null;
          target.clearIcon = null;
          target.addressContainer = null;
          target.recentlySentList = null;
          target.recentlySentHeader = null;
          target.shareTutorialButton = null;
          target.shareButtonText = null;
          target.helpMessage = null;
          target.addressListView = null;
          target.outerLayout = null;
          target.parkingTransactionListLayout = null;
          target.evRangeAssistSettingsLayout = null;
          // Listeners are detached before the references are dropped, so the views stop calling
          // into an activity whose fields are now null.
          if (closeButtonView != null) {
            closeButtonView.setOnClickListener(null);
            closeButtonView = null;
          }
          if (confirmButtonView != null) {
            confirmButtonView.setOnClickListener(null);
            confirmButtonView = null;
          }

          this.target = null;
        }
    }
}
