/*
 * Performs an HTTPS GET and returns the body with the status code. The constructor keeps the base
 * URL and parameter map and starts an empty header map that callers fill before execute. execute
 * builds the query with buildQuery, logs the URL, opens a connection with the collected headers,
 * reads the whole body as text and wraps it in an HttpResponse. The stream and connection are
 * released in a finally block whether or not reading succeeds.
 */
package app.net;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

/**
 * Represents a Get request.
 */
public final class HttpRequest {
    /**
     * String value of this request URL.
     */
    public final String url;

    /**
     * The constructor stores the caller's map itself, so later changes to it show up in the next
     * execute.
     */
    public final Map<String, String> params;

    /**
     * Starts empty; every entry is added to the connection as a request property in execute.
     */
    public final HashMap<String, String> headers;

    public HttpRequest(String url, HashMap<String, String> param) {
        this.url = url;
        params = param;
        headers = new HashMap<>();
    }

    /**
     * Executes the GET request and returns the server response.
     */
    public HttpResponse execute() throws IOException {
        InputStream in = null;
        HttpsURLConnection urlConnection = null;
        try {
            // Generates an URL-encoded query string from given GET parameters.
            String url = HttpRequest.buildQuery(this.url, params);

            final String message = "GET Request URL: " + url;
            // The URL is logged under that tag only when verbose logging (level 2) is enabled for
            // it.
            if (Log.isLoggable("FirebaseCrashlytics", 2))
                Log.v("FirebaseCrashlytics", message, null);

            // The cast requires the built URL to use https; each call opens a new connection with
            // 10-second read and connect timeouts.
            urlConnection = (HttpsURLConnection) new URL(url).openConnection();
            urlConnection.setReadTimeout(10000);
            urlConnection.setConnectTimeout(10000);
            urlConnection.setRequestMethod("GET");
            for (Map.Entry<String, String> entry : headers.entrySet())
                urlConnection.addRequestProperty(entry.getKey(), entry.getValue());
            urlConnection.connect();
            // The status is read before the body; for error statuses (400 and above)
            // getInputStream throws an IOException that leaves execute once the finally block has
            // run.
            final int statusCode = urlConnection.getResponseCode();

            in = urlConnection.getInputStream();
            String entity = null;
            if (in != null) {
                // The body is decoded as UTF-8 whatever charset the server declares, in
                // 8192-character chunks until end of stream; entity stays null if no stream is
                // returned.
                BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
                char[] buffer = new char[8192];
                StringBuilder sb = new StringBuilder();
                int n;
                while ((n = reader.read(buffer)) != -1) {
                    sb.append(buffer, 0, n);
                }
                entity = sb.toString();
            }
            return new HttpResponse(entity, statusCode);
        } finally {
            // Ensures that cleanup is happening in the case of exceptions.
            if (in != null)
                in.close();
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
    }

    /**
     * Appends the given parameters to the URL as a URL-encoded query string.
     *
     * @return the URL with the query string appended
     */
    public static String buildQuery(String url, Map<String, String> params
    ) throws UnsupportedEncodingException {
        // params needs at least one entry, since the first pair is read before hasNext is checked.
        // Pairs follow the map's iteration order; keys go in as given, values are URL-encoded and
        // a null value becomes empty.
        StringBuilder sb = new StringBuilder();
        Iterator<Map.Entry<String, String>> iter = params.entrySet().iterator();
        Map.Entry<String, String> entry = iter.next();
        // URL-encodes the first pair.
        sb.append(entry.getKey())
                .append("=")
                .append(entry.getValue() == null ? "" :
                        URLEncoder.encode(entry.getValue(), "UTF-8"));
        while (iter.hasNext()) {
            // URL-encodes each of the rest pairs.
            entry = iter.next();
            sb.append("&").append(entry.getKey())
                    .append("=")
                    .append(entry.getValue() == null ? "" :
                            URLEncoder.encode(entry.getValue(), "UTF-8"));
        }

        String query = sb.toString();
        if (query.isEmpty()) {
            return url;
        }

        // For query q=a+b (from value "a b"), "api/list" gives "api/list?q=a+b", "api/list?x=1"
        // gives "api/list?x=1&q=a+b", and "api/list?x=1&" gets the query appended with no doubled
        // separator.
        return url.contains("?")
                ? (url.endsWith("&") ? (url + query) : (url + "&" + query))
                : (url + "?" + query);
    }

}
