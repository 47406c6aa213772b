package com.ixtatia.companion.bluetooth.constants;

/**
 * Holds the enums shared by the head unit connection; each is a nested public enum.
 */
public class MbEnums {
    /**
     * <p>
     * This enum represents the supported head unit types together with a readable description.
     * </p>
     */
    public enum SupportedHu {
        MB_BLUETOOTH("MB Bluetooth"),
        MBUX("MBUX");

        /**
         * Returned by getDescription; for MB_BLUETOOTH it differs from name().
         */
        private String description;

        SupportedHu(String description) {
            this.description = description;
        }

        public String getDescription() {
            return this.description;
        }
    }

    /**
     * <p>
     * This enum represents the markets.
     * </p>
     */
    public enum SupportedMarket {
        COMPANION_USA("COMPANION_USA"),
        MMA_USA("MMA_USA"),
        GLOBAL("GLOBAL"),
        UNKNOWN("UNKNOWN");

        private String marketName;

        SupportedMarket(String marketName) {
            this.marketName = marketName;
        }
    }

    /**
     * <p>
     * This enum represents the call type (single call or conference).
     * </p>
     */
    public enum CallType {
        SINGLE_CALL("SINGLE_CALL"),
        CONFERENCE("CONFERENCE"),
        UNKNOWN("UNKNOWN");

        private String typeName;

        CallType(String typeName) {
            this.typeName = typeName;
        }
    }

    public enum CallStatus {
        IDLE("IDLE"),
        RINGING("RINGING"),
        ACTIVE("ACTIVE"),
        DIALING("DIALING"),
        ALERTING("ALERTING"),
        ON_HOLD("ON_HOLD"),
        WAITING("WAITING"),
        RESPONSE_AND_HOLD("RESPONSE_AND_HOLD"),
        UNKNOWN("UNKNOWN");

        private String statusName;

        CallStatus(String statusName) {
            this.statusName = statusName;
        }
    }

    public enum CallResult {
        CONNECTED("CONNECTED"),
        MISSED("MISSED"),
        REJECTED("REJECTED"),
        BUSY("BUSY"),
        NO_SERVICE("NO_SERVICE"),
        TELEPHONE_ERROR("TELEPHONE_ERROR"),
        ILLEGAL_NUMBER("ILLEGAL_NUMBER"),
        INVALID_MEMORY_LOCATION("INVALID_MEMORY_LOCATION"),
        NO_PIN("NO_PIN"),
        NONE("NONE");

        private String resultName;

        CallResult(String resultName) {
            this.resultName = resultName;
        }

        /**
         * Returns the same text as name() for every constant.
         */
        public String getResultName() {
            return this.resultName;
        }
    }

    /**
     * <p>
     * This enum represents the languages of the HU (skin language 6).
     * </p>
     */
    public enum HuLangInfo6 {
        /**
         * Alphabetical except ROMANIAN at the end, so ordinals do not follow alphabetical order.
         */
        ARABIC,
        BULGARIAN,
        CROATIAN,
        CZECH,
        DANISH,
        DUTCH,
        ENGLISH_UK,
        ENGLISH_US,
        FINNISH,
        FRENCH,
        GERMAN,
        HEBREW,
        HUNGARIAN,
        INDONESIAN,
        ITALIAN,
        JAPANESE,
        KOREAN,
        MALAY,
        NORWEGIAN,
        POLISH,
        PORTUGUESE_BR,
        PORTUGUESE_PT,
        RUSSIAN,
        SERBIAN,
        SIMP_CHINESE,
        SLOVAKIAN,
        SPANISH,
        SWEDISH,
        THAI,
        TRAD_CHINESE_HK,
        TRAD_CHINESE_TW,
        TURKISH,
        UKRAINIAN,
        VIETNAMESE,
        ROMANIAN
    }

    /**
     * <p>
     * This enum represents the languages of the HU (skin language star1255).
     * </p>
     */
    public enum HuLangInfoStar1255 {
        GERMAN,
        ENGLISH_IMP,
        FRENCH,
        ITALIAN,
        SPANISH,
        JAPANESE,
        ENGLISH_MET,
        DUTCH,
        DANISH,
        SWEDISH,
        TURKISH,
        PORTUGUESE,
        RUSSIAN,
        ARABIC,
        CHINESE,
        ENGLISH_AM,
        TRAD_CHINESE,
        KOREAN,
        FINNISH,
        POLISH,
        CZECH
    }

    /**
     * This enum represents the resolution of the POI icons (skin image).
     * The constructor argument is a code that selects width, height and label.
     */
    public enum PoiResolution {
        /**
         * The argument is a lookup code, not always a width: 800, 1120 and 1240 are widths, while
         * 960480 and 960540 join width and height so the two 960 wide variants get different
         * codes.
         */
        WH800480(800), WH960480(960480),WH960540(960540), WH1120508(1120),WH1240480(1240), NOT_SUPPORTED(0);

