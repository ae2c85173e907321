package app.analytics;

import android.net.Uri;

import api.request.ServiceInfoManager;

import d.t.a.g_2;

import java.io.IOException;
import java.net.HttpURLConnection;

import k.a.a.b.e_2;

/**
 * Connection factory that sends every request to the base URL from the endpoint provider and adds
 * the Authorization header.
 */
public class SegmentConnectionFactory extends g_2 {
    public String authorization;
    public ServiceInfoManager endpointProvider;

    public SegmentConnectionFactory(String authorization_, ServiceInfoManager endpointProvider_) {
        authorization = authorization_;
        endpointProvider = endpointProvider_;
    }

    @Override
    public HttpURLConnection c(String url) throws IOException {
        // Only the path of the requested URL is kept; its host is replaced by the provider's base
        // URL.
        String serviceUrl = Uri.parse(url).getPath();
        String baseUrl = endpointProvider.getSegaBaseUrl(null);
        // With no base URL there is nowhere to send the request, so it fails with an IOException.
        if (e_2.p(baseUrl)) {
            throw new IOException();
        }
        HttpURLConnection connection = super.c(baseUrl + serviceUrl);
        connection.setRequestProperty("Authorization", authorization);
        return connection;
    }

    @Override
    public HttpURLConnection e(String url) throws IOException {
        // Upload requests always go to the import path, whatever url is passed, and are sent
        // gzip-encoded in chunks.
        HttpURLConnection connection = c("https://api.segment.io/v1/import");
        connection.setRequestProperty("Content-Encoding", "gzip");
        connection.setDoOutput(true);
        connection.setChunkedStreamingMode(0);
        return connection;
    }
}
