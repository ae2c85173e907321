/*
 * Drives an onboarding card that turns a list of server questions into answer models, shows them
 * as inflated data-binding rows and submits all answers as one background job. The constructor
 * builds questionModels from the questions. bindQuestionList inflates one row per model through
 * resetViews, which picks a layout by model type. A QuestionListCallback stored on the container
 * then repeats later list changes on its children. onSubmitClick clears errors, checks that every
 * answer is filled, serialises the answers and queues a SubmitAnswerJob; applyServerErrors ends
 * the submitting state and shows the first server error that matches a question.
 */
package app.feed.cards;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentManager;

import androidx.core.content.ContextCompat;
import androidx.databinding.adapters.ListenerUtil;

import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.api.model.feed.Feed;
import com.weldatra.advodroid.api.model.questions.OnboardingQuestionsResponses;
import com.weldatra.advodroid.api.model.questions.Questions;
import com.weldatra.advodroid.api.model.questions.Response;
import com.weldatra.advodroid.events.NoNetworkEvent;
import com.weldatra.hhe.android.googleplay.R;

import app.consent.AppPreferences;
import app.feed.FeedRepository;
import app.feed.cards.answer.BaseAnswerCardModel;
import app.feed.cards.answer.DatePickerCardModel;
import app.feed.cards.answer.DropdownCardModel;
import app.feed.cards.question.BaseCardModel;
import assistant.jobs.AssistantJobManagerProvider;
import app.job.useraction.SubmitAnswerJob;
import app.analytics.event.QuestionTracker;
import app.programs.NetworkUtils;
import app.web.util.JsonUtils;
import app.ui.colors.UiUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.apache.commons.lang3.StringUtils;
import timber.log.Timber;

public class OnboardingQuestionsCardModel extends BaseCardModel {

    /**
     * Binding adapter for a question list. It detaches the stored callback from the old list and
     * attaches it to a new observable list. It then rebuilds every child view; a null list leaves
     * the container empty.
     */
    public static <QuestionCardModel> void bindQuestionList (
      final ViewGroup viewGroup, List<QuestionCardModel> oldValue, List<QuestionCardModel> newValue) {

        // The same list instance leaves nothing to re-attach or rebuild, so rows are not
        // re-inflated on every rebind.
        if (oldValue == newValue) return;

        // keeps track of listener for data binding
        QuestionListCallback entryListener = (QuestionListCallback) ListenerUtil.getListener(
          viewGroup, R.id.entryListener);
        if (oldValue != newValue && entryListener != null && oldValue instanceof androidx.databinding.ObservableList) {
            ((androidx.databinding.ObservableList) oldValue).removeOnListChangedCallback(entryListener);
        }
        if (newValue != null) {
            if (newValue instanceof androidx.databinding.ObservableList) {
                // The callback is created once per container and stored with ListenerUtil, so the
                // next rebind can find it and remove it from the list being replaced.
                if (entryListener == null) {
                    entryListener = new QuestionListCallback(viewGroup, R.layout.question_text);
                    ListenerUtil.trackListener(viewGroup, entryListener, R.id.entryListener);
                } else {
                    entryListener.setLayoutId(R.layout.question_text);
                }
                if (newValue != oldValue) {
                    ((androidx.databinding.ObservableList) newValue).addOnListChangedCallback(
                      entryListener);
                }
            }
            // Runs for plain lists too; only observable lists get live updates after this initial
            // build.
            resetViews(viewGroup, R.layout.question_text, newValue);

        } else {
            viewGroup.removeAllViews();
        }
    }

    public static void refreshViews(final ViewGroup viewGroup, final int layoutId, List list) {
        resetViews(viewGroup, layoutId, list);
    }

