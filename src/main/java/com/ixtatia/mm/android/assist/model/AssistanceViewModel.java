/*
 * Carries the flags, URLs and phone numbers the assistance fragment uses to decide which rows and
 * buttons to show and where each one leads. A newly constructed instance has every flag false and
 * every string null until the setters are called. equals, hashCode and toString all cover the same
 * sixteen fields. equals also requires the other object's canEqual to accept this one, and
 * hashCode mixes the fields in the same order, so equal models hash alike.
 */
package com.ixtatia.mm.android.assist.model;

/**
 * View model for the assistance screen
 */
public class AssistanceViewModel {

    /**
     * Controls the button wrapper's visibility, and also whether the fragment rebinds the customer
     * service button's click handler.
     */
    private boolean buttonWrapperVisible;
    private boolean warningLampsVisible;
    private boolean howToVideoVisible;
    /**
     * Each of these visibility flags maps to one row: true shows it, false hides it with GONE.
     */
    private boolean serviceAppointmentVisible;
    private boolean dealerSearchVisible;
    private boolean accidentClaimVisible;
    private String dealerSearchUrl;
    /**
     * Has no matching visibility flag; the fragment shows the app-support row in every case.
     */
    private String appSupportUrl;
    private String serviceAppointmentUrl;
    private String accidentClaimUrl;
    /**
     * Chooses the customer service button's label and which of the two numbers below it dials:
     * conciergeNumber when true, cacNumber when false.
     */
    private boolean conciergeActive;
    private String conciergeNumber;
    private String cacNumber;
    private boolean assistVisible;
    private boolean assistanceAppLinkoutVisible;
    /**
     * The fragment opens this only if it is neither null nor empty; otherwise a tap on the row
     * does nothing.
     */
    private String assistanceAppLinkoutUrl;

    /**
     * Read lazily by the fragment's click lambda, so the value at tap time is what opens.
     */
    public String getAccidentClaimUrl() {
        return accidentClaimUrl;
    }

    public void setAccidentClaimUrl(String accidentClaimUrl) {
        this.accidentClaimUrl = accidentClaimUrl;
    }

    public void setAccidentClaimVisible(boolean accidentClaimVisible) {
        this.accidentClaimVisible = accidentClaimVisible;
    }

    /**
     * Accepts any AssistanceViewModel, subclasses included. equals asks the other side, so a
     * subclass that overrides this to accept only its own type is unequal to a base instance in
     * both directions.
     */
    protected boolean canEqual(Object other) {
        return other instanceof AssistanceViewModel;
    }

    public String getAppSupportUrl() {
        return appSupportUrl;
    }

    public void setAppSupportUrl(String appSupportUrl) {
        this.appSupportUrl = appSupportUrl;
    }

    public void setAssistVisible(boolean assistVisible) {
        this.assistVisible = assistVisible;
    }

    public String getAssistanceAppLinkoutUrl() {
        return assistanceAppLinkoutUrl;
    }

    public void setAssistanceAppLinkoutUrl(String assistanceAppLinkoutUrl) {
        this.assistanceAppLinkoutUrl = assistanceAppLinkoutUrl;
    }

    public void setAssistanceAppLinkoutVisible(boolean assistanceAppLinkoutVisible) {
        this.assistanceAppLinkoutVisible = assistanceAppLinkoutVisible;
    }

    public String getCacNumber() {
        return cacNumber;
    }

    public void setCacNumber(String cacNumber) {
        this.cacNumber = cacNumber;
    }

    public void setButtonWrapperVisible(boolean buttonWrapperVisible) {
        this.buttonWrapperVisible = buttonWrapperVisible;
    }

    /**
     * Read when the customer service button is tapped, not when the button is bound.
     */
    public String getConciergeNumber() {
        return conciergeNumber;
    }

    public void setConciergeNumber(String conciergeNumber) {
        this.conciergeNumber = conciergeNumber;
    }

    public void setConciergeActive(boolean conciergeActive) {
        this.conciergeActive = conciergeActive;
    }

    public String getDealerSearchUrl() {
        return dealerSearchUrl;
    }

    public void setDealerSearchUrl(String dealerSearchUrl) {
        this.dealerSearchUrl = dealerSearchUrl;
    }

    public void setDealerSearchVisible(boolean dealerSearchVisible) {
        this.dealerSearchVisible = dealerSearchVisible;
    }

    public String getServiceAppointmentUrl() {
        return serviceAppointmentUrl;
    }

