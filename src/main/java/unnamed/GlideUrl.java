/*
 * Glide key for an image address, made from either a URL object or a non-empty string, plus
 * headers. Equality, hashing, toString and the disk-cache digest all use toStringUrl together with
 * the headers. getUrl and toUrl lazily build an escaped URL, and each derived value is cached on
 * first use.
 */
package unnamed;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.model.Headers;
import com.bumptech.glide.util.Preconditions;
import android.net.Uri;
import android.text.TextUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Map;

public class GlideUrl implements Key {
    public int hash;
    public final URL url;
    public final Headers headers;
    public String encodedUrl;
    public URL parsedUrl;
    public volatile byte[] cacheKeyBytes;
    public final String stringUrl;

    public GlideUrl(URL url) {
        this(url, Headers.DEFAULT);
    }

    public String toStringUrl() {
        String str = this.stringUrl;
        // The string form is used when present; otherwise the constructors guarantee the URL
        // object is non-null, and it is printed.
        return str != null ? str : ((URL) Preconditions.checkNotNull(this.url)).toString();
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(getCacheKeyBytes());
    }

    public final byte[] getCacheKeyBytes() {
        // The field is volatile; two threads racing on the first call may both compute it, but
        // they store identical bytes.
        if (this.cacheKeyBytes == null) {
            this.cacheKeyBytes = toStringUrl().getBytes(CHARSET);
        }
        return this.cacheKeyBytes;
    }

    public Map getHeaders() {
        return this.headers.getHeaders();
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof GlideUrl) {
            GlideUrl other = (GlideUrl) o;
            return toStringUrl().equals(other.toStringUrl()) && this.headers.equals(other.headers);
        }
        return false;
    }

    public final String getSafeStringUrl() {
        if (TextUtils.isEmpty(this.encodedUrl)) {
            String unsafeStringUrl = this.stringUrl;
            if (TextUtils.isEmpty(unsafeStringUrl)) {
                unsafeStringUrl = ((URL) Preconditions.checkNotNull(this.url)).toString();
            }
            this.encodedUrl = Uri.encode(unsafeStringUrl, "@#&=*+-_.,:!?()/~'%;$");
        }
        return this.encodedUrl;
    }

    public final URL getUrl() throws MalformedURLException {
        if (this.parsedUrl == null) {
            this.parsedUrl = new URL(getSafeStringUrl());
        }
        return this.parsedUrl;
    }

    public URL toUrl() throws MalformedURLException {
        return getUrl();
    }

    @Override
    public int hashCode() {
        // Zero marks the hash as not yet computed. The value is 31 * url-string hash + headers
        // hash, consistent with equals.
        if (this.hash == 0) {
            int result = toStringUrl().hashCode();
            this.hash = (31 * result) + this.headers.hashCode();
        }
        return this.hash;
    }

    @Override
    public String toString() {
        return toStringUrl();
    }

    public GlideUrl(String url) {
        this(url, Headers.DEFAULT);
    }

    public GlideUrl(URL url, Headers headers) {
        this.url = (URL) Preconditions.checkNotNull(url);
        this.stringUrl = null;
        this.headers = (Headers) Preconditions.checkNotNull(headers);
    }

    public GlideUrl(String url, Headers headers) {
        this.url = null;
        this.stringUrl = Preconditions.checkNotEmpty(url);
        this.headers = (Headers) Preconditions.checkNotNull(headers);
    }
}