        private int height;
        private int width;
        private String label;

        /**
         * Any code without a case, including 0, falls to default and gives 0 x 0 with the label
         * NOT SUPPORTED, so a new constant also needs its own case here.
         */
        PoiResolution(int width) {
            switch (width) {
                case 800:
                    this.width = 800;
                    this.height = 480;
                    this.label = "800x480";
                    break;

                // Code 960480 gives 960 x 480, and 960540 below gives 960 x 540.
                case 960480:
                    this.width = 960;
                    this.height = 480;
                    this.label = "960x480";
                    break;
                case 960540:
                    this.width = 960;
                    this.height = 540;
                    this.label = "960x540";
                    break;
                case 1120:
                    this.width = 1120;
                    this.height = 508;
                    this.label = "1120x508";
                    break;
                case 1240:
                    this.width = 1240;
                    this.height = 480;
                    this.label = "1240x480";
                    break;

                default:
                    this.width = 0;
                    this.height = 0;
                    this.label = "NOT SUPPORTED";
            }
        }

        public int getHeight() {
            return height;
        }

        public int getWidth() {
            return width;
        }
    }

    /**
     * This enum represents the resolution of the screen (skin image).
     */
    public enum ScreenResolution {
        /**
         * Here the code is the width alone, since each width has one height, so 960 maps to 960 x
         * 540, unlike PoiResolution.
         */
        WH800480(800), WH960540(960), WH1920720(1920), NOT_SUPPORTED(0);

        private int height;
        private int width;
        private String label;

        ScreenResolution(int width) {
            switch (width) {
                case 800:
                    this.width = 800;
                    this.height = 480;
                    this.label = "800x480";
                    break;
                case 960:
                    this.width = 960;
                    this.height = 540;
                    this.label = "960x540";
                    break;
                case 1920:
                    this.width = 1920;
                    this.height = 720;
                    this.label = "1920x720";
                    break;

                default:
                    this.width = 0;
                    this.height = 0;
                    this.label = "NOT SUPPORTED";
            }
        }

        public int getHeight() {
            return height;
        }

        public int getWidth() {
            return width;
        }
    }

    /**
     * This enum represents the screen size of the head unit in whole inches.
     */
    public enum ScreenSize {
        /**
         * The argument is the whole inch part: 10 stands for 10.25 and 12 for 12.3 inch, as the
         * labels show.
         */
        SS7(7), SS1025(10), SS123(12), UNKNOWN(0);

        private int inches;
        private String label;

        /**
         * Sizes other than 7, 10 and 12 store 0 inches and the label UNKNOWN.
         */
        ScreenSize(int inches) {
            switch (inches) {
                case 7:
                    this.inches = inches;
                    this.label = "7 inch, 16:9";
                    break;
                case 10:
                    this.inches = inches;
                    this.label = "10.25 inch, 8:3";
                    break;
                case 12:
                    this.inches = inches;
                    this.label = "12.3 inch, 8:3";
                    break;
                default:
                    this.inches = 0;
                    this.label = "UNKNOWN";
            }
        }

        public int getInches() {
            return inches;
        }
    }

    /**
     * <p>
     * This enum represents the telematics types of the HU.
     * </p>
     * The POI and screen resolution follow from the type; for the NTG6 types they also depend on the screen size
     * set via {@link #setScreenInches(int)}.
     */
    public enum Telematics {
        NTG5_1("NTG5_1"),
        NTG5("NTG5"),
        NTG5_2E("NTG5_2E"),
        NTG5_5E("NTG5_5E"),
        NTG5_5H("NTG5_5H"),
        NTG6E("NTG6E"),
        NTG6M("NTG6M"),
        NTG6H("NTG6H"),
        /**
         * The value has a space where the constant name has an underscore; fromValue matches on
         * the value.
         */
        NOT_SUPPORTED("NOT SUPPORTED");

        private String value;
        /**
         * Stored per enum constant, and each constant exists once per class loader, so a size set
         * here is seen by every holder of that constant until it is set again. It starts at 0,
         * which gives ScreenSize.UNKNOWN.
         */
        private int screenInches;

        Telematics(String value) {
            this.value = value;
        }

        /**
         * Matches the string values ignoring case, so "ntg6h" gives NTG6H. No match, including
         * null since equalsIgnoreCase is false for null, gives NOT_SUPPORTED and never null.
         */
        public static Telematics fromValue(String value) {
            for (Telematics b : Telematics.values()) {
                if (b.value.equalsIgnoreCase(value)) {
                    return b;
                }
            }
            return NOT_SUPPORTED;
        }