    public void setServiceAppointmentUrl(String serviceAppointmentUrl) {
        this.serviceAppointmentUrl = serviceAppointmentUrl;
    }

    public void setHowToVideoVisible(boolean howToVideoVisible) {
        this.howToVideoVisible = howToVideoVisible;
    }

    public boolean isAccidentClaimVisible() {
        return this.accidentClaimVisible;
    }

    public void setServiceAppointmentVisible(boolean serviceAppointmentVisible) {
        this.serviceAppointmentVisible = serviceAppointmentVisible;
    }

    public boolean isAssistVisible() {
        return this.assistVisible;
    }

    public void setWarningLampsVisible(boolean warningLampsVisible) {
        this.warningLampsVisible = warningLampsVisible;
    }

    public boolean isAssistanceAppLinkoutVisible() {
        return this.assistanceAppLinkoutVisible;
    }

    public boolean isButtonWrapperVisible() {
        return this.buttonWrapperVisible;
    }

    public boolean isConciergeActive() {
        return this.conciergeActive;
    }

    public boolean isDealerSearchVisible() {
        return this.dealerSearchVisible;
    }

    public boolean isHowToVideoVisible() {
        return this.howToVideoVisible;
    }

    public boolean isServiceAppointmentVisible() {
        return this.serviceAppointmentVisible;
    }

    public boolean isWarningLampsVisible() {
        return this.warningLampsVisible;
    }

