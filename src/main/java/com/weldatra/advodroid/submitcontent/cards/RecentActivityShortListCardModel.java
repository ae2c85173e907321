/*
 * An attribution section card that also supplies a fixed order position through OrderedModel.
 */
package com.weldatra.advodroid.submitcontent.cards;

import com.weldatra.advodroid.WeldaTraApplication;

import app.consent.UiConstants;
import app.profile.cards.AttributionSection;
import app.feed.click.FeedCardClickHandler;
import app.programs.AppUtils;

public class RecentActivityShortListCardModel  extends AttributionSection implements OrderedModel{
    private final int modelOrderPosition;

    public RecentActivityShortListCardModel(UiConstants.CardType cardType,
                                            FeedCardClickHandler contentCardClickHandler,
                                            String userProfileId,
                                            String userDisplayName,
                                            int modelOrderPosition) {
        super(cardType,contentCardClickHandler,userProfileId,userDisplayName);
        this.modelOrderPosition =modelOrderPosition;
        // Marks the card as belonging to the current user when AppUtils.matchesContextValue
        // matches the given profile id against the application instance.
        this.setIsCurrentUser(AppUtils.matchesContextValue(userProfileId, WeldaTraApplication.getInstance()));
    }

    @Override
    public int getModelOrderPosition() {
        return this.modelOrderPosition;
    }
}
