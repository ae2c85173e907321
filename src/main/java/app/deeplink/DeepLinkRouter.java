package app.deeplink;

import android.net.Uri;

import com.google.gson.JsonObject;
import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.cache.CacheManager;

import app.consent.AppPreferences;
import app.consent.UiConstants.HomeSection;
import app.consent.UiConstants.ListSection;
import d.u.a.assistant.CacheKey;
import app.deeplink.ContentItem.RouteType;
import app.login.DeepLinkParser;
import app.web.util.JsonUtils;
import app.web.util.UrlParams;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import timber.log.Timber;

public class DeepLinkRouter {

    public static class UrlBuilder {
        public String host;
        public String scheme;
        public String path;
        public String program;
        public String token;
        public String location;
        public String orgSlug;
        public String programSlug;

        /**
         * Query parameters for the URL; build adds location, token, program and slug entries to
         * this same map, so a map passed to setParams is changed by build.
         */
        public Map<String, String> params = new HashMap<>();

        public UrlBuilder setHost(String host) {
            this.host = host;
            return this;
        }

        public UrlBuilder setScheme(String scheme) {
            this.scheme = scheme;
            return this;
        }

        public UrlBuilder setProgram(String program) {
            this.program = program;
            return this;
        }

        public UrlBuilder setProgramSlug(String programSlug) {
            this.programSlug = programSlug;
            return this;
        }

        public UrlBuilder setToken(String token) {
            this.token = token;
            return this;
        }

        public UrlBuilder setPath(String path) {
            this.path = path;
            return this;
        }

        public UrlBuilder setLocation(String location) {
            this.location = location;
            return this;
        }

        public UrlBuilder setOrgSlug(String orgSlug) {
            this.orgSlug = orgSlug;
            return this;
        }

        /**
         * Replaces the default map instead of merging into it, so entries must already be in the
         * passed map; build still adds its own keys afterwards.
         */
        public UrlBuilder setParams(Map<String, String> params) {
            this.params = params;
            return this;
        }

        public String build() {

            StringBuilder deepLink = new StringBuilder();
            deepLink.append(scheme);
            deepLink.append(host.toLowerCase());

            if (StringUtils.isNotBlank(path)) {
                deepLink.append("/");
                deepLink.append(path);
            }
            if (StringUtils.isNotBlank(location)) {
                params.put("loc", location);
            }
            if (StringUtils.isNotBlank(token)) {
                params.put("tok", token);
            }
            if (StringUtils.isNotBlank(programSlug)) {
                params.put("program_slug", programSlug);
            }
            if (StringUtils.isNotBlank(orgSlug)) {
                params.put("org_slug", orgSlug);
            }
            if (StringUtils.isNotBlank(program)) {
                params.put("program", program);
            } else if (StringUtils.isBlank(programSlug) && StringUtils.isBlank(orgSlug)) {
                params.put("program", AppPreferences.getCurrentAccountId());
            }
            if (StringUtils.isNotBlank(programSlug)) {
                params.put("program_slug", programSlug);
            }
            if (StringUtils.isNotBlank(orgSlug)) {
                params.put("org_slug", orgSlug);
            }

            // The collected map is handed to UrlParams, which appends it to the base URL as the
            // query string.
            return UrlParams.appendQueryParams(deepLink.toString(), params);
        }

    }

