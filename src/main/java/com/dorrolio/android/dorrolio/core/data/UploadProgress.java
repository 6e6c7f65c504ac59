/*
 * Mutable snapshot of an upload's progress: byte totals, a percentage, a recipe id, counts of
 * media and recipes with how many of each are uploading, a sync error code and an optional
 * Throwable. Callers fill it through setters and pass it between Android components as a
 * Parcelable; the Parcel constructor reads back exactly the sequence writeToParcel writes.
 */
package com.dorrolio.android.dorrolio.core.data;

import android.os.Parcel;
import android.os.Parcelable;

public class UploadProgress implements Parcelable {

    private long bytesTotal;
    private long bytesUploaded;
    private int percentage;
    private String recipeId;

    private int mediasCount;
    private int mediasUploadingCount;

    private int recipesCount;
    private int recipesUploadingCount;
    private int syncError;
    private Throwable throwable;

    public UploadProgress() {
    }

    public long getBytesTotal() {
        return bytesTotal;
    }

    public long getBytesUploaded() {
        return bytesUploaded;
    }

    public int getMediasCount() {
        return mediasCount;
    }

    public int getMediasUploadingCount() {
        return mediasUploadingCount;
    }

    public int getPercentage() {
        return percentage;
    }

    public String getRecipeId() {
        return recipeId;
    }

    public int getRecipesCount() {
        return recipesCount;
    }

    public int getRecipesUploadingCount() {
        return recipesUploadingCount;
    }

    public int getSyncError() {
        return syncError;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public void setBytesTotal(long bytesTotal) {
        this.bytesTotal = bytesTotal;
    }

    public void setBytesUploaded(long bytesUploaded) {
        this.bytesUploaded = bytesUploaded;
    }

    public void setMediasCount(int mediasCount) {
        this.mediasCount = mediasCount;
    }

    public void setMediasUploadingCount(int mediasUploadingCount) {
        this.mediasUploadingCount = mediasUploadingCount;
    }

    public void setPercentage(int percentage) {
        this.percentage = percentage;
    }

    public void setRecipeId(String recipeId) {
        this.recipeId = recipeId;
    }

    public void setRecipesCount(int recipesCount) {
        this.recipesCount = recipesCount;
    }

    public void setRecipesUploadingCount(int recipesUploadingCount) {
        this.recipesUploadingCount = recipesUploadingCount;
    }

    public void setSyncError(int syncError) {
        this.syncError = syncError;
    }

    public void setThrowable(Throwable throwable) {
        this.throwable = throwable;
    }

    /**
     * Reads in the order writeToParcel writes: two longs, the recipe id, six ints with percentage
     * after the four counts rather than in field order, then the Throwable; a change to either
     * side must be mirrored on the other or values shift into the wrong fields.
     */
    public UploadProgress(Parcel in) {
        bytesTotal = in.readLong();
        bytesUploaded = in.readLong();
        recipeId = in.readString();
        mediasCount = in.readInt();
        mediasUploadingCount = in.readInt();
        recipesCount = in.readInt();
        recipesUploadingCount = in.readInt();
        percentage = in.readInt();
        syncError = in.readInt();
        // readValue gives back null when null was written, so an absent throwable survives the
        // round trip.
        throwable = (Throwable)in.readValue(Throwable.class.getClassLoader());
    }

    /**
     * Parcel uses this CREATOR to rebuild instances and typed arrays; newArray returns an array of
     * nulls of the requested size.
     */
    public static final Creator<UploadProgress> CREATOR = new Creator<UploadProgress>() {
        @Override
        public UploadProgress createFromParcel(Parcel in) {
            return new UploadProgress(in);
        }

        @Override
        public UploadProgress[] newArray(int size) {
            return new UploadProgress[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(bytesTotal);
        dest.writeLong(bytesUploaded);
        dest.writeString(recipeId);
        dest.writeInt(mediasCount);
        dest.writeInt(mediasUploadingCount);
        dest.writeInt(recipesCount);
        dest.writeInt(recipesUploadingCount);
        dest.writeInt(percentage);
        dest.writeInt(syncError);
        // Throwable is written through Serializable, so its cause chain and any objects it holds
        // are serialized along with it.
        dest.writeValue(throwable);
    }
}
