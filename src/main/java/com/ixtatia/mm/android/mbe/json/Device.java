/*
 * A device record read and written as JSON through Jackson. Unknown properties are skipped, and
 * the JSON key "rooted" is held in isRooted. equals and hashCode read the same three values
 * through the getters, so equal devices hash alike.
 */
package com.ixtatia.mm.android.mbe.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.AllArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@JsonIgnoreProperties(ignoreUnknown = true)
@AllArgsConstructor
@ToString
@Setter
public class Device {
    @JsonProperty("pnsDeviceUuid")
    private String pnsDeviceUuid;
    @JsonProperty("locale")
    private String locale;
    @JsonProperty("rooted")
    private boolean isRooted;

    public String getPnsDeviceUuid() {
        return pnsDeviceUuid;
    }

    public String getLocale() {
        return locale;
    }

    /**
     * Autoboxes the primitive field, so the returned Boolean is never null.
     */
    public Boolean isRooted() {
        return isRooted;
    }

    /**
     * equals asks the other object's canEqual, so a subclass that overrides this makes a plain
     * Device's equals return false for it.
     */
    protected boolean canEqual(Object other) {
        return other instanceof Device;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof Device)) {
            return false;
        }
        Device other = (Device) o;
        if (!other.canEqual(this)) {
            return false;
        }
        String uuid = getPnsDeviceUuid();
        String otherUuid = other.getPnsDeviceUuid();
        if (uuid == null ? otherUuid != null : !uuid.equals(otherUuid)) {
            return false;
        }
        String ownLocale = getLocale();
        String otherLocale = other.getLocale();
        if (ownLocale == null ? otherLocale != null : !ownLocale.equals(otherLocale)) {
            return false;
        }
        Boolean rooted = isRooted();
        Boolean otherRooted = other.isRooted();
        return rooted == null ? otherRooted == null : rooted.equals(otherRooted);
    }

    @Override
    public int hashCode() {
        // Each value folds in as result*59 plus its hash, with 43 standing in for null. With a
        // null uuid and locale and rooted false, this gives 1*59+43=102, then 102*59+43=6061, then
        // 6061*59+1237=358836.
        int result = 1;
        String uuid = getPnsDeviceUuid();
        result = result * 59 + (uuid == null ? 43 : uuid.hashCode());
        String ownLocale = getLocale();
        result = result * 59 + (ownLocale == null ? 43 : ownLocale.hashCode());
        Boolean rooted = isRooted();
        result = result * 59 + (rooted == null ? 43 : rooted.hashCode());
        return result;
    }

}
