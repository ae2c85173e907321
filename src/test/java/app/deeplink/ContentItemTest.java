/*
 * Runs plain JUnit checks, without Robolectric, on ContentItem route parsing and its static path
 * helpers.
 */
package app.deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class ContentItemTest {

    @Test
    public void routeNameSetsTheRouteTypeOfKnownRoutesOnly() {
        ContentItem item = new ContentItem();
        // A known route name sets both the RouteType and the tab name, while an unknown name
        // leaves the RouteType null.
        item.setRouteName("answered_polls");
        assertEquals(ContentItem.RouteType.ANSWERED_POLLS, item.getRouteType());
        assertEquals("answered_polls", item.getTabName());

        ContentItem unknown = new ContentItem();
        unknown.setRouteName("nowhere");
        assertNull(unknown.getRouteType());
    }

    @Test
    public void routeSuffixStartsAtTheFirstRouteSegment() {
        // Even with a double slash in the leading segments, the suffix starts at feed. A path
        // without a route segment gives an empty suffix. The prefix is a lone slash for a prefixed
        // path and empty when the path begins with the route.
        assertEquals("feed/3/news", ContentItem.extractRouteSuffix("/acme//brand/feed/3/news"));
        assertEquals("", ContentItem.extractRouteSuffix("/acme/brand"));
        assertEquals("/", ContentItem.extractPathPrefix("/acme/brand/feed/3"));
        assertEquals("", ContentItem.extractPathPrefix("/feed/3"));
    }
}
