package app.submitcontent.model

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import dispatch.w

class SubmitPreferencesViewModel : ViewModel() {

    /**
     * These plain flags notify nothing; a view must re-read them. The ObservableBoolean fields
     * below update bindings themselves.
     */
    var sendEnabled = false
    var cancelEnabled = false
    var deleteVisible = false
    var editVisible = false
    var shareVisible = false
    var saveVisible = false
    var reportVisible = false
    var pinVisible = false

    var loadingIndicator = ObservableBoolean(false)

    var emptyState = ObservableBoolean(false)

    var errorState = ObservableBoolean(false)

    /**
     * Only this class emits; observers get the read-only LiveData view.
     */
    private val _successEvent = w<Boolean>()
    val successEvent: LiveData<Boolean>
        get() = _successEvent

    private val _refreshEvent = w<Boolean>()
    val refreshEvent: LiveData<Boolean>
        get() = _refreshEvent

    private val _cancelEvent = w<Boolean>()
    val cancelEvent: LiveData<Boolean>
        get() = _cancelEvent

    fun emitSuccess() {
        _successEvent.p(true)
    }

    fun emitRefresh() {
        _refreshEvent.p(true)
    }

    fun emitCancel() {
        _cancelEvent.p(true)
    }
}
