/*
 * Immutable value holder: the constructor sets its three public final fields once, and
 * ImageSelector stores the whole object in AppConfig.captureStrategy.
 */
package app.consent.media.picker.internal.entity;

/**
 * Where camera captures of the picker are stored: in public storage or the app's own, shared
 * through the FileProvider of the given authority, under the given sub directory.
 */
public class FileProviderConfig {

    public final boolean isPublic;
    public final String authority;
    public final String directory;

    public FileProviderConfig(boolean isPublic, String authority, String directory) {
        this.isPublic = isPublic;
        this.authority = authority;
        this.directory = directory;
    }
}
