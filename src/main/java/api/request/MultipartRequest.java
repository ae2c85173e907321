/*
 * Sends a multipart/form-data upload of text fields plus at most one file, and parses the JSON
 * reply as a Feed whatever T is. enqueue sets startTime and the analytics event, and
 * parseNetworkError reads both to track a failure before turning an error body into an ApiError
 * with status and url. When Volley asks for the body, getBody writes each non-blank text param,
 * then the file part built from file, then the closing delimiter, all around the one random
 * boundary that getBodyContentType also names.
 */
package api.request;

import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.api.model.feed.Feed;

import app.consent.UiConstants;
import app.analytics.Analytics;
import app.api.client.ApiClient;
import app.programs.FileUtils;
import app.web.util.ActionStrings;
import app.web.util.JsonUtils;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import org.apache.commons.lang3.StringUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import timber.log.Timber;

/**
 * Multipart upload request; the response is parsed into a {@link Feed}.
 */
@Instrumented
public class MultipartRequest<T> extends Request<T> {


    /**
     * 64 characters; generateBoundary picks each boundary character from here at random.
     */
    public static final char[] BOUNDARY_CHARS =
            "-_1234567890abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    public Response.ErrorListener errorListener;
    public Response.Listener<T> listener;

    /**
     * Set by enqueue in epoch milliseconds and used to work out elapsed seconds when tracking a
     * failure.
     */
    public long startTime;

    public String sessionId;

    /**
     * Text fields of the form; getParams returns this map, and blank values are skipped when the
     * body is written.
     */
    public Map<String, String> params;

    /**
     * Uploaded only if it exists at the moment the body is built.
     */
    public File file;

    public String baseUrl;
    public String url;
    public String fileName;
    public String fieldName;

    public String tag;

    /**
     * Created by enqueue; parseNetworkError adds the elapsed time and tracks it.
     */
    public Analytics.EventBuilder analytics;

    public MultipartRequest(final String url, String baseUrl, int method, String fileName, String fieldName, String sessionId, String tag, File file,
                            final Map<String, String> params,
                            final Response.Listener<T> listener, final Response.ErrorListener errorListener) {
        // Volley's base request keeps errorListener as well; deliverError is overridden to call
        // the stored one.
        super(method, url, errorListener);

        this.url = url;
        this.tag = tag;
        this.baseUrl = baseUrl;
        this.sessionId = sessionId;
        this.fileName = fileName;
        this.fieldName = fieldName;
        this.file = file;


        this.listener = listener;
        this.errorListener = errorListener;
        this.params = params;
    }

    @Override
    public VolleyError parseNetworkError(VolleyError volleyError) {

        // Track the failed request
        double elapsed = (double)(System.currentTimeMillis() - startTime) / 1000;
        // Elapsed time is in seconds with a fraction: starting at 10,000 ms and failing at 12,500
        // ms gives 2.5.
        analytics.put("elapsed", elapsed);
        // Tracked before any parsing, so errors without a body are counted too.
        analytics.build().track("ADV:APIRequest:fail");

        if(volleyError.networkResponse != null && volleyError.networkResponse.data != null) {

            ApiError errorResponse;

            try {
                // Error bodies are decoded with the charset named in the response headers.
                String jsonOutput = new String(volleyError.networkResponse.data, HttpHeaderParser.parseCharset(volleyError.networkResponse.headers));
                errorResponse = JsonUtils.fromJson(jsonOutput, ApiError.class);

                // Update the errorResponse to include the response code.
                errorResponse.statusCode = volleyError.networkResponse.statusCode;
                // reason carries the request url, which ApiErrorHandler logs next to the status.
                errorResponse.reason = this.url;
            } catch( Exception e){
                // A null parse result throws when its status is set, so it also lands here and the
                // original Volley error is returned.
                return volleyError;
            }

            return errorResponse;
        }
        return volleyError;
    }

