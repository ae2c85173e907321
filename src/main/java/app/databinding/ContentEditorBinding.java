/*
 * Binds a TextInputCardModel to an editor card made of a card view, a container whose background
 * marks a required-field error, an edit text with hint, two action buttons, a progress bar and two
 * text views. Model property events, setViewModel and invalidateAll each set bits in dirtyFlags
 * and request a rebind. executeBindings snapshots and clears those bits, reads only the model
 * properties whose bits are set, and then applies them to the views. Typed text flows back to the
 * model in two ways: TextChangeListener forwards each keystroke to the model, and editTextCallback
 * copies the whole text into setText. Clicks reach onViewClicked with an id that picks
 * hide-keyboard, submit or dismiss.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.feed.cards.OnboardingQuestionsCardModel;
import app.feed.cards.TextInputCardModel;
import app.feed.click.FeedCardClickHandler;
import app.textbinding.HintBindings;
import app.ui.listeners.ClickListener;

import com.weldatra.advodroid.customviews.TextInputEditTextNoAutofill;
import com.weldatra.hhe.android.googleplay.R;

public class ContentEditorBinding extends ActionButtonsBinding implements ClickListener.ClickCallback {

    /**
     * Both tables are null because every one of the eight mapped views is found through a binding
     * tag, and none comes from an included layout or a bare id.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public final CardView cardView;
    public final RelativeLayout container;
    public final TextInputEditTextNoAutofill editText;
    /**
     * Created on the first bind that has a model and reused after that; each rebind points it at
     * the current model, so the edit text keeps a single listener object.
     */
    public TextChangeListener textChangeListener;
    /**
     * Two-way binding hook passed to setTextWatcher: after a text change it copies the full text
     * into the model, and it does nothing while no model is set.
     */
    public InverseBindingListener editTextCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Pushes the edited text back into the view model
            String commentTextValue = TextViewBindingAdapter.getTextString(ContentEditorBinding.getEditText(ContentEditorBinding.this));
            TextInputCardModel commentValue = ContentEditorBinding.this.viewModel;
            if (commentValue != null) {
                commentValue.setText(commentTextValue);
            }
        }
    };
    /**
     * Bits marking what executeBindings must refresh: 0x1 the whole model, 0x4 property 173, 0x8
     * property 72, 0x10 property 172, 0x20 property 5, and 0x40 everything. The field starts at
     * -1, but the constructor's invalidateAll replaces that with 0x40.
     */
    public long dirtyFlags = -1L;

    /**
     * Only stores the handler and requests no rebind, because executeBindings never reads it.
     */
    public void setPresenter(FeedCardClickHandler presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the setters use, so a bit set on another thread is visible
        // here.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing: 0x40 is part of every mask in executeBindings, so this
            // single bit makes the next pass rebind all views.
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observable, and setViewModel registers it; returning true tells the
        // framework that a rebind is needed.
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((TextInputCardModel) object, fieldId);
        }
        return false;
    }

    /**
     * Maps a model property id to its dirty bit, where id 0 means the model reported that all
     * properties changed. Unknown ids return false and cause no rebind. Example: id 72 sets 0x8,
     * so on the next pass only the error-text read and its apply step run.
     */
    public final boolean onChangeViewModel(TextInputCardModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 173) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 72) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 172) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 5) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    public void setViewModel(TextInputCardModel viewModel) {
        // Moves the slot-0 registration to the new model before the field is replaced, so that
        // model's property events reach onFieldChange.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // 50 is the same id that setVariable uses for this model.
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear happen together under the lock, so changes that arrive during the
            // bind set fresh bits for the next pass and are not lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String viewModelErrorText = null;
        String viewModelHint = null;
        boolean viewModelEnabled = false;
        String viewModelText = null;
        TextInputCardModel viewModel = this.viewModel;
        TextViewBindingAdapter.OnTextChanged textChangeListenerViewModelAndFeedPostTextChangedListener = null;
        boolean viewModelSubmitting = false;
        Drawable containerBackground = null;
        boolean viewModelShowRequiredError = false;
        String viewModelTitle = null;
        int viewModelEnabledShowButton = 0;
        int viewModelErrorButtonText = 0;
        int viewModelHasErrorVisibility = 0;
        // 0x7d is the union of all bits read below (0x1, 0x4, 0x8, 0x10, 0x20, 0x40); when none of
        // them is set, no model property is read.
        if ((dirtyFlags & 0x7dL) != 0) {


            // With a null model, enabled stays false and the listener stays null, so the primary
            // button shows and no per-keystroke forwarding is installed.
            if ((dirtyFlags & 0x41L) != 0) {

                if (viewModel != null) {
                    viewModelHint = viewModel.getHint();
                    viewModelEnabled = viewModel.getEnabled();
                    viewModelTitle = viewModel.getTitle();
                    TextChangeListener viewModelTextChangeListener = textChangeListener;
                    if (viewModelTextChangeListener == null) {
                        viewModelTextChangeListener = new TextChangeListener();
                        textChangeListener = viewModelTextChangeListener;
                    }
                    // This line is reached only with a non-null model, so bind returns the
                    // listener itself rather than null.
                    textChangeListenerViewModelAndFeedPostTextChangedListener = viewModelTextChangeListener.bind(viewModel);
                }
                if ((dirtyFlags & 0x41L) != 0) {
                    if (viewModelEnabled) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
                // The primary button is hidden while the model is enabled and shown while it is
                // not.
                viewModelHasErrorVisibility = viewModelEnabled ? View.GONE : View.VISIBLE;
            }

            // Property 173 feeds submitting. Example: a 173 change sets only 0x4, so this read and
            // its apply block run while the hint, error, background and text blocks are skipped.
            if ((dirtyFlags & 0x45L) != 0) {

                if (viewModel != null) {
                    viewModelSubmitting = viewModel.getSubmitting();
                }
                if ((dirtyFlags & 0x45L) != 0) {
                    if (viewModelSubmitting) {
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                    }
                }


                // INVISIBLE rather than GONE keeps the progress bar's space in the layout when it
                // is not showing.
                viewModelEnabledShowButton = viewModelSubmitting ? View.VISIBLE : View.INVISIBLE;
            }

            if ((dirtyFlags & 0x49L) != 0) {

                if (viewModel != null) {
                    viewModelErrorText = viewModel.getErrorText();
                }
                // True when the error text has any non-whitespace character; a null or blank text
                // gives false, and the title view is then GONE.
                boolean viewModelErrorTextIsEmpty = org.apache.commons.lang3.StringUtils.isNotBlank(viewModelErrorText);
                if ((dirtyFlags & 0x49L) != 0) {
                    if (viewModelErrorTextIsEmpty) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
                viewModelErrorButtonText = viewModelErrorTextIsEmpty ? View.VISIBLE : View.GONE;
            }

            // Property 5 feeds the edited text itself.
            if ((dirtyFlags & 0x61L) != 0) {
                if (viewModel != null) {
                    viewModelText = viewModel.getText();
                }
            }

            // Property 172 picks the container background: the error gradient while
            // showRequiredError is true, and the spinner gradient otherwise.
            if ((dirtyFlags & 0x51L) != 0) {

                if (viewModel != null) {
                    viewModelShowRequiredError = viewModel.getShowRequiredError();
                }
                if ((dirtyFlags & 0x51L) != 0) {
                    if (viewModelShowRequiredError) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
                Drawable viewModelShowRequiredErrorDrawableerrorDrawablespinnerDrawable = viewModelShowRequiredError ?
                        AppCompatResources.getDrawable(container.getContext(), R.drawable.gradient_editor_error)
                        :
                        AppCompatResources.getDrawable(container.getContext(), R.drawable.gradient_spinner);

                containerBackground = viewModelShowRequiredErrorDrawableerrorDrawablespinnerDrawable;
            }
        }


        // All view writes come after all reads, and each is guarded by the same mask that computed
        // its value, so a default placeholder is never written over real state.
        if ((dirtyFlags & 0x45L) != 0) {
            this.primaryButton.setEnabled(!viewModelSubmitting);
            this.secondaryButton.setEnabled(!viewModelSubmitting);

            this.progressBar.setVisibility(viewModelEnabledShowButton);
            // Card clicks (id 1) hide the keyboard, and setOnClick also leaves the card clickable
            // only while the model is not submitting.
            ViewBindingAdapter.setOnClick(this.cardView, adapterCallback1, !viewModelSubmitting);
            this.editText.setEnabled(!viewModelSubmitting);
        }
        if ((dirtyFlags & 0x41L) != 0) {

            this.primaryButton.setVisibility(viewModelHasErrorVisibility);
            OnboardingQuestionsCardModel.applyErrorStyle(this.titleText, viewModel);
            HintBindings.bindHint(this.editText, viewModelHint);
            // Installs a watcher that forwards each keystroke to the listener and notifies
            // editTextCallback of the new text; if the listener is null, only the callback is
            // notified.
            TextViewBindingAdapter.setTextWatcher(this.editText, null, textChangeListenerViewModelAndFeedPostTextChangedListener, null, editTextCallback);
            TextViewBindingAdapter.setText(this.messageText, viewModelTitle);
        }
        // The click listeners never change, so they are attached only on a full refresh: id 3 on
        // the primary button leads to dismiss, and id 2 on the secondary button leads to
        // submitAnswer.
        if ((dirtyFlags & 0x40L) != 0) {

            this.primaryButton.setOnClickListener(adapterCallback3);
            this.secondaryButton.setOnClickListener(adapterCallback2);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            this.titleText.setVisibility(viewModelErrorButtonText);
            TextViewBindingAdapter.setText(this.titleText, viewModelErrorText);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            ViewBindingAdapter.setBackground(this.container, containerBackground);
        }
        // TextViewBindingAdapter.setText skips the write when the content is unchanged, so pushing
        // the model text back does not loop with editTextCallback.
        if ((dirtyFlags & 0x61L) != 0) {

            TextViewBindingAdapter.setText(this.editText, viewModelText);
        }
    }


    /**
     * Static accessor that editTextCallback uses to reach the edit text from inside the anonymous
     * class.
     */
    public static TextInputEditTextNoAutofill getEditText(ContentEditorBinding contentEditorBinding) {
        return contentEditorBinding.editText;
    }

    /**
     * Each listener is built once in the constructor; the id given to each ClickListener is the
     * sourceId that onViewClicked switches on.
     */
    public final View.OnClickListener adapterCallback2;
    public final View.OnClickListener adapterCallback3;
    public final View.OnClickListener adapterCallback1;


    public ContentEditorBinding(DataBindingComponent bindingComponent, View root) {
        // 8 is the number of views this layout maps, at indices 0 to 7 of the bindings array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }


    public ContentEditorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observable slots, and the view model is the only one that uses it.
        super(bindingComponent, root, 1
                , (Button) bindings[6],
                (Button) bindings[5],
                (TextView) bindings[2],
                (ProgressBar) bindings[7],
                (TextView) bindings[1]
        );

        // The tags are cleared after mapping because they only served to locate the views.
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.titleText.setTag(null);
        this.progressBar.setTag(null);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.container = (RelativeLayout) bindings[3];
        this.container.setTag(null);
        this.editText = (TextInputEditTextNoAutofill) bindings[4];
        this.editText.setTag(null);
        this.messageText.setTag(null);
        setRootTag(root);
        // listeners
        adapterCallback2 = new ClickListener(this, 2);
        adapterCallback3 = new ClickListener(this, 3);
        adapterCallback1 = new ClickListener(this, 1);
        // Called last, after every view and listener field is set, so that the first full bind
        // finds them all.
        invalidateAll();
    }


    @Override
    public final void onViewClicked(int sourceId, View content) {
        boolean FeedPostCardHeadlineBinding;
        switch (sourceId) {
            case 1: {
                FeedPostCardHeadlineBinding = this.viewModel != null;
                if (FeedPostCardHeadlineBinding) {
                    this.viewModel.hideKeyboard(content);
                }
                break;
            }
            case 2: {
                FeedPostCardHeadlineBinding = this.viewModel != null;
                if (FeedPostCardHeadlineBinding) {
                    this.viewModel.submitAnswer(content);
                }
                break;
            }
            case 3: {
                FeedPostCardHeadlineBinding = this.viewModel != null;
                if (FeedPostCardHeadlineBinding) {
                    this.viewModel.dismiss(content);
                }
                break;
            }
        }
    }


    @Override
    public boolean setVariable(int variableId, Object value) {
        // Id 26 sets the presenter and id 50 the view model; any other id returns false to show
        // that this binding has no such variable, and a value of the wrong type throws
        // ClassCastException.
        boolean variableSet = true;
        if (26 == variableId) {
            setPresenter((FeedCardClickHandler) value);
        }
        else if (50 == variableId) {
            setViewModel((TextInputCardModel) value);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bridges each keystroke in the edit text to the model's onTextChanged.
     */
    public static class TextChangeListener implements TextViewBindingAdapter.OnTextChanged {
        public TextInputCardModel model;

        /**
         * Returns null for a null model so that no forwarding listener is attached; the stored
         * model is replaced in either case.
         */
        public TextChangeListener bind(TextInputCardModel viewModel) {
            this.model = viewModel;
            if (viewModel == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Depends on bind having stored a model; executeBindings hands this object out only
            // after a bind with a non-null model.
            model.onTextChanged(s, start, before, count);
        }
    }
}
