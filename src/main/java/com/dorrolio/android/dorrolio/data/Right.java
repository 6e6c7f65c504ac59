/*
 * Data holder for a right record exchanged as JSON through Gson. Each field is bound by
 * @SerializedName to a snake_case key, so the Java names can change but the annotation strings
 * must match the JSON. Every value except variables is kept as a raw string, including the dates
 * and the state, with no parsing or validation here, and toString joins them into one debug
 * string.
 */
package com.dorrolio.android.dorrolio.data;

import com.google.gson.annotations.SerializedName;

public class Right {
    /**
     * The annotation value, not the field name, is the JSON key Gson reads and writes. Renaming
     * "client_meta" breaks matching with existing data; renaming clientMeta does not.
     */
    @SerializedName("client_meta")
    private String clientMeta;
    @SerializedName("end_date")
    private String endDate;
    @SerializedName("external_transaction_id")
    private String externalTransactionId;
    @SerializedName("right_type")
    private String rightType;
    /**
     * startDate and endDate are stored exactly as received, so comparing or checking them needs
     * parsing first.
     */
    @SerializedName("start_date")
    private String startDate;
    @SerializedName("state")
    private String state;
    @SerializedName("transaction_uuid")
    private String transactionUuid;
    @SerializedName("user_id")
    private String userId;
    @SerializedName("uuid")
    private String uuid;
    /**
     * variables is the only nested object; Gson fills it from the "variables" JSON object and
     * leaves it null when that key is absent.
     */
    @SerializedName("variables")
    private Variables variables;

    public String getClientMeta() {
        return clientMeta;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getExternalTransactionId() {
        return externalTransactionId;
    }

    public String getRightType() {
        return rightType;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getState() {
        return state;
    }

    public String getTransactionUuid() {
        return transactionUuid;
    }

    public String getUserId() {
        return userId;
    }

    public String getUuid() {
        return uuid;
    }

    public Variables getVariables() {
        return variables;
    }

    public void setClientMeta(String clientMeta) {
        this.clientMeta = clientMeta;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setExternalTransactionId(String externalTransactionId) {
        this.externalTransactionId = externalTransactionId;
    }

    public void setRightType(String rightType) {
        this.rightType = rightType;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setTransactionUuid(String transactionUuid) {
        this.transactionUuid = transactionUuid;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setVariables(Variables variables) {
        this.variables = variables;
    }

    /**
     * Debug string in which variables is printed through its own toString.
     */
    @Override
    public String toString() {
        return "Right{" +
                "userId=" + userId +
                ", uuid='" + uuid + '\'' +
                ", endDate='" + endDate + '\'' +
                ", variables=" + variables +
                ", externalTransactionId=" + externalTransactionId +
                ", state='" + state + '\'' +
                ", transactionUuid='" + transactionUuid + '\'' +
                ", clientMeta=" + clientMeta +
                ", startDate='" + startDate + '\'' +
                ", rightType='" + rightType + '\'' +
                '}';
    }
}