    /**
     * Splits the route into segments and sets a route name or type from the first segment; segment
     * 1 then becomes the ids. Query parameters are applied last, so an "ids" query value replaces
     * the one taken from the path.
     */
    public static ContentItem parseRoute(String origRoute) {
        ContentItem item = new ContentItem();
        Uri routeUri = Uri.parse(origRoute);

        String route = getRouteFragment(routeUri);

        if (StringUtils.isNotBlank(route)) {
            String[] routeParts = StringUtils.split(route, "/");
            ArrayList<String> routeList = new ArrayList(Arrays.asList(routeParts));

            if (routeList.size() != 0) {

                // Matches "comments" anywhere in the route, not only as a segment, and keeps the
                // whole stripped route as the comments path, e.g. "contents/5/comments".
                if (StringUtils.equals(routeList.get(0), "contents") && StringUtils.contains(route, "comments")) {
                    item.setRouteName("comments");
                    item.setCommentsPath(route);
                } else if (StringUtils.equals(routeList.get(0), "service") && StringUtils.contains(route, "command")) {
                    // Needs at least four segments. For /service/t1/command/c9 the payload is
                    // "t1-c9", and the ids later become "t1".
                    if (routeList.size() > 3) {
                        // /service/{taskid}/command/{commandid}
                        item.setRouteName("command");
                        item.setPayload(routeList.get(1) + "-" + routeList.get(3));
                    }
                } else if (StringUtils.equals(routeList.get(0), "feed") && routeList.size() > 1 && StringUtils.isAlphanumeric(routeList.get(1))) {
                    if (StringUtils.equals(routeList.get(1), "resources")) {
                        item.setRouteType(RouteType.RESOURCES);
                        // Removing the "resources" segment lets the following segment become the
                        // ids, so feed/resources/42 gives ids "42".
                        routeList.remove(1);
                    } else {
                        // /feed/{page_no}/{category name}
                        item.setRouteType(RouteType.FEEDFILTER);
                    }
                } else if (StringUtils.equals(routeList.get(0), "assistant")) {
                    if (StringUtils.contains(route, "command")) {
                        if (routeList.size() > 4) {
                            // /assistant/{page_no}/command/{commandid}/{task_id}
                            item.setRouteName("command");
                            // This takes segments 4 and 3. For example, /assistant/3/command/c9/t1
                            // gives "t1-c9".
                            item.setPayload(routeList.get(4) + "-" + routeList.get(3));
                        }

                    } else if (StringUtils.contains(route, "service")) {
                        if (routeList.size() > 2) {
                            // call /service
                            item.setRouteType(RouteType.SERVICE);
                        }
                    } else {
                        // /assistant/{page_no}/{search}
                        item.setRouteName("assistant");
                    }
                    // Dropping the page number shifts later segments down, so /assistant/2/shoes
                    // sets ids to "shoes" rather than "2".
                    if (routeList.size() > 1) {
                        routeList.remove(1);
                    }
                } else {
                    // Any other first segment becomes the route name as written, e.g.
                    // "notifications/7" gives name "notifications" and ids "7".
                    item.setRouteName(routeList.get(0));
                }
                if (routeList.size() > 1) {
                    item.setIds(routeList.get(1));
                }
            }

        }

        applyQueryParams(item, routeUri);

        logRoute(routeUri, item);
        return item;
    }

    /**
     * Prefers the URI fragment. When the fragment is blank, it takes the path from the first
     * position where the suffix returned by ContentItem.extractRouteSuffix occurs.
     */
    public static String getRouteFragment(Uri routeUri) {
        String route = routeUri.getFragment();

        if (StringUtils.isBlank(route)) {
            String remainder = ContentItem.extractRouteSuffix(routeUri.getPath());
            Timber.d("getRouteFragment : " + StringUtils.indexOf(routeUri.getPath(), remainder));
            // StringUtils.substring returns null for a null path, and StringUtils.strip then keeps
            // it null.
            route = StringUtils.substring(routeUri.getPath(), StringUtils.indexOf(routeUri.getPath(), remainder));
            Timber.d("getRouteFragment : " + route);
        }

        // strip leading and trailing slashes
        return StringUtils.strip(route, "/");
    }


    public static ContentItem parseSchemeUri(String origRoute) {
        ContentItem item = new ContentItem();
        Uri routeUri = Uri.parse(origRoute);


        // Runs before the ids are set, so the comments and org-chart checks see the raw path.
        applyPathParams(item, routeUri);
        if (StringUtils.isNotBlank(routeUri.getPath())) {
            String[] routeList = StringUtils.split(routeUri.getPath(), "/");
            if (routeList.length > 0) {
                item.setIds(routeList[0]);
            }
        }

        applyQueryParams(item, routeUri);
        logRoute(routeUri, item);
        return item;
    }

    public static ContentItem parseDeepLink(String deepLink) {
        ContentItem item = new ContentItem();
        if (StringUtils.isNotBlank(deepLink)) {
            String[] routeParts = deepLink.split("/+");
            if (routeParts.length >= 2) {
                if (routeParts[0].toLowerCase(Locale.US).startsWith("sc")) {
                    item = DeepLinkRouter.parseSchemeUri(deepLink);
                    item.setPushOrigin(true);
                } else if (routeParts[0].toLowerCase(Locale.US).startsWith("https")) {
                    item = DeepLinkRouter.parseRoute(deepLink);
                    item.setPushOrigin(false);
                }
            }
        }
        // Covers blank input, links with other schemes (such as http) and parsed links that set no
        // route type; all of these end up as ERROR.
        if (item.getRouteType() == null) {
            item.setRouteType(RouteType.ERROR);
        }
        Timber.d(item.toString());
        return item;
    }