    /**
     * Removes every child and inflates one row per list item, in list order. Dropdown and
     * date-picker models are tested before the general BaseAnswerCardModel branch because they are
     * stored in a list of BaseAnswerCardModel; testing the base type first would give them
     * layoutId instead of their own layouts. Items of any other type get no row.
     */
    public static void resetViews(final ViewGroup viewGroup, final int layoutId, List list) {

        viewGroup.removeAllViews();
        if (layoutId == 0) return; // Do not add views if we do not have a layout for them

        LayoutInflater inflater = (LayoutInflater) viewGroup.getContext().getSystemService(
          Context.LAYOUT_INFLATER_SERVICE);
        for (int i = 0; i < list.size(); i++) {
            ViewDataBinding bindingTemp = null;
            final Object item = list.get(i);
            if (item instanceof DropdownCardModel) {
                bindingTemp = inflateBinding(inflater, viewGroup, R.layout.question_dropdown, item);
            } else if (item instanceof DatePickerCardModel) {
                bindingTemp = inflateBinding(inflater, viewGroup, R.layout.question_date_picker, item);
            } else if (item instanceof BaseAnswerCardModel) {
                bindingTemp = inflateBinding(inflater, viewGroup, layoutId, item);
            }

            if (bindingTemp == null) continue;
            viewGroup.addView(bindingTemp.getRoot());
        }

    }

    /**
     * Inflates layoutId without attaching it, so the caller decides where the root is added, and
     * binds the item to variable id 50. If the layout does not accept that variable, a warning
     * names the layout resource and the unbound binding is still returned.
     */
    public static ViewDataBinding inflateBinding(LayoutInflater inflater, final ViewGroup viewGroup, final int layoutId, final Object item) {
        final ViewDataBinding binding = androidx.databinding.DataBindingUtil.inflate(inflater, layoutId,
          viewGroup, false);
        if (!binding.setVariable(50, item)) {
            Timber.w("There is no variable 'data' in layout %s",
              viewGroup.getResources().getResourceEntryName(layoutId));
        }
        return binding;
    }

    /**
     * Tints the alert icon with the failure colour and sets it as the text's leading compound
     * drawable, spaced from the text by half_padding.
     */
    public static void applyErrorStyle(final TextView textView, BaseCardModel data) {
        Drawable errorDrawable = ContextCompat.getDrawable(textView.getContext(), R.drawable.alert_circle);
        UiUtils.tintDrawable(errorDrawable, ContextCompat.getColor(textView.getContext(), R.color.post_submission_failure));

        int drawableRightPadding = (int) textView.getContext().getResources().getDimension(R.dimen.half_padding);
        textView.setCompoundDrawablesWithIntrinsicBounds(errorDrawable, null, null, null);
        textView.setCompoundDrawablePadding(drawableRightPadding);
    }

    /**
     * Answer models in question order; the list callback and the submit and error methods all
     * index this list.
     */
    public androidx.databinding.ObservableArrayList<BaseAnswerCardModel> questionModels;
    public List<Questions> questions;
    public OnboardingQuestionsResponses responses;
    public FragmentManager mFragmentManager;

    /**
     * Set when a submission is queued and when no question produced a model; in this class only
     * applyServerErrors sets it back to false.
     */
    public boolean submitting;
    public Feed feed;
    public String errorMessage;

    @Inject
    public AssistantJobManagerProvider mApiJobManagerHandler;

    @Inject
    public FeedRepository mFeedRepository;

    /**
     * The lists must exist and the fragment manager must be set before initializeQuestions, which
     * fills questionModels and passes the manager to date pickers. Injection runs last, so the job
     * manager and repository are still null while questions are built; onSubmitClick is where they
     * are first used.
     */
    public OnboardingQuestionsCardModel(List<Questions> questions, FragmentManager fragmentManager) {
        questionModels = new androidx.databinding.ObservableArrayList<>();
        responses = new OnboardingQuestionsResponses();
        this.questions = questions;
        mFragmentManager = fragmentManager;
        initializeQuestions();
        responses.setProgramId(AppPreferences.getCurrentAccountId());
        WeldaTraApplication.getAppEntryPoint().inject(this);
    }

    /**
     * Maps each question type string to an answer model; a blank or unknown type is logged and
     * skipped. When no model results, the card is marked as submitting; otherwise the last model
     * gets imeDone. Example: the types text_answer, an unknown one and dropdown give two models,
     * and the dropdown model gets imeDone.
     */
    public final void initializeQuestions() {
        for (Questions question : questions) {
            if (StringUtils.isNotBlank(question.getQuestionType())) {
                switch (question.getQuestionType()) {
                    case "text_answer":
                        BaseAnswerCardModel baseAnswerCardModel =
                          new BaseAnswerCardModel(question);
                        questionModels.add(baseAnswerCardModel);
                        break;

                    case "date_picker":
                        DatePickerCardModel datePickerCardModel =
                          new DatePickerCardModel(question, mFragmentManager);
                        questionModels.add(datePickerCardModel);
                        break;

                    case "dropdown":
                        DropdownCardModel dropdownCardModel =
                          new DropdownCardModel(question);
                        questionModels.add(dropdownCardModel);
                        break;

                    default:
                        Timber.e("initializeQuestions: no matching type");
                        break;

                }
            } else {
                Timber.e("initializeQuestions: questiontype is null");
            }
        }
        if (questionModels == null || questionModels.size() == 0) {
            setSubmitting(true);
        } else {
            questionModels.get(questionModels.size() - 1).imeDone = true;
        }
    }

