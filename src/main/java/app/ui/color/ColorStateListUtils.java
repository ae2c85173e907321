/*
 * Builds derived ColorStateLists from an input list by sampling its color for a fixed set of state
 * combinations and putting those colors into a new list. On API 21 and above it produces two
 * entries and doubles the alpha of every sampled color. Below that it produces ten entries and
 * leaves the sampled colors unchanged. The static state arrays are built once in the class
 * initializer and shared by both paths.
 */
package app.ui.color;

import android.annotation.TargetApi;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.util.StateSet;

import androidx.core.graphics.ColorUtils;

public class ColorStateListUtils {
    /**
     * True when SDK_INT is 21 or higher. It is fixed at class load and decides both the shape of
     * the list and whether alpha is doubled.
     */
    public static final boolean isLollipop;

    public static final int[] pressedStates;
    public static final int[] hoveredFocusedStates;
    public static final int[] focusedStates;
    public static final int[] hoveredStates;
    public static final int[] selectedPressedStates;
    public static final int[] selectedHoveredFocusedStates;
    public static final int[] selectedFocusedStates;
    public static final int[] selectedHoveredStates;
    public static final int[] selectedStates;

    static {
        boolean lollipop;
        if (Build.VERSION.SDK_INT >= 21) {
            lollipop = true;
        } else {
            lollipop = false;
        }
        isLollipop = lollipop;
        pressedStates = new int[]{16842919};
        hoveredFocusedStates = new int[]{16843623, 16842908};
        focusedStates = new int[]{16842908};
        hoveredStates = new int[]{16843623};
        selectedPressedStates = new int[]{16842913, 16842919};
        selectedHoveredFocusedStates = new int[]{16842913, 16843623, 16842908};
        selectedFocusedStates = new int[]{16842913, 16842908};
        selectedHoveredStates = new int[]{16842913, 16843623};
        selectedStates = new int[]{16842913};
    }

    private ColorStateListUtils() {}

    public static ColorStateList createColorStateList(ColorStateList colorStateList) {
        int[][] stateSets;
        int[] colors;
        if (isLollipop) {
            // Selected states get the color sampled for selectedPressedStates, and everything else
            // gets the color sampled for pressedStates. A ColorStateList uses the first state set
            // that matches, so the selected row must come before StateSet.NOTHING.
            stateSets = new int[][]{selectedStates, StateSet.NOTHING};
            colors = new int[]{getColorForStates(colorStateList, selectedPressedStates), getColorForStates(colorStateList, pressedStates)};
        } else {
            stateSets = new int[][]{selectedPressedStates, selectedHoveredFocusedStates, selectedFocusedStates, selectedHoveredStates, selectedStates, pressedStates, hoveredFocusedStates, focusedStates, hoveredStates, StateSet.NOTHING};
            // Each color lines up by index with stateSets. The selectedStates entry and the final
            // StateSet.NOTHING entry get color 0, so states that match neither of the more
            // specific combinations before them resolve to 0.
            colors = new int[]{getColorForStates(colorStateList, selectedPressedStates), getColorForStates(colorStateList, selectedHoveredFocusedStates), getColorForStates(colorStateList, selectedFocusedStates), getColorForStates(colorStateList, selectedHoveredStates), 0, getColorForStates(colorStateList, pressedStates), getColorForStates(colorStateList, hoveredFocusedStates), getColorForStates(colorStateList, focusedStates), getColorForStates(colorStateList, hoveredStates), 0};
        }
        return new ColorStateList(stateSets, colors);
    }

    @TargetApi(21)
    public static int doubleAlpha(int color) {
        // Doubles the alpha channel and caps it at 255, keeping RGB as it is: alpha 96 becomes
        // 192, and alpha 200 becomes 255 rather than 400.
        return ColorUtils.setAlphaComponent(color, Math.min(Color.alpha(color) * 2, 255));
    }

    /**
     * Samples the list for the given states and falls back to its default color when none match. A
     * null list yields 0. On API 21+ the result goes through doubleAlpha, which leaves 0 as 0.
     */
    public static int getColorForStates(ColorStateList colorStateList, int[] states) {
        int colorForState;
        if (colorStateList != null) {
            colorForState = colorStateList.getColorForState(states, colorStateList.getDefaultColor());
        } else {
            colorForState = 0;
        }
        return isLollipop ? doubleAlpha(colorForState) : colorForState;
    }
}
