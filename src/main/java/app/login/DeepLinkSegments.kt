/*
 * Kotlin extension shorthands that forward to DeepLinkParser, so call sites can write
 * uri.extractFirstSegmentUrl(); they add no logic.
 */
package app.login

import android.net.Uri

/**
 * Path segments of an invite or program link, as DeepLinkParser reads them: the first segment is
 * the brand (organisation) slug, the second the program slug.
 */
fun Uri.extractFirstSegmentUrl(): String = DeepLinkParser.extractFirstSegment(this)

fun Uri.extractSecondSegmentUrl(): String = DeepLinkParser.extractSecondSegment(this)
