/*
 * Builds one DefaultHttpDataSource per request for a source, using settings fixed at construction:
 * user agent, connect and read timeouts, and whether redirects may switch between http and https.
 * The base factory holds the shared default request properties. Each new source receives them
 * together with the optional transfer listener.
 */
package app.mobile.core.player.base.http;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

/**
 * HTTP data sources for the video player; the default request properties (the player sets its
 * Authorization header there) are sent with every request.
 */
public class PlayerHttpDataSourceFactory extends HttpDataSource.BaseFactory {

    public final String userAgent;
    @Nullable
    public final TransferListener listener;
    /**
     * Both timeouts are in milliseconds and go straight to the DefaultHttpDataSource builder.
     */
    public final int connectTimeoutMillis;
    public final int readTimeoutMillis;
    public final boolean allowCrossProtocolRedirects;

    public PlayerHttpDataSourceFactory(String userAgent, @Nullable TransferListener listener, int connectTimeoutMillis,
                                       int readTimeoutMillis, boolean allowCrossProtocolRedirects) {
        this.userAgent = userAgent;
        this.listener = listener;
        this.connectTimeoutMillis = connectTimeoutMillis;
        this.readTimeoutMillis = readTimeoutMillis;
        this.allowCrossProtocolRedirects = allowCrossProtocolRedirects;
    }

    @Override
    protected HttpDataSource createDataSourceInternal(HttpDataSource.RequestProperties defaultRequestProperties) {
        // Each call builds a fresh source from the stored settings and the request properties as
        // read at this moment through getSnapshot.
        DefaultHttpDataSource dataSource = new DefaultHttpDataSource.Factory()
                .setUserAgent(userAgent)
                .setConnectTimeoutMs(connectTimeoutMillis)
                .setReadTimeoutMs(readTimeoutMillis)
                .setAllowCrossProtocolRedirects(allowCrossProtocolRedirects)
                .setDefaultRequestProperties(defaultRequestProperties.getSnapshot())
                .createDataSource();
        // The listener is optional; without one, the source gets no extra transfer listener.
        if (listener != null) {
            dataSource.addTransferListener(listener);
        }
        return dataSource;
    }
}
