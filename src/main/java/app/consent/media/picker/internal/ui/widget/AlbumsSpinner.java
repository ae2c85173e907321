/*
 * Wraps a ListPopupWindow whose adapter is the album cursor adapter and whose anchor is the folder
 * text view. A click in the list first dismisses the popup and writes the album's name into that
 * view, then forwards the click to the outer listener. setSelection does the same marking from
 * code. setAdapter and setSelectedTextView must both be called before show will open the popup.
 */
package app.consent.media.picker.internal.ui.widget;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CursorAdapter;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import com.weldatra.advodroid.mediaPicker.internal.entity.Album;

/**
 * Folder chooser of the picker: a popup list of the albums anchored to the folder button, whose
 * text shows the chosen album.
 */
public class AlbumsSpinner {

    private final ListPopupWindow listPopupWindow;
    private CursorAdapter adapter;
    private View selectedView;
    private AdapterView.OnItemSelectedListener onItemSelectedListener;

    public AlbumsSpinner(Context context) {
        listPopupWindow = new ListPopupWindow(context, null, android.R.attr.listPopupWindowStyle);
        // Modal, so the popup takes focus while it is open.
        listPopupWindow.setModal(true);
        listPopupWindow.setOnItemClickListener((parent, view, position, id) -> {
            // The text is updated before the outer listener runs, so the listener already sees the
            // new name.
            onItemSelected(parent.getContext(), position);
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onItemSelected(parent, view, position, id);
            }
        });
    }

    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    public void setAdapter(CursorAdapter adapter) {
        this.adapter = adapter;
        listPopupWindow.setAdapter(adapter);
    }

    public void setSelectedTextView(View view) {
        selectedView = view;
        listPopupWindow.setAnchorView(view);
    }

    /**
     * Marks the album at the position as chosen without telling the listener.
     */
    public void setSelection(int position) {
        listPopupWindow.setSelection(position);
        onItemSelected(null, position);
    }

    public void show(Context context) {
        // Opens only with an anchor, an adapter and at least one album; otherwise the call does
        // nothing.
        if (selectedView != null && adapter != null && adapter.getCount() > 0) {
            listPopupWindow.show();
        }
    }

    private void onItemSelected(Context context, int position) {
        listPopupWindow.dismiss();
        if (adapter == null) {
            return;
        }
        Cursor cursor = adapter.getCursor();
        // An out-of-range position or a missing cursor leaves the text as it was; the popup has
        // already been dismissed.
        if (cursor == null || !cursor.moveToPosition(position)) {
            return;
        }
        if (selectedView instanceof TextView) {
            ((TextView) selectedView).setText(Album.valueOf(cursor).getDisplayName());
        }
    }
}
