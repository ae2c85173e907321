/*
 * Combines the fixed route registry with the SessionProvider registry into one DeepLinkDispatch
 * delegate, so a link can resolve against either one.
 */
package app.deeplinking.hilt;

import com.airbnb.deeplinkdispatch.BaseDeepLinkDelegate;
import com.airbnb.deeplinkdispatch.BaseRegistry;

import java.util.Arrays;

public final class CompositeDeepLinkRoutes extends BaseDeepLinkDelegate {
    public CompositeDeepLinkRoutes(DeepLinkRoutes componentRoutes, SessionProvider sessionRoutes) {
        super(Arrays.asList(new BaseRegistry[]{componentRoutes, sessionRoutes}));
    }
}
