/*
 * Dagger factory that builds a new ContentAccessPolicy on every get, passing nothing to its
 * constructor.
 */
package app.content.access;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class ConfigurationReaderFactory implements Factory<ContentAccessPolicy> {
  @Override
  public ContentAccessPolicy get() {
    return newInstance();
  }

  public static ContentAccessPolicy newInstance() {
    return new ContentAccessPolicy();
  }
}
