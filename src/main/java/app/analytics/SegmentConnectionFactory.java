/*
 * Redirects the Segment client's HTTP traffic to a base URL from ServiceInfoManager and adds an
 * Authorization header to each request. openConnection keeps only the path of the requested URL
 * and joins it to that base. upload builds on openConnection and turns on gzip encoding, output
 * and chunked streaming.
 */
package app.analytics;

import android.net.Uri;

import api.request.ServiceInfoManager;

import com.segment.analytics.ConnectionFactory;

import java.io.IOException;
import java.net.HttpURLConnection;

import org.apache.commons.lang3.StringUtils;

public class SegmentConnectionFactory extends ConnectionFactory {
    public String authorization;
    public ServiceInfoManager endpointProvider;

    public SegmentConnectionFactory(String authorization_, ServiceInfoManager endpointProvider_) {
        authorization = authorization_;
        endpointProvider = endpointProvider_;
    }

    @Override
    public HttpURLConnection openConnection(String url) throws IOException {
        String serviceUrl = Uri.parse(url).getPath();
        String baseUrl = endpointProvider.getSegaBaseUrl(null);
        if (StringUtils.isBlank(baseUrl)) {
            // With no base URL, an IOException with no message aborts the request instead of
            // connecting to a path-only URL.
            throw new IOException();
        }
        HttpURLConnection connection = super.openConnection(baseUrl + serviceUrl);
        connection.setRequestProperty("Authorization", authorization);
        return connection;
    }

    @Override
    public HttpURLConnection upload(String url) throws IOException {
        // The url argument is not used; the fixed URL only supplies the /v1/import path to
        // openConnection.
        HttpURLConnection connection = openConnection("https://api.segment.io/v1/import");
        connection.setRequestProperty("Content-Encoding", "gzip");
        connection.setDoOutput(true);
        connection.setChunkedStreamingMode(0);
        return connection;
    }
}