    @Override
    public Response<T> parseNetworkResponse(NetworkResponse response) {

        try {

            // Decoded as UTF-8 regardless of the response headers.
            String jsonString = new String(
                    response.data,
                    StandardCharsets.UTF_8);

            // Localize the raw JSON first.
            try {
                // ActionStrings.decode runs over the whole JSON text before parsing; if it throws,
                // the undecoded text is parsed instead.
                jsonString = ActionStrings.decode(jsonString, GsonRequest.class.getSimpleName());
            } catch (Exception exp) {
                Timber.d("Json encoding error : " + exp);
            }

            Gson gson = JsonUtils.createGson();

            // Always parsed as Feed; the cast is unchecked, so a T that Feed does not fit fails
            // only where the listener uses the value.
            T parsedObject = (T) gson.fromJson(jsonString, Feed.class);
            if(parsedObject instanceof Processable)
                ((Processable) parsedObject).process();

            return Response.success(parsedObject, HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            // Any exception here, including one from process, becomes a ParseError.
            return Response.error(new ParseError(e));
        }
    }

    public final void writeFilePart(final DataOutputStream dos,
                               final MultipartRequest<T>.FilePart filePart,
                               final String fieldName)
            throws IOException {
        // Each part opens with two hyphens and the boundary, then its headers, a blank line and
        // the content.
        dos.writeBytes("--" + boundary + "\r\n");
        dos.writeBytes("Content-Disposition: form-data; name=\"" + fieldName + "\"" +
                "; filename=\"" + filePart.getFileName() + "\"\r\n");
        // The Content-Type line is left out when the part's type is null or blank.
        if (filePart.getContentType() != null && !filePart.getContentType().trim().isEmpty()) {
            dos.writeBytes("Content-Type: " + filePart.getContentType() + "\r\n");
        }
        dos.writeBytes("\r\n");

        int bytesAvailable;
        int bufferSize;
        int maxBufferSize = 1024 * 1024;
        int bytesRead;
        byte buffer[];

        final ByteArrayInputStream fileInputStream = new ByteArrayInputStream(filePart.getData());
        // initialize variables
        bytesAvailable = fileInputStream.available();
        // Copies in chunks of at most 1 MiB: 2.5 MiB of data goes out as 1 MiB, 1 MiB and 0.5 MiB,
        // after which read yields no more bytes and the loop stops.
        bufferSize = Math.min(bytesAvailable, maxBufferSize);
        // The buffer keeps its first size; later bufferSize values are never larger, so every read
        // fits it.
        buffer = new byte[bufferSize];

        // write the file data to DataOutputStream
        bytesRead = fileInputStream.read(buffer, 0, bufferSize);
        while (bytesRead > 0) {
            // Writing bufferSize matches bytesRead, because a ByteArrayInputStream fills the
            // requested length when that many bytes remain.
            dos.write(buffer, 0, bufferSize);
            bytesAvailable = fileInputStream.available();
            bufferSize = Math.min(bytesAvailable, maxBufferSize);
            bytesRead = fileInputStream.read(buffer, 0, bufferSize);
        }

        // A CRLF ends the content before the next delimiter.
        dos.writeBytes("\r\n");
    }

    public final void writeTextPart(final DataOutputStream dos,
                               final String param,
                               final String value
    ) throws IOException {
        dos.writeBytes("--" + boundary + "\r\n");
        dos.writeBytes("Content-Disposition: form-data; name=\"" + param + "\"\r\n");
        dos.writeBytes("Content-Type: text/plain; charset=UTF-8\r\n");
        dos.writeBytes("\r\n");

        dos.write(value.getBytes());
        dos.writeBytes("\r\n");
    }

    public final void writeFileParts(final DataOutputStream dos,
                                final Map<String, MultipartRequest<T>.FilePart> params)
            throws IOException {
        Map.Entry<String, MultipartRequest<T>.FilePart> entry;
        // One part per map entry, with the key used as the form field name.
        for (Map.Entry<String, MultipartRequest<T>.FilePart> stringFilePartEntry : params.entrySet()) {
            entry = stringFilePartEntry;
            MultipartRequest<T>.FilePart file = entry.getValue();
            writeFilePart(dos, file, entry.getKey());
        }
    }

    public void enqueue() {
        // startTime and analytics are set here because parseNetworkError uses both.
        startTime = System.currentTimeMillis();

        // Track the request
        analytics = createAnalytics("POST", this.url);

        ApiClient component = ApiClient.getInstance(WeldaTraApplication.getInstance());
        // Cancels all pending or inflight requests that share this tag, so the new upload replaces
        // them.
        if (!StringUtils.isBlank(tag)) {
            // Cancel all pending or inflight requests for the same tag, if tag is set
            component.cancelAll(tag);
        }

        // 60 second timeout with a single retry
        setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0F));

