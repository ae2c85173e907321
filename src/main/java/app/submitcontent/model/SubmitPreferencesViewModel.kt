package app.submitcontent.model

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData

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
    private val _successEvent = MutableLiveData<Boolean>()
    val successEvent: LiveData<Boolean>
        get() = _successEvent

    private val _refreshEvent = MutableLiveData<Boolean>()
    val refreshEvent: LiveData<Boolean>
        get() = _refreshEvent

    private val _cancelEvent = MutableLiveData<Boolean>()
    val cancelEvent: LiveData<Boolean>
        get() = _cancelEvent

    fun emitSuccess() {
        _successEvent.setValue(true)
    }

    fun emitRefresh() {
        _refreshEvent.setValue(true)
    }

    fun emitCancel() {
        _cancelEvent.setValue(true)
    }
}
