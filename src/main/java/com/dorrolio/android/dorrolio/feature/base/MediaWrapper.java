/*
 * Pairs a Media with a mutable selected flag, holding it in a field while also extending Media.
 */
package com.dorrolio.android.dorrolio.feature.base;

import com.dorrolio.android.dorrolio.data.Media;

public class MediaWrapper extends Media {

    public final Media media;
    public boolean selected;

    public MediaWrapper(Media media, boolean selected) {
        this.media = media;
        this.selected = selected;
    }
}