    /**
     * Stops at the first answer that is null, empty or whitespace and sets one card-level message;
     * per-question error text is left unchanged.
     */
    public boolean validateAnswers(Context context) {
        boolean isValid = true;

        for (int i = 0; i < questionModels.size(); i++) {
            BaseAnswerCardModel questionModel = questionModels.get(i);
            if (StringUtils.isBlank(questionModel.getAnswer())) {
                isValid = false;
                break;
            }
        }

        if (!isValid) {
            setErrorMessage(context.getString(R.string.required_all));
        }
        return isValid;
    }

    public void onSubmitClick(View view) {
        final Context context = view.getContext();

        // When offline, nothing is cleared or validated and only a NoNetworkEvent is posted.
        if (NetworkUtils.isNetworkAvailable(context)) {
            clearErrors();
            if (validateAnswers(context)) {
                UiUtils.hideKeyboardForView(view);

                // The card is marked as submitting before the job is queued.
                setSubmitting(true);

                final String feedID = getQuestionId();
                final List<Response> allResponses = new ArrayList<>();
                // One Response per answer model, in list order, carrying the model's question id,
                // answer text and type.
                for (int i = 0; i < questionModels.size(); i++) {
                    BaseAnswerCardModel questionModel = questionModels.get(i);
                    Response response = new Response();
                    response.setQuestionId(questionModel.getQuestionId());
                    response.setAnswerText(questionModel.getAnswer());
                    response.setQuestionTye(questionModel.getType());
                    allResponses.add(response);
                }
                responses.setResponses(allResponses);
                String jsonResponses = JsonUtils.toJson(responses);
                // The job takes the session id, this card's fixed id, the JSON of the responses
                // (with the program id set in the constructor) and the action name
                // submit_onboarding, and it is queued on the injected job manager.
                SubmitAnswerJob submitAnswerJob = new SubmitAnswerJob(AppPreferences.getSessionIdFromContext(
                  WeldaTraApplication.getInstance()), feedID, jsonResponses, "submit_onboarding");
                mApiJobManagerHandler.getJobManager().addJob(submitAnswerJob);

                QuestionTracker.trackQuestion("ADV:ContentCard:Onboard:tap", getTrackingName());
            }
        } else {
            EventBus.getDefault().post(new NoNetworkEvent());
        }
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMesasge) {
        this.errorMessage = errorMesasge;
        notifyPropertyChanged(41);
    }

    public boolean isSubmitted() {
        return submitting;
    }

    public void setSubmitting(boolean value) {
        submitting = value;

        notifyPropertyChanged(156);
    }

    /**
     * Ends the submitting state, then shows one message. With an error map, the first question in
     * list order whose id is a key supplies the message; if no key matches, the message is left as
     * it was. With a null map, errorMsg is used. Example: models q1 and q2 with the map {q2: bad}
     * show bad.
     */
    public void applyServerErrors(Map<String,String> errorMap, String errorMsg) {
        setSubmitting(false);
        if(errorMap != null) {
            for (int i = 0; i < questionModels.size(); i++) {
                BaseAnswerCardModel questionModel = questionModels.get(i);
                if (errorMap.containsKey(questionModel.getQuestionId())) {
                    setErrorMessage(errorMap.get(questionModel.getQuestionId()));
                    return;
                }
            }
        }else {
            setErrorMessage(errorMsg);
        }
    }

    /**
     * Empties each question's error text and the card message; onSubmitClick calls this before
     * validating, so old errors do not stay visible.
     */
    public final void clearErrors() {
        for (int i = 0; i < questionModels.size(); i++) {
            BaseAnswerCardModel questionModel = questionModels.get(i);
            questionModel.setErrorText("");
        }
        setErrorMessage("");
    }

