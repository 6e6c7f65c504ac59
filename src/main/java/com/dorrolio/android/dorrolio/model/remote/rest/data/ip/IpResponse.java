package com.dorrolio.android.dorrolio.model.remote.rest.data.ip;

/**
 * Answer of IpApi.getIp. Nothing in the app reads its fields, so none are declared.
 */
public class IpResponse {
}
