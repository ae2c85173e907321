/*
 * Runs the assistant search screen: a query field with autocomplete suggestions and example
 * prompts above a list of result messages. Arguments packed by newInstance are read in
 * onActivityCreated to create and initialize AssistantSearchViewModel. setupSearchView and
 * setupRecyclerView then wire the binding, and LiveData observers push messages into the results
 * adapter and suggestions into a fresh autocomplete adapter. Suggestion taps, example taps and
 * EventBus assistant-command events all end in executeButtonAction. The binding from onCreateView
 * must exist before onActivityCreated runs, and the EventBus registration made there is undone in
 * onDestroyView.
 */
package com.weldatra.advodroid.assistantredux.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.Analytics;
import app.analytics.event.TrackingEvents;
import app.assistant.ActionDispatcher;
import assistant.model.AssistantMessage;
import app.assistant.cards.PollOption;
import app.assistant.search.AssistantMessageAdapter;
import app.assistant.search.CommandAutoCompleteAdapter;
import app.assistant.search.Hilt_AssistantSearchFragment;
import app.consent.AppPreferences;
import app.databinding.AssistantFragmentBindingBase;
import app.databinding.SearchExamplesBinding;
import app.ui.colors.UiUtils;
import app.ui.toolbar.ToolbarProvider;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.weldatra.advodroid.api.model.ApiButtonModel;
import com.weldatra.advodroid.api.model.iaction.Action;
import com.weldatra.advodroid.api.model.iaction.Request;
import com.weldatra.advodroid.assistant.AssistantExploreActivity;
import com.weldatra.advodroid.assistant.AssistantSearchView;
import com.weldatra.advodroid.events.AssistantEvent;
import com.weldatra.hhe.android.googleplay.R;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@AndroidEntryPoint
public class AssistantSearchFragment extends Hilt_AssistantSearchFragment implements ToolbarProvider
{
    /**
     * Upper bound on example prompts shown before the trailing "and more" entry; it is static, so
     * changing it affects every instance.
     */
    public static int exampleCount = 2;

    public AssistantSearchViewModel viewModel;

    public app.databinding.AssistantFragmentBindingBase binding;

    public AssistantMessageAdapter resultsAdapter;
    public CommandAutoCompleteAdapter suggestionsAdapter;

    /**
     * Copied from the "service_command" argument. While true, result updates leave the state
     * layout alone, and the first non-empty suggestions resolve the query argument once, after
     * which it is cleared.
     */
    public boolean isServiceCommand = false;
    /**
     * Makes an empty suggestions update trigger loadAllCommands only once per view; onDestroyView
     * resets it.
     */
    public boolean showEmpty = false;

    public boolean hideSearchBar = false;

    /**
     * State-layout listener; it shows the keyboard on the query field only when the endpoint
     * argument is blank.
     */
    private void onStateChanged(int state)
    {
        if (!StringUtils.isBlank(getArguments().getString("endpoint"))) {

        } else {
            UiUtils.showKeyboard(getActivity(), binding.searchView.getQueryView());
        }

        binding.stateLayout.getViewState();
    }

    /**
     * Clears the typed text before running the chosen button. position indexes
     * suggestionsAdapter.items, so it must match the adapter last set on the query view.
     */
    private void onSuggestionClicked(AdapterView<?> parent, View view, int position, long id)
    {
        binding.searchView.getQueryView().setText("");

        executeButtonAction(suggestionsAdapter.items.get(position).buttonModel);

        TrackingEvents.trackPosition(suggestionsAdapter.items.get(position).buttonModel, position, "ADV:AssistantSearch:Type:tap");
    }

    /**
     * Switches to view state 0 unless a service command is pending, then hands the new list to the
     * results adapter.
     */
    private void onResultsChanged(List<AssistantMessage> messages)
    {
        if (!isServiceCommand) {
            binding.stateLayout.setViewState(0);
        }
        resultsAdapter.submitList(messages);
    }

    /**
     * A null or empty first update starts loadAllCommands and sets showEmpty instead of building
     * an adapter; any later update builds a new adapter. Example: null, then [a, b, c] with
     * exampleCount 2 → the first call loads commands; the second sets the adapter, shows examples
     * a and b plus "and more", and switches to view state 0.
     */
    private void onSuggestionsChanged(List<PollOption> suggestions)
    {
        if ((suggestions == null || suggestions.isEmpty()) && !showEmpty) {
            viewModel.loadAllCommands();

            showEmpty = true;
        } else {
            suggestionsAdapter = new CommandAutoCompleteAdapter(getActivity(), suggestions);

            binding.searchView.getQueryView().setAdapter(suggestionsAdapter);

            binding.searchView.getQueryView().setOnItemClickListener((parent, view, position, id) -> onSuggestionClicked(parent, view, position, id));

            if (suggestions != null && !suggestions.isEmpty()) {
                showExamples(suggestions);

                binding.stateLayout.setViewState(0);

                // The service command's query is resolved into a button only on the first
                // non-empty suggestions; clearing the flag stops repeats on later updates.
                if (isServiceCommand) {
                    // newInstance stores query_text with putSerializable, but the value is a
                    // String, so getString reads it back.
                    String query = getArguments().getString("query_text", "");
                    viewModel.fetchSuggestions(query, getActivity());
                    isServiceCommand = false;
                }
            }
        }
    }

