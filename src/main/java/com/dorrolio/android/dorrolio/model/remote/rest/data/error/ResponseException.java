/*
 * Plain holder for the three fields of a server error body, filled through setters and printed by
 * toString for logging.
 */
package com.dorrolio.android.dorrolio.model.remote.rest.data.error;

public class ResponseException {
    private String internalCode;
    /**
     * A primitive int, so it reads 0 when never set.
     */
    private int code;
    private String message;


    public int getCode() {
        return code;
    }

    public String getInternalCode() {
        return internalCode;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setInternalCode(String internalCode) {
        this.internalCode = internalCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "ResponseException{" +
                "internalCode='" + internalCode + '\'' +
                ", code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
