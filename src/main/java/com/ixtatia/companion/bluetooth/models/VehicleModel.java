package com.ixtatia.companion.bluetooth.models;

import com.ixtatia.companion.bluetooth.constants.MbEnums;

import java.io.Serializable;

/**
 * A head unit the phone has authenticated with (or was refused by): its identifier, software
 * version, car line, telematics type, screen size, vehicle line and body style. Serializable, so
 * it travels in the new-vehicle broadcast.
 */
public class VehicleModel implements Serializable {

    private final String huIdentifier;
    private final String version;
    private final String carline;
    private final String vline;
    private final String bstyle;
    private final HeadUnit headUnit;

    public VehicleModel(String huIdentifier, String version, String carline, String telematics, int screenSize,
                        String vline, String bstyle) {
        this.huIdentifier = huIdentifier;
        this.version = version;
        this.carline = carline;
        this.vline = vline;
        this.bstyle = bstyle;
        this.headUnit = new HeadUnit(telematics, new Screen(screenSize));
    }

    public String getHuIdentifier() {
        return huIdentifier;
    }

    /** The id the app knows this head unit by; the same as its identifier. */
    public String getVehicleId() {
        return huIdentifier;
    }

    /** The id to send POIs to, see MbConnectionManager.sendPoi; the same as its identifier. */
    public String getDevice() {
        return huIdentifier;
    }

    public String getVersion() {
        return version;
    }

    public String getCarline() {
        return carline;
    }

    public String getVline() {
        return vline;
    }

    public String getBstyle() {
        return bstyle;
    }

    public HeadUnit getHeadUnit() {
        return headUnit;
    }

    /**
     * The telematics type, with its screen size set so the image resolutions fit this head unit.
     */
    public MbEnums.Telematics getTelematics() {
        MbEnums.Telematics telematics = MbEnums.Telematics.fromValue(headUnit.getTelematics());
        telematics.setScreenInches(headUnit.getScreen().getSize());
        return telematics;
    }

    public static class HeadUnit implements Serializable {
        private final String telematics;
        private final Screen screen;

        HeadUnit(String telematics, Screen screen) {
            this.telematics = telematics;
            this.screen = screen;
        }

        public String getTelematics() {
            return telematics;
        }

        public Screen getScreen() {
            return screen;
        }
    }

    public static class Screen implements Serializable {
        private final int size;

        Screen(int size) {
            this.size = size;
        }

        public int getSize() {
            return size;
        }
    }
}
