package app.content.access;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

/**
 * Factory with no dependencies; every get() builds a new reader.
 */
@DaggerGenerated
public final class ConfigurationReaderFactory implements Factory<ConfigurationReader> {
  @Override
  public ConfigurationReader get() {
    return newInstance();
  }

  public static ConfigurationReader newInstance() {
    return new ConfigurationReader();
  }
}