    public static String assistantUrl() {
        return new UrlBuilder()
                .setScheme("sc://")
                .setHost("assistant")
                .build();
    }

    public static String exploreUrl(String id) {
        return new UrlBuilder()
                .setScheme("sc://")
                .setHost("explore")
                .setPath(id)
                .build();
    }

    public static String feedUrl(String program) {
        return new UrlBuilder()
                .setScheme("sc://")
                .setHost("feed")
                .setProgram(program)
                .build();
    }

    /**
     * Parses a scheme or https deep link and rebuilds it as an sc:// url.
     */
    public static String toDeepLinkUrl(String deeplinkUrl) {
        ContentItem item = parseDeepLink(deeplinkUrl);

        // Unrecognised links are returned unchanged, so callers always get a usable string.
        if (item.getRouteType() == RouteType.ERROR) {
            return deeplinkUrl;
        }

        UrlBuilder builder = new UrlBuilder();
        Map<String, String> params = new HashMap<>();

        if (item.getRouteType() == RouteType.ACTIVITIES) {
            params.put("user_id", AppPreferences.getStoredProfileId(WeldaTraApplication.getInstance()));
            // Ordinals are sent as strings, so reordering the ListSection or HomeSection constants
            // changes the numbers written into these URLs.
            params.put("content_list_type", "" + ListSection.RECENT.ordinal());
        } else if (item.getRouteType() == RouteType.BOOKMARKS) {
            params.put("user_id", AppPreferences.getStoredProfileId(WeldaTraApplication.getInstance()));
            params.put("content_list_type", "" + ListSection.BOOKMARK.ordinal());
        } else if (item.getRouteType() == RouteType.NOTIFICATIONS) {
            params.put("assistant_list_type", "" + HomeSection.NOTIFICATIONS.ordinal());
            params.put("program", item.getProgram());
            params.put("program_slug", item.getProgramSlug());
            if (StringUtils.isNotBlank(item.getIds())) {
                params.put("ids", item.getIds()); // notification id
                // The notification id moves into the query, and clearing it keeps it out of the
                // URL path that the else branch below builds.
                item.setIds(null);
            }
        } else if (item.getRouteType() == RouteType.SEARCH) {
            String cacheKey = CacheKey.SEARCH_HISTORY.getKey();
            // The scope is the program and the program slug joined together, and only when both
            // are non-blank; otherwise null is passed to the cache lookup.
            String scope = StringUtils.isNotBlank(item.getProgram()) && StringUtils.isNotBlank(item.getProgramSlug()) ?
                    item.getProgram() + item.getProgramSlug() : null;
            String existingEndpoint = CacheManager.Companion.getInstance().getEndpointFor(cacheKey, scope);
            // no stored endpoint: clear the cache
            if (StringUtils.isBlank(existingEndpoint)) {
                // This clears the whole cache, not only the search-history entry, whenever no
                // endpoint is stored for the key and scope.
                CacheManager.Companion.getInstance().clearCache();
            }

            params.put("assistant_list_type", "" + HomeSection.SEARCH.ordinal());
            params.put("assistant_search_type", StringUtils.isNotBlank(item.getPayload()) ? item.getPayload() : "search");
            params.put("endpoint", item.getEndpoint());
            params.put("title", item.getTitle());
            params.put("api_verb", item.getApiVerb());

        } else if (item.getRouteType() == RouteType.RESOURCES) {
            CacheManager.Companion.getInstance().clearCache();
            params.put("assistant_list_type", "" + HomeSection.RESOURCES.ordinal());
        } else if (item.getRouteType() == RouteType.SERVICE) {
            params.put("assistant_list_type", "" + HomeSection.SERVICE.ordinal());
            params.put("title", item.getTitle());
        } else if (item.getRouteType() == RouteType.TODOS) {
            params.put("assistant_list_type", "" + HomeSection.TODO.ordinal());
            params.put("title", item.getTitle());
        } else if (item.getRouteType() == RouteType.COMMAND) {
            // A command link is rewritten as a search with empty endpoint and verb, and its
            // payload (e.g. "t1-c9" from parseRoute) is used as the title.
            item.setRouteType(RouteType.SEARCH);
            item.setIds(null);
            params.put("endpoint", "");
            params.put("assistant_list_type", "" + HomeSection.SEARCH.ordinal());
            params.put("api_verb", "");
            params.put("title", item.getPayload());
            params.put("service_command", "service_command");
        } else if (item.getRouteType() == RouteType.ANSWERED_POLLS || (item.getRouteType() == RouteType.POLLS && StringUtils.equals(item.getIds(), "answered"))) {
            params.put("assistant_list_type", "" + HomeSection.ANSWERED_POLLS.ordinal());
            params.put("title", item.getTitle());
        } else if (item.getRouteType() == RouteType.POLLS) {
            params.put("assistant_list_type", "" + HomeSection.POLL.ordinal());
        }

        params.put("deep_link_origin", item.isPushOrigin() ? "push_deeplink" : "email_deeplink");

        String host;
        if (item.getRouteType() == RouteType.COMMENTS) {
            if (item.isPushOrigin()) {
                host = "contents";
            } else {
                host = "";
            }
            builder.setScheme("sc://")
                    .setHost(host + item.getCommentsPath());
        } else if (item.getRouteType() == RouteType.COMMANDS) {
            item.setRouteType(RouteType.SEARCH);
            params.put("assistant_list_type", "" + HomeSection.SEARCH.ordinal());
            params.put("assistant_search_type", "assistant");
            builder.setScheme("sc://")
                    .setHost("search");
        } else if (item.getRouteType() == RouteType.ASSISTANT && StringUtils.isNotBlank(item.getIds())) {
            item.setRouteType(RouteType.SEARCH);
            String scope = StringUtils.isNotBlank(item.getProgram()) && StringUtils.isNotBlank(item.getProgramSlug()) ?
                    item.getProgram() + item.getProgramSlug() : null;
            String cacheKey = "search";
            // This uses the literal key "search" with the same program-and-slug scope as the
            // SEARCH branch.
            String endpoint = CacheManager.Companion.getInstance().getEndpointFor(cacheKey, scope);
            params.put("assistant_search_type", "assistant");
            params.put("endpoint", endpoint);
            params.put("assistant_list_type", "" + HomeSection.SEARCH.ordinal());
            params.put("api_verb", "POST");
            if (StringUtils.isNotBlank(item.getIds())) {
                JsonObject search = new JsonObject();
                search.addProperty("context", "search");
                search.addProperty("ids", item.getIds());
                search.addProperty("program", item.getProgram());
                search.addProperty("request_type", item.getRequestType());
                search.addProperty("program_slug", item.getProgramSlug());
                item.setPayload(JsonUtils.toJson(search));
                item.setIds(null);
                params.put("hide_search_bar", "true");
            }
            if (StringUtils.isNotBlank(item.getPayload())) {
                params.put("payload", item.getPayload());
            }
            builder.setScheme("sc://")
                    .setHost(item.getRouteName());
        } else {

            builder.setScheme("sc://")
                    .setHost(item.getRouteName())
                    .setPath(item.getIds());
        }

        if (StringUtils.isNotBlank(item.getOrgSlug())) {
            builder.setOrgSlug(item.getOrgSlug());
        }

        // setParams passes the per-route map, and build then adds program, slugs, location and
        // token to it. If the item has no program and no slugs, the current account id is used as
        // the program.
        return builder.setProgram(item.getProgram())
                .setProgramSlug(item.getProgramSlug())
                .setLocation(item.getLocation())
                .setToken(item.getToken())
                .setParams(params)
                .build();

    }

