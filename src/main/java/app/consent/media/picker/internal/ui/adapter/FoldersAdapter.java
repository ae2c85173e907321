/*
 * Binds each album row of a cursor to a folder row: CursorAdapter inflates a row with newView and
 * fills it with bindView, which reads the album at the cursor's current row. The cover is loaded
 * through the configured image engine at the folder cover size, with a flat colour drawable shown
 * until it arrives or when the album has no cover.
 */
package app.consent.media.picker.internal.ui.adapter;

import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldatra.advodroid.mediaPicker.R;
import com.weldatra.advodroid.mediaPicker.internal.entity.Album;

import app.consent.media.picker.internal.config.AppConfig;

/**
 * Rows of the folder list: cover, name and item count of each album of AlbumLoader's cursor.
 */
public class FoldersAdapter extends CursorAdapter {

    public FoldersAdapter(Context context, Cursor c, boolean autoRequery) {
        super(context, c, autoRequery);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.media_folder_item, parent, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // Reads the row the adapter has already moved the cursor to.
        Album album = Album.valueOf(cursor);
        ((TextView) view.findViewById(R.id.album_name)).setText(album.getDisplayName());
        ((TextView) view.findViewById(R.id.album_media_count)).setText(String.valueOf(album.getCount()));
        ImageView cover = view.findViewById(R.id.album_cover);
        // Without a cover uri the placeholder is set directly, so a recycled row never keeps
        // another album's cover.
        if (album.getCoverUri() != null) {
            int size = context.getResources().getDimensionPixelSize(R.dimen.media_folder_cover_size);
            AppConfig.getInstance().imageEngine.loadThumbnail(context, size, new ColorDrawable(0xFFE0E0E0), cover, album.getCoverUri());
        } else {
            cover.setImageDrawable(new ColorDrawable(0xFFE0E0E0));
        }
    }
}
