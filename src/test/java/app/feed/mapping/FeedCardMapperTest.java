package app.feed.mapping;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.weldatra.advodroid.api.model.feed.Feed;
import com.weldatra.advodroid.cache.CacheManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.feed.channel.PromotedChannelCard;

/** J40: a followed channel's card whose channel the cache doesn't hold yet is painted in the article overlay's colour. */
@RunWith(RobolectricTestRunner.class)
public class FeedCardMapperTest {

    @Test
    public void cardOfAChannelNotCachedTakesTheOverlayColour() {
        Feed feed = new Gson().fromJson("{\"attributes\":{\"subject_id\":\"99\"}}", Feed.class);
        PromotedChannelCard card = FeedCardMapper.toChannelCard(feed, "107", "0", "99", "FOLLOWING", CacheManager.instance);
        assertEquals(0xFF455A64, card.backgroundColor);
    }
}
