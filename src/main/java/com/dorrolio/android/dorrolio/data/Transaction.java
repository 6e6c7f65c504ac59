/*
 * Holds one purchase transaction as a mutable bean: sixteen private fields, each with a plain
 * getter and setter, and a toString that prints all of them. No setter validates or relates
 * values, so nothing here keeps startDate before endDate or ties price to currency; callers own
 * those rules.
 */
package com.dorrolio.android.dorrolio.data;

import java.util.Date;

public class Transaction {

    private String channel;
    private String currency;
    private String email;
    /**
     * Every Date is stored by reference: the setter keeps the caller's object and the getter
     * returns that same object, so mutating it through either side changes this record.
     */
    private Date endDate;
    private String externalTransactionId;
    /**
     * Primitive fields start at 0, and price at 0.0, so an unset count or price cannot be told
     * apart from a real zero.
     */
    private int numPackages;
    private String originalExternalTransactionId;
    private String packageId;
    /**
     * price is a double with no currency of its own; the currency string sits in a separate field.
     */
    private double price;
    private String receiptData;
    private String relatedTransactionUuid;
    private Date startDate;
    private Date transactionDate;
    private String transactionType;
    /**
     * userId is an int here, while User keeps its userId as a String; any conversion between the
     * two is done by callers.
     */
    private int userId;
    private String uuid;

    public String getChannel() {
        return channel;
    }

    public String getCurrency() {
        return currency;
    }

    public String getEmail() {
        return email;
    }

    public Date getEndDate() {
        return endDate;
    }

    public String getExternalTransactionId() {
        return externalTransactionId;
    }

    public int getNumPackages() {
        return numPackages;
    }

    public String getOriginalExternalTransactionId() {
        return originalExternalTransactionId;
    }

    public String getPackageId() {
        return packageId;
    }

    public double getPrice() {
        return price;
    }

    public String getReceiptData() {
        return receiptData;
    }

    public String getRelatedTransactionUuid() {
        return relatedTransactionUuid;
    }

    public Date getStartDate() {
        return startDate;
    }

    public Date getTransactionDate() {
        return transactionDate;
    }

    public String getTransactionType() {
        return transactionType;
    }

    public int getUserId() {
        return userId;
    }

    public String getUuid() {
        return uuid;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public void setExternalTransactionId(String externalTransactionId) {
        this.externalTransactionId = externalTransactionId;
    }

    public void setNumPackages(int numPackages) {
        this.numPackages = numPackages;
    }

    public void setOriginalExternalTransactionId(String originalExternalTransactionId) {
        this.originalExternalTransactionId = originalExternalTransactionId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setReceiptData(String receiptData) {
        this.receiptData = receiptData;
    }

    public void setRelatedTransactionUuid(String relatedTransactionUuid) {
        this.relatedTransactionUuid = relatedTransactionUuid;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public void setTransactionDate(Date transactionDate) {
        this.transactionDate = transactionDate;
    }

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public String toString() {
        // Builds the string by concatenation, so unset object fields print as null, and string
        // fields are wrapped in single quotes, giving for example email='null' but userId=0.
        // receiptData and email appear in full, so whatever logs this text also logs them. The
        // field order here differs from declaration order.
        return "Transaction{"
               + "userId=" + userId
               + ", numPackages=" + numPackages
               + ", price=" + price
               + ", startDate=" + startDate
               + ", transactionDate=" + transactionDate
               + ", endDate=" + endDate
               + ", receiptData='" + receiptData + '\''
               + ", uuid='" + uuid + '\''
               + ", externalTransactionId='" + externalTransactionId + '\''
               + ", currency='" + currency + '\''
               + ", packageId='" + packageId + '\''
               + ", email='" + email + '\''
               + ", originalExternalTransactionId='" + originalExternalTransactionId + '\''
               + ", relatedTransactionUuid='" + relatedTransactionUuid + '\''
               + ", transactionType='" + transactionType + '\''
               + ", channel='" + channel + '\''
               + '}';
    }
}