        // With a backoff multiplier of 1.0 the single retry also gets 60 seconds, so a stalled
        // upload can take about two minutes to fail; untagged requests are queued by url.
        component.addToQueue(
            this,
            StringUtils.isBlank(tag) ? url : tag);
    }

    public final String generateBoundary() {
        final StringBuilder buffer = new StringBuilder();
        final Random rand = new Random();
        final int count = rand.nextInt(11) + 30; // a random size from 30 to 40
        for (int i = 0; i < count; i++) {
            buffer.append(BOUNDARY_CHARS[rand.nextInt(BOUNDARY_CHARS.length)]);
        }
        return buffer.toString();
    }

    public final Analytics.EventBuilder createAnalytics(String method, String path) {

        final Analytics.EventBuilder builder = Analytics.builder();
        builder.put("method", method);

        // Strips the base url by length only, so url is expected to start with baseUrl; a url
        // shorter than baseUrl throws StringIndexOutOfBoundsException.
        String api = path.substring(this.baseUrl.length(), path.length());

        String short_path = api;
        // remove query params, if any
        if (api.contains("?")) {
            // Everything from the first question mark on is dropped.
            short_path = api.substring(0, api.indexOf("?"));
        }

        // normalise path to not reveal URL-path params
        short_path = short_path.replaceAll("/\\d+", "/:number");

        // For an api part of /users/42/photos/7?size=2, short_path becomes
        // /users/:number/photos/:number while path keeps the full text.
        builder.put("short_path", short_path);
        builder.put("path", api);

        return builder;
    }

    public final Map<String, MultipartRequest<T>.FilePart> buildFileParts() throws IOException {
        Map<String, MultipartRequest<T>.FilePart> fileData = new HashMap<>();
        // At most one file part, keyed by fieldName and always labelled with the jpg media type's
        // MIME type; a missing file adds no part.
        if(file != null && file.exists()) {
            fileData.put(fieldName, new MultipartRequest.FilePart(fileName, FileUtils.readBytes(file), UiConstants.MediaType.jpg.getMimeType()));
        }
        return fileData;
    }

    public final void writeTextParts(final DataOutputStream dos,
                                final Map<String, String> params,
                                final String encoding)
            throws IOException {
        try {
            for (final Map.Entry<String, String> entry : params.entrySet()) {
                // Null, empty or whitespace-only values are skipped, so no empty field is sent.
                if (StringUtils.isNotBlank(entry.getValue())) {
                    writeTextPart(dos, entry.getKey(), entry.getValue());
                }

            }
        } catch (final UnsupportedEncodingException uee) {
            // encoding only appears in this message; writeTextPart does the actual writing.
            throw new RuntimeException("Encoding not supported: " + encoding, uee);
        }
    }

    /**
     * Field initializers run before the constructor body, so each request gets one fixed boundary,
     * shared by getBody and getBodyContentType.
     */
    public final String boundary = generateBoundary();

    @Override
    public void deliverError(VolleyError error) {
        errorListener.onErrorResponse(error);
    }

    @Override
    public void deliverResponse(T response) {
        listener.onResponse(response);
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        final ByteArrayOutputStream bos = new ByteArrayOutputStream();
        final DataOutputStream dos = new DataOutputStream(bos);
        try {
            // populate text payload
            Map<String, String> params = getParams();
            // Text parts are written before the file part.
            if (params != null && params.size() > 0) {
                writeTextParts(dos, params, getParamsEncoding());
            }

            // populate data byte payload
            Map<String, MultipartRequest<T>.FilePart> data = buildFileParts();
            // An empty map, as when no file is on disk, leaves a body of text parts and the
            // closing delimiter only.
            if (data != null && data.size() > 0) {
                writeFileParts(dos, data);
            }

            // close multipart form data after text and file data
            dos.writeBytes("--" + boundary + "--" + "\r\n");

            return bos.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // When writing fails, the trace is printed and a null body is returned.
        return null;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data;boundary=" + boundary;
    }

    /**
     * One file payload held fully in memory, with its name and MIME type written into the part
     * headers.
     */
    public class FilePart {
        public byte[] data;
        public String contentType;
        public String fileName;

        public FilePart(String fn, byte[] b, String ct) {
            fileName = fn;
            data     = b;
            contentType = ct;
        }
        public byte[] getData() {
            return data;
        }

        public String getFileName() {
            return fileName;
        }

        public String getContentType() {
            return contentType;
        }
    }


    @Override
    public Map<String, String> getHeaders() {
        // No Content-Type header here; the multipart type with its boundary comes from
        // getBodyContentType.
        HashMap map = new HashMap<>();

        map.put("Authorization", "ExampleAuth sessionId=\"" + sessionId + "\"");
        map.put("X-SC-Locale", Locale.getDefault().toString());
        map.put("X-SC-Unique-ID", WeldaTraApplication.userAgentToken);

        return map;
    }

    @Override
    public Map<String, String> getParams() {
        return params;
    }
}