    /**
     * Hides the keyboard before running the example's button, then tracks the tapped position.
     */
    private void onExampleClicked(ApiButtonModel apiButtonModel, int position, View view)
    {
        UiUtils.hideKeyboard(requireActivity());

        executeButtonAction(apiButtonModel);

        TrackingEvents.trackPosition(apiButtonModel, position, "ADV:AssistantSearch:Example:tap");
    }

    private void onMoreClicked(View view)
    {
        Analytics.trackEvent("ADV:SearchResult:More:tap");

        openAllCommands();
    }

    /**
     * Stores every parameter under the keys that onActivityCreated, onStateChanged and
     * onSuggestionsChanged read back; id goes in as "query_text".
     */
    public static AssistantSearchFragment newInstance(String id, String searchContext, String endpoint, String apiVerb, String payload, boolean isServiceCommand, boolean hideSearchBar)
    {
        AssistantSearchFragment fragment = new AssistantSearchFragment();

        Bundle args = new Bundle();
        args.putString("search_context", searchContext);
        args.putString("endpoint", endpoint);
        args.putSerializable("query_text", id);
        args.putString("api_verb", apiVerb);
        args.putString("payload", payload);
        args.putBoolean("service_command", isServiceCommand);
        args.putBoolean("hide_search_bar", hideSearchBar);

        fragment.setArguments(args);

        return fragment;
    }

    /**
     * A request action goes to the view model, which loads results using the button text as the
     * query together with the request's endpoint, method and payload. Any other action is
     * dispatched at once with the button text.
     */
    public final void executeButtonAction(ApiButtonModel buttonModel)
    {
        Action action = buttonModel.getAction();
        String text = buttonModel.getButtonText();

        if (action.isRequest()) {
            Request request = action.request;

            viewModel.onCommandSelected(text, request.endpoint, request.method, request.payload);
        } else {
            ActionDispatcher.dispatch(requireContext(), action, text);
        }
    }

    /**
     * Expects viewModel, binding, hideSearchBar and isServiceCommand to be set already, as
     * onActivityCreated does before calling it.
     */
    public final void setupSearchView()
    {
        binding.setItems(viewModel.buttonEvents);
        binding.setCallbacks(viewModel);

        // With the search bar hidden, no send listener is attached, so typed queries never reach
        // the view model.
        if (!hideSearchBar) {
            binding.searchView.setVisibility(View.VISIBLE);
            binding.searchView.setOnSendListener(new AssistantSearchView.OnSendListener()
            {
                @Override
                public void onQuerySubmitted(String command)
                {
                    // submitQuery ignores blank text and anything sent before the view model has
                    // loaded its actions.
                    viewModel.submitQuery(command);

                    UiUtils.hideKeyboard(requireActivity());
                }

                @Override
                public void onCancel()
                {
                    openAllCommands();
                }
            });
        }

        // Service commands get no state listener, so the keyboard does not pop up while the
        // command resolves.
        if (!isServiceCommand) {
            binding.stateLayout.setStateChangedListener(this::onStateChanged);
        }

        // True unless the search context equals "search" exactly. Example: "assistant" or null
        // gets the card styling and the prompt hint; "search" gets the Search header and a hidden
        // explore view.
        if (!StringUtils.isNotBlank(viewModel.getSearchContext()) || !StringUtils.equals(viewModel.getSearchContext(), "search")) {
            setHeaderText(null);
            if (!hideSearchBar) {
                binding.searchView.getSearchRootView().setElevation(getContext().getResources().getDimension(R.dimen.assistant_search_view_elevation));
                binding.searchView.getSearchRootView().setCardBackgroundColor(getContext().getResources().getColor(R.color.default_bg_color));
                binding.searchView.getSearchContextIcon().setVisibility(View.GONE);
                binding.searchView.getQueryView().setHint(AppPreferences.getAssistantCommandPromptLabel());
            }

        } else {
            setHeaderText(getString(R.string.search));
            binding.searchView.getExploreView().setVisibility(View.GONE);
        }
    }

    /**
     * Opens the explore activity first, then records the tap.
     */
    public final void openAllCommands()
    {
        Intent intent = AssistantExploreActivity.createIntent(getActivity());

        startActivity(intent);

        Analytics.trackEvent("ADV:AssistantSearch:AllCommands:tap");
    }

    @Override
    public Toolbar getToolbar()
    {
        // Null before onCreateView has run, because binding is assigned there.
        return binding != null ? binding.toolbar : null;
    }

