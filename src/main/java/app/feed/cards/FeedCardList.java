/*
 * Models a feed item that shows a horizontal list of promoted channel cards, and binds that list
 * into a RecyclerView. On the first bind, bindCardList creates a CarouselCardListAdapter with a
 * divider and a horizontal layout manager. It reuses that adapter afterwards and pushes the card
 * list through setCardsWithHeader on every bind. A touch listener keeps horizontal drags in the
 * list, and bindFollowingLabel sets a black-tinted following icon.
 */
package app.feed.cards;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weldatra.advodroid.api.model.feed.Feed;
import com.weldatra.hhe.android.googleplay.R;

import app.consent.UiConstants;
import app.feed.cards.question.BaseCardModel;
import app.feed.carousel.CarouselCardListAdapter;
import app.feed.channel.PromotedChannelCard;
import app.feed.click.FeedCardClickHandler;
import app.ui.colors.UiUtils;

import androidx.core.content.ContextCompat;

import java.util.List;

/**
 * FeedCardList: used for List of Carousels Card View
 */

public class FeedCardList extends BaseCardModel {
	/**
	 * Channel cards built by CarouselCardFactory; getCards2 returns this list.
	 */
	public List<PromotedChannelCard> cards;
	public Feed feed;

	@Override
	public String getQuestionId() {
		return feed.getId();
	}

	@Override
	public Feed getFeed() {
		return feed;
	}

	public static void bindCardList(final RecyclerView rv,
	                                final FeedCardList cardList, final FeedCardClickHandler listener) {
		// Binds only when the feed and its attributes carry a cards list; otherwise the view is
		// left unchanged.
		if (cardList.getFeed() != null
				&& cardList.getFeed().getAttributes() != null
				&& cardList.getFeed().getAttributes().getCards() != null) {
			Context context = rv.getContext();
			CarouselCardListAdapter carouselCardListAdapter =
					(CarouselCardListAdapter) rv.getAdapter();
			// A null adapter marks the first bind. Decoration, layout manager and adapter are set
			// up only inside this branch, so rebinding the same view adds no second divider.
			if (carouselCardListAdapter == null) {
				carouselCardListAdapter =
						new CarouselCardListAdapter(cardList.getProfileId(), cardList.getAnswer(), false, true,
								UiConstants.CardType.FEED_CAROUSEL,
								cardList.getTrackingName(), listener);
				androidx.recyclerview.widget.DividerItemDecoration dividerItemDecoration =
						new androidx.recyclerview.widget.DividerItemDecoration(context, 0);
				dividerItemDecoration.setDrawable(
						ContextCompat.getDrawable(context, R.drawable.feed_divider));
				rv.addItemDecoration(dividerItemDecoration);
				rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
				rv.setAdapter(carouselCardListAdapter);
			}
			// Keeps the parent from taking over horizontal drags on the list
			rv.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
				                          @Override
				                          public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {

					                          // On a move event the parent is told not to
					                          // intercept. Returning false still lets the
					                          // RecyclerView handle the event itself.
					                          if(e.getAction() == MotionEvent.ACTION_MOVE) {
						                          rv.getParent().requestDisallowInterceptTouchEvent(true);
					                          }
					                          return false;
                                          }

				                          @Override
				                          public void onTouchEvent(RecyclerView rv, MotionEvent e) {}

				                          @Override
				                          public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {}
			                          }
			);
			// Runs on every bind, so a reused adapter also receives the current cards.
			carouselCardListAdapter.setCardsWithHeader(cardList.getCards2());
		}
	}

	public static void bindFollowingLabel(TextView followingTextView, FeedCardList cardList) {
		Drawable iconRes = ContextCompat.getDrawable(followingTextView.getContext(), R.drawable.following_label);
		// mutate() gives this drawable its own state, so tinting it black doesn't change other
		// drawables loaded from the same resource.
		UiUtils.tintDrawable(iconRes.mutate(), ContextCompat.getColor(followingTextView.getContext(), R.color.black));
		followingTextView.setCompoundDrawablesWithIntrinsicBounds(iconRes, null, null, null);
	}

	public void setCards(List<PromotedChannelCard> cards) {
		this.cards = cards;
	}

	public void setFeed(Feed feed) {
		this.feed = feed;
	}

	public List<PromotedChannelCard> getCards2() {
		return cards;
	}
}
