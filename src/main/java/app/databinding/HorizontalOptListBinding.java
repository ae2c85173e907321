/*
 * Holds the HorizontalOptRecyclerView and the AssistantMessage field that HorizontalOptBinding
 * sets in setOptionModel and reads when it calls bindCarousel. The field is null until set.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import assistant.model.AssistantMessage;

public abstract class HorizontalOptListBinding extends ViewDataBinding {
    public final com.weldatra.advodroid.customviews.HorizontalOptRecyclerView recyclerView;
    public AssistantMessage mOptionModel;
    public HorizontalOptListBinding(Object bindingComponent, View root_, int localFieldCount
        , com.weldatra.advodroid.customviews.HorizontalOptRecyclerView recyclerView
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.recyclerView = recyclerView;
    }
}
