/*
 * A single pager page that shows a header, an injected content view and up to three footer
 * elements, filled from the presenter's MmLeafPageViewModel. The owner sets the content view
 * before onCreateView so it can be placed in the wrapper, and sets the presenter before onResume.
 * onResume starts the presenter and binds immediately, and onPause stops it. The listener callback
 * onVehicleDataReady re-reads the view model and binds header, footer and content in turn. Each
 * bind step hides an element whose text is null and resets header text to empty.
 */
package com.ixtatia.mm.android.view.leafpagetemplate.view;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.dashboard.BaseOscarFragment;
import com.ixtatia.mm.android.onboarding.ClickableSpanNoUnderline;
import com.ixtatia.mm.android.util.AppResources;
import com.ixtatia.mm.android.util.BuildConfiguration;
import com.ixtatia.mm.android.view.labels.MmCommandExecutionTitleSubtitle;
import com.ixtatia.mm.android.view.leafpagetemplate.contentviews.MmLeafPageContentView;
import com.ixtatia.mm.android.view.leafpagetemplate.presenter.IMmLeafPageFragmentContract;
import com.ixtatia.mm.android.view.leafpagetemplate.viewmodel.MmLeafPageViewModel;
import com.ixtatia.mm.android.view.textviews.OscarTextView;

public class MmRootLeafPageFragment extends BaseOscarFragment implements IMmLeafPageFragmentContract.IMmLeafPageFragmentListener {

    private MmLeafPageContentView contentView;
    private IMmLeafPageFragmentContract.IMmLeafPageFragmentPresenter presenter;
    protected MmCommandExecutionTitleSubtitle header;
    protected OscarTextView footerTextButton;
    protected OscarTextView footerText;
    protected Button footerBorderButton;

    @Override
    protected void injectDependencies() {
        // Fills the members handled by MmRootLeafPageFragment_MembersInjector through the
        // application's component.
        OscarApplication.getInstance().getAppComponent().inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.leaf_page_root_fragment, container, false);
        header = rootView.findViewById(R.id.leaf_page_header_container);
        footerTextButton = rootView.findViewById(R.id.leaf_page_footer_text_button);
        footerText = rootView.findViewById(R.id.leaf_page_footer_text);
        footerBorderButton = rootView.findViewById(R.id.leaf_page_footer_border_button);

        ConstraintLayout contentWrapper = rootView.findViewById(R.id.leaf_page_content_wrapper);
        // The assigned content view replaces whatever children the layout's wrapper holds; without
        // one the wrapper keeps its layout contents.
        if (contentView != null) {
            contentWrapper.removeAllViews();
            contentWrapper.addView(contentView);
        }
        return rootView;
    }

    public void setContentView(MmLeafPageContentView contentView) {
        this.contentView = contentView;
    }

    public void setPresenter(IMmLeafPageFragmentContract.IMmLeafPageFragmentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onVehicleDataReady() {
        // With no presenter, or a null view model, nothing is bound and the views keep their
        // previous state.
        if (presenter == null) {
            return;
        }

        MmLeafPageViewModel vm = presenter.getViewModel();
        if (vm != null) {
            bindHeader(vm);
            bindFooter(vm);
            bindContentView(vm);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        pausePresenter();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumePresenter();
        // Binding right after start means the page shows the current view model even if no
        // callback arrives.
        onVehicleDataReady();
    }

    private void pausePresenter() {
        if (presenter == null) {
            return;
        }
        presenter.stop();
    }

    private void resumePresenter() {
        if (presenter == null) {
            return;
        }
        presenter.start();
    }

    private void bindContentView(MmLeafPageViewModel vm) {
        // A null content leaves whatever the content view last showed.
        if (contentView == null || vm.getContent() == null) {
            return;
        }
        contentView.updateContent(vm.getContent());
    }

    /**
     * Styles only the first occurrence of clickableText, e.g. "Read our terms" with "terms" gives
     * linkStart 9 and spans over 9 to 14. If the text is absent or any argument is null, the
     * builder is left unstyled. color is a resource id resolved through AppResources.
     */
    private void applyLinkSpan(String description,
                               String clickableText,
                               SpannableStringBuilder stringBuilder,
                               ClickableSpanNoUnderline clickableSpan,
                               int color) {
        if (description == null || clickableText == null || stringBuilder == null || clickableSpan == null) {
            return;
        }
        int linkStart = description.indexOf(clickableText);
        if (linkStart < 0) {
            return;
        }
        stringBuilder.setSpan(clickableSpan, linkStart, linkStart + clickableText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.setSpan(new ForegroundColorSpan(AppResources.getColor(color)), linkStart, linkStart + clickableText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private void bindFooter(final MmLeafPageViewModel vm) {
        if (footerTextButton == null || footerText == null || footerBorderButton == null) {
            return;
        }

        // Visibility depends on the text alone; the action is read from the view model at click
        // time.
        if (vm.getFooterTextButtonText() != null) {
            footerTextButton.setVisibility(View.VISIBLE);
            footerTextButton.setText(vm.getFooterTextButtonText());
            footerTextButton.setOnClickListener(view -> {
                vm.getFooterTextButtonAction().execute();
            });
        } else {
            footerTextButton.setVisibility(View.GONE);
        }

        if (vm.getFooterText() != null) {
            footerText.setVisibility(View.VISIBLE);
            footerText.setText(vm.getFooterText());
            // The link is built only when both the clickable text and its span exist;
            // LinkMovementMethod is what lets taps reach the ClickableSpan.
            if (vm.getFooterClickableText() != null && vm.getFooterClickableSpan() != null) {
                // add link on clickable text and emphasize it
                SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
                stringBuilder.append(vm.getFooterText());
                applyLinkSpan(vm.getFooterText(), vm.getFooterClickableText(), stringBuilder, vm.getFooterClickableSpan(), vm.getFooterClickableColor());
                footerText.setText(stringBuilder, TextView.BufferType.SPANNABLE);
                footerText.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                footerText.setText(vm.getFooterText());
            }
        } else {
            footerText.setVisibility(View.GONE);
        }

        // The border button needs both text and action and is hidden in restricted builds.
        if (vm.getFooterBorderButtonText() != null && vm.getFooterBorderButtonAction() != null && !BuildConfiguration.isRestrictedBuild()) {
            footerBorderButton.setVisibility(View.VISIBLE);
            footerBorderButton.setText(vm.getFooterBorderButtonText());
            footerBorderButton.setOnClickListener(view -> {
                vm.getFooterBorderButtonAction().execute();
            });
        } else {
            footerBorderButton.setVisibility(View.GONE);
        }
    }

    private void bindHeader(MmLeafPageViewModel vm) {
        if (header == null || vm == null) {
            return;
        }

        if (vm.getTitle() != null) {
            header.setTitle(vm.getTitle());
        } else {
            // Empty strings replace null values so text from an earlier bind does not linger on
            // the header.
            header.setTitle("");
        }

        if (vm.getSubtitle() != null) {
            header.setSubTitle(vm.getSubtitle());
            int color;
            // subtitle color depends on the command execution status
            switch (vm.getSubtitleStatus()){
                case 1:
                    color = R.color.mainRed;
                    break;
                case 3:
                    color = R.color.mint;
                    break;
                case 2:
                    color = R.color.mainYellow;
                    break;
                case 4:
                    color = R.color.secondaryGray50;
                    break;
                // Any status other than 1 to 4 falls back to white.
                default:
                    color = R.color.white;
            }
            header.setSubtitleColorResource(color);
        } else {
            header.setSubTitle("");
        }
    }
}
