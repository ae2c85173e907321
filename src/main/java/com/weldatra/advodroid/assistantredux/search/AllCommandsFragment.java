/*
 * Builds the all-commands screen by inflating its layout through data binding. The binding gets
 * the topics observed from the injected data source as its items and an action handler built on
 * the host activity as its view model.
 */
package com.weldatra.advodroid.assistantredux.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.assistant.data.AssistantDataSource;
import app.assistant.search.Hilt_AllCommandsFragment;
import app.databinding.ItemListBinding;

import androidx.databinding.DataBindingUtil;

import com.weldatra.hhe.android.googleplay.R;

import d.u.a.assistant.AssistantUserActionsHandler;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

@AndroidEntryPoint
public class AllCommandsFragment extends Hilt_AllCommandsFragment
{
    @Inject
    public AssistantDataSource commandsViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        app.databinding.ItemListBinding binding = DataBindingUtil
                .inflate(LayoutInflater.from(getActivity()),
                        R.layout.all_commands_fragment_layout, container, false);

        // Setting the lifecycle owner lets the binding observe LiveData expressions in the layout;
        // without it, bound LiveData values would not refresh the views.
        binding.setLifecycleOwner(this);

        binding.setItems(commandsViewModel.observeTopics());

        binding.setViewModel(new AssistantUserActionsHandler(getActivity()));

        return binding.getRoot();
    }
}
