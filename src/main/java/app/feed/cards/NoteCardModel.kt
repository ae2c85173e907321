/*
 * Binds a note card's bubble border, its top bar color and its collapsible text from the feed
 * item. bindBorderColor parses the item's border color and falls back to a random feed color.
 * bindReadMore decodes the text with ActionStrings and attaches a ReadMoreConfig. It logs each
 * expand or collapse as a card click, opens the article on tap only while the text is collapsed,
 * and offers a copy dialog on long press.
 */
package app.feed.cards

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.daasuu.bl.BubbleLayout
import com.weldatra.advodroid.WeldaTraApplication
import com.weldatra.advodroid.events.CopyDialogShowEvent
import com.weldatra.hhe.android.googleplay.R
import app.analytics.event.EventData
import app.analytics.event.EventTracker
import app.customviews.ReadMoreConfig
import app.feed.click.FeedCardClickHandler
import app.restrictions.RestrictionsPreferences
import app.ui.colors.ColorUtils
import app.web.util.ActionStrings
import org.apache.commons.lang3.StringUtils
import org.greenrobot.eventbus.EventBus
import java.util.Random

class NoteCardModel : FeedCard() {

    override fun getQuestionId(): String {
        return feed.id
    }

    companion object {

        @JvmStatic
        fun bindBorderColor(
            bubbleLayout: BubbleLayout,
            model: NoteCardModel,
            topBar: View
        ) {
            // The fallback is a random feed color seeded with the current time. It applies when
            // feed or attributes is null, or the border color is missing or not a valid color.
            var color = ColorUtils.randomFeedColor(Random(System.currentTimeMillis()),WeldaTraApplication.getInstance())

            model.feed?.let {
                it.attributes?.let {
                    val borderColor: String? = it.getBorderColor()
                    if (StringUtils.isNotEmpty(borderColor)) {
                        try {
                            // For example, "#FF8800" parses to an opaque color, while "abc" throws
                            // and leaves the fallback in place.
                            color = Color.parseColor(borderColor)
                        } catch (e: IllegalArgumentException) {
                            // Keep the fallback color.
                        }
                    }
                }
            }
            bubbleLayout.setStrokeColor(color);
            topBar.setBackgroundColor(color)
        }

        @JvmStatic
        fun bindReadMore(
            textView: TextView,
            model: NoteCardModel,
            text: String,
            listener: FeedCardClickHandler?,
            linesInPortrait: Int) {
            // Zero or a negative count falls back to ten lines, so 0 gives 10 and 4 stays 4.
            val visibleLines = if (linesInPortrait > 0) linesInPortrait else 10

            val readMoreOption: ReadMoreConfig = ReadMoreConfig.Builder().withVisibleLines(visibleLines, 1)
                .withReadMoreText(textView.context.resources.getString(R.string.read_more))
                .withReadLessText(textView.context.resources.getString(R.string.read_less))
                .withReadMoreColor(Color.BLUE)
                .withReadLessColor(Color.BLUE)
                .withLinkUnderline(false)
                .withEllipsis(false)
                .build()

            // The tag is the simple name of the companion object
            val decodedText = ActionStrings.decode(text, NoteCardModel.javaClass.simpleName)
            // The read-more control measures and shows the decoded text, not the raw input.
            readMoreOption.bind(textView, decodedText)

            readMoreOption.setToggleListener(object : ReadMoreConfig.ToggleListener {
                override fun onToggle(expanded: Boolean) {
                    // The channel id is sent only when location equals "channel" ignoring case. So
                    // "Channel" includes it, and "feed" sends null.
                    EventTracker.trackCardClick(
                        EventData().setEventName(if (expanded) "ADV:ContentCard:showmore" else "ADV:ContentCard:showless")
                            .setLocation(model.location)
                            .setFeedItemId(model.feed.feedItemId)
                            .setContentId(model.feed.id)
                            .setProfileId(model.profileId)
                            .setContentChannelId(if (StringUtils.equalsIgnoreCase(model.location, "channel")) model.channelId else null)
                            .setPosition(model.cardPosition)
                    )
                }
            })

            textView.setOnClickListener {
                // cardPosition must hold a decimal integer, because parseInt throws on anything
                // else.
                if (!readMoreOption.isExpanded && (listener != null)) {
                    listener.onArticleClick(null, model.feed, Integer.parseInt(model.cardPosition))
                }
            }

            // Returning true consumes the long press in both branches, so no click follows it. The
            // dialog receives the raw text, not the decoded one.
            textView.setOnLongClickListener { view ->
                if(!RestrictionsPreferences.isCopyPasteDisabled(view.context)){
                EventBus.getDefault().post(CopyDialogShowEvent(text))
                }
                return@setOnLongClickListener true
            }
        }
    }
}
