/*
 * Sets ContentPickerManager's mContentPickerFactory field from a Dagger provider. injectMembers
 * takes one value from the provider per call and writes it through the static helper, which can
 * also be called directly with a ready factory.
 */
package app.submit.photo;

import app.submit.di.sources.UploaderFactory;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class PhotoPickerInjector implements MembersInjector<ContentPickerManager> {

  private final Provider<UploaderFactory> pickerFactoryProvider;

  public PhotoPickerInjector(Provider<UploaderFactory> pickerFactoryProvider) {
    this.pickerFactoryProvider = pickerFactoryProvider;
  }


  @Override
  public void injectMembers(ContentPickerManager instance) {
    injectPickerFactory(instance, pickerFactoryProvider.get());
  }


  @InjectedFieldSignature("com.weldatra.advodroid.submitcontent.process.ContentPickerManager.mContentPickerFactory")
  public static void injectPickerFactory(ContentPickerManager instance, UploaderFactory pickerFactory) {
    // Direct field assignment, so mContentPickerFactory must stay accessible to this class.
    instance.mContentPickerFactory = pickerFactory;
  }
}
