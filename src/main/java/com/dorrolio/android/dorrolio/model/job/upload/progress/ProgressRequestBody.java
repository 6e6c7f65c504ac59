/*
 * Streams a file into an OkHttp request body in chunks of up to 16384 bytes and reports progress
 * to a ProgressListener in batches. update adds each chunk's byte count and fires the listener on
 * every fifth read, and flush reports any remainder once the file ends. The buffer and counter
 * fields are per-instance state that writeTo resets at the start of each write.
 */
package com.dorrolio.android.dorrolio.model.job.upload.progress;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;
import okhttp3.internal.Util;

public class ProgressRequestBody extends RequestBody {

    private long buffer;
    private int counter;

    private final static int COUNTER_MAX = 5;
    private final static int DEFAULT_BUFFER_SIZE = 16384;

    private final File file;
    private final ProgressListener listener;

    /**
     * Instantiates a new Progress request body.
     *
     * @param listener the listener
     * @param file     the file
     */
    public ProgressRequestBody(ProgressListener listener, File file) {
        this.file = file;
        this.listener = listener;
    }

    private void clearUpdateBuffer() {
        buffer = 0;
        counter = 0;
    }

    private void flush() {
        if (buffer > 0) {
            listener.transferred(buffer);
        }
        clearUpdateBuffer();
    }

    private void update(int num) {
        buffer += (long) num;
        counter++;
        // If reads return 16384, 16384 and 7232 bytes for a 40000-byte file, the count never
        // reaches five, so nothing fires here and flush reports 40000.
        if (counter == COUNTER_MAX) {
            listener.transferred(buffer);
            clearUpdateBuffer();
        }
    }

    @Override
    public long contentLength() {
        return this.file.length();
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse("image/*");
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        byte[] data = new byte[DEFAULT_BUFFER_SIZE];
        clearUpdateBuffer();

        try (final FileInputStream in = new FileInputStream(file)) {
            int num;
            while ((num = in.read(data)) != -1) {
                sink.write(data, 0, num);
                update(num);
            }
            flush();
            sink.flush();
            Util.closeQuietly(in);
        }
    }
}
