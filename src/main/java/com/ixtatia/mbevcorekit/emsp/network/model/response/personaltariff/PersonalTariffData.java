/*
 * Jackson-mapped personal tariff response holding a list of tariff entries plus a response code,
 * message and status. Its enums pair tariff categories with the strings they stand for.
 */
package com.ixtatia.mbevcorekit.emsp.network.model.response.personaltariff;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * Unknown JSON fields are skipped instead of failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PersonalTariffData {

    /**
     * Stays null when the JSON has no data field.
     */
    @JsonProperty("data")
    private List<PersonalTariffDatum> data = null;
    /**
     * Boxed Integer: a missing code stays null rather than becoming 0.
     */
    @JsonProperty("responseCode")
    private Integer responseCode;
    @JsonProperty("responseMessage")
    private String responseMessage;
    @JsonProperty("responseStatus")
    private String responseStatus;

    @JsonProperty("data")
    public List<PersonalTariffDatum> getData() {
        return data;
    }

    @JsonProperty("responseCode")
    public Integer getResponseCode() {
        return responseCode;
    }

    @JsonProperty("responseMessage")
    public String getResponseMessage() {
        return responseMessage;
    }

    @JsonProperty("responseStatus")
    public String getResponseStatus() {
        return responseStatus;
    }

    @JsonProperty("data")
    public void setData(List<PersonalTariffDatum> data) {
        this.data = data;
    }

    @JsonProperty("responseCode")
    public void setResponseCode(Integer responseCode) {
        this.responseCode = responseCode;
    }

    @JsonProperty("responseMessage")
    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    @JsonProperty("responseStatus")
    public void setResponseStatus(String responseStatus) {
        this.responseStatus = responseStatus;
    }


    /**
     * Each constant carries a wire string that differs from its name, e.g. PARKINGDURINGCHARGING
     * maps to "PARKING_DURING_CHARGING" and PARKINGSESSIONTIME to "SESSION_TIME". Only the forward
     * lookup through getValue exists here.
     */
    public enum TariffParkingPricingEnum{
        PARKINGDURINGCHARGING("PARKING_DURING_CHARGING"),
        PARKINGAFTERCHARGING("PARKING_AFTER_CHARGING"),
        PARKINGSESSIONTIME("SESSION_TIME");

        /**
         * Set once by the constructor and not changed anywhere else in this enum.
         */
        private String value;

        public String getValue(){
            return value;
        }

        TariffParkingPricingEnum(String value){
            this.value = value;
        }
    }
    /**
     * getValue gives the underscored form, e.g. MAXIMUMPRICE yields "MAXIMUM_PRICE".
     */
    public enum TariffPricingModelTypeEnum{
        FLAT("FLAT"),
        MAXIMUMPRICE("MAXIMUM_PRICE"),
        MINIMUMPRICE("MINIMUM_PRICE"),
        SERVICE("SERVICE");

        private String value;

        public String getValue(){
            return value;
        }

        TariffPricingModelTypeEnum(String value){
            this.value = value;
        }
    }

    /**
     * Values here are readable labels rather than codes, e.g. ENERGY yields "Charging Costs".
     */
    public enum PricingModelEnum{
        GENERAL("General"),
        ENERGY("Charging Costs"),
        PARKING("Parking"),
        SERVICE("Service");

        private String value;

        public String getValue(){
            return value;
        }

        PricingModelEnum(String value){
            this.value = value;
        }
    }
}
