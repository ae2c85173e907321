package app.contentlist.reaction;

import android.graphics.Color;

import com.weldatra.advodroid.api.model.ReactionsResponse;

import app.feed.viewmodel.ReactionViewModel;
import app.programs.AppUtils;

public class ReactionItemMapper {
    public static ReactionViewModel createReactionItem(ReactionsResponse.Reaction reaction, int bgColor, String position, String contentId, String contentType) {
        // A null reaction yields null, and the caller adds that null to the list.
        ReactionViewModel reactionViewModel = null;
        if (reaction != null) {
            reactionViewModel = new ReactionViewModel();
            reactionViewModel.setUserId(reaction.getUserId());
            reactionViewModel.setUserName(AppUtils.getReactionUserName(reaction, false));
            reactionViewModel.setDetails(reaction.getDetails());
            reactionViewModel.setContentType(contentType);
            reactionViewModel.setPosition(position);
            reactionViewModel.setContentId(contentId);
            // The user's avatar color if known, else the given fallback color
            reactionViewModel.avatarColor = reaction.getUserAvatarInfo() != null ? Color.parseColor(reaction.getUserAvatarInfo().getColor()) : bgColor;
            reactionViewModel.setReaction(reaction);
        }


        return reactionViewModel;
    }
}
