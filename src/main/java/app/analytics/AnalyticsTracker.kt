/*
 * Implements the photo-tracking listener by turning each callback into one Analytics event, adding
 * Page/Tab, library identifier or photo count parameters where the callback carries them.
 */
package app.analytics

import app.consent.media.tracking.AddPhotoTrackingListener

class AnalyticsTracker : AddPhotoTrackingListener {
    override fun trackStickerSelected(libraryId : String) {
        Analytics.builder().addParam("Page", "Submit").addParam("Tab", "Image").addParam("Identifier", libraryId).track("ADV:Sticker:tap")
    }

    override fun trackAddPhotoTap() {
        Analytics.builder().track("ADV:Submit:AddPhoto:SelectPhoto:tap")
    }

    override fun trackCropDone() {
        // Sent through trackEvent with no parameters, unlike the builder-based events.
        Analytics.trackEvent("ADV:Submit:AddPhoto:SelectAulbum:Crop:Done:tap")
    }

    override fun trackAddEffectsTap() {
        Analytics.builder().addParam("Page", "Submit").addParam("Tab", "Image").track("ADV:AddEffects:tap")
    }

    override fun trackPhotoCount(photoCount: Int) {
        // The count goes in as a numeric parameter, so 3 selected photos sends count=3.
        Analytics.builder().addParam("count", photoCount).track("ADV:Submit:AddPhoto:SelectAlbum:Next")
    }
}