    public static String submitUrl() {
        return new UrlBuilder()
                .setScheme("sc://")
                .setHost("submit")
                .build();
    }

    public static String buildUrl(RouteType routeType, Map<String, String> params) {
        String url;
        switch (routeType) {
            case EXPLORE:
                url = "sc://" + "explore";
                break;
            case SEARCH:
                url = "sc://" + "search";
                break;
            case NOTIFICATIONS:
                url = "sc://" + "notifications";
                break;
            case SERVICE:
                url = "sc://" + "service";
                break;
            case TODOS:
                url = "sc://" + "todos";
                break;
            case RESOURCES:
                url = "sc://" + "resources";
                break;
            default:
                url = "sc://";
        }
        if (params != null) {
            return UrlParams.appendQueryParams(url, params);
        }
        return url;
    }

    /**
     * Uses the same slash split and "sc" prefix test as parseDeepLink, so both agree on which
     * links count as scheme URLs.
     */
    public static boolean isSchemeUrl(String url) {
        if (url != null && StringUtils.isNotBlank(url)) {
            String[] routeParts = url.split("/+");
            if (routeParts.length >= 2) {
                if (routeParts[0].toLowerCase(Locale.US).startsWith("sc")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Slugs are first filled from the path segments that DeepLinkParser extracts, then any
     * matching query keys overwrite them. Unknown keys are ignored. For repeated keys,
     * Uri.getQueryParameter returns the first value.
     */
    public static void applyQueryParams(ContentItem item, Uri routeUri) {
        item.setProgramSlug(DeepLinkParser.extractSecondSegment(routeUri));
        item.setOrgSlug(DeepLinkParser.extractFirstSegment(routeUri));

        if (StringUtils.isNotBlank(routeUri.getQuery())) {
            Set<String> paramNames = routeUri.getQueryParameterNames();
            for (String key : paramNames) {
                switch (key) {
                    case "program":
                        item.setProgram(routeUri.getQueryParameter(key));
                        break;
                    case "program_slug":
                        item.setProgramSlug(routeUri.getQueryParameter(key));
                        break;
                    case "category":
                        // "category" and "payload" both write the payload, and "tracking_id" and
                        // "tok" both write the token; when both keys of a pair are present,
                        // whichever is handled later in the loop wins.
                        item.setPayload(routeUri.getQueryParameter(key));
                        break;
                    case "payload":
                        item.setPayload(routeUri.getQueryParameter(key));
                        break;
                    case "tracking_id":
                    case "tok":
                        item.setToken(routeUri.getQueryParameter(key));
                        break;
                    case "loc":
                        item.setLocation(routeUri.getQueryParameter(key));
                        break;
                    case "request_type":
                        item.setRequestType(routeUri.getQueryParameter(key));
                        break;
                    case "ids":
                        item.setIds(routeUri.getQueryParameter(key));
                        break;
                    case "api_verb":
                        item.setApiVerb(routeUri.getQueryParameter(key));
                        break;
                    case "endpoint":
                        item.setEndpoint(routeUri.getQueryParameter(key));
                        break;
                    case "title":
                        item.setTitle(routeUri.getQueryParameter(key));
                        break;
                    case "org_slug":
                        item.setOrgSlug(routeUri.getQueryParameter(key));
                        break;
                    case "deep_link_origin":
                        item.setDeepLinkOrigin(routeUri.getQueryParameter(key));
                }
            }
        }
    }

    /**
     * A path containing "comments" anywhere wins over every other check. The org chart is
     * recognised only under the "profile" authority; otherwise the authority becomes the route
     * name. The same item is returned for chaining.
     */
    public static ContentItem applyPathParams(ContentItem item, Uri routeUri) {
        if (StringUtils.isNotBlank(routeUri.getPath()) && StringUtils.contains(routeUri.getPath(), "comments")) {
            item.setRouteType(RouteType.COMMENTS);
            // The encoded path is kept so that escaped characters stay intact when toDeepLinkUrl
            // puts the path into the host.
            item.setCommentsPath(routeUri.getEncodedPath());
        } else if ("profile".equals(routeUri.getAuthority()) && StringUtils.contains(routeUri.getPath(), "org_chart")) {
            item.setRouteType(RouteType.ORG_CHART);
        } else {
            item.setRouteName(routeUri.getAuthority());
        }
        return item;
    }

    /**
     * Writes each URI part and the resulting item to the debug log, between separator lines, so
     * parse results can be compared with their input.
     */
    public static void logRoute(Uri routeUri, ContentItem item) {
        Timber.d("___________________________________________________");
        Timber.d("routeUri %s", routeUri);
        Timber.d("routeUri.getPath() = %s", routeUri.getPath());
        Timber.d("routeUri.getAuthority() = %s", routeUri.getAuthority());
        Timber.d("routeUri.getQuery() = %s", routeUri.getQuery());
        Timber.d("routeUri.getHost() = %s", routeUri.getHost());
        Timber.d("routeUri.getFragment() = %s", routeUri.getFragment());
        Timber.d("___________________________________________________");
        Timber.d(item.toString());
    }


}
