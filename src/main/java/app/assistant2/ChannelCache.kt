package app.assistant2

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.channel.ChannelRepository
import app.storage.AppPreferences
import com.weldatra.advodroid.api.model.ContentChannel
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import javax.inject.Singleton
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.schedulers.Schedulers

@Singleton
class ChannelCache @Inject constructor(private val channelRepository: ChannelRepository) : Clearable {

    @Inject
    lateinit var programDataCacheManager: ProgramManager

    // Map of channelID to channel object
    private var channelsMap: MutableMap<String, ContentChannel> = LinkedHashMap()
    private lateinit var channelsSource: LiveData<MutableMap<String, ContentChannel>>

    /**
     * Holds every running subscription so reset can cancel them together.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Success callbacks of reloads, run once more when the reloaded channels reach the map.
     */
    private val reloadedActions: MutableList<Action> = ArrayList()

    init {
        // Starts observing at construction, so channelsMap fills as soon as the repository emits.
        observeChannels()
    }

    override fun reset() {
        // Pending reloads are cancelled before clearing, so a late result cannot refill the map.
        disposables.clear()
        channelsMap.clear()
        disposables.add(channelRepository.clearChannels()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({emptyAction()}, {
                    // Reset failures are dropped; the map is already empty.
                    e: Throwable -> ignoreError(e)
                }))
    }

    /**
     * Reloads the channels and runs the matching callback when done.
     */

    fun reloadChannels(onSuccess: Action?, onError: Action?) {
        // Runs off the main thread, and callbacks run on the main thread; channelsMap itself is
        // updated through the LiveData observer, not here, so onSuccess also runs again there.
        disposables.add(channelRepository.fetchChannels()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    runAction(onSuccess)
                    onSuccess?.let { reloadedActions.add(it) }
                }, {
                    e: Throwable? -> runActionOnError(onError, e)
                }))
    }

    fun getChannels(): Collection<ContentChannel> {
        // Live view of the current map; a later emission replaces the map rather than changing
        // this view.
        return channelsMap.values
    }

    /** getChannels() read as a property from Kotlin. */
    val channels: Collection<ContentChannel>
        @JvmName("channelsCollection") get() = getChannels()

    @Synchronized
    fun getChannel(channelID: String?): ContentChannel? {
        // A null ID never matches rather than being looked up.
        return if(channelID == null) {
            null
        } else channelsMap[channelID]
    }

    private fun observeChannels() {
        channelsSource = channelRepository.observeChannels().map<MutableList<ContentChannel>, MutableMap<String, ContentChannel>>(::filterChannels)
        // Observed forever with no lifecycle owner to stop it, which suits a singleton.
        channelsSource.observe(androidx.lifecycle.ProcessLifecycleOwner.get()) {
            channelsMap = it
            reloadedActions.forEach(::runAction)
            reloadedActions.clear()
        }
    }

    fun onResume() {
        refresh()
    }

    fun refresh() {
        // Skips network reloads until a program session exists.
        if (AppPreferences.isProgramLoggedIn()) {
            reloadChannels(null, null)
        }
    }

    /**
     * Helper method to filter out the default channel and channel "0"
     */
    private fun filterChannels(channels: MutableList<ContentChannel>): MutableMap<String, ContentChannel> {
        val filtered: MutableMap<String, ContentChannel> = LinkedHashMap()
        val defaultChannel = programDataCacheManager.getDefaultContentChannelId()
        for (channel in channels) {
            // Drops the program's default channel and the placeholder ID "0"; the LinkedHashMap
            // keeps the repository order.
            if (channel.id != defaultChannel && channel.id != "0") {
                filtered[channel.id] = channel
            }
        }
        return filtered
    }

    companion object {
        private fun runAction(onSuccess: Action?) {
            onSuccess?.run()
        }

        private fun runActionOnError(onError: Action?, e: Throwable?) {
            onError?.run()
        }

        private fun emptyAction() {}

        private fun ignoreError(e: Throwable?) {}
    }
}
