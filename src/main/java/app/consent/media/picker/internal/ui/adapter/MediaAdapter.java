/*
 * Draws one grid cell per cursor row, reading the row into an Item each time it needs one, and
 * shows the shared SelectionSession in each cell's mark. The mark is a pick number in countable
 * mode and a check otherwise. A tap on the mark, or on the picture when no media click listener is
 * set, goes through toggle. Toggle asks the session whether the item is acceptable, changes the
 * selection, refreshes cells and then tells the listeners. swapCursor must receive each new cursor
 * before the grid can show its rows.
 */
package app.consent.media.picker.internal.ui.adapter;

import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weldatra.advodroid.mediaPicker.R;
import com.weldatra.advodroid.mediaPicker.internal.entity.Album;
import com.weldatra.advodroid.mediaPicker.internal.entity.Item;
import com.weldatra.advodroid.mediaPicker.internal.ui.widget.CheckView;

import app.consent.media.picker.internal.config.AppConfig;
import app.consent.media.picker.internal.model.SelectionSession;

/**
 * Grid of the media of one album (rows of the cursor of AlbumCollection). Tapping a cell's mark
 * picks or drops the item; tapping the picture reports it to the media click listener.
 */
public class MediaAdapter extends RecyclerView.Adapter<MediaAdapter.MediaViewHolder> {

    /**
     * Called after every accepted pick or drop, never after a refused one.
     */
    public interface OnSelectionUpdateListener {
        void onSelectionUpdated();
    }

    public interface OnMediaClickListener {
        void onMediaClick(Album album, Item item, int adapterPosition);
    }

    /**
     * Told when the selection is complete (single selection mode: one item was picked).
     */
    public interface OnCursorResetListener {
        void notifySelectionProvider();
    }

    private final Context context;
    private final SelectionSession selection;
    private final RecyclerView recyclerView;
    private final Drawable placeholder;
    /**
     * Shared by every read; itemAt moves it, so its position only holds right after a move.
     */
    private Cursor cursor;
    /**
     * Thumbnail edge in pixels, worked out on first use and cached; 0 means not computed yet.
     */
    private int imageResize;
    private OnSelectionUpdateListener selectionUpdateListener;
    private OnMediaClickListener mediaClickListener;
    private OnCursorResetListener cursorResetListener;

    public MediaAdapter(Context context, SelectionSession selection, RecyclerView recyclerView) {
        this.context = context;
        this.selection = selection;
        this.recyclerView = recyclerView;
        this.placeholder = new ColorDrawable(0xFFE0E0E0);
        // Ids come from each item's media id, so the grid keeps track of its cells across full
        // refreshes.
        setHasStableIds(true);
    }

    public void registerSelectionUpdateListener(OnSelectionUpdateListener listener) {
        selectionUpdateListener = listener;
    }

    public void registerOnMediaClickListener(OnMediaClickListener listener) {
        mediaClickListener = listener;
    }

    public void registerCursorResetListener(OnCursorResetListener listener) {
        cursorResetListener = listener;
    }

    /**
     * Shows the rows of the new cursor (null clears the grid); the old cursor is left to its
     * loader.
     */
    public void swapCursor(Cursor newCursor) {
        // The same cursor delivered again is ignored, so it does not rebuild the whole grid.
        if (newCursor == cursor) {
            return;
        }
        cursor = newCursor;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A closed cursor counts as empty, so no cell reads from it.
        return cursor == null || cursor.isClosed() ? 0 : cursor.getCount();
    }

    @Override
    public long getItemId(int position) {
        return itemAt(position).getMediaId();
    }

    private Item itemAt(int position) {
        // Moves the shared cursor before reading, since getItemId and binding can ask for rows in
        // any order.
        cursor.moveToPosition(position);
        return Item.ItemFactory.fromCursor(cursor);
    }

    @Override
    public MediaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.media_grid_item, parent, false);
        return new MediaViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MediaViewHolder holder, int position) {
        Item item = itemAt(position);
        AppConfig config = AppConfig.getInstance();
        config.imageEngine.loadThumbnail(context, getImageResize(), placeholder, holder.thumbnail, item.getUri());
        if (item.isVideo()) {
            holder.duration.setVisibility(View.VISIBLE);
            // The duration is in milliseconds and the formatter takes seconds: 65000 gives 65,
            // shown as 01:05.
            holder.duration.setText(DateUtils.formatElapsedTime(item.getDuration() / 1000));
        } else {
            holder.duration.setVisibility(View.GONE);
        }
        if (config.countable) {
            // Shows the 1-based pick number, or 0 for an unpicked item.
            holder.checkView.setCheckedNum(selection.checkedNumOf(item));
        } else {
            holder.checkView.setChecked(selection.isSelected(item));
        }
        // Click handlers are set on every bind because a recycled holder would otherwise act on
        // its previous item.
        holder.checkView.setOnClickListener(v -> toggle(item, holder));
        holder.thumbnail.setOnClickListener(v -> {
            if (mediaClickListener != null) {
                mediaClickListener.onMediaClick(null, item, holder.getAdapterPosition());
            } else {
                toggle(item, holder);
            }
        });
    }

    private void toggle(Item item, MediaViewHolder holder) {
        if (selection.isSelected(item)) {
            selection.remove(item);
            // The whole grid is refreshed because dropping an item shifts the pick numbers of
            // every item picked after it; a pick only adds the last number, so one cell is enough
            // below.
            notifyDataSetChanged();
        } else {
            // A refused item leaves the selection unchanged and no listener is told.
            if (!selection.isAcceptable(item)) {
                Toast.makeText(context, context.getString(R.string.error_over_count, selection.maxSelectableCount()),
                        Toast.LENGTH_SHORT).show();
                return;
            }
            selection.add(item);
            notifyItemChanged(holder.getAdapterPosition());
        }
        if (selectionUpdateListener != null) {
            selectionUpdateListener.onSelectionUpdated();
        }
        // In single selection mode this fires whenever exactly one item is picked after the
        // change.
        if (AppConfig.getInstance().singleSelectionModeEnabled() && selection.count() == 1 && cursorResetListener != null) {
            cursorResetListener.notifySelectionProvider();
        }
    }

    /**
     * Thumbnail edge in pixels: the cell width scaled by the configured thumbnail scale.
     */
    private int getImageResize() {
        if (imageResize == 0) {
            // Falls back to 3 columns when the grid has no GridLayoutManager.
            int spanCount = 3;
            if (recyclerView != null && recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                spanCount = ((GridLayoutManager) recyclerView.getLayoutManager()).getSpanCount();
            }
            int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
            int cell = screenWidth / Math.max(1, spanCount);
            float scale = AppConfig.getInstance().thumbnailScale > 0 ? AppConfig.getInstance().thumbnailScale : 1f;
            // Example: a 1080-pixel screen with 3 columns gives 360-pixel cells, and a scale of
            // 0.5 gives 180. A scale of 0 or less counts as 1, and the result is at least 1.
            imageResize = Math.max(1, (int) (cell * scale));
        }
        return imageResize;
    }

    /**
     * Looks up the cell's views once, when the cell is created, so binding does no view searches.
     */
    static final class MediaViewHolder extends RecyclerView.ViewHolder {
        final ImageView thumbnail;
        final CheckView checkView;
        final TextView duration;

        MediaViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.media_thumbnail);
            checkView = itemView.findViewById(R.id.check_view);
            duration = itemView.findViewById(R.id.video_duration);
        }
    }
}
