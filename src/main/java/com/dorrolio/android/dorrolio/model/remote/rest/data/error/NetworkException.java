/*
 * Wraps a failed Retrofit call in one exception that carries either the server's decoded error
 * body or a numeric failure category. The constructor stores the cause and runs initError straight
 * away. An HttpException has its error body turned into a ResponseException by the supplied
 * converter. Any other throwable is sorted by getErrorType into an ExceptionType code. Callers
 * read getResponseException or getErrorType depending on which path ran, and the other stays null
 * or 0. errorCode, internalCode and reason change only through their public setters.
 */
package com.dorrolio.android.dorrolio.model.remote.rest.data.error;

import retrofit2.HttpException;

import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Response;

public class NetworkException extends Exception {
    /**
     * Text matched against a NullPointerException message to tell a failed Gson getAsLong read
     * apart from other null dereferences; a message containing it is classed as
     * PARSE_COLLECTION_EXCEPTION.
     */
    private static final String GSON_JSON_ELEMENT = "long com.google.gson.JsonElement.getAsLong()";
    private ResponseException responseException;
    private Throwable throwable;
    /**
     * Stays 0 when the cause is an HttpException or a throwable type getErrorType does not check,
     * because no setter runs on those paths; 0 equals no ExceptionType value.
     */
    private int errorType;
    /**
     * Starts as an empty string rather than null, so getErrorCode returns "" until setErrorCode is
     * called.
     */
    private String errorCode = "";
    private String internalCode;
    private String reason;

    /**
     * Returns the constant as text, "403", for callers that compare codes as strings.
     */
    public static String getRightsError() {
        return String.valueOf(ExceptionType.RIGHTS_ERROR);
    }

    public static String getNewerRecordError() {
        return String.valueOf(ExceptionType.EXISTING_RECORD_NEWER_THAN_NEW);
    }

    /**
     * With SOURCE retention the annotation is gone at runtime, but its int constants are still
     * compiled in and serve as the errorType values.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ExceptionType{
        int  RIGHTS_ERROR = 403;
        int EXISTING_RECORD_NEWER_THAN_NEW = 409;
        int  SOCKET_TIMEOUT_EXCEPTION = 123;
        int UNKNOWN_HOST_EXCEPTION = 124;
        int NULL_POINTER_EXCEPTION = 125;
        int PARSE_COLLECTION_EXCEPTION = 301;
    }




    /**
     * Any IOException from the converter leaves the constructor, so the caller building this
     * exception must handle it.
     */
    public NetworkException(Throwable throwable, Converter<ResponseBody, ResponseException> errorconverter) throws IOException {
        this.throwable=throwable;
        initError(errorconverter);
    }

    /**
     * Sets errorType from the throwable's class rather than returning it. For example, an NPE
     * whose message contains GSON_JSON_ELEMENT gives 301, and one with a null message gives 125.
     */
    private void getErrorType(Throwable throwable){
        if(throwable instanceof UnknownHostException){
            setErrorType(ExceptionType.UNKNOWN_HOST_EXCEPTION);
        }else if(throwable instanceof SocketTimeoutException){
            setErrorType(ExceptionType.SOCKET_TIMEOUT_EXCEPTION);
        }else if(throwable instanceof NullPointerException){
            // The null check comes first because an NPE can have a null message, and calling
            // contains on it would throw.
            if(throwable.getMessage() != null && throwable.getMessage().contains(GSON_JSON_ELEMENT)){
                setErrorType(ExceptionType.PARSE_COLLECTION_EXCEPTION);
            }else {
                setErrorType(ExceptionType.NULL_POINTER_EXCEPTION);
            }
        }
    }

    private void initError(Converter<ResponseBody, ResponseException> errorConverter) throws IOException {
            // Only HTTP failures carry a server body to decode; transport and parsing failures are
            // classed by their type instead.
            if(throwable instanceof HttpException) {
                HttpException httpException = (HttpException) throwable;
                Response<?> response = httpException.response();
                ResponseBody responseBody = response.errorBody();
                responseException=errorConverter.convert(responseBody);
            }else {
                getErrorType(throwable);
            }
    }

    public int getErrorType() {
        return errorType;
    }

    private void setErrorType(int errorType){
        this.errorType=errorType;
    }

    public String getErrorCode() {
        return errorCode;
    }
    public String getInternalCode() {
        return internalCode;
    }

    public String getReason() {
        return reason;
    }

    public ResponseException getResponseException(){
        return responseException;
    }


    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setInternalCode(String internalCode) {
        this.internalCode = internalCode;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

}
