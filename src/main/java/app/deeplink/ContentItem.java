/*
 * Holds what a deep link resolved to and helps split its path. The static helpers work on a path
 * reduced to single slashes: extractRouteSuffix walks its segments to the first one that is a
 * route segment or a route name, and extractPathPrefix uses that suffix to tell whether
 * organisation and program slugs come first. setRouteName keeps routeType in step with a known
 * name. Several getters (getContentId, getFilter, getType, getTabName) are other names for the
 * same two fields.
 */
package app.deeplink;

import org.apache.commons.lang3.StringUtils;

import java.util.Locale;

/**
 * A parsed deep link: the route it names and the values it carries (ids, program, slugs, token,
 * location, assistant request data). Setting the route name also sets the route type when the
 * name is a known route; a link left without a type is an error.
 */
public class ContentItem {

    /**
     * The routes the app handles; a route's name is its constant in lower case.
     */
    public enum RouteType {
        POST, SUBMIT, FEEDFILTER, MENU, ASSISTANT, SEARCH, COMMAND, COMMANDS, NOTIFICATIONS, TODOS,
        POLLS, ANSWERED_POLLS, RESOURCES, SERVICE, COMMENTS, CONTENTS, APPROVAL, ACTIVITIES,
        BOOKMARKS, EXPLORE, CHANNELS, DISCOVER, PROFILE, PROFILES, ACCOUNT, ORG_CHART, SETTINGS,
        UPDATE_PASSWORD, LOGIN, ERROR;

        /**
         * The route with this name, ignoring case; null for a blank or unknown name.
         */
        public static RouteType fromRouteName(String name) {
            if (StringUtils.isBlank(name)) {
                return null;
            }
            // The name is trimmed and upper-cased with Locale.US so the match does not depend on
            // the device language; "answered_polls" becomes ANSWERED_POLLS.
            String constant = name.trim().toUpperCase(Locale.US);
            for (RouteType type : values()) {
                // ERROR is skipped, so the name "error" yields null and no route name maps to the
                // error route.
                if (type != ERROR && type.name().equals(constant)) {
                    return type;
                }
            }
            return null;
        }
    }

    /**
     * First path segments that start the route part of an https link path.
     */
    private static final String[] ROUTE_SEGMENTS = {"contents", "service", "feed", "assistant"};

    private RouteType routeType;
    /**
     * Starts as "" so getTabName gives "" rather than null until a name is set.
     */
    private String routeName = "";
    private String ids;
    private String program;
    private String programSlug;
    private String orgSlug;
    private String payload;
    private String token;
    private String location;
    private String requestType;
    // Empty when the link does not carry them, as the router passes them on into the links it builds.
    private String apiVerb = "";
    private String endpoint = "";
    private String title = "";
    private String commentsPath;
    private String deepLinkOrigin;
    private boolean pushOrigin;

    public RouteType getRouteType() {
        return routeType;
    }

    public void setRouteType(RouteType routeType) {
        this.routeType = routeType;
    }

    /**
     * Same as getRouteType.
     */
    public RouteType getType() {
        return routeType;
    }

    public String getRouteName() {
        return routeName;
    }

    /**
     * Sets the route name and, when it names a known route, the route type.
     */
    public void setRouteName(String routeName) {
        this.routeName = routeName;
        RouteType type = RouteType.fromRouteName(routeName);
        // An unknown or blank name leaves the previous route type in place instead of clearing it.
        if (type != null) {
            this.routeType = type;
        }
    }

    /**
     * The main tab a link opens, by its route name ("assistant", "menu", ...).
     */
    public String getTabName() {
        return routeName;
    }

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    /**
     * The id the link points at (content, channel, profile).
     */
    public String getContentId() {
        return ids;
    }

    /**
     * The feed filter a feedfilter link selects.
     */
    public String getFilter() {
        return ids;
    }

    public String getProgram() {
        return program;
    }

    public void setProgram(String program) {
        this.program = program;
    }

    public String getProgramSlug() {
        return programSlug;
    }

