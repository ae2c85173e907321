/*
 * Maps one API reaction, with a fallback background color and a list position, to a
 * ReactionViewModel; a null reaction yields null.
 */
package app.contentlist.reaction;

import android.graphics.Color;

import com.weldatra.advodroid.api.model.ReactionsResponse;

import app.feed.viewmodel.ReactionViewModel;
import app.programs.AppUtils;

public class ReactionItemMapper {
    public static ReactionViewModel createReactionItem(ReactionsResponse.Reaction reaction, int bgColor, String position, String contentId, String contentType) {
        ReactionViewModel reactionViewModel = null;
        if (reaction != null) {
            reactionViewModel = new ReactionViewModel();
            // Fields are filled as written: user id to author name, content type to profile id,
            // position to avatar URL and content id to share URL.
            reactionViewModel.setAuthorName(reaction.getUserId());
            reactionViewModel.setTimestamp(AppUtils.getReactionUserName(reaction, false));
            reactionViewModel.setSubtitle(reaction.getDetails());
            reactionViewModel.setProfileId(contentType);
            reactionViewModel.setAvatarUrl(position);
            reactionViewModel.setShareUrl(contentId);
            // The user's avatar color if known, else the given fallback color
            reactionViewModel.position = reaction.getUserAvatarInfo() != null ? Color.parseColor(reaction.getUserAvatarInfo().getColor()) : bgColor;
            reactionViewModel.setReaction(reaction);
        }


        return reactionViewModel;
    }
}
