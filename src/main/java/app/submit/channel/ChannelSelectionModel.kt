/*
 * Holds one row of a channel picker, either a section header from a string resource or a channel
 * entry. Enabled and checked state are exposed as observable properties for data binding. Each
 * setter stores the value and then notifies listeners so that bound views refresh.
 */
package app.submit.channel

import androidx.annotation.StringRes
import androidx.databinding.BaseObservable
import com.weldatra.advodroid.api.model.ContentChannel
import java.util.Objects

class ChannelSelectionModel(
    val id: String,
    val type: Int,
    val sectionNameResId: Int,
    val channel: ContentChannel?,
    private var _enabled: Boolean,
    private var _checked: Boolean,
    var section: ChannelSection
) : BaseObservable() {

    fun getEnabled() = _enabled

    fun setEnabled(enabled: Boolean) {
        this._enabled = enabled
        // Data binding property id of "enabled"
        notifyPropertyChanged(67)
    }

    fun getChecked() = _checked

    fun setChecked(checked: Boolean) {
        this._checked = checked
        // Data binding property id of "checked"
        notifyPropertyChanged(35)
    }

    /**
     * Returns the same backing flag as getChecked.
     */
    fun isChecked() = _checked

    /**
     * Id of the row's channel; null for a section header.
     */
    fun getChannelId(): String? = channel?.id

    /**
     * Channel rows take their id from the channel and start enabled and unchecked. They have no
     * section name, and their section stays NONE until it is assigned.
     */
    constructor(channel: ContentChannel) : this(
        channel.id,
        TYPE_CHANNEL,
        0,
        channel,
        true,
        false,
        ChannelSection.NONE
    )

    /**
     * Header rows use the resource id in decimal as their id; for example, resource 42 gives id
     * "42". The channel is null, so getChannelId returns null.
     */
    constructor(@StringRes sectionNameResId: Int) : this(
        sectionNameResId.toString(),
        TYPE_HEADER,
        sectionNameResId,
        null,
        true,
        false,
        ChannelSection.NONE
    )

    /**
     * Because enabled and checked are compared, toggling a row changes its equality and hash. A
     * row used as a set element or map key before a toggle won't be found after it.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as ChannelSelectionModel

        return id == other.id &&
                type == other.type &&
                sectionNameResId == other.sectionNameResId &&
                channel == other.channel &&
                section == other.section &&
                _enabled == other._enabled &&
                _checked == other._checked
    }

    override fun hashCode(): Int {
        return Objects.hash(id, type, sectionNameResId, channel, section, _enabled, _checked)
    }

    override fun toString(): String {
        return "ChannelSelectionModel(id=$id, type=$type, sectionNameResId=$sectionNameResId, channel=$channel, _enabled=$_enabled, _checked=$_checked, section=$section)"
    }

    companion object {
        const val TYPE_HEADER = 0
        const val TYPE_CHANNEL = 1
    }
}
