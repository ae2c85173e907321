// Stand-in for the Datadog Glide module (com.datadog.android:dd-sdk-android-glide, not served by
// the registry). The real module routes Glide's downloads through a traced OkHttp client that
// reports to Datadog; this one leaves Glide's own loaders in place.
package com.datadog.android.glide;

import com.bumptech.glide.module.AppGlideModule;

public class DatadogGlideModule extends AppGlideModule {
}
