package app.deeplinking.hilt;

import d.a.a.a;
import d.a.a.b_2;

import java.util.Arrays;

public final class CompositeDeepLinkRoutes extends a {
    public CompositeDeepLinkRoutes(DeepLinkRoutes componentRoutes, SessionProvider sessionRoutes) {
        super(Arrays.asList(new b_2[]{componentRoutes, sessionRoutes}));
    }
}
