/*
 * Empty observable card that the carousel adapter maps to its header card layout.
 */
package app.feed.channel;

import androidx.databinding.BaseObservable;

public class CarouselHeaderCard extends BaseObservable {
}
