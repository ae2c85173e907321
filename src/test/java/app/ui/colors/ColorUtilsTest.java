/*
 * Checks that ColorUtils.parseColorOr parses a colour string after trimming its surrounding
 * spaces. When the string does not parse, or is null, it must fall back to the colour held by the
 * given resource.
 */
package app.ui.colors;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Color;

import androidx.core.content.ContextCompat;
import org.robolectric.RuntimeEnvironment;

import com.weldatra.hhe.android.googleplay.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ColorUtilsTest {

    @Test
    public void programColourIsUsedWhenValidElseTheFallbackResource() {
        Context context = RuntimeEnvironment.getApplication();
        int grey = ContextCompat.getColor(context, R.color.grey);

        // The leading and trailing spaces show that the input is trimmed before it is parsed.
        assertEquals(Color.parseColor("#336699"), ColorUtils.parseColorOr(" #336699 ", R.color.grey, context));
        assertEquals(grey, ColorUtils.parseColorOr("not-a-colour", R.color.grey, context));
        assertEquals(grey, ColorUtils.parseColorOr(null, R.color.grey, context));
    }
}