        public String getValue() {
            return value;
        }

        /**
         * Only 7, 10 and 12 are recognized by getScreenSize, so pass 10 for a 10.25 inch screen
         * and 12 for a 12.3 inch screen. It changes the results only for the NTG6 types.
         */
        public void setScreenInches(int screenInches) {
            this.screenInches = screenInches;
        }

        /**
         * NTG5 types map to fixed resolutions, while NTG6 types depend on the screen size: NTG6H
         * with 12 inches gives 1240 x 480, and with no size set it gives NOT_SUPPORTED.
         */
        public PoiResolution getPoiResolution() {
            switch (this) {
                case NTG5_1:
                case NTG5_2E:
                    return PoiResolution.WH800480;
                case NTG5:
                    return PoiResolution.WH960540;
                case NTG5_5E:
                case NTG5_5H:
                    return PoiResolution.WH1120508;
                case NTG6E:
                case NTG6M:
                case NTG6H:
                    // Without an earlier setScreenInches call with 7, 10 or 12, this branch
                    // returns NOT_SUPPORTED.
                    switch (getScreenSize()) {
                        case SS7:
                            return PoiResolution.WH960480;
                        case SS1025:
                        case SS123:
                            return PoiResolution.WH1240480;
                        default:
                            return PoiResolution.NOT_SUPPORTED;
                    }
                default:
                    return PoiResolution.NOT_SUPPORTED;
            }
        }

        /**
         * Follows the same case split as getPoiResolution: NTG5_5E and NTG5_5H give 1920 x 720,
         * and NTG6 gives 960 x 540 with 7 inches or 1920 x 720 with 10 or 12 inches.
         */
        public ScreenResolution getScreenResolution() {
            switch (this) {
                case NTG5_1:
                case NTG5_2E:
                    return ScreenResolution.WH800480;
                case NTG5:
                    return ScreenResolution.WH960540;
                case NTG5_5E:
                case NTG5_5H:
                    return ScreenResolution.WH1920720;
                case NTG6E:
                case NTG6M:
                case NTG6H:
                    switch (getScreenSize()) {
                        case SS7:
                            return ScreenResolution.WH960540;
                        case SS1025:
                        case SS123:
                            return ScreenResolution.WH1920720;
                        default:
                            return ScreenResolution.NOT_SUPPORTED;
                    }
                default:
                    return ScreenResolution.NOT_SUPPORTED;
            }
        }

        /**
         * Maps the stored whole inches to a ScreenSize; any other value, including the starting 0,
         * gives UNKNOWN.
         */
        public ScreenSize getScreenSize() {
            switch (screenInches) {
                case 7:
                    return ScreenSize.SS7;
                case 10:
                    return ScreenSize.SS1025;
                case 12:
                    return ScreenSize.SS123;
                default:
                    return ScreenSize.UNKNOWN;

            }
        }
    }

    /**
     * <p>
     * This enum represents the possible ETA states.
     * </p>
     */
    public enum EtaResultType {
        TRUE,
        NO_ROUTE_ACTIVE,
        NOT_AVAILABLE
    }

    /**
     * <p>
     * This enum represents the possible ETA update states.
     * </p>
     */
    public enum UpdateState {
        IDLE,
        ACTIVE,
        CANCELLED,
        STOPOVER,
        DESTINATION_REACHED,
        RESTARTED
    }

    /**
     * <p>
     * This enum represents the text format font color. 'NOT_SET' means that no font color is used.
     * </p>
     */
    public enum FontColor6 {
        /**
         * NOT_SET is listed first, so it is the first entry of values() and has ordinal 0.
         */
        NOT_SET, C01a, C01p, C02a, C03a, C06a, C07a, C08a, C11, C13, C20, C21, C22, C23, C24, C25, C26, C27, C27b, C27c, C27d, C27e, C27f
    }

    /**
     * <p>
     * This enum represents the text format font color. 'NOT_SET' means that no font color is used.
     * </p>
     */
    public enum FontColor55 {
        /**
         * As in FontColor6, NOT_SET comes first with ordinal 0, but the color codes differ between
         * the two enums.
         */
        NOT_SET, C01, C02, C03, C04, C05, C07, C08, C09, C11, C12, C13, C14, C15, C16, C17, C18, C19, C20
    }


