/*
 * Event carrying a string resource id, defaulting to R.string.post_not_yet_published.
 */
package com.weldatra.advodroid.events

import com.weldatra.hhe.android.googleplay.R

class PostNotPublishedEvent(val messageRes: Int = R.string.post_not_yet_published)
