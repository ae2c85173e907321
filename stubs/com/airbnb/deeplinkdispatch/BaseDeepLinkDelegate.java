// Stand-in for DeepLinkDispatch 5.x's BaseDeepLinkDelegate (com.airbnb:deeplinkdispatch): the
// registry side of the library (BaseRegistry, DeepLinkEntry, DeepLinkUri, the match index) comes
// from the served com.airbnb:deeplinkdispatch-base:5.1.0; the delegate lives in the library's AAR,
// of which no 5.x version is served. It matches an intent's URI against the registries and starts
// the activity of the entry found, as the library's delegate does.
package com.airbnb.deeplinkdispatch;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

public class BaseDeepLinkDelegate {
    protected final List<? extends BaseRegistry> registries;

    public BaseDeepLinkDelegate(List<? extends BaseRegistry> registries) {
        this.registries = registries;
    }

    /** The first entry of the registries, in their order, whose template matches the URI. */
    public DeepLinkEntry findEntry(String uriString) {
        DeepLinkUri uri = DeepLinkUri.parse(uriString);
        if (uri == null) {
            return null;
        }
        for (BaseRegistry registry : registries) {
            DeepLinkEntry entry = registry.idxMatch(uri);
            if (entry != null) {
                return entry;
            }
        }
        return null;
    }

    public boolean supportsUri(String uriString) {
        return findEntry(uriString) != null;
    }

    public DeepLinkResult dispatchFrom(Activity activity) {
        if (activity == null) {
            throw new NullPointerException("activity == null");
        }
        return dispatchFrom(activity, activity.getIntent());
    }

    public DeepLinkResult dispatchFrom(Activity activity, Intent sourceIntent) {
        if (activity == null) {
            throw new NullPointerException("activity == null");
        }
        if (sourceIntent == null) {
            throw new NullPointerException("sourceIntent == null");
        }
        Uri uri = sourceIntent.getData();
        if (uri == null) {
            return new DeepLinkResult(false, null, "No Uri in given activity's intent.");
        }
        String uriString = uri.toString();
        DeepLinkUri deepLinkUri = DeepLinkUri.parse(uriString);
        DeepLinkEntry entry = findEntry(uriString);
        if (deepLinkUri == null || entry == null) {
            return new DeepLinkResult(false, uriString, "No registered entity to handle deep link: " + uriString);
        }
        Map<String, String> parameters = entry.getParameters(deepLinkUri);
        Bundle extras = sourceIntent.getExtras() != null ? new Bundle(sourceIntent.getExtras()) : new Bundle();
        for (Map.Entry<String, String> parameter : parameters.entrySet()) {
            extras.putString(parameter.getKey(), parameter.getValue());
        }
        for (String name : deepLinkUri.queryParameterNames()) {
            for (String value : deepLinkUri.queryParameterValues(name)) {
                extras.putString(name, value);
            }
        }
        extras.putBoolean(DeepLink.IS_DEEP_LINK, true);
        extras.putParcelable(DeepLink.REFERRER_URI, uri);
        extras.putString(DeepLink.URI, uriString);

        Intent newIntent;
        try {
            // Only a static method taking a Context alone is looked up here, and only an Intent
            // result is used; the library also calls such a method taking a Context and a Bundle
            // of the parameters, and accepts a TaskStackBuilder.
            if (entry.getType() == DeepLinkEntry.Type.CLASS) {
                newIntent = new Intent(activity, entry.getActivityClass());
            } else {
                // A METHOD entry names a static method of the class that builds the intent.
                Method method = entry.getActivityClass().getMethod(entry.getMethod(), android.content.Context.class);
                Object built = method.invoke(null, activity);
                if (!(built instanceof Intent)) {
                    return new DeepLinkResult(false, uriString,
                            "Method " + entry.getMethod() + " did not return an Intent");
                }
                newIntent = (Intent) built;
            }
        } catch (ReflectiveOperationException e) {
            return new DeepLinkResult(false, uriString, "Could not build the intent for " + uriString + ": " + e);
        }
        if (newIntent.getAction() == null) {
            newIntent.setAction(sourceIntent.getAction());
        }
        if (newIntent.getData() == null) {
            newIntent.setData(uri);
        }
        newIntent.putExtras(extras);
        if (activity.getCallingActivity() != null) {
            newIntent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        }
        activity.startActivity(newIntent);
        return new DeepLinkResult(true, uriString, "");
    }
}
