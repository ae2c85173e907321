/*
 * Builds the paging data source for one home section, choosing the implementation from the section
 * type. It keeps the last source it created so callers can invalidate it. The injected repository
 * also handles cache release and item removal. Paging calls create() again after each
 * invalidation, so currentDataSource follows the newest source that create() assigned.
 */
package app.assistant.data2;

import androidx.paging.DataSource;

import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.assistantredux.AssistantDetailsFragment.AssistantDetailsCallbacks;

import app.consent.UiConstants;
import app.assistant.cards.AssistantCard;
import app.assistant.data.AssistantDataSource;

import java.util.Map;

import javax.inject.Inject;
import timber.log.Timber;
import io.reactivex.disposables.CompositeDisposable;

public class AssistantDataSourceFactory extends DataSource.Factory<Integer, AssistantCard> {


  public final UiConstants.HomeSection sourceType;
  public final CompositeDisposable compositeDisposable;
  public final AssistantDetailsCallbacks view;
  public final Map<String, String> queryParams;
  public final String resourceKey;
  @Inject
  public AssistantDataSource assistantRepository;
  public DataSource currentDataSource = null;

  public AssistantDataSourceFactory(UiConstants.HomeSection sourceType,
      CompositeDisposable compositeDisposable,
      String resourceKey,
      AssistantDetailsCallbacks view,
      Map<String, String> queryParams) {
    // Injection runs first, so assistantRepository is set before create(), clearCache() or
    // removeItem() can use it.
    WeldaTraApplication.getAppEntryPoint().inject(this);

    this.compositeDisposable = compositeDisposable;
    this.sourceType = sourceType;
    this.resourceKey = resourceKey;
    this.view = view;
    this.queryParams = queryParams;
  }


  // creates the data source for the current section
  @Override
  public DataSource<Integer, AssistantCard> create() {

    switch (sourceType) {
      case RESOURCES:
        currentDataSource = new ResourcesDataSource(compositeDisposable, view, queryParams);
        break;
      case SERVICE:
        currentDataSource =
            new ServicesDataSource(resourceKey, compositeDisposable, view, queryParams);
        break;
      case NOTIFICATIONS:
        currentDataSource =
            new AssistantPageListDataSource(resourceKey, compositeDisposable, view, queryParams);
        break;
      case POLL:
      case TODO:
      case ANSWERED_POLLS:
        // These three sections use a source supplied by the repository rather than a page-keyed
        // one built here.
        currentDataSource = assistantRepository.createDataSourceFactory();
        break;

      // Other sections assign nothing, so create() returns the previous source, or null if none
      // was ever made.
      default:

    }

    return currentDataSource;
  }


  /**
   * Returns true only when this call did the invalidating, which is what makes Paging ask create()
   * for a fresh source. It returns false when no source exists yet or the source is already
   * invalid.
   */
  public boolean invalidateCurrentSource() {
    // invalidates the current source if it exists and is still valid
    boolean invalidate = currentDataSource != null && !currentDataSource.isInvalid();
    if (invalidate) {
      currentDataSource.invalidate();
    }
    return invalidate;
  }


  public void clearCache() {
    // Lets the repository drop what it holds for this section.
    assistantRepository.release(sourceType);
  }


  public void removeItem(String packageKey) {
    // The subscription joins the shared composite, so it is disposed together with the other
    // subscriptions when that composite is cleared. Failures are only logged.
    compositeDisposable.add(assistantRepository.sendAction(packageKey)
        .subscribe(
            () -> {
              Timber.d("removed item %s", packageKey);
            },
            Timber::d));

  }
}
