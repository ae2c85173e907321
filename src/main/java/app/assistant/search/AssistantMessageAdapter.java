/*
 * Shows assistant chat messages in a RecyclerView, with one layout per message type, and computes
 * list diffs off the main thread. The layout resource id returned by getItemViewType also serves
 * as the view type, so createBinding can inflate that id directly. createBinding hands the shared
 * callbacks to each new binding once. bind then supplies the message and the current query every
 * time a row is bound.
 */
package app.assistant.search;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.DiffUtil;

import com.weldatra.hhe.android.googleplay.R;

import d.u.a.h0.a.BindingListAdapter;
import assistant.model.AssistantMessage;

import java.util.concurrent.Executors;

/**
 * Adapter that uses a different layout for each assistant message type.
 * A new message type needs its layout added in
 * {@link AssistantMessageAdapter#getItemViewType(int)}.
 */
public class AssistantMessageAdapter extends BindingListAdapter<AssistantMessage, ViewDataBinding> {

    public final CommandCallbacks callbacks;

    public AssistantMessageAdapter(CommandCallbacks callback) {
        // Diffs run on their own single-thread executor, so successive list submissions are
        // compared one after another, away from the main thread.
        super(new AsyncDifferConfig.Builder<>(DIFF_CALLBACK).setBackgroundThreadExecutor(Executors.newSingleThreadExecutor()).build());
        this.callbacks = callback;
    }

    /**
     * Two messages count as the same row when their timestamps match, and as unchanged when their
     * types match. A message whose other fields change but whose type stays the same is therefore
     * not rebound by the diff.
     */
    public static final DiffUtil.ItemCallback<AssistantMessage> DIFF_CALLBACK =
            new DiffUtil.ItemCallback<AssistantMessage>() {
                @Override
                public boolean areItemsTheSame(AssistantMessage oldCommand, AssistantMessage newCommand) {
                    return oldCommand.timestamp == newCommand.timestamp;
                }

                @Override
                public boolean areContentsTheSame(AssistantMessage oldCommand, AssistantMessage newCommand) {
                    return oldCommand.type == newCommand.type;
                }
            };

    @Override
    public int getItemViewType(int position) {
        AssistantMessage message = getItem(position);

        // Any type without a case here, such as ASSISTANT_CATEGORIES, makes this throw while the
        // list is being laid out.
        switch (message.type) {
            case ASSISTANT:
                return R.layout.item_assistant_bot_message;
            case USER:
                return R.layout.item_assistant_user_message;
            case ASSISTANT_ITEMS:
                return R.layout.item_assistant_bot_items;
            case ASSISTANT_ITEMS_VERTICAL:
                return R.layout.item_assistant_bot_items_vertical;
            case ERROR:
                return R.layout.item_assistant_error_message;
            case PROGRESS_SEARCH:
                return R.layout.item_assistant_bot_progress;
            case ASSISTANT_SUMMARY:
                return R.layout.item_assistant_summary;
            case ASSISTANT_LAST_SERCHES:
                return R.layout.assistant_last_searches;
            case ASSISTANT_HTML_BLOB:
                return R.layout.item_assistant_html_message;
		    default:
		        throw new IllegalStateException("Unable to find layout id for type: " + message.type);
        }
    }

    @Override
    public ViewDataBinding createBinding(ViewGroup parent, int viewType) {
        // viewType is the layout id from getItemViewType. The view is inflated without being
        // attached to the parent, because RecyclerView adds it itself.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), viewType, parent, false);
        // The callbacks are the same for every row, so setting them once per created binding
        // covers every later reuse of it.
        binding.setVariable(157, this.callbacks);
        return binding;
    }

    @Override
    public void bind(ViewDataBinding binding, AssistantMessage message) {
        binding.setVariable(50, message);
        // The message's query is overwritten with the adapter's current query on every bind, so a
        // rebound row carries the latest query rather than the one current when the message
        // arrived.
        message.query = callbacks.getQuery();
        // Only a query equal to "assistant", ignoring case, sets this extra drawable variable. For
        // any other query it is not set here.
        if ("assistant".equalsIgnoreCase(callbacks.getQuery())) {
            binding.setVariable(13, R.drawable.bottom_nav_assistant);
        }
    }
}
