/*
 * Holds the header, content and footer values of one leaf page in plain fields with no checks.
 * Every setter overwrites a field and every getter returns it, so when several aliases write the
 * same field the last call wins. Nothing is derived or validated: unset strings stay null, the
 * status and link colour stay 0, and the commands stay null.
 */
package com.ixtatia.mm.android.view.leafpagetemplate.viewmodel;

import com.ixtatia.mm.android.onboarding.ClickableSpanNoUnderline;
import com.ixtatia.mm.android.view.leafpagetemplate.util.ICommand;

/**
 * What a leaf page shows: a header (title, subtitle and a subtitle status that picks its colour:
 * 1 warning, 2 normal, 3 good, 4 no data), the content model for the content view, and a footer
 * (text with an optional link, a text button and a bordered button, each with its command).
 * The presenters of the different leaf pages fill it under their own names; each of those
 * setters writes one of these fields.
 */
public class MmLeafPageViewModel {

    private String title;
    private String subtitle;
    /**
     * This is a plain int. Nothing limits it to the four header codes, and an unset status reads
     * as 0.
     */
    private int subtitleStatus;
    private IMmLeafPageContentViewModel content;
    private String footerText;
    private String footerClickableText;
    private ClickableSpanNoUnderline footerClickableSpan;
    /**
     * Stored as given; reads 0 until setLinkColor is called.
     */
    private int footerClickableColor;
    private String footerTextButtonText;
    private ICommand footerTextButtonAction;
    private String footerBorderButtonText;
    private ICommand footerBorderButtonAction;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * setHeadline and setTitle write the same field, so a presenter that calls both keeps only the
     * later value.
     */
    public void setHeadline(String headline) {
        setTitle(headline);
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    /**
     * setStatusText, setStatusDescription, setSubline and setValue all funnel into setSubtitle.
     * For example, setSubline("A") followed by setValue("B") leaves the subtitle as "B".
     */
    public void setStatusText(String statusText) {
        setSubtitle(statusText);
    }

    public void setStatusDescription(String statusDescription) {
        setSubtitle(statusDescription);
    }

    public void setSubline(String subline) {
        setSubtitle(subline);
    }

    public void setValue(String value) {
        setSubtitle(value);
    }

    public int getSubtitleStatus() {
        return subtitleStatus;
    }

    public void setSubtitleStatus(int subtitleStatus) {
        this.subtitleStatus = subtitleStatus;
    }

    /**
     * setStatus, setStatusType and setStatusState all write subtitleStatus. Callers must pass one
     * of the header codes, because nothing maps other values.
     */
    public void setStatus(int status) {
        setSubtitleStatus(status);
    }

    public void setStatusType(int statusType) {
        setSubtitleStatus(statusType);
    }

    public void setStatusState(int statusState) {
        setSubtitleStatus(statusState);
    }

    public IMmLeafPageContentViewModel getContent() {
        return content;
    }

    /**
     * This is the only setter for the content model. The content view casts what getContent
     * returns, so the type stored here must match the view it is handed to.
     */
    public void setContentViewModel(IMmLeafPageContentViewModel content) {
        this.content = content;
    }

    public String getFooterText() {
        return footerText;
    }

    public void setFooterText(String footerText) {
        this.footerText = footerText;
    }

    /**
     * setFooter, setDescription and setDetails all land in footerText, so a page that sets two of
     * them keeps only the last.
     */
    public void setFooter(String footer) {
        setFooterText(footer);
    }

    public void setDescription(String description) {
        setFooterText(description);
    }

    public void setDetails(String details) {
        setFooterText(details);
    }

    public String getFooterClickableText() {
        return footerClickableText;
    }

    /**
     * The link text, span and colour are set separately and nothing ties them together. A link
     * text set without a span leaves getFooterClickableSpan returning null.
     */
    public void setLinkText(String linkText) {
        this.footerClickableText = linkText;
    }

    public ClickableSpanNoUnderline getFooterClickableSpan() {
        return footerClickableSpan;
    }

    public void setLinkSpan(ClickableSpanNoUnderline linkSpan) {
        this.footerClickableSpan = linkSpan;
    }

    public int getFooterClickableColor() {
        return footerClickableColor;
    }

    public void setLinkColor(int linkColor) {
        this.footerClickableColor = linkColor;
    }

    public String getFooterTextButtonText() {
        return footerTextButtonText;
    }

    public ICommand getFooterTextButtonAction() {
        return footerTextButtonAction;
    }

    public String getFooterBorderButtonText() {
        return footerBorderButtonText;
    }

    public void setButtonText(String buttonText) {
        this.footerBorderButtonText = buttonText;
    }

    public ICommand getFooterBorderButtonAction() {
        return footerBorderButtonAction;
    }

    /**
     * Goes with setButtonText for the bordered button, and the command is stored without a null
     * check.
     */
    public void setButtonCommand(ICommand buttonCommand) {
        this.footerBorderButtonAction = buttonCommand;
    }
}
