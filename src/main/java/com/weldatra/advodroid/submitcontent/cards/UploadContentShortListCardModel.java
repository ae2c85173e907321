/*
 * Manages the uploading shortlist card. An ObservableArrayList holds one
 * UploadContentShortListCardDataModel per job tag and is kept in step with a ViewGroup of inflated
 * rows. Upload events go through addOrUpdatelistCardModels, which updates or appends the entry for
 * the event's tag and drops it once it is finished. The bind method rebuilds every row and
 * attaches an EntryChangeListener. That listener then adds and removes row views as the list
 * changes and calls NoActiveUploadsCallback when the list becomes empty. Row buttons call back
 * into this class, which edits the list and reports to the UploadStatusListener.
 */
package com.weldatra.advodroid.submitcontent.cards;

import android.app.Service;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.BaseObservable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;

import com.weldatra.advodroid.customviews.SCMultiStateView;
import com.weldatra.advodroid.events.UploadingContentEvent;
import com.weldatra.hhe.android.googleplay.R;

import app.consent.UiConstants;
import app.submit.di.UploadCardListener;
import app.submit.di.UploadStatusListener;
import app.ui.colors.ToastHelper;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import timber.log.Timber;

public class UploadContentShortListCardModel extends BaseObservable implements UploadCardListener, OrderedModel {
    public static final String TAG = "UPLOAD_TAG";
    public final UploadStatusListener mContentCardClickHandler;
    private final NoActiveUploadsCallback mNoActiveUploadsCallback;
    public final ObservableArrayList<UploadContentShortListCardDataModel> mShortlistCardModels;
    private EntryChangeListener entryChangeListener;
    public UiConstants.CardType mShortLisType;
    public String mProfileId;
    private final int mModelOrderPosition;

    /**
     * Invoked by EntryChangeListener when a whole-list change or a range removal leaves the list
     * with no entries.
     */
    public interface NoActiveUploadsCallback {
        void noActiveUploads();
    }

    public UploadContentShortListCardModel(UiConstants.CardType type, String profileId, UploadStatusListener mContentCardClickHandler, NoActiveUploadsCallback mNoActiveUploadsCallback, int modelOrderPosition) {
        this.mShortLisType = type;
        this.mProfileId = profileId;
        this.mNoActiveUploadsCallback = mNoActiveUploadsCallback;
        this.mContentCardClickHandler = mContentCardClickHandler;
        this.mModelOrderPosition = modelOrderPosition;
        mShortlistCardModels = new ObservableArrayList<>();
    }

    /**
     * Binding adapter for the multi-state view. It finds the dataList container and switches the
     * view to state 0. It registers the change listener for later edits, then rebuilds every row
     * from the current list so the views start out matching it.
     */
    public static void bindContentListCardModel(SCMultiStateView scMultiStateView, UploadContentShortListCardModel uploadContentShortListCardModel) {
        ViewGroup layout = (ViewGroup) scMultiStateView.findViewById(R.id.dataList);
        scMultiStateView.setViewState(0);
        if (uploadContentShortListCardModel.mShortlistCardModels.size() == 0) {
            layout.removeAllViews();
        }
        EntryChangeListener entryChangeListener = uploadContentShortListCardModel
                .getEntryChangeListener(layout, R.layout.uploading_short_list_row, uploadContentShortListCardModel);
        // getEntryChangeListener hands back the same listener for the same view group, so binding
        // again does not make a second listener object.
        uploadContentShortListCardModel.mShortlistCardModels.addOnListChangedCallback(entryChangeListener);
        uploadContentShortListCardModel.resetViews(layout, R.layout.uploading_short_list_row, uploadContentShortListCardModel.mShortlistCardModels);
    }

    /**
     * Linear search by job tag, where StringUtils.equals treats two null tags as equal. A match is
     * updated in place. Otherwise a new entry is filled from the event and appended, which fires
     * onItemRangeInserted on the registered listener.
     */
    private UploadContentShortListCardDataModel getCurrentModel(UploadingContentEvent event) {
        for (UploadContentShortListCardDataModel model : mShortlistCardModels) {
            if (StringUtils.equals(model.getJobTag(), event.getSubtitle())) {
                model.update(event);
                return model;
            }
        }
        UploadContentShortListCardDataModel model = new UploadContentShortListCardDataModel();
        model.update(event);
        mShortlistCardModels.add(model);
        return model;
    }

    private void resetViews(ViewGroup layout, int defaultLayoutId, List list) {
        // Clearing first keeps rows from doubling on a rebind; a layout id of 0 leaves the
        // container empty. Each row is bound with its list index.
        layout.removeAllViews();
        if (defaultLayoutId == 0) {
            return;
        }
        LayoutInflater inflater = (LayoutInflater) layout.getContext().getSystemService(Service.LAYOUT_INFLATER_SERVICE);
        for (int j = 0; j < list.size(); j++) {
            ViewDataBinding binding = bindLayout(inflater, layout, defaultLayoutId, list.get(j), j);
            layout.addView(binding.getRoot());
        }
    }

    public void addOrUpdatelistCardModels(UploadingContentEvent uploadingEvent) {
        UploadContentShortListCardDataModel model = getCurrentModel(uploadingEvent);
        // A finished entry is removed right after its update, which takes its row away through
        // onItemRangeRemoved. An already finished event for an unknown tag is appended and then
        // removed at once.
        if (model.isFinished() && this.mShortlistCardModels.contains(model)) {
            this.mShortlistCardModels.remove(model);
        }
    }

