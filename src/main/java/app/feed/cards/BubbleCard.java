/*
 * Paints a feed card's accent color onto a speech-bubble layout and its container, and uses the
 * feed's id as the card's question id.
 */
package app.feed.cards;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.daasuu.bl.BubbleLayout;
import com.weldatra.advodroid.WeldaTraApplication;

import app.ui.colors.ColorUtils;

import java.util.Random;

import org.apache.commons.lang3.StringUtils;

public class BubbleCard extends FeedCard {
	/**
	 * Bubble stroke and container background always get the same color. It is the feed's border
	 * color when that string is non-blank and parsed by Color.parseColor. Otherwise it is a random
	 * feed color drawn from the application context.
	 */
	public static void bindBubbleColor(BubbleLayout bubble, BubbleCard card, View container) {
		if (card.getFeed() != null && StringUtils.isNotBlank(card.getFeed().getAttributes().getBorderColor())) {
			int color = Color.parseColor(card.getFeed().getAttributes().getBorderColor());
			bubble.setStrokeColor(color);
			container.setBackgroundColor(color);
		} else {
			// No border color from the feed: pick a random one
			Context appContext = WeldaTraApplication.getInstance();
			int color = ColorUtils.randomFeedColor(new Random(System.currentTimeMillis()), appContext);
			bubble.setStrokeColor(color);
			container.setBackgroundColor(color);
		}
	}

	@Override
	public String getQuestionId() {
		// Requires feed to be set.
		return feed.getId();
	}
}
