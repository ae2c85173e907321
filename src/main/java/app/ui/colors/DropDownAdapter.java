package app.ui.colors;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * Spinner adapter over plain strings; the same row layout is used for the closed spinner and its
 * drop-down list.
 */
public class DropDownAdapter extends ArrayAdapter<String> {

    public DropDownAdapter(Context context, int layoutRes, String[] items) {
        super(context, layoutRes, items);
        setDropDownViewResource(layoutRes);
    }
}
