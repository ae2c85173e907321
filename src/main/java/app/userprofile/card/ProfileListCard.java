/*
 * Base state for profile list cards shown through data binding: card type, current-user flag,
 * profile id, and loading and empty-state flags. Subclasses name their kind through getCardType,
 * and most setters notify observers with a per-property id so bound views redraw.
 */
package app.userprofile.card;

import androidx.databinding.BaseObservable;

import com.weldatra.advodroid.WeldaTraApplication;

import app.consent.AppPreferences;
import app.consent.UiConstants;
import app.databinding.EmptyViewBinding;

public abstract class  ProfileListCard extends BaseObservable {

    public UiConstants.CardType mShortLisType;
    public boolean mIsCurrentUser;
    public String mProfileId;
    public boolean mStopLoadingAnimation;

    public boolean mShowEmptyState;

    public EmptyViewBinding mCommonEmptyViewBinder;

    public boolean getIsCurrentUser() {
        return mIsCurrentUser;
    }

    public UiConstants.CardType getShortListType() {
        return mShortLisType;
    }

    public abstract String getCardType();

    public String getProfileId() {
        return mProfileId;
    }

    public boolean getShowEmptyState() {return mShowEmptyState;}

    public boolean getStopLoadingAnimation() {return mStopLoadingAnimation;}


    /**
     * Passing true replaces mProfileId with the id stored in AppPreferences; passing false leaves
     * the previous id in place. A later setProfileId call overwrites the stored id.
     */
    public void setIsCurrentUser(boolean isCurrentUser) {
        mIsCurrentUser = isCurrentUser;
        if (mIsCurrentUser) {
            mProfileId = AppPreferences.getStoredProfileId(WeldaTraApplication.getInstance());
        }
        notifyPropertyChanged(103);
    }

    public void setShortListType(UiConstants.CardType shortListType) {
        mShortLisType = shortListType;
        notifyPropertyChanged(161);
    }

    /**
     * Unlike the other setters it fires no change notification, so a bound view isn't told the id
     * changed.
     */
    public void setProfileId(String profileId) {
        mProfileId = profileId;
    }

    public void setShowEmptyState(boolean showEmptyState) {
        mShowEmptyState = showEmptyState;
        notifyPropertyChanged(163);
    }

    public void setStopLoadingAnimation(boolean stoploadingAnimation) {
        mStopLoadingAnimation = stoploadingAnimation;
        notifyPropertyChanged(170);
    }

}