    @Override
    public boolean equals(Object other) {
        // Identity short-cut, which also makes x.equals(x) true without comparing any fields.
        if (other == this) return true;
        // Rejects null and unrelated types, since instanceof is false for null.
        if (!(other instanceof AssistanceViewModel)) return false;
        AssistanceViewModel other1 = (AssistanceViewModel) other;
        // Checked on the other object, so the test is symmetric when a subclass narrows canEqual.
        if (!other1.canEqual((Object) this)) return false;
        // Booleans are compared directly; the first mismatch returns false, and the order of
        // checks does not change the outcome.
        if (this.isButtonWrapperVisible() != other1.isButtonWrapperVisible()) return false;
        if (this.isWarningLampsVisible() != other1.isWarningLampsVisible()) return false;
        if (this.isHowToVideoVisible() != other1.isHowToVideoVisible()) return false;
        if (this.isServiceAppointmentVisible() != other1.isServiceAppointmentVisible()) return false;
        if (this.isDealerSearchVisible() != other1.isDealerSearchVisible()) return false;
        if (this.isAccidentClaimVisible() != other1.isAccidentClaimVisible()) return false;
        final Object this$dealerSearchUrl = this.getDealerSearchUrl();
        final Object other$dealerSearchUrl = other1.getDealerSearchUrl();
        // Null-safe comparison: two nulls count as equal, null against a value is unequal, and
        // otherwise String.equals decides, case included.
        if (this$dealerSearchUrl == null ? other$dealerSearchUrl != null : !this$dealerSearchUrl.equals(other$dealerSearchUrl))
            return false;
        final Object this$appSupportUrl = this.getAppSupportUrl();
        final Object other$appSupportUrl = other1.getAppSupportUrl();
        if (this$appSupportUrl == null ? other$appSupportUrl != null : !this$appSupportUrl.equals(other$appSupportUrl))
            return false;
        final Object this$serviceAppointmentUrl = this.getServiceAppointmentUrl();
        final Object other$serviceAppointmentUrl = other1.getServiceAppointmentUrl();
        if (this$serviceAppointmentUrl == null ? other$serviceAppointmentUrl != null : !this$serviceAppointmentUrl.equals(other$serviceAppointmentUrl))
            return false;
        final Object this$accidentClaimUrl = this.getAccidentClaimUrl();
        final Object other$accidentClaimUrl = other1.getAccidentClaimUrl();
        if (this$accidentClaimUrl == null ? other$accidentClaimUrl != null : !this$accidentClaimUrl.equals(other$accidentClaimUrl))
            return false;
        if (this.isConciergeActive() != other1.isConciergeActive()) return false;
        final Object this$conciergeNumber = this.getConciergeNumber();
        final Object other$conciergeNumber = other1.getConciergeNumber();
        if (this$conciergeNumber == null ? other$conciergeNumber != null : !this$conciergeNumber.equals(other$conciergeNumber))
            return false;
        final Object this$cacNumber = this.getCacNumber();
        final Object other$cacNumber = other1.getCacNumber();
        if (this$cacNumber == null ? other$cacNumber != null : !this$cacNumber.equals(other$cacNumber))
            return false;
        if (this.isAssistVisible() != other1.isAssistVisible()) return false;
        if (this.isAssistanceAppLinkoutVisible() != other1.isAssistanceAppLinkoutVisible())
            return false;
        final Object this$assistanceAppLinkoutUrl = this.getAssistanceAppLinkoutUrl();
        final Object other$assistanceAppLinkoutUrl = other1.getAssistanceAppLinkoutUrl();
        if (this$assistanceAppLinkoutUrl == null ? other$assistanceAppLinkoutUrl != null : !this$assistanceAppLinkoutUrl.equals(other$assistanceAppLinkoutUrl))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Each field multiplies the running total by 59 and adds its own part: 79 for true, 97 for
        // false, 43 for a null string, or else the string's hash. For example, starting from 1, a
        // true buttonWrapperVisible gives 1*59+79=138, and a false warningLampsVisible then gives
        // 138*59+97=8239.
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + (this.isButtonWrapperVisible() ? 79 : 97);
        result = result * PRIME + (this.isWarningLampsVisible() ? 79 : 97);
        result = result * PRIME + (this.isHowToVideoVisible() ? 79 : 97);
        result = result * PRIME + (this.isServiceAppointmentVisible() ? 79 : 97);
        result = result * PRIME + (this.isDealerSearchVisible() ? 79 : 97);
        result = result * PRIME + (this.isAccidentClaimVisible() ? 79 : 97);
        final Object $dealerSearchUrl = this.getDealerSearchUrl();
        // Later steps overflow int and wrap silently, which still yields equal hashes for equal
        // models because the field order matches equals.
        result = result * PRIME + ($dealerSearchUrl == null ? 43 : $dealerSearchUrl.hashCode());
        final Object $appSupportUrl = this.getAppSupportUrl();
        result = result * PRIME + ($appSupportUrl == null ? 43 : $appSupportUrl.hashCode());
        final Object $serviceAppointmentUrl = this.getServiceAppointmentUrl();
        result = result * PRIME + ($serviceAppointmentUrl == null ? 43 : $serviceAppointmentUrl.hashCode());
        final Object $accidentClaimUrl = this.getAccidentClaimUrl();
        result = result * PRIME + ($accidentClaimUrl == null ? 43 : $accidentClaimUrl.hashCode());
        result = result * PRIME + (this.isConciergeActive() ? 79 : 97);
        final Object $conciergeNumber = this.getConciergeNumber();
        result = result * PRIME + ($conciergeNumber == null ? 43 : $conciergeNumber.hashCode());
        final Object $cacNumber = this.getCacNumber();
        result = result * PRIME + ($cacNumber == null ? 43 : $cacNumber.hashCode());
        result = result * PRIME + (this.isAssistVisible() ? 79 : 97);
        result = result * PRIME + (this.isAssistanceAppLinkoutVisible() ? 79 : 97);
        final Object $assistanceAppLinkoutUrl = this.getAssistanceAppLinkoutUrl();
        result = result * PRIME + ($assistanceAppLinkoutUrl == null ? 43 : $assistanceAppLinkoutUrl.hashCode());
        return result;
    }

    @java.lang.Override
    public String toString() {
        // Lists every field, phone numbers and URLs included, so a logged model prints them in
        // full.
        return "AssistanceViewModel(buttonWrapperVisible=" + this.isButtonWrapperVisible() + ", warningLampsVisible=" + this.isWarningLampsVisible() + ", howToVideoVisible=" + this.isHowToVideoVisible() + ", serviceAppointmentVisible=" + this.isServiceAppointmentVisible() + ", dealerSearchVisible=" + this.isDealerSearchVisible() + ", accidentClaimVisible=" + this.isAccidentClaimVisible() + ", dealerSearchUrl=" + this.getDealerSearchUrl() + ", appSupportUrl=" + this.getAppSupportUrl() + ", serviceAppointmentUrl=" + this.getServiceAppointmentUrl() + ", accidentClaimUrl=" + this.getAccidentClaimUrl() + ", conciergeActive=" + this.isConciergeActive() + ", conciergeNumber=" + this.getConciergeNumber() + ", cacNumber=" + this.getCacNumber() + ", assistVisible=" + this.isAssistVisible() + ", assistanceAppLinkoutVisible=" + this.isAssistanceAppLinkoutVisible() + ", assistanceAppLinkoutURL=" + this.getAssistanceAppLinkoutUrl() + ")";
    }
}
