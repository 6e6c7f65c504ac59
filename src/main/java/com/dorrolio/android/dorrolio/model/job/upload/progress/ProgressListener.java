package com.dorrolio.android.dorrolio.model.job.upload.progress;

public interface ProgressListener {

    /**
     * This method is called when a part of the data is transferred.
     *
     * @param num the number of transferred bytes
     */
    void transferred(long num);
}