    public final void setHeaderText(String message)
    {
        binding.headerText.setText(message);
    }

    /**
     * Builds a new examples container on each call and replaces the search view's example view
     * with it. Example: 5 items with exampleCount 2 → views for items 0 and 1, then "and more";
     * with 1 item → one view, then "and more".
     */
    public final void showExamples(List<PollOption> items)
    {
        SearchExamplesBinding exampleBinding = SearchExamplesBinding.inflate(getLayoutInflater());

        for (int index = 0; index < exampleCount && index < items.size(); index++) {
            ApiButtonModel examplePrompt = items.get(index).buttonModel;

            TextView exampleView = (TextView) getLayoutInflater().inflate(R.layout.command_examples_item_view, exampleBinding.examplesContainer, false);

            exampleView.setText(items.get(index).subject);

            // The lambda needs an effectively final copy of the loop index.
            int finalIndex = index;
            exampleView.setOnClickListener(v -> onExampleClicked(examplePrompt, finalIndex, v));

            exampleBinding.examplesContainer.addView(exampleView);
        }

        TextView exampleView = (TextView) getLayoutInflater().inflate(R.layout.command_examples_item_view, exampleBinding.examplesContainer, false);

        exampleView.setText(getString(R.string.and_more));

        exampleView.setOnClickListener(v -> onMoreClicked(v));

        exampleBinding.examplesContainer.addView(exampleView);

        binding.searchView.setExampleView(exampleBinding.getRoot());
    }

    /**
     * Must run after viewModel exists, since the adapter is built from it.
     */
    public final void setupRecyclerView()
    {
        resultsAdapter = new AssistantMessageAdapter(viewModel);

        // When rows are inserted, scrolls to the last one so the newest message stays in view.
        resultsAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver()
        {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount)
            {
                if (resultsAdapter.getItemCount() > 0) {
                    binding.recyclerView.smoothScrollToPosition(resultsAdapter.getItemCount() - 1);
                }
            }
        });

        getResources().getDimensionPixelSize(R.dimen.half_padding);

        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());

        // With the search bar shown, short lists sit at the bottom next to the input; with it
        // hidden, items start at the top.
        layoutManager.setStackFromEnd(!hideSearchBar);
        layoutManager.setReverseLayout(false);

        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(resultsAdapter);

        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState)
            {
                // Hides the keyboard as soon as the user starts dragging the list.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    UiUtils.hideKeyboard(getActivity());
                }
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // Registration is paired with the unregister in onDestroyView; onEvent receives nothing
        // outside that span.
        EventBus.getDefault().register(this);

        // ViewModelProvider scopes the view model to this fragment. The null check keeps
        // initialize from running again on this object when its view is recreated.
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this).get(AssistantSearchViewModel.class);
            viewModel.initialize(getArguments().getString("search_context"),
                    getArguments().getString("query_text"),
                    getArguments().getString("endpoint"),
                    getArguments().getString("api_verb"),
                    getArguments().getString("payload"),
                    getArguments().getBoolean("service_command", false));
        }

        // These flags are read before setupSearchView and setupRecyclerView, which depend on them.
        isServiceCommand = getArguments().getBoolean("service_command", false);
        hideSearchBar = getArguments().getBoolean("hide_search_bar", false);

        setupSearchView();

        setupRecyclerView();

        // Observing with the view lifecycle owner removes the observer when the view is destroyed.
        viewModel.messages.observe(getViewLifecycleOwner(), res -> onResultsChanged(res));

        // && binds tighter than ||, so the condition reads as (context is "assistant") or
        // isServiceCommand. initialize assigns suggestions only when the context is not "search".
        if (StringUtils.isNotBlank(viewModel.getSearchContext()) && StringUtils.equals(viewModel.getSearchContext(), "assistant") || isServiceCommand) {
            viewModel.suggestions.observe(getViewLifecycleOwner(), this::onSuggestionsChanged);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        binding = DataBindingUtil
                .inflate(inflater, R.layout.assistant_search_fragment, container, false);

        return binding.getRoot();
    }

    @Override
    public void onDestroyView()
    {
        UiUtils.hideKeyboard(requireActivity());

        if (binding.searchView != null) {
            // Drops the examples and resets showEmpty, so a recreated view can fall back to
            // loading all commands again.
            binding.searchView.setExampleView(null);

            showEmpty = false;
        }

        EventBus.getDefault().unregister(this);

        super.onDestroyView();
    }

    /**
     * Delivered on the main thread. Only ASSISTANT_COMMAND events that carry a payload run its
     * button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AssistantEvent<PollOption> assistantEvent)
    {
        if (assistantEvent.getType() == AssistantEvent.Type.ASSISTANT_COMMAND && assistantEvent.getPayload() != null) {
            executeButtonAction(assistantEvent.getPayload().buttonModel);
        }
    }
}
