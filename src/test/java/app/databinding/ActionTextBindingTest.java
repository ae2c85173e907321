/*
 * Checks the generated binding for the command item layout. DataBindingUtil must return an
 * ActionTextBinding, a PollOption passed through the generic setVariable must show its text in
 * label, and a later setModel must replace that text on the next binding pass.
 */
package app.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import org.robolectric.RuntimeEnvironment;

import com.weldatra.hhe.android.googleplay.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.assistant.cards.PollOption;

/**
 * Inflates assistant_command_item_view through DataBindingUtil, which asks the app's mapper for
 * the binding, then binds a poll option and reads the label.
 */
@RunWith(RobolectricTestRunner.class)
public class ActionTextBindingTest {

    @Test
    public void inflatedThroughTheMapperShowsTheOptionSubject() {
        Application context = RuntimeEnvironment.getApplication();
        FrameLayout parent = new FrameLayout(context);

        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.assistant_command_item_view, parent, false);

        // Fails if the mapper maps this layout to any other binding class.
        assertTrue(binding instanceof ActionTextBinding);
        ActionTextBinding row = (ActionTextBinding) binding;

        // 50 is the id the binding's setVariable takes for the model.
        assertTrue(row.setVariable(50, new PollOption(null, 0, "Open my inbox", null)));
        // Bindings are applied lazily. executePendingBindings runs them now, so the TextView can
        // be read right away.
        row.executePendingBindings();
        assertEquals("Open my inbox", row.label.getText().toString());

        // A new model replaces the text on the next pass.
        row.setModel(new PollOption(null, 1, "Show my tasks", null));
        row.executePendingBindings();
        assertEquals("Show my tasks", row.label.getText().toString());
    }
}
