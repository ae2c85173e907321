/*
 * Inflates the data table item layout through DataBindingUtil and checks that the result is a
 * GuidelineTextBinding. It then binds a StringPair through the generic setVariable and reads the
 * label and value TextViews.
 */
package app.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weldatra.hhe.android.googleplay.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import assistant.model.StringPair;

/**
 * Issue 9 (bindings D..P): inflates item_assistant_data_table through DataBindingUtil and the
 * app's mapper, binds a label/value pair and reads both cells.
 */
@RunWith(RobolectricTestRunner.class)
public class GuidelineTextBindingTest {

    @Test
    public void inflatedThroughTheMapperShowsThePair() {
        Application context = RuntimeEnvironment.getApplication();
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.item_assistant_data_table, new FrameLayout(context), false);

        assertTrue(binding instanceof GuidelineTextBinding);
        GuidelineTextBinding row = (GuidelineTextBinding) binding;

        // The StringPair is built from a two-item list: the first item is expected in labelText
        // and the second in valueText. setVariable returning true shows that the binding accepted
        // this model type.
        assertTrue(row.setVariable(50, new StringPair(Arrays.asList("Posts", "3"))));
        // Runs the pending binding pass so both TextViews hold the pair before they are read.
        row.executePendingBindings();
        assertEquals("Posts", row.labelText.getText().toString());
        assertEquals("3", row.valueText.getText().toString());
    }
}
