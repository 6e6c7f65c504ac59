/*
 * Performs a blocking HTTPS GET. execute appends the parameter map to the base URL as a query
 * string, opens a connection carrying the headers collected through addHeader, and returns the
 * status code with the body read as UTF-8 text. The parameters are fixed at construction, while
 * headers can be added fluently before execute.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;

public class HttpGetRequest {
    public final String url;
    public final Map params;
    public final Map headers;

    public HttpGetRequest(String url, Map params) {
        this.url = url;
        this.params = params;
        this.headers = new HashMap();
    }

    public HttpResponse execute() throws IOException {
        HttpsURLConnection urlConnection = null;
        InputStream inputStream = null;
        String response = null;
        int responseCode = -1;
        ThreadChecks.checkBlockingThread();
        try {
            String url = appendQuery(this.url, this.params);
            CrashlyticsLogger.getInstance().verbose("GET Request URL: " + url);
            // The cast assumes an https address; an http URL yields a plain HttpURLConnection and
            // fails with ClassCastException.
            urlConnection = (HttpsURLConnection) new URL(url).openConnection();
            // Timeouts are in milliseconds, so connecting and reading may each block for up to ten
            // seconds.
            urlConnection.setReadTimeout(10000);
            urlConnection.setConnectTimeout(10000);
            urlConnection.setRequestMethod("GET");
            // Headers must be added before connect, because request properties cannot change once
            // the connection is open.
            for (Map.Entry<String, String> header : (Set<Map.Entry<String, String>>) this.headers.entrySet()) {
                urlConnection.addRequestProperty(header.getKey(), header.getValue());
            }
            urlConnection.connect();
            responseCode = urlConnection.getResponseCode();
            // For error statuses HttpURLConnection throws here instead of returning a stream, so
            // execute propagates an IOException rather than returning the code.
            inputStream = urlConnection.getInputStream();
            if (inputStream != null) {
                response = readStream(inputStream);
            }
            return new HttpResponse(responseCode, response);
        } finally {
            if (inputStream != null) {
                inputStream.close();
            }
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
    }

    public HttpGetRequest addHeader(String key, String value) {
        this.headers.put(key, value);
        return this;
    }

    public final String appendQuery(String url, Map params) throws UnsupportedEncodingException {
        String query = buildQuery(params);
        if (query.isEmpty()) {
            return url;
        }
        if (url.contains("?")) {
            if (!url.endsWith("&")) {
                query = "&" + query;
            }
            return url + query;
        }
        return url + "?" + query;
    }

    public final String buildQuery(Map params) throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        Iterator<Map.Entry<String, String>> entries = params.entrySet().iterator();
        if (!entries.hasNext()) {
            return "";
        }
        Map.Entry<String, String> paramEntry = entries.next();
        sb.append(paramEntry.getKey());
        sb.append("=");
        // Only values are URL-encoded, so a space becomes '+'. Keys go in as given, and a null
        // value yields "key=" with nothing after it.
        sb.append(paramEntry.getValue() != null ? URLEncoder.encode(paramEntry.getValue(), "UTF-8") : "");
        while (entries.hasNext()) {
            Map.Entry<String, String> paramEntry2 = entries.next();
            sb.append("&");
            sb.append(paramEntry2.getKey());
            sb.append("=");
            sb.append(paramEntry2.getValue() != null ? URLEncoder.encode(paramEntry2.getValue(), "UTF-8") : "");
        }
        return sb.toString();
    }

    public final String readStream(InputStream stream) throws IOException {
        Reader reader = new BufferedReader(new InputStreamReader(stream, "UTF-8"));
        char[] buffer = new char[8192];
        StringBuilder output = new StringBuilder();
        while (true) {
            // Reads up to 8192 chars per pass until the end of the stream; execute closes the
            // stream afterwards.
            int read = reader.read(buffer);
            if (read == -1) {
                return output.toString();
            }
            output.append(buffer, 0, read);
        }
    }
}
