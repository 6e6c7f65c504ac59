/*
 * Data class that Gson fills from JSON, mapping each key named in @SerializedName to the field
 * below it. It has getters, setters and a toString for logging. Gson writes the fields directly by
 * reflection, so parsing does not depend on the setters.
 */
package com.dorrolio.android.dorrolio.model.remote.rest.data.google;

import com.google.gson.annotations.SerializedName;

/**
 * Extends the empty GoogleBilling so it can be passed wherever either billing type is accepted.
 */
public class GooglePurchase extends GoogleBilling {

    @SerializedName("kind")
    private String kind;

    /**
     * Every field uses a boxed type, so a key absent from the JSON leaves the field null rather
     * than 0. Callers must null-check before unboxing, or they get a NullPointerException.
     */
    @SerializedName("purchaseTimeMillis")
    private Long purchaseTimeMillis;

    /**
     * Kept as the raw integer from the JSON; this class maps no values to named states.
     */
    @SerializedName("purchaseState")
    private Integer purchaseState;

    @SerializedName("consumptionState")
    private Integer consumptionState;

    @SerializedName("developerPayload")
    private String developerPayload;

    @SerializedName("orderId")
    private String orderId;

    @SerializedName("purchaseType")
    private Integer purchaseType;

    public Integer getConsumptionState() {
        return consumptionState;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    public String getKind() {
        return kind;
    }

    public String getOrderId() {
        return orderId;
    }

    public Integer getPurchaseState() {
        return purchaseState;
    }

    public Long getPurchaseTimeMillis() {
        return purchaseTimeMillis;
    }

    public Integer getPurchaseType() {
        return purchaseType;
    }

    public void setConsumptionState(Integer consumptionState) {
        this.consumptionState = consumptionState;
    }

    public void setDeveloperPayload(String developerPayload) {
        this.developerPayload = developerPayload;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPurchaseState(Integer purchaseState) {
        this.purchaseState = purchaseState;
    }

    public void setPurchaseTimeMillis(Long purchaseTimeMillis) {
        this.purchaseTimeMillis = purchaseTimeMillis;
    }

    public void setPurchaseType(Integer purchaseType) {
        this.purchaseType = purchaseType;
    }

    /**
     * Strings are wrapped in single quotes and numbers are not; a null field prints as the bare
     * word null.
     */
    @Override
    public String toString() {
        return "GooglePurchase{" +
                "kind='" + kind + '\'' +
                ", purchaseTimeMillis=" + purchaseTimeMillis +
                ", purchaseState=" + purchaseState +
                ", consumptionState=" + consumptionState +
                ", developerPayload='" + developerPayload + '\'' +
                ", orderId='" + orderId + '\'' +
                ", purchaseType=" + purchaseType +
                '}';
    }
}