    public void setProgramSlug(String programSlug) {
        this.programSlug = programSlug;
    }

    public String getOrgSlug() {
        return orgSlug;
    }

    public void setOrgSlug(String orgSlug) {
        this.orgSlug = orgSlug;
    }

    public String getPayload() {
        return payload;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getRequestType() {
        return requestType;
    }

    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }

    public String getApiVerb() {
        return apiVerb;
    }

    public void setApiVerb(String apiVerb) {
        this.apiVerb = apiVerb;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCommentsPath() {
        return commentsPath;
    }

    public void setCommentsPath(String commentsPath) {
        this.commentsPath = commentsPath;
    }

    public String getDeepLinkOrigin() {
        return deepLinkOrigin;
    }

    public void setDeepLinkOrigin(String deepLinkOrigin) {
        this.deepLinkOrigin = deepLinkOrigin;
    }

    public boolean isPushOrigin() {
        return pushOrigin;
    }

    public void setPushOrigin(boolean pushOrigin) {
        this.pushOrigin = pushOrigin;
    }

    /**
     * The path with runs of slashes made single; "" for null.
     */
    public static String normalizePath(String path) {
        if (path == null) {
            return "";
        }
        // Only runs of slashes change; a leading or trailing slash stays, so "//a///b/" becomes
        // "/a/b/".
        return path.replaceAll("/{2,}", "/");
    }

    /**
     * The part of a link path from its first route segment on, without the leading slash; "" when
     * the path has no route segment.
     */
    public static String extractRouteSuffix(String path) {
        String normalized = normalizePath(path);
        String[] segments = StringUtils.split(normalized, "/");
        if (segments == null) {
            return "";
        }
        int offset = 0;
        // Each segment is searched from where the previous one ended, so its own position is found
        // rather than an earlier substring. In "/menux/menu", "menux" is at 1, the offset moves to
        // 6, and "menu" is found at 7, giving "menu".
        for (String segment : segments) {
            offset = normalized.indexOf(segment, offset);
            if (isRouteSegment(segment)) {
                // For "/org/prog/contents/123" the first two segments are skipped and this returns
                // "contents/123".
                return normalized.substring(offset);
            }
            offset += segment.length();
        }
        return "";
    }

    /**
     * What comes before the organisation and program slugs of a link path: "/" when slugs come
     * before the route part, "" when the path has no slugs.
     */
    public static String extractPathPrefix(String path) {
        String normalized = normalizePath(path);
        // An empty path, or one made only of slashes, has no slugs.
        if (StringUtils.isBlank(StringUtils.strip(normalized, "/"))) {
            return "";
        }
        String suffix = extractRouteSuffix(normalized);
        // With no route segment the whole path counts as slugs; otherwise only the part before the
        // suffix counts. "/org/prog/contents/123" leaves "/org/prog/" and gives "/", while
        // "/contents/123" leaves only "/" and gives "".
        String slugs = suffix.isEmpty() ? normalized : StringUtils.substringBefore(normalized, suffix);
        return StringUtils.isBlank(StringUtils.strip(slugs, "/")) ? "" : "/";
    }

    private static boolean isRouteSegment(String segment) {
        for (String route : ROUTE_SEGMENTS) {
            // Matched exactly and case-sensitively; "feed" counts only through this list, since no
            // route is named feed.
            if (StringUtils.equals(route, segment)) {
                return true;
            }
        }
        // Besides the fixed list, any route name in any letter case counts, so "Profile" also
        // starts a route part.
        return RouteType.fromRouteName(segment) != null;
    }

    @Override
    public String toString() {
        // Prints only the routing fields; the token, request type, API verb, endpoint, title,
        // comments path and origin are not included.
        return "ContentItem{routeType=" + routeType + ", routeName='" + routeName + "', ids='" + ids
                + "', program='" + program + "', programSlug='" + programSlug + "', orgSlug='" + orgSlug
                + "', payload='" + payload + "', location='" + location + "', pushOrigin=" + pushOrigin + '}';
    }
}
