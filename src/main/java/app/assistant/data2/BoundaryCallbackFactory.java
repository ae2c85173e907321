package app.assistant.data2;

import androidx.paging.PagedList;

import com.weldatra.advodroid.assistantredux.AssistantDetailsFragment.AssistantDetailsCallbacks;

import app.consent.UiConstants;

import io.reactivex.disposables.CompositeDisposable;

public class BoundaryCallbackFactory {

  public final CompositeDisposable compositeDisposable;
  public final String resourceKey;
  public final AssistantDetailsCallbacks view;

  public BoundaryCallbackFactory(CompositeDisposable compositeDisposable, String resourceKey,
      AssistantDetailsCallbacks view) {
    this.compositeDisposable = compositeDisposable;
    this.resourceKey = resourceKey;
    this.view = view;
  }

  public BoundaryListener boundaryListener;

  public PagedList.BoundaryCallback createBoundaryCallback(UiConstants.HomeSection sourceType) {
    switch (sourceType) {
      case TODO:
      case ANSWERED_POLLS:
      case POLL:
        TodoBoundaryCallback todoBoundaryCallback =
            new TodoBoundaryCallback(compositeDisposable, resourceKey, view);
        boundaryListener = todoBoundaryCallback;
        return todoBoundaryCallback;
    }

    // Other sections get no boundary callback, and boundaryListener keeps whatever it held before.
    return null;
  }

  public void startBoundaryCallback() {
    if (boundaryListener != null) boundaryListener.onStarted();
  }

  public void stopBoundaryCallback() {
    if (boundaryListener != null) boundaryListener.onStopped();
  }

  public interface BoundaryListener {

    void onStarted();

    void onStopped();
  }
}
