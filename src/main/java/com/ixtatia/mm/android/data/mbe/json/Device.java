/*
 * Holds four device strings set once in the constructor and read through getters, with no checks
 * or defaults, so any field may be null.
 */
package com.ixtatia.mm.android.data.mbe.json;

public class Device {
    private String pnsDeviceUuid;
    private String locale;
    private String modelInformation;
    private String brandInformation;

    /**
     * The four parameters are all Strings, so passing them in the wrong order still compiles.
     */
    public Device(String pnsDeviceUuid, String locale, String modelInformation, String brandInformation) {
        this.pnsDeviceUuid = pnsDeviceUuid;
        this.locale = locale;
        this.modelInformation = modelInformation;
        this.brandInformation = brandInformation;
    }

    public String getPnsDeviceUuid() {
        return pnsDeviceUuid;
    }

    public String getLocale() {
        return locale;
    }

    public String getModelInformation() {
        return modelInformation;
    }

    public String getBrandInformation() {
        return brandInformation;
    }
}
