/*
 * Lets the user pick publish channels for a submission and hands the choice back to the calling
 * screen. The activity reads the current selection ("args") and a content type from its intent and
 * passes them to ChannelSelectionViewModel. It then observes the view model's channel list and
 * feeds it into ChannelListAdapter. Search input is debounced through a Handler before it reaches
 * the view model. Done returns the view model's selection model under "args"; back returns
 * RESULT_OK with no data.
 */
package com.weldatra.advodroid.submitcontent.channelselection

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.view.View
import android.widget.CheckedTextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.databinding.ChannelSelectionBinding
import app.submit.di.ContentType as SubmitContentType
import app.submit.channel.ChannelItemBinder
import app.submit.channel.ChannelListAdapter
import app.submit.channel.ChannelSelectionModel
import app.submit.channel.SectionDecoration
import app.programs.ActionThrottle
import app.ui.span.SimpleTextWatcher
import com.weldatra.hhe.android.googleplay.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ChannelsSelectionActivity : Hilt_ChannelsSelectionActivity() {
    private lateinit var mViewModel: ChannelSelectionViewModel
    private lateinit var mViewBnding: ChannelSelectionBinding
    lateinit var mContentType: SubmitContentType


    /**
     * Used only by scheduleSearch, so at most one search is ever pending.
     */
    private val searchHandler = Handler()

    // Debounces search input so the filter runs only after typing pauses
    private fun scheduleSearch(searchText: String) {
        // The null token removes every pending callback. Typing "a", "ab", "abc" within 300 ms
        // therefore runs search("abc") once, 300 ms after the last key.
        searchHandler.removeCallbacksAndMessages(null)
        searchHandler.postDelayed({ applySearch(searchText) }, 300)
    }

    /**
     * Assigned in onCreate before the RecyclerView or the SectionDecoration lambda can read it.
     */
    private lateinit var mAdapter: ChannelListAdapter

    private fun applySearch(searchText: String) {
        mViewModel.search(searchText)
    }

    /**
     * Routes through onBackPressed so the toolbar back button sets the same result as system back.
     */
    private fun onBackClicked(view: View) {
        onBackPressed()
    }

    override fun onBackPressed() {
        // RESULT_OK carries no Intent here, so the caller can tell back from Done only by the
        // missing "args" extra.
        setResult(RESULT_OK)
        super.onBackPressed()
    }

    private fun onDoneClicked(view: View) {
        // The model returned is whatever the view model holds after the user's toggles.
        setResult(RESULT_OK, Intent().putExtra("args", mViewModel.submissionPublishChannelsModel))
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewBnding = DataBindingUtil.setContentView(this, R.layout.activity_channels_selection)
        mViewModel = ViewModelProvider(this).get(ChannelSelectionViewModel::class.java)
        // When "args" is absent, the view model's init is skipped.
        val submissionPublishChannelsModel =
            intent.getParcelableExtra<SubmissionPublishChannelsModel?>("args")
        // The cast requires the "content_type" extra to be present and of SubmitContentType.
        mContentType = intent.getSerializableExtra("content_type") as SubmitContentType
        if (submissionPublishChannelsModel != null) {
            mViewModel.init(submissionPublishChannelsModel, mContentType)
        }
        mViewBnding.backButton.setOnClickListener(this::onBackClicked)
        mViewBnding.doneButton.setOnClickListener(this::onDoneClicked)
        mAdapter = ChannelListAdapter(object : ChannelItemBinder {
            override fun bind(v: CheckedTextView, model: ChannelSelectionModel) {

                // A tap is acted on only when ActionThrottle grants INSTANT_ACTION; otherwise it
                // is ignored.
                if (ActionThrottle.getInstance().tryAcquire(ActionThrottle.INSTANT_ACTION)) {
                    // The requested state is the opposite of the view's current checked state. A
                    // false return makes the view model show its excluded-section message.
                    if (!mViewModel.onItemClick(model, !v.isChecked)) {
                        mViewModel.showExcludedSectionMessage()
                    }
                }
            }
        })
        mViewBnding.searchInput.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(searchText: Editable) {
                super.afterTextChanged(searchText)
                scheduleSearch(searchText.toString())
            }
        })
        mViewBnding.recyclerView.adapter = mAdapter
        mViewBnding.recyclerView.addItemDecoration(
            SectionDecoration(
                mViewBnding.recyclerView
            ) { position -> position >= 0 && position < mAdapter.itemCount && mAdapter.isCategory(position) }
        )
        mViewBnding.viewModel = mViewModel
        // Lets LiveData-backed expressions in the layout update with this activity's lifecycle.
        mViewBnding.lifecycleOwner = this
        mViewModel.channelModels
            .observe(this, Observer<List<ChannelSelectionModel?>> { items ->
                mAdapter.setItems(items)
                // Each emission replaces the adapter's items, and a non-empty list is scrolled
                // back to the top.
                if (items.isNotEmpty()) mViewBnding.recyclerView.scrollToPosition(0)
            })
    }
}