    /**
     * <p>
     * This enum represents the text format font style. 'NOT_SET' means that no font style is used.
     * </p>
     */
    public enum FontStyle {
        NOT_SET, F01, F01_1, F01_2, F02, F02_1, F02_2, F02_3, F02_4,
        F02_5, F02_6, F02_7, F02_8, F02_9, F03, F03_1, F04, F04_1, F05,
        F05_1, F05_2, F06, F06_1, F07, F08, F09, F10, F11, F11_1, F12,
        F12_1, F12_2, F13, F13_1, F13_2, F14, F15, F16, F17, F18, F19, F19_1,
        F20, F21, F22, F22_1, F23, F24, F25, F26, F27, F28, F28_1, F29, F29_1,
        F29_2, F30, F31, F32, F33, F34, F35, F36, F37, F37_1, F38, F39, F40,
        F41, F41_1, F42, F42_1, F43, F43_1, F44, F45, F46, F46_1, F46_2, F47,
        F48, F49, F49_1, F49_2, F50, F51, F52, F53, F54, F55, F56, F57, F58,
        F59, F60, F61, F64, F65,
    }


    /**
     * <p>
     * This enum represents the text format.
     * </p>
     */
    public enum TextFormat {
        NOT_SET, DAI01, DAI03, DAI06, DAI07, DAI09, DAI15, DAI16, DAI20,DAI25,DAI26,DAI27,DAI28,DAI29, DAI30, DAI35,DAI37
    }

    /**
     * <p>
     * This enum represents the text alignment.
     * </p>
     */
    public enum Align {
        LEFT, RIGHT, CENTER
    }

    /**
     * <p>
     * This enum represents the ignition states of the vehicle.
     * </p>
     */

    public enum EventIgnitionState {
        OFF,
        IGN_LOCK,
        IGN_OFF,
        IGN_ACC,
        IGN_ON
    }

    /**
     * <p>
     * This enum represents the type of vehicle data sent by the head unit.
     * </p>
     */
    public enum VehicleDataType {
        FUEL_TANK_INFO,
        TIRE_PRESSURE_INFO,
        RANGE_INFO,
        ODOMETER_INFO,
        VIN_INFO,
        MAINTENANCE_INFO,
        TEMP_SPEED_INFO,
        HU_LANG_INFO,
        COUNTRY_INFO,
        HYBRID_INFO,
        TRIP_COMP_INFO
    }

    /**
     * <p>
     * This enum represents the acknowledgement result of a sent POI.
     * </p>
     */
    public enum POIAckResult {
        TRUE,
        UNKNOWN
    }

    /**
     * <p>
     * This enum represents the states of the authentication with the head unit.
     * </p>
     */
    public enum AuthState {
        /**
         * Delivered through MbCallback.onAuthStateChanged and onAuthStateFailed.
         */
        AUTH_NOT_AUTHENTICATED,
        AUTH_NEG_PARAMS,
        AUTH_VERIFY_KEY,
        AUTH_DISPLAY_PIN,
        AUTH_VERIFY_PIN,
        AUTH_ENTER_PIN,
        AUTH_SUCC_FINISHED,
        AUTH_TOO_MANY_CONNECTIONS,
        AUTH_INVALID_KEY,
        AUTH_INVALID_PIN,
        AUTH_APP_NOT_SUPPORTED,
        AUTH_DECLINED_BY_USER,
        AUTH_VERIFY_FAILED
    }

    /**
     * <p>
     * This enum represents the format types of POI data.
     * </p>
     */
    public enum FormatType {
        GPXD,
        NO_DESTINATION,
        NO_WAYPOINTS,
        NO_GPS
    }

    /**
     * <p>
     * This enum represents the POI request types.
     * </p>
     */
    public enum POIRequestType {
        GET_CURRENT_DESTINATION,
        GET_WAYPOINTS,
        GET_CURRENT_POSITION,
        SET_DESTINATION,
        SET_ROUTE
    }

    /**
     * <p>
     * This enum represents the action constants of the route. The parameters mean the following:<br>
     * <p>
     * <br> Activate - This means, activate the route.
     * <br> Store - This means, store this route.
     */
    public enum ActionType {
        ACTIVATE,
        STORE
    }

    /**
     * <p>
     * This enum represents the request types for POI data.
     * </p>
     */
    public enum RequestType {
        /**
         * Overlaps POIRequestType but has no SET_ROUTE; the two are distinct types, and this class
         * defines no conversion between them.
         */
        SET_DESTINATION,
        GET_CURRENT_DESTINATION,
        GET_WAYPOINTS,
        GET_CURRENT_POSITION
    }

    /**
     * <p>
     * This enum represents the phases of the authentication with the head unit.
     * </p>
     */
    public enum AuthPhaseType {
        /**
         * Separate from AuthState; this class defines no mapping between a phase and a state.
         */
        NEGOTIATE_PARAMS,
        VERIFY_KEY,
        VERIFY_PIN,
        ENTER_PIN,
        DISPLAY_PIN,
        FINISHED_SUCCESSFULLY,
        UNKNOWN
    }
}
