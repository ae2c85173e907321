/*
 * Holds the state of the post preferences sheet for data binding, plus one-shot button events for
 * the screen to observe. Post texts, visibility flags and toggles live in Observable fields, so
 * bound views update when the set* helpers write them. Clicks and outcomes travel as LiveData that
 * is set to true. A later observer receives the last value, because LiveData hands its current
 * value to new observers. The plain Boolean flags at the top are not observable, so views bound to
 * them do not refresh on change.
 */
package app.submitcontent.model

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData

class SubmitPreferencesViewModel : ViewModel() {

    /**
     * Plain vars that notify nobody, so they must be set before the layout binds them.
     */
    var sendEnabled = false
    var cancelEnabled = false
    var deleteVisible = false
    var editVisible = false
    var shareVisible = false
    var saveVisible = false
    var reportVisible = false
    var pinVisible = false

    /**
     * Bound views redraw when this changes, unlike the plain flags above.
     */
    var loadingIndicator = ObservableBoolean(false)

    var emptyState = ObservableBoolean(false)

    var errorState = ObservableBoolean(false)

    /**
     * Only the ViewModel can write this; observers get the read-only successEvent view.
     */
    private val _successEvent = MutableLiveData<Boolean>()
    val successEvent: LiveData<Boolean>
        get() = _successEvent

    private val _refreshEvent = MutableLiveData<Boolean>()
    val refreshEvent: LiveData<Boolean>
        get() = _refreshEvent

    private val _cancelEvent = MutableLiveData<Boolean>()
    val cancelEvent: LiveData<Boolean>
        get() = _cancelEvent

    /**
     * setValue must run on the main thread, so call this and the other emit methods from UI code.
     * The value is never reset to false here.
     */
    fun emitSuccess() {
        _successEvent.setValue(true)
    }

    fun emitRefresh() {
        _refreshEvent.setValue(true)
    }

    fun emitCancel() {
        _cancelEvent.setValue(true)
    }

    /** What the preferences sheet shows about the post. */
    val title = ObservableField<String?>()
    val description = ObservableField<String?>()
    val link = ObservableField<String?>()
    val channels = ObservableField<List<String>?>()
    val translationVisible = ObservableBoolean(false)
    val sharingVisible = ObservableBoolean(false)
    val commentingVisible = ObservableBoolean(false)
    val archived = ObservableBoolean(false)

    /** The toggles the user changes. */
    val allowCommentsField = ObservableBoolean(false)
    val allowTranslationField = ObservableBoolean(false)
    val allowSharingField = ObservableBoolean(false)

    private val _archiveClicked = MutableLiveData<Boolean>()
    val archiveClicked: LiveData<Boolean>
        get() = _archiveClicked

    private val _draftClicked = MutableLiveData<Boolean>()
    val draftClicked: LiveData<Boolean>
        get() = _draftClicked

    private val _saveClicked = MutableLiveData<Boolean>()
    val saveClicked: LiveData<Boolean>
        get() = _saveClicked

    /**
     * Each set* helper writes an observable field, so views bound to it update right away.
     */
    fun setTitle(value: String?) = title.set(value)

    fun setDescription(value: String?) = description.set(value)

    fun setLink(value: String?) = link.set(value)

    fun setChannels(value: List<String>?) = channels.set(value)

    fun setTranslationVisible(visible: Boolean) = translationVisible.set(visible)

    fun setSharingVisible(visible: Boolean) = sharingVisible.set(visible)

    fun setCommentingVisible(visible: Boolean) = commentingVisible.set(visible)

    fun setArchived(value: Boolean) = archived.set(value)

    /** A post that is not archived yet can be archived. */
    fun isArchivable(): Boolean = !archived.get()

    /**
     * Uses the value setter like setValue, so this too must be called on the main thread.
     */
    fun onArchiveClicked() {
        _archiveClicked.value = true
    }

    fun onDraftClicked() {
        _draftClicked.value = true
    }

    fun onSaveClicked() {
        _saveClicked.value = true
    }
}
