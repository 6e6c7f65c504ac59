/*
 * Empty abstract base that lets either billing class be held under one type.
 */
package com.dorrolio.android.dorrolio.model.remote.rest.data.google;

public abstract class GoogleBilling {
}
