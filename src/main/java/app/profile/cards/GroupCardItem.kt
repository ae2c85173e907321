/*
 * Wraps one FieldGroup as a profile list card that reports no card type.
 */
package app.profile.cards

import app.userprofile.card.ProfileListCard
import app.profile.model.FieldGroup
import app.profile.view.ProfileSection

/**
 * Wrapper for a profile info card section.
 */
class GroupCardItem(val group: FieldGroup) : ProfileListCard() {
    init {
        // Only the contact-info group is forced open when the card is built; every other group
        // keeps its current flag.
        if (ProfileSection.CONTACT_INFO.value == group.name) {
            group.setExpanded(true)
        }
    }

    override fun getCardType(): String? {
        return null
    }
}
