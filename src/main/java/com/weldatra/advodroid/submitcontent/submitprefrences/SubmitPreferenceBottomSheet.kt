/*
 * Shows a bottom sheet for a submission's publishing options (comments, translation, sharing) and
 * lets the user archive it, save it as a draft or save its settings. bindViewModel copies the
 * SubmissionData into the view model. The user then changes three observable toggles, and
 * saveContentData writes them back into that same SubmissionData before any callback runs. A
 * button press saves, calls its own callback and dismisses, and onDismiss then saves again and
 * calls applyPublishSettings, so every button path also ends in applyPublishSettings. A sheet the
 * system recreates gets the Restored no-op callback and closes in onCreate. Each toggle change
 * sends an analytics event tagged with the content type label.
 */
package com.weldatra.advodroid.submitcontent.submitprefrences

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.lifecycle.ViewModelProviders
import app.analytics.Analytics
import app.databinding.SettingsBinding
import app.assistant2.ProgramManager
import app.submit.di.ContentType
import app.submitcontent.model.SubmissionData
import app.submitcontent.model.SubmitPreferencesViewModel
import com.weldatra.hhe.android.googleplay.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class SubmitPreferenceBottomSheet(
    private val callback: Callback,
    private val contentData: SubmissionData,
    private val contentType: ContentType
) : Hilt_SubmitPreferenceBottomSheet() {

    /**
     * The one the system calls when it recreates the sheet after a configuration change or a
     * restore. The callback and the data stayed with the screen that opened it, so this sheet
     * closes at once and reports nothing.
     */
    constructor() : this(Restored, SubmissionData(), ContentType.UNKNOWN)

    /**
     * Assigned in onCreateView; reading it earlier throws, since it is lateinit.
     */
    lateinit var binding: SettingsBinding
    private lateinit var viewModel: SubmitPreferencesViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Identity check: only the no-argument constructor passes Restored, so only a
        // system-recreated sheet closes here.
        if (callback === Restored) {
            dismiss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Must be set before bindViewModel, which writes into it.
        viewModel = ViewModelProviders.of(this).get(SubmitPreferencesViewModel::class.java)
        // Runs before inflation and touches only the view model, so the layout reads values that
        // are already filled; each new view reseeds them from contentData.
        bindViewModel()
        binding = DataBindingUtil.inflate(
            inflater, R.layout.submit_preferences_bottom_sheet, container, false
        )
        binding.viewModel = viewModel
        // Lets LiveData used in the layout update views while this view is alive.
        binding.lifecycleOwner = viewLifecycleOwner

        // Each of the three clicks follows the same order: save the toggles, call its callback,
        // then dismiss; a false value does nothing.
        viewModel.archiveClicked.observe(viewLifecycleOwner) { archiveClicked ->
            if (archiveClicked) {
                saveContentData()
                callback.onArchiveRequested(contentData)
                dismiss()
            }
        }
        viewModel.draftClicked.observe(viewLifecycleOwner) { draftClicked ->
            if (draftClicked) {
                saveContentData()
                callback.onSaveDraftRequested(contentData)
                dismiss()
            }
        }
        viewModel.saveClicked.observe(viewLifecycleOwner) { saveClicked ->
            if (saveClicked) {
                saveContentData()
                callback.onPublishSettingsSaved(contentData)
                dismiss()
            }
        }

        observeFlags()
        return binding.root
    }

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    private fun bindViewModel() {
        viewModel.setTitle(contentData.title)
        viewModel.setDescription(contentData.description)
        viewModel.setLink(contentData.link)
        viewModel.setChannels(contentData.channels)
        // Each option shows only when the content supports it and the program enables it.
        viewModel.setTranslationVisible(contentData.hasTranslation && programDataCacheManager.isContentTranslationEnabled)
        viewModel.setSharingVisible(contentData.hasSharing && programDataCacheManager.isContentSharingEnabled)
        viewModel.setCommentingVisible(contentData.hasCommenting && programDataCacheManager.isCommentingEnabled)
        viewModel.setArchived(contentData.archived)

        // These seed values come before observeFlags registers its callback, so they send no
        // analytics events.
        viewModel.allowCommentsField.set(contentData.allowComments)
        viewModel.allowTranslationField.set(contentData.allowTranslation)
        viewModel.allowSharingField.set(contentData.allowSharing)

        // This second call keeps the feature check from a few lines earlier. Sharing shows only
        // for non-NOTE content that is archivable.
        viewModel.setSharingVisible(
            contentData.hasSharing && programDataCacheManager.isContentSharingEnabled &&
                (contentData.contentType != ContentType.NOTE) && viewModel.isArchivable()
        )
    }

    /**
     * Copies back only the three toggles, and it changes the SubmissionData instance the caller
     * passed in, so the caller sees the new values.
     */
    private fun saveContentData() {
        contentData.allowComments = viewModel.allowCommentsField.get()
        contentData.allowTranslation = viewModel.allowTranslationField.get()
        contentData.allowSharing = viewModel.allowSharingField.get()
    }

    private fun observeFlags() {
        // One callback is shared by all three fields; the when block finds the field that changed
        // by comparing the sender with each one.
        val callback = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                val action = when(sender) {
                    viewModel.allowCommentsField -> "ADV:Submit:AllowComments:tap"
                    viewModel.allowTranslationField -> "ADV:Submit:Translatable:tap"
                    viewModel.allowSharingField -> "ADV:Submit:Sharable:tap"
                    else -> ""
                }
                Analytics.builder().param("type", contentType.label).send(action)
            }
        }
        viewModel.allowCommentsField.addOnPropertyChangedCallback(callback)
        viewModel.allowTranslationField.addOnPropertyChangedCallback(callback)
        viewModel.allowSharingField.addOnPropertyChangedCallback(callback)
    }

    /**
     * Hilt injects this before the view is created, so bindViewModel can read the program flags.
     */
    @Inject
    lateinit var programDataCacheManager: ProgramManager

    /**
     * Runs on every dismissal, including right after a button's own callback, so
     * applyPublishSettings always comes last.
     */
    override fun onDismiss(dialog: DialogInterface) {
        saveContentData()
        callback.applyPublishSettings(contentData)
        super.onDismiss(dialog)
    }

    /**
     * Each method receives the same SubmissionData instance, already updated with the current
     * toggles.
     */
    interface Callback {
        fun onArchiveRequested(data: SubmissionData)
        fun onSaveDraftRequested(data: SubmissionData)
        fun onPublishSettingsSaved(data: SubmissionData)
        fun applyPublishSettings(data: SubmissionData)
    }

    /**
     * Ignores every call, so a recreated sheet that closes reports nothing to any screen.
     */
    private object Restored : Callback {
        override fun onArchiveRequested(data: SubmissionData) {}
        override fun onSaveDraftRequested(data: SubmissionData) {}
        override fun onPublishSettingsSaved(data: SubmissionData) {}
        override fun applyPublishSettings(data: SubmissionData) {}
    }

    companion object {
        /**
         * The arguments are held only as constructor fields, not in fragment arguments; a sheet
         * that the system recreates closes.
         */
        fun create(
            callback: Callback,
            viewData: SubmissionData,
            contentType: ContentType
        ): SubmitPreferenceBottomSheet = SubmitPreferenceBottomSheet(callback, viewData, contentType)
    }
}
