/*
 * Fetches an IpResponse with one GET on the json path of the base URL.
 */
package com.dorrolio.android.dorrolio.model.remote.rest;

import com.dorrolio.android.dorrolio.model.remote.rest.data.ip.IpResponse;

import retrofit2.http.GET;

import io.reactivex.Single;

public interface IpApi {
    @GET("json")
    Single<IpResponse> getIp();
}
