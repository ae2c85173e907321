/*
 * Holds one row of an album query: bucket id, cover image, display name and item count. valueOf
 * builds an album from the current cursor row by column name, and the Parcelable pair writes and
 * reads the four fields in the same order. Only the count can change, through addCaptureCount, and
 * isAll compares the id with ALBUM_ID_ALL.
 */
package com.weldatra.advodroid.mediaPicker.internal.entity;

import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A folder of the device's media shown in the picker: its bucket id, cover image, name and item
 * count. The "All" album stands for every folder at once.
 */
public class Album implements Parcelable {

    /**
     * The string "-1"; isAll compares ids against it with equals, so a null id is never All.
     */
    public static final String ALBUM_ID_ALL = String.valueOf(-1);

    /**
     * Columns of an album cursor row.
     */
    public static final String COLUMN_BUCKET_ID = "bucket_id";
    public static final String COLUMN_BUCKET_DISPLAY_NAME = "bucket_display_name";
    public static final String COLUMN_URI = "uri";
    public static final String COLUMN_COUNT = "count";

    /**
     * Recreates an album from a parcel through the private constructor.
     */
    public static final Creator<Album> CREATOR = new Creator<Album>() {
        @Override
        public Album createFromParcel(Parcel source) {
            return new Album(source);
        }

        @Override
        public Album[] newArray(int size) {
            return new Album[size];
        }
    };

    private final String id;

    private final Uri coverUri;

    private final String displayName;

    private long count;

    public Album(String id, Uri coverUri, String displayName, long count) {
        this.id = id;
        this.coverUri = coverUri;
        this.displayName = displayName;
        this.count = count;
    }

    /**
     * Reads the fields in the order writeToParcel writes them (id, cover, name, count); changing
     * one order without the other mixes up the fields.
     */
    private Album(Parcel source) {
        id = source.readString();
        coverUri = source.readParcelable(Uri.class.getClassLoader());
        displayName = source.readString();
        count = source.readLong();
    }

    /**
     * The album of the cursor's current row.
     */
    public static Album valueOf(Cursor cursor) {
        // A null uri column gives a null cover instead of a parse attempt. Columns are looked up
        // by name, so their order in the cursor does not matter.
        String uri = cursor.getString(cursor.getColumnIndex(COLUMN_URI));
        return new Album(
                cursor.getString(cursor.getColumnIndex(COLUMN_BUCKET_ID)),
                uri != null ? Uri.parse(uri) : null,
                cursor.getString(cursor.getColumnIndex(COLUMN_BUCKET_DISPLAY_NAME)),
                cursor.getLong(cursor.getColumnIndex(COLUMN_COUNT)));
    }

    public String getId() {
        return id;
    }

    public Uri getCoverUri() {
        return coverUri;
    }

    public String getDisplayName() {
        return displayName;
    }

    public long getCount() {
        return count;
    }

    /**
     * Counts the camera entry shown first in the "All" album.
     */
    public void addCaptureCount() {
        // Adds one to the count; for example, 12 pictures become 13 once the capture entry is
        // listed.
        count++;
    }

    public boolean isAll() {
        return ALBUM_ID_ALL.equals(id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        // Written with no flags, to be read back by readParcelable with the Uri class loader in
        // the constructor.
        dest.writeParcelable(coverUri, 0);
        dest.writeString(displayName);
        dest.writeLong(count);
    }
}
