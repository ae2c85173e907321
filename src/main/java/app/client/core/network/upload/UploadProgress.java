/*
 * Holds only the Listener callback that an upload reports through; the outer class has no state,
 * and its private constructor keeps it from being instantiated.
 */
package app.client.core.network.upload;

/**
 * Progress of a file upload.
 */
public final class UploadProgress {

    private UploadProgress() {
    }

    public interface Listener {
        /**
         * @param uploaded   bytes handed to the connection so far
         * @param total      size of the file in bytes
         * @param isComplete true once, when the server accepted the upload
         */
        void onProgress(long uploaded, long total, boolean isComplete);
    }
}
