/*
 * Binds an AssistantResultEntry to a CardView whose thumbnail is set by
 * AssistantBindings.bindArrow. A click on the card hands the entry's result to the ValueCallback,
 * but only when both the entry and the callback are present. The TextView at binding index 2 is
 * found by its id and is not updated by this class.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import assistant.model.AssistantResultEntry;
import app.assistant.binding.AssistantBindings;
import app.assistant.binding.ValueCallback;
import app.ui.listeners.ClickListener;

import com.weldatra.hhe.android.googleplay.R;

public class CardViewBinding extends ThumbnailTextBinding
        implements ClickListener.ClickCallback {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.viewall, 2);
    }

    @NonNull
    public final CardView cardView;
    /**
     * Bits: 0x1 presenter set, 0x2 item set, 0x4 full invalidation. The field starts at -1 until
     * invalidateAll.
     */
    public long dirtyFlags = -1L;
    public final View.OnClickListener clickCallback;

    public CardViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The three slots are read as card at 0, thumbnail at 1 and viewall text at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewIds));
    }

    public CardViewBinding(@NonNull DataBindingComponent bindingComponent,
                           @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
        );
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.thumbnail.setTag(null);
        setRootTag(root);
        // listeners
        clickCallback = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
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
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onViewClicked(int sourceId, View callbackArg_0) {
        // presenter
        ValueCallback presenter = this.mCallback;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // item
        AssistantResultEntry item = this.mEntry;
        // item != null
        boolean itemJavaLangObjectNull = false;


        presenterJavaLangObjectNull = (presenter) != (null);
        itemJavaLangObjectNull = (item) != (null);
        // Both null checks must pass; a click with no item or no presenter is ignored.
        if (itemJavaLangObjectNull) {
            if (presenterJavaLangObjectNull) {


                presenter.accept(item.result);
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 37: {
                setPresenter((ValueCallback) variable);
                return true;
            }
            case 50: {
                setItem((AssistantResultEntry) variable);
                return true;
            }
        }
        return false;
    }

    public void setPresenter(@Nullable ValueCallback presenter) {
        this.mCallback = presenter;
        synchronized (this) {
            // 0x1 is in no mask, because the presenter is only read at click time.
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    public void setItem(@Nullable AssistantResultEntry item) {
        this.mEntry = item;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AssistantResultEntry item = this.mEntry;

        if ((dirtyFlags & 4) != 0) {
            // Attached only on a full invalidation; the final listener reads the current fields on
            // each click.
            this.cardView.setOnClickListener(clickCallback);
        }
        // 6 is 0x2 | 0x4. Example: after setItem the flags are 0x2, and 0x2 & 6 is 2, so bindArrow
        // runs. Meanwhile 0x2 & 4 is 0, so the listener above is not attached again.
        if ((dirtyFlags & 6) != 0) {
            AssistantBindings.bindArrow(this.thumbnail, item);
        }
    }
}