    @Override
    public String getQuestionId() {
        return "-8";
    }

    @Override
    public Feed getFeed() {
        return this.feed;
    }

    /**
     * Keeps the container's children in step with an observable list by position, with child i
     * showing list item i. Every incremental change inflates with mLayoutId, unlike resetViews,
     * which picks a layout by model type; onChanged rebuilds everything through resetViews. With a
     * layout id of 0, incremental changes are ignored.
     */
    public static class QuestionListCallback extends androidx.databinding.ObservableList.OnListChangedCallback {

        public final ViewGroup mViewGroup;
        public int mLayoutId;

        public QuestionListCallback(ViewGroup viewGroup, int layoutId) {
            mViewGroup = viewGroup;
            this.mLayoutId = layoutId;
        }

        public void setLayoutId(final int layoutId) {
            this.mLayoutId = layoutId;
        }

        @Override
        public void onChanged(androidx.databinding.ObservableList sender) {
            refreshViews(mViewGroup, mLayoutId, sender);
        }

        @Override
        public void onItemRangeRemoved(androidx.databinding.ObservableList sender, final int positionStart, final int itemCount) {
            if (mLayoutId == 0) return; // Do not make any changes if we do not have a layout

            // Removes at the same index each time because later children shift down. Example:
            // removing 2 items at 1 from A B C D removes B, then C, leaving A D.
            for (int i = 0; i < itemCount; i++) {
                mViewGroup.removeViewAt(positionStart);
            }
        }

        @Override
        public void onItemRangeMoved(androidx.databinding.ObservableList sender, final int fromPosition,
                                     final int toPosition, final int itemCount) {
            if (mLayoutId == 0) return; // Do not make any changes if we do not have a layout

            for (int i = 0; i < itemCount; i++) {
                View view = mViewGroup.getChildAt(fromPosition);
                mViewGroup.removeViewAt(fromPosition);
                int toIndex = toPosition + i;
                // A forward move inserts at toPosition each time. Example: moving 2 items from 0
                // to 2 in A B C D moves A to index 2, giving B C A D, then moves B to index 2,
                // giving C A B D.
                if (fromPosition <= toPosition) {
                    toIndex = toPosition;
                }
                mViewGroup.addView(view, toIndex);
            }
        }

        @Override
        public void onItemRangeInserted(androidx.databinding.ObservableList sender, final int positionStart, final int itemCount) {
            if (mLayoutId == 0) return; // Do not make any changes if we do not have a layout

            LayoutInflater inflater = (LayoutInflater) mViewGroup.getContext()
              .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Need to go in reverse order so that the last view is inserted first to ensure
            // that the number of views is correct for the current position when it is inserted.
            // Going in forward order means that the view position could be incorrect on insert.
            for (int i = positionStart + itemCount - 1; i >= positionStart; i--) {
                final Object item = sender.get(i);
                final ViewDataBinding binding = inflateBindingFor(inflater, mViewGroup,
                  mLayoutId, item);

                // Example: inserting X Y at 1 into A B adds Y at 1, then X at 1, giving A X Y B.
                mViewGroup.addView(binding.getRoot(), positionStart);
            }
        }

        @Override
        public void onItemRangeChanged(androidx.databinding.ObservableList sender, final int positionStart, final int itemCount) {
            if (mLayoutId == 0) return; // Do not make any changes if we do not have a layout

            LayoutInflater inflater = (LayoutInflater) mViewGroup.getContext()
              .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final int end = positionStart + itemCount;
            for (int i = positionStart; i < end; i++) {
                final Object item = sender.get(i);
                final ViewDataBinding binding = inflateBindingFor(inflater, mViewGroup,
                  mLayoutId, item);
                // The item is bound again after inflation, and the old child at i is then replaced
                // by the new root, so a changed item always gets a fresh view.
                binding.setVariable(50, sender.get(i));
                mViewGroup.removeViewAt(i);
                mViewGroup.addView(binding.getRoot(), i);
            }
        }
    }

    public static ViewDataBinding inflateBindingFor(LayoutInflater inflater,
                                                     ViewGroup mViewGroup, int mLayoutId, Object item) {
        return inflateBinding(inflater, mViewGroup, mLayoutId, item);
    }
    
}
