/*
 * Edits one FormField's long text on a screen of its own. The field arrives as a Serializable
 * extra and is bound to the layout as its view model. On save it gets the typed text as its value
 * and is sent back in the result under the same key, while up cancels without returning a field.
 * The optional slide extra animates both entry and exit, which is why finish is overridden: it
 * covers every way out.
 */
package com.weldatra.advodroid.userprofile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.weldatra.hhe.android.googleplay.R;

import app.databinding.EditAboutBinding;
import app.profile.model.FormField;

/**
 * Full-screen editor of one long text field of the profile (ProfileFieldEditContract): returns the
 * field with its new value under "user_field" when the member saves.
 */
public class UserProfileEditFulltextActivity extends AppCompatActivity {
    public static final String EXTRA_FIELD = "user_field";
    public static final String EXTRA_SLIDE = "use_slide_animations";
    /**
     * Id of the only menu item this activity adds.
     */
    public static final int MENU_SAVE = Menu.FIRST;

    public EditAboutBinding binding;
    public FormField field;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        field = (FormField) getIntent().getSerializableExtra(EXTRA_FIELD);
        // With no field there is nothing to edit, so the activity closes before any layout is
        // inflated.
        if (field == null) {
            finish();
            return;
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_edit_profile_about);
        binding.setViewModel(field);
        setSupportActionBar(binding.toolbar.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(field.getLabel());
        }
        if (getIntent().getBooleanExtra(EXTRA_SLIDE, false)) {
            // Replaces the default enter transition: this screen slides up while the previous one
            // holds still.
            overridePendingTransition(R.anim.slide_up, R.anim.hold);
        }
        binding.input.requestFocus();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, MENU_SAVE, Menu.NONE, R.string.profile_field_save)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_SAVE) {
            // The edited field itself goes back, label and all, so the caller gets it with the new
            // value; absent text becomes a null value.
            field.setValue(binding.input.getText() != null ? binding.input.getText().toString() : null);
            setResult(Activity.RESULT_OK, new Intent().putExtra(EXTRA_FIELD, field));
            finish();
            return true;
        } else if (item.getItemId() == android.R.id.home) {
            // Cancelling returns no field extra, so the caller keeps the old value.
            setResult(Activity.RESULT_CANCELED);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void finish() {
        super.finish();
        // Runs on every close (save, cancel or back), so a screen that slid up always slides down
        // again.
        if (getIntent().getBooleanExtra(EXTRA_SLIDE, false)) {
            overridePendingTransition(0, R.anim.slide_down);
        }
    }
}