    public ViewDataBinding bindLayout(LayoutInflater inflater, ViewGroup
            root, int layoutId, Object entry, int modelPosition) {
        // Inflated without attaching, so the caller adds the root view itself. setVariable returns
        // false when the layout has no variable with that id. Only the entry's variable is checked
        // and logged; the card and the position are set without a check.
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutId, root, false);
        if (!binding.setVariable(50, entry)) {
            Timber.w("There is no variable 'data' in layout %s",
                    root.getResources().getResourceEntryName(layoutId));
        }
        binding.setVariable(29, this);
        binding.setVariable(133, modelPosition);
        return binding;
    }

    /**
     * Reused while the same view group and layout id are passed; otherwise the previous listener
     * is detached from the list and a new one is created.
     */
    public EntryChangeListener getEntryChangeListener(ViewGroup layout, int defaultLayoutId, UploadContentShortListCardModel cardModel) {
        if (entryChangeListener == null || entryChangeListener.mTarget != layout || entryChangeListener.mLayoutId != defaultLayoutId) {
            if (entryChangeListener != null) {
                mShortlistCardModels.removeOnListChangedCallback(entryChangeListener);
            }
            entryChangeListener = new EntryChangeListener(layout, defaultLayoutId, cardModel);
        }
        return entryChangeListener;
    }

    @Override
    public int getModelOrderPosition() {
        return this.mModelOrderPosition;
    }

    @Override
    public void onCancelUploadingClick(View view, UploadContentShortListCardDataModel uploadContentShortListCardDataModel) {
        // Removing first notifies the listener synchronously. If this was the last entry,
        // noActiveUploads therefore runs before onUploadCancelled; removal after a failure below
        // has the same order.
        mShortlistCardModels.remove(uploadContentShortListCardDataModel);
        mContentCardClickHandler.onUploadCancelled(uploadContentShortListCardDataModel);
    }

    @Override
    public void onRemoveFromUplodingListClick(View view, UploadContentShortListCardDataModel uploadContentShortListCardDataModel) {
        mShortlistCardModels.remove(uploadContentShortListCardDataModel);
        mContentCardClickHandler.onUploadFailed(uploadContentShortListCardDataModel);
    }

    @Override
    public void onRetryUploadingClick(View view, UploadContentShortListCardDataModel uploadContentShortListCardDataModel) {
        // A valid entry stays in the list and is reported through onUploadRemoved. An entry with
        // no file and no uris only gets a retry error toast.
        if (uploadContentShortListCardDataModel.isModelValid()) {
            mContentCardClickHandler.onUploadRemoved(uploadContentShortListCardDataModel);
        } else {
            ToastHelper.showToastWithDuration(view.getContext(), R.string.retry_upload_error, Toast.LENGTH_LONG);
        }
    }

    /**
     * A non-static inner class, so it reads the outer card's current entryChangeListener and
     * NoActiveUploadsCallback. It mirrors list edits into mTarget and assumes the child views are
     * in list order.
     */
    public class EntryChangeListener extends ObservableList.OnListChangedCallback {
        private final ViewGroup mTarget;
        private final UploadContentShortListCardModel mCardModel;
        private final int mLayoutId;

        public EntryChangeListener(ViewGroup target, int layoutId, UploadContentShortListCardModel cardModel) {
            this.mTarget = target;
            this.mLayoutId = layoutId;
            this.mCardModel = cardModel;
        }

        @Override
        public void onChanged(ObservableList sender) {
            if (sender.size() == 0) {
                // Unregisters before notifying, so no further list edits reach these rows after
                // the list empties until the card is bound again.
                sender.removeOnListChangedCallback(entryChangeListener);
                mNoActiveUploadsCallback.noActiveUploads();
            }
        }

        @Override
        public void onItemRangeChanged(ObservableList sender, int positionStart, int itemCount) {
        }

        @Override
        public void onItemRangeInserted(ObservableList sender, int positionStart, int itemCount) {
            // A layout id of 0 means no rows are drawn, so insertions are ignored.
            if (mLayoutId == 0) {
                return;
            }
            LayoutInflater inflater = (LayoutInflater) mTarget.getContext().getSystemService(Service.LAYOUT_INFLATER_SERVICE);
            // Each new view is appended at the end of the container rather than placed at
            // positionStart. A single append from getCurrentModel therefore lands where its entry
            // sits in the list, bound with that index.
            for (int i = positionStart + itemCount - 1; i >= positionStart; i--) {
                Object entry = sender.get(i);
                ViewDataBinding binding = mCardModel.bindLayout(inflater, mTarget, mLayoutId, entry, i);
                mTarget.addView(binding.getRoot());
            }
        }

        @Override
        public void onItemRangeMoved(ObservableList sender, int fromPosition, int toPosition, int itemCount) {
        }

        @Override
        public void onItemRangeRemoved(ObservableList sender, int positionStart, int itemCount) {
            if (mLayoutId == 0) {
                return;
            }
            // Later children shift down after each removal, so removing at positionStart itemCount
            // times drops the whole range. For example, removing 2 entries at 1 takes out the old
            // children 1 and 2.
            for (int i = 0; i < itemCount; i++) {
                mTarget.removeViewAt(positionStart);
            }
            // Because of the early return above, a layout id of 0 also skips this empty check and
            // its callback.
            if (sender.size() == 0) {
                sender.removeOnListChangedCallback(entryChangeListener);
                mNoActiveUploadsCallback.noActiveUploads();
            }

        }
    }
}
