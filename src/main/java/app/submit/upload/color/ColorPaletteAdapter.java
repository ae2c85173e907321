/*
 * Shows a row of color swatches, optionally preceded by an arrow item at position 0, and tracks
 * one selected swatch. selectedIndex is kept as an adapter position. The arrow offset, 1 or 0, is
 * added when a color index is turned into that position and subtracted when the position is mapped
 * back into colors. Clicks handled in ColorViewHolder move the selection, redraw the previous
 * swatch and report the chosen color string to the listener.
 */
package app.submit.upload.color;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.weldatra.advodroid.customviews.NoteColorView;
import com.weldatra.hhe.android.googleplay.R;

import java.util.ArrayList;
import java.util.List;

public class ColorPaletteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<String> colors;
    public int selectedIndex;
    public boolean showArrow;
    public int selectedPosition = RecyclerView.NO_POSITION;
    public OnColorSelectedListener colorListener;

    public ColorPaletteAdapter(List<String> colors, String selectedColor, boolean showArrow, OnColorSelectedListener onColorSelectedListener) {
        // Spaces are removed from each color into a new list, so stored colors have none.
        List<String> strippedColors = new ArrayList<>(colors.size());
        for (String color : colors) {
            strippedColors.add(color.replace(" ", ""));
        }

        this.colors = strippedColors;
        this.showArrow = showArrow;
        colorListener = onColorSelectedListener;
        // Defaults to the first color's position; selectColor below replaces it only when the
        // given code matches an entry.
        selectedIndex = showArrow ? 1 : 0;

        selectColor(selectedColor);
    }

    public void selectColor(String colorHexCode) {
        // Matching is exact against the space-stripped strings. With the arrow shown and colors
        // [#FFFFFF, #000000], selecting #000000 gives index 1 + 1 = 2.
        if (colors.contains(colorHexCode)) {
            selectedIndex = colors.indexOf(colorHexCode) + getArrowOffset();
            notifyDataSetChanged();
        }
    }

    public final int getArrowOffset() {
        return showArrow ? 1 : 0;
    }

    public String getSelectedColor() {
        return colors.get(selectedIndex - getArrowOffset());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_color_palette_arrow, parent, false)) {
            };
        } else {
            return new ColorViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_color_palette_item, parent, false),  colorListener);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // View type 0 is the arrow, which appears only at position 0 and only when shown; every
        // other position is a swatch.
        return showArrow && position == 0 ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 0) {
            return;
        }
        ColorViewHolder colorHolder = (ColorViewHolder) holder;
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so each
        // stored color must be a valid color string.
        colorHolder.colorView.setColor(Color.parseColor(colors.get(position - getArrowOffset())));
        colorHolder.colorView.setSelected(selectedIndex == position);
    }

    @Override
    public int getItemCount() {
        return colors.size() + getArrowOffset();
    }

    public class ColorViewHolder extends RecyclerView.ViewHolder {
        public final NoteColorView colorView;

        public ColorViewHolder(View itemView, OnColorSelectedListener listener) {
            super(itemView);
            this.colorView = (NoteColorView)itemView;
            colorView.setOnClickListener(view -> onColorClicked(listener, view));
        }

        private void onColorClicked(OnColorSelectedListener listener, View view) {
            // Remember the previous selection so it can be redrawn unselected
            selectedPosition = selectedIndex;
            selectedIndex = getAdapterPosition();
            // The previous row is redrawn only when it was a real position and differs from the
            // clicked one. The clicked view is marked selected directly rather than through a
            // rebind.
            if (selectedPosition >= 0 && selectedPosition != selectedIndex) {
                notifyItemChanged(selectedPosition);
            }
            colorView.setSelected(true);
            listener.onColorSelected(colors.get(selectedIndex - getArrowOffset()));
        }
    }

    public interface OnColorSelectedListener {
        void onColorSelected(String color);
    }
}
