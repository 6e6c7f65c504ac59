/*
 * Data class that Gson fills from a JSON object with up to fourteen keys, each named in the
 * @SerializedName above its field. Gson writes the fields directly by reflection, so the setters
 * matter only for code that builds or edits an instance by hand. A key missing from the JSON
 * leaves its field null, because every field uses a reference type. The class holds values and
 * does no checks or conversions of its own.
 */
package com.dorrolio.android.dorrolio.model.remote.rest.data.google;

import com.google.gson.annotations.SerializedName;

/**
 * Shares the empty GoogleBilling base with GooglePurchase, so code can accept either through one
 * type.
 */
public class GoogleSubscription extends GoogleBilling {

    @SerializedName("kind")
    private String kind;

    /**
     * Boxed Long rather than long, so an absent key reads as null instead of 0, and unboxing it
     * without a check throws.
     */
    @SerializedName("startTimeMillis")
    private Long startTimeMillis;

    /**
     * Stored as received; nothing here compares it with startTimeMillis, so any ordering between
     * the two is for callers to check.
     */
    @SerializedName("expiryTimeMillis")
    private Long expiryTimeMillis;

    /**
     * Boolean gives three states: true, false, and null when the key is absent. An if on the
     * unboxed value throws when it is null.
     */
    @SerializedName("autoRenewing")
    private Boolean autoRenewing;

    @SerializedName("priceCurrencyCode")
    private String priceCurrencyCode;

    /**
     * Kept as the raw Long from the JSON; no scaling or currency handling happens here, so callers
     * doing arithmetic must convert it themselves.
     */
    @SerializedName("priceAmountMicros")
    private Long priceAmountMicros;

    @SerializedName("countryCode")
    private String countryCode;

    @SerializedName("developerPayload")
    private String developerPayload;

    /**
     * Raw integer from the JSON with no mapping to named states in this class; null when the key
     * is absent.
     */
    @SerializedName("paymentState")
    private Integer paymentState;

    /**
     * Also kept as a raw integer and null when absent, so callers cannot tell a missing value from
     * one they do not recognise without checking for null.
     */
    @SerializedName("cancelReason")
    private Integer cancelReason;

    /**
     * Filled only when the JSON carries the key, and otherwise null like the other time fields.
     */
    @SerializedName("userCancellationTimeMillis")
    private Long userCancellationTimeMillis;

    @SerializedName("orderId")
    private String orderId;

    /**
     * Stored as received, with no lookup or check done here.
     */
    @SerializedName("linkedPurchaseToken")
    private String linkedPurchaseToken;

    @SerializedName("purchaseType")
    private Integer purchaseType;

    public Boolean getAutoRenewing() {
        return autoRenewing;
    }

    public Integer getCancelReason() {
        return cancelReason;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    public Long getExpiryTimeMillis() {
        return expiryTimeMillis;
    }

    public String getKind() {
        return kind;
    }

    public String getLinkedPurchaseToken() {
        return linkedPurchaseToken;
    }

    public String getOrderId() {
        return orderId;
    }

    public Integer getPaymentState() {
        return paymentState;
    }

    public Long getPriceAmountMicros() {
        return priceAmountMicros;
    }

    public String getPriceCurrencyCode() {
        return priceCurrencyCode;
    }

    public Integer getPurchaseType() {
        return purchaseType;
    }

    public Long getStartTimeMillis() {
        return startTimeMillis;
    }

    public Long getUserCancellationTimeMillis() {
        return userCancellationTimeMillis;
    }

    public void setAutoRenewing(Boolean autoRenewing) {
        this.autoRenewing = autoRenewing;
    }

    public void setCancelReason(Integer cancelReason) {
        this.cancelReason = cancelReason;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setDeveloperPayload(String developerPayload) {
        this.developerPayload = developerPayload;
    }

    public void setExpiryTimeMillis(Long expiryTimeMillis) {
        this.expiryTimeMillis = expiryTimeMillis;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public void setLinkedPurchaseToken(String linkedPurchaseToken) {
        this.linkedPurchaseToken = linkedPurchaseToken;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPaymentState(Integer paymentState) {
        this.paymentState = paymentState;
    }

    public void setPriceAmountMicros(Long priceAmountMicros) {
        this.priceAmountMicros = priceAmountMicros;
    }

    public void setPriceCurrencyCode(String priceCurrencyCode) {
        this.priceCurrencyCode = priceCurrencyCode;
    }

    public void setPurchaseType(Integer purchaseType) {
        this.purchaseType = purchaseType;
    }

    public void setStartTimeMillis(Long startTimeMillis) {
        this.startTimeMillis = startTimeMillis;
    }

    public void setUserCancellationTimeMillis(Long userCancellationTimeMillis) {
        this.userCancellationTimeMillis = userCancellationTimeMillis;
    }

    /**
     * Prints all fourteen fields in declaration order. Strings are quoted and numbers and booleans
     * are not, and a null field appears as the bare word null.
     */
    @Override
    public String toString() {
        return "GoogleSubscription{" +
                "kind='" + kind + '\'' +
                ", startTimeMillis=" + startTimeMillis +
                ", expiryTimeMillis=" + expiryTimeMillis +
                ", autoRenewing=" + autoRenewing +
                ", priceCurrencyCode='" + priceCurrencyCode + '\'' +
                ", priceAmountMicros=" + priceAmountMicros +
                ", countryCode='" + countryCode + '\'' +
                ", developerPayload='" + developerPayload + '\'' +
                ", paymentState=" + paymentState +
                ", cancelReason=" + cancelReason +
                ", userCancellationTimeMillis=" + userCancellationTimeMillis +
                ", orderId='" + orderId + '\'' +
                ", linkedPurchaseToken='" + linkedPurchaseToken + '\'' +
                ", purchaseType=" + purchaseType +
                '}';
    }
}
