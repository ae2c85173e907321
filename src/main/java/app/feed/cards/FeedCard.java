/*
 * Base model for content cards in the feed, holding a Feed plus the display strings the factories
 * fill in, and static data-binding helpers for its text views. The setters raise data-binding
 * change notifications so bound layouts refresh. bindReadMoreText shows a collapsible description
 * and tracks expand and collapse events. It also opens the article on a tap while collapsed and
 * posts a copy dialog event on long press unless copy-paste is restricted. descriptionText
 * flattens article HTML to text, and getPublishedDate hides the date for posts not in the
 * published state.
 */
package app.feed.cards;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.weldatra.advodroid.api.model.feed.Feed;
import com.weldatra.advodroid.events.CopyDialogShowEvent;
import com.weldatra.hhe.android.googleplay.R;

import app.analytics.event.EventData;
import app.analytics.event.EventTracker;
import app.consent.LandingAssets;
import app.customviews.ReadMoreConfig;
import app.feed.cards.question.BaseCardModel;
import app.feed.click.FeedCardClickHandler;
import app.restrictions.RestrictionsPreferences;
import app.submit.di.ContentType;
import app.web.util.ActionStrings;
import app.ui.colors.UiUtils;

import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;

import org.apache.commons.lang3.StringUtils;

import org.greenrobot.eventbus.EventBus;

public class FeedCard extends BaseCardModel {
	public Feed feed;
	public String title;
	public String description;
	public String publishedDate;
	public String buttonLabel;
	public String sourceText;
	public boolean viewed;
	public int likeCount;

	public static void bindReadMoreText(TextView feedTv, final FeedCard card, String text,
	                                    final FeedCardClickHandler clickHandler, Integer readMoreStyle){
		// readMoreStyle is the collapsed line count; zero or a negative value falls back to 4
		// lines.
		int max = readMoreStyle > 0 ? readMoreStyle : 4;
		final Context context = feedTv.getContext();
		ReadMoreConfig readMoreConfig = new ReadMoreConfig.Builder()
				.lines(max, 1)
				.readMoreText(context.getResources().getString(R.string.read_more))
				.readLessText(context.getResources().getString(R.string.read_less))
				.readMoreColor(Color.BLUE)
				.readLessColor(Color.BLUE)
				.showUnderline(false)
				.clickable(false)
				.build();

		// The text is decoded first and article HTML is flattened after that. The same string is
		// both displayed and offered for copying, so the two always match.
		final String shown = descriptionText(card != null ? card.getFeed() : null, ActionStrings.decode(text, FeedCard.class.getSimpleName()));
		readMoreConfig.bind(feedTv, shown);
		readMoreConfig.setOnToggleListener(show -> {
			// Without a card there is nothing to report, so toggles go untracked.
			if (card == null) return;
			// The content channel id is sent only when the tracking name equals "channel",
			// ignoring case. The position sent is the card's subtitle.
			EventData eventData = new EventData()
					.setEventName(show ? "ADV:ContentCard:showmore" : "ADV:ContentCard:showless")
					.setLocation(card.getTrackingName())
					.setFeedItemId(card.getFeed().getFeedItemId())
					.setContentId(card.getFeed().getId())
					.setProfileId(card.getProfileId())
					.setContentChannelId(StringUtils.equalsIgnoreCase(card.getTrackingName(), "channel") ? card.getAnswer() : null)
					.setPosition(card.getSubtitle());
			EventTracker.trackCardClick(eventData);
		});
		if (clickHandler != null) {
			// A tap opens the article unless the text is expanded
			feedTv.setOnClickListener(v -> {
				// While expanded, taps do nothing. A tap while collapsed needs a non-null card
				// whose subtitle parses as an int position.
				if (!readMoreConfig.isExpanded()) {
					clickHandler.onArticleClick(null, card.feed, Integer.parseInt(card.getSubtitle()));
				}
			});
		}
		feedTv.setOnLongClickListener(view -> {
			if (!(RestrictionsPreferences.isCopyPasteDisabled(view.getContext()))) {
				EventBus.getDefault().post(new CopyDialogShowEvent(shown));
			}
			// Returns true in both cases, so the long press is consumed even when copying is
			// disabled.
			return true;
		});
	}

	/**
	 * A post's decoded description as its card or row shows it: an article's description is its
	 * html, shown as text; the other types' descriptions are plain text, shown as typed.
	 */
	public static String descriptionText(Feed feed, String decoded) {
		// Compact HTML mode is used and the result is trimmed, so for example "<p>Hi</p>" for an
		// article becomes "Hi".
		return feed != null && feed.getAttributes() != null && feed.getAttributes().getContentType() == ContentType.ARTICLE
				? HtmlCompat.fromHtml(decoded, HtmlCompat.FROM_HTML_MODE_COMPACT).toString().trim() : decoded;
	}

	public static void bindFeaturedLabel(TextView label, String featuredLabel) {
		// A blank label changes nothing on the view.
		if (StringUtils.isNotBlank(featuredLabel)) {
			label.setText(featuredLabel);
			int featuredColor = LandingAssets.getCacheColorAccent(label.getContext());
			label.setTextColor(featuredColor);
			// The icon is tinted with the same cached accent color as the label text.
			Drawable featuredIcon = ContextCompat.getDrawable(label.getContext(), R.drawable.featured_icon);
			UiUtils.tintDrawable(featuredIcon, LandingAssets.getCacheColorAccent(label.getContext()));
			label.setCompoundDrawablesWithIntrinsicBounds(featuredIcon, null, null, null);
		}
	}

	/**
	 * The card's list position, as the avatar tap reports it; the same value as getSubtitle().
	 */
	public String getClickData() {
		return getSubtitle();
	}

	public String getSourceText() {
		return sourceText;
	}

	public boolean isViewed() {
		return viewed;
	}

	@Override
	public String getQuestionId() {
		return feed.getId();
	}

	@Override
	public Feed getFeed() {
		return feed;
	}

	public String getPublishedDate() {
		// Only a publication state exactly equal to "published" shows the stored date; any other
		// state gives "". Requires feed and its attributes.
		return StringUtils.equals("published", feed.getAttributes().getPublicationState()) ? publishedDate : "";
	}

	public String getButtonLabel() {
		return buttonLabel;
	}

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	public void setButtonLabel(String buttonLabel) {
		this.buttonLabel = buttonLabel;
		// Each setter raises a change for its own data-binding property id so bound views pick up
		// the new value.
		notifyPropertyChanged(7);
	}

	public void setDescription(String description) {
		this.description = description;
		notifyPropertyChanged(52);
	}

	public void setFeed(Feed feed) {
		// Unlike the other setters, this one raises no change notification.
		this.feed = feed;
	}

	public void setSourceText(String sourceText) {
		this.sourceText = sourceText;
		notifyPropertyChanged(75);
	}

	public void setViewed(boolean viewed) {
		this.viewed = viewed;
		notifyPropertyChanged(110);
	}

	public void setPublishedDate(String publishedDate) {
		this.publishedDate = publishedDate;
		notifyPropertyChanged(145);
	}

	public void setLikeCount(int likeCount) {
		this.likeCount = likeCount;
		notifyPropertyChanged(149);
	}

	public void setTitle(String title) {
		this.title = title;
		notifyPropertyChanged(184);
	}
}
