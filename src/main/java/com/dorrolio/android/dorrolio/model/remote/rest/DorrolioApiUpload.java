/*
 * Sends one photo as a multipart POST to a path given at call time and reads the reply as an
 * UploadPhotoResponse.
 */
package com.dorrolio.android.dorrolio.model.remote.rest;

import com.dorrolio.android.dorrolio.model.remote.rest.data.media.UploadPhotoResponse;

import okhttp3.MultipartBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

import io.reactivex.Single;

public interface DorrolioApiUpload {
    /**
     * With encoded = true the url value goes into the path without percent-encoding, so its
     * slashes stay as given.
     */
    @Multipart
    @POST("{url}")
    Single<UploadPhotoResponse> uploadPhoto(@Path(value = "url", encoded = true) String url, @Part MultipartBody.Part photoData);
}
