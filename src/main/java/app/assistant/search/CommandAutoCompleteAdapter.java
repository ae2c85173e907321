/*
 * Filterable list adapter over PollOption items. The full list from the constructor is given to
 * each new ButtonFilter. getCount, getItem and getView read only filteredCommands, which starts
 * empty, so no rows appear until a filter pass has filled it.
 */
package app.assistant.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import androidx.databinding.DataBindingUtil;

import com.weldatra.hhe.android.googleplay.R;

import app.assistant.cards.PollOption;
import app.databinding.ItemTitleImageBinding;

import java.util.ArrayList;
import java.util.List;

public class CommandAutoCompleteAdapter extends ArrayAdapter<PollOption> {
    public final List<PollOption> commands;
    /**
     * Must keep the same list object, because items aliases it; assigning a new list here would
     * leave items reading the old one.
     */
    public List<PollOption> filteredCommands = new ArrayList<>();
    /**
     * The same list as filteredCommands (the filter refills it in place), read by position.
     */
    public final List<PollOption> items = filteredCommands;

    public CommandAutoCompleteAdapter(Context context, List<PollOption> commands) {
        // Resource id 0 is passed because getView inflates its own layout and never falls back to
        // the ArrayAdapter default row.
        super(context, 0, commands);
        this.commands = commands;
    }

    @Override
    public int getCount() {
        return filteredCommands.size();
    }

    @Override
    public PollOption getItem(int position) {
        return filteredCommands.get(position);
    }

    @Override
    public Filter getFilter() {
        // A new filter is built on every call, each given this adapter and the full commands list.
        return new ButtonFilter(this, commands);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final PollOption button = filteredCommands.get(position);
        ItemTitleImageBinding binding;
        // A recycled row carries its binding in the view tag, so only new rows are inflated; the
        // tag is set right after inflation for that reason.
        if (convertView == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.assistant_command_auto_complete_item,
                parent, false);
            binding.getRoot().setTag(binding);
        } else {
            binding = (ItemTitleImageBinding) convertView.getTag();
        }
        binding.setItem(button);

        return binding.getRoot();
    }
}
