/*
 * Builds the searchable list of channels a submission can be published to and tracks which ones
 * the user has selected. init stores the selection model and content type, then runs search, which
 * streams cached channels through name and submit-permission filters, marks each one checked or
 * enabled, and sorts it into owner, auto-publish or approval sections. When the stream completes,
 * updateChannelList chooses between a grouped list with headers and a flat one and posts it to
 * channelModels. Taps go through onItemClick, which updates the shared id list in
 * submissionPublishChannelsModel and the selectedSection that decides which items are enabled.
 */
package com.weldatra.advodroid.submitcontent.channelselection

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.analytics.Analytics
import app.assistant2.ChannelCache
import app.channel.ChannelRepository
import app.submit.channel.ChannelSection
import app.submit.channel.ChannelSelectionModel
import app.submit.di.ContentType
import app.ui.colors.ToastHelper
import com.weldatra.advodroid.api.model.ContentChannel
import com.weldatra.hhe.android.googleplay.R
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.EnumMap
import java.util.Locale
import javax.inject.Inject
import org.apache.commons.lang3.StringUtils
import timber.log.Timber

@HiltViewModel
class ChannelSelectionViewModel @Inject constructor(
    private val channelRepository: ChannelRepository,
    private val channelManager: ChannelCache,
) : ViewModel() {
    /**
     * Holds the YOUR, AUTO, APPROVAL and ALL lists. initSections must run before any read, and
     * search runs it on each query.
     */
    lateinit var sectionedItems: EnumMap<ChannelSection, MutableList<ChannelSelectionModel>>
    /**
     * Section of the current selection, NONE when nothing is selected. Items are enabled or
     * disabled against it.
     */
    private var selectedSection = ChannelSection.NONE
    lateinit var contentType: ContentType

    val channelModels = MutableLiveData<List<ChannelSelectionModel>>()

    /**
     * True keeps the grouped view with headers and the per-item enabling. Once the first load sets
     * it false, it is never set back.
     */
    private var initialSelection = true

    lateinit var submissionPublishChannelsModel: SubmissionPublishChannelsModel

    fun showExcludedSectionMessage() {
        ToastHelper.showLongToast(R.string.select_channels_excluded_section)
    }

    fun updateChannelList(list: List<ChannelSelectionModel>) {
        // Only the first load can switch to the flat view. If the result count equals one
        // section's size, as when 4 results all fall in YOUR, initialSelection becomes false. An
        // empty result also matches, since each section then has size 0.
        if (channelModels.value == null) {
            // initial load
            when (list.size) {
                sectionedItems[ChannelSection.YOUR]?.size,
                sectionedItems[ChannelSection.AUTO]?.size,
                sectionedItems[ChannelSection.APPROVAL]?.size -> initialSelection = false
            }
        }
        // Takes the section of the first checked item, so preselected ids bring back the section
        // constraint.
        if (list.any { it.getChecked() }) {
            selectedSection = list.first { it.getChecked() }.section
        }
        updateSelectionState(selectedSection)

        // postValue can be called from any thread; observers receive the list built by
        // buildDisplayList.
        channelModels.postValue(buildDisplayList())
    }

    fun toggleChannelSelection(channelModel: ChannelSelectionModel) {
        channelModel.channel?.id?.let {
            // selectedChannels must be non-null here, or the !! throws.
            val selected = submissionPublishChannelsModel.selectedChannels?.contains(it)!!
            if (!selected) {
                submissionPublishChannelsModel.selectedChannels?.add(it)
                selectedSection = channelModel.section
                channelModel.setChecked(true)
            } else {
                // list is the same collection that remove works on, so the emptiness check sees
                // the state after removal and resets the section when the last id goes.
                submissionPublishChannelsModel.selectedChannels?.let { list ->
                    submissionPublishChannelsModel.selectedChannels?.remove(it)
                    if (list.isEmpty()) {
                        selectedSection = ChannelSection.NONE
                    }
                    channelModel.setChecked(false)
                }
            }
        }
        // Tracked even when the model has no channel id, and reports the checked state after the
        // toggle.
        Analytics.builder()
            .put("type", contentType.label)
            .put("selected", channelModel.isChecked())
            .track("ADV:Submit:ChannelSearch:tap")
    }

    fun updateSelectionState(fromSection: ChannelSection) {
        // In the flat view, the enabled flags are left as they are.
        if (!initialSelection) {
            return
        }
        sectionedItems[ChannelSection.ALL]?.forEach {
            if (selectedSection == ChannelSection.NONE) {
                it.setEnabled(true)
            } else {
                // An item is disabled when its section is compatible with fromSection. The NONE
                // check above reads selectedSection, not fromSection.
                val compatibility = !it.section.isCompatibleWith(fromSection)
                it.setEnabled(compatibility)
            }
        }
    }

    fun sortIntoSection(model: ChannelSelectionModel) {
        model.channel?.let { channel ->
            when {
                // The order sets priority: a channel that can publish as owner and also
                // auto-publishes goes only to YOUR.
                channel.canPublishAsOwner() -> {
                    model.section = ChannelSection.YOUR
                    sectionedItems[ChannelSection.YOUR]?.add(model)
                }
                channel.autoPublish() -> {
                    model.section = ChannelSection.AUTO
                    sectionedItems[ChannelSection.AUTO]?.add(model)
                }
                channel.canSubmit() -> {
                    model.section = ChannelSection.APPROVAL
                    sectionedItems[ChannelSection.APPROVAL]?.add(model)
                }
                else -> {
                    Timber.w("Cannot submit to %s", channel.name)
                }
            }
            // Every model with a channel lands in ALL, even one that matched no section, and such
            // a model never shows in the grouped list. Models without a channel are dropped.
            sectionedItems[ChannelSection.ALL]?.add(model)
        }
    }

    fun onItemClick(model: ChannelSelectionModel, selectifyCheckCompatibility: Boolean): Boolean {
        // With the check off, every tap toggles. With it on, a tap on an item whose section is
        // compatible with selectedSection is refused and returns false with no state change.
        return if (!selectifyCheckCompatibility || !selectedSection.isCompatibleWith(model.section)) {
            toggleChannelSelection(model)
            updateSelectionState(model.section)
            true
        } else {
            false
        }
    }

    fun initSections() {
        sectionedItems = EnumMap(ChannelSection::class.java)
        sectionedItems[ChannelSection.YOUR] = mutableListOf()
        sectionedItems[ChannelSection.AUTO] = mutableListOf()
        sectionedItems[ChannelSection.APPROVAL] = mutableListOf()
        sectionedItems[ChannelSection.ALL] = mutableListOf()
    }

    private val compositeDisposable = CompositeDisposable()

    fun search(query: String) {
        initSections()
        // Disposes the previous search so its pending main-thread results are not added to the
        // freshly reset sections.
        compositeDisposable.clear()
        compositeDisposable.add(
            Flowable.fromIterable(channelManager.channels)
                .filter { matchesSearch(query, it) }
                .filter { canSubmitChannel(it) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { channel -> toChannelModel(channel) }
                .map { model ->
                    updateModelState(model)
                }
                .toList()
                .subscribe(
                    { channels -> onChannelsLoaded(channels) },
                    { throwable -> logError(throwable) }
                )
        )
    }

    override fun onCleared() {
        compositeDisposable.clear()
        super.onCleared()
    }

    fun buildDisplayList(): MutableList<ChannelSelectionModel>? {
        if (!initialSelection) {
            // Returns the ALL list itself, not a copy.
            return sectionedItems[ChannelSection.ALL]
        }
        // Example: with YOUR 2, AUTO 0 and APPROVAL 1, the result has five rows: a header and 2
        // channels, then a header and 1 channel. Empty sections get no header.
        val list = mutableListOf<ChannelSelectionModel>()
        sectionedItems[ChannelSection.YOUR]?.let { pairs ->
            if (pairs.isNotEmpty()) {
                list.add(ChannelSelectionModel(R.string.select_channels_category_publish_your))
                list.addAll(pairs)
            }
        }
        sectionedItems[ChannelSection.AUTO]?.let { pairs ->
            if (pairs.isNotEmpty()) {
                list.add(ChannelSelectionModel(R.string.select_channels_category_publish_auto))
                list.addAll(pairs)
            }
        }
        sectionedItems[ChannelSection.APPROVAL]?.let { pairs ->
            if (pairs.isNotEmpty()) {
                list.add(ChannelSelectionModel(R.string.select_channels_category_publish_approval))
                list.addAll(pairs)
            }
        }
        return list
    }

    private fun updateModelState(model: ChannelSelectionModel): ChannelSelectionModel {
        submissionPublishChannelsModel.selectedChannels?.let { selectedIds ->
            if (!selectedIds.isNullOrEmpty()) {
                model.channel?.let {
                    model.setChecked(selectedIds.contains(it.id))
                }
            }
        }
        // sortIntoSection below then assigns the model's section and files it into the lists.
        model.setEnabled(!selectedSection.isCompatibleWith(model.section))
        sortIntoSection(model)
        return model
    }

    private fun onChannelsLoaded(channels: List<ChannelSelectionModel>) {
        updateChannelList(channels)
        Analytics.builder()
            .put("type", contentType.label)
            .put("results", !channels.isEmpty())
            .track("ADV:Submit:ChannelSearch:type")
    }

    companion object {
        private fun logError(throwable: Throwable?) {
            Timber.e(throwable)
        }

        private fun toChannelModel(channel: ContentChannel) = ChannelSelectionModel(channel)

        private fun canSubmitChannel(c: ContentChannel): Boolean = c.canSubmit()

        private fun matchesSearch(searchQuery: String, c: ContentChannel): Boolean {
            // Case-insensitive substring match in the default locale, so "news" matches "Daily
            // News". A blank query matches every channel.
            return StringUtils.isBlank(searchQuery) ||
                c.name.lowercase(Locale.getDefault()).contains(searchQuery.lowercase(Locale.getDefault()))
        }
    }

    fun init(
        submissionPublishChannelsModel: SubmissionPublishChannelsModel,
        contentType: ContentType,

    ) {
        this.contentType = contentType
        this.submissionPublishChannelsModel = submissionPublishChannelsModel
        // The empty query matches every channel, assuming StringUtils.isBlank accepts an empty string.
        // contentType and the model have to be set before this, because the callbacks read them.
        search("")
    }
}
