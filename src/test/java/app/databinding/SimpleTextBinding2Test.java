/*
 * Inflates the profile text field layout through DataBindingUtil and checks that the result is a
 * SimpleTextBinding2. It then binds a FormField through setVariable and reads its value back from
 * the title view.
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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.profile.model.FormField;

/**
 * Issue 10 (bindings R..V): inflates profile_text_info_field_item through DataBindingUtil and the
 * app's mapper, binds a profile form field and reads its value.
 */
@RunWith(RobolectricTestRunner.class)
public class SimpleTextBinding2Test {

    @Test
    public void inflatedThroughTheMapperShowsTheFieldValue() {
        Application context = RuntimeEnvironment.getApplication();
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.profile_text_info_field_item, new FrameLayout(context), false);

        assertTrue(binding instanceof SimpleTextBinding2);
        SimpleTextBinding2 row = (SimpleTextBinding2) binding;

        // Only the field's value is set, and that value is what the title view must show after the
        // binding pass.
        FormField field = new FormField();
        field.setValue("Lisbon");
        assertTrue(row.setVariable(50, field));
        // Applies the pending binding now, so title holds the value before it is read.
        row.executePendingBindings();
        assertEquals("Lisbon", row.title.getText().toString());
    }
}
