/*
 * Opens MainActivity on its feed tab once per test and finds each FilteredFeedsFragment by its
 * filter type. The first test posts 20 notes, scrolls the "all" list to its end, and re-lays out
 * the window until the next page loads. It then checks the order, the count, the "featured" tab
 * and a video card's duration label. The second test drives the onboarding questions card. An
 * empty submit shows the required error, and a blank answer refused by the server shows the
 * server's message. A filled submit removes the onboarding item from the first feed page.
 */
package com.weldatra.advodroid.activityfeed.filters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.weldatra.advodroid.activity.MainActivity;
import com.weldatra.hhe.android.googleplay.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import app.feed.cards.OnboardingQuestionsCardModel;
import app.feed.cards.answer.DropdownCardModel;
import app.feed.cards.question.BaseCardModel;
import app.job.useraction.SubmitAnswerJob;
import backend.BackendServer;
import backend.OnScreen;
import backend.SignedIn;
import backend.Until;

/** J12 and J20: the main screen's feed tabs list the program's items from the server and page on scroll, and a video card's length reads on its picture; onboarding questions are answered in the feed. */
@RunWith(RobolectricTestRunner.class)
public class FeedsFragmentTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Session id from SignedIn.ada, reused for direct API calls made as the same member.
     */
    private String sid;
    /**
     * Built lazily by tab, so both tabs in one test come from the same activity.
     */
    private MainActivity main;

    @Before
    public void signIn() throws Exception {
        BackendServer.start().reset();
        sid = SignedIn.ada(context);
    }

    @After
    public void stopServer() {
        BackendServer.stop();
    }

    private FilteredFeedsFragment tab(String filter) throws InterruptedException {
        if (main == null) {
            main = Robolectric.buildActivity(MainActivity.class, MainActivity.createIntentForTab(context, "feed")).setup().get();
        }
        // Every feed tab is the same fragment class, so the match is on filter type.
        return OnScreen.feedList(main, FilteredFeedsFragment.class, f -> filter.equals(f.getFilterType()));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void tabsListTheirItemsAndPageOnScroll() throws Exception {
        for (int n = 1; n <= 20; n++) {
            assertNotNull(SignedIn.call("POST", "/api/v3/programs/1/contents?content_type=note&title=Note" + n, sid));
        }
        FilteredFeedsFragment all = tab("all"), featured = tab("featured");
        RecyclerView list = all.getRecyclerView();
        // Each pass scrolls to the last item and forces a 720 by 1280 layout, so the list binds
        // its end and asks for the next page. The loop ends once a title from the older items
        // shows.
        Until.done(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            View root = main.getWindow().getDecorView();
            root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 720, 1280);
            return OnScreen.titles(all).contains("Welcome to Example Community");
        });
        List<String> titles = OnScreen.titles(all);
        // Two question cards, the 20 new notes, then the next page: the six older items of the program.
        assertEquals(titles.toString(), 28, titles.size());
        // Index 2 holds Note20 because the two question cards come first and the newest note is
        // listed first.
        assertEquals("Note20", titles.get(2));
        assertFalse(titles.toString(), titles.contains("Partner onboarding checklist") || titles.contains("Brand guidelines"));
        // The same item in another tab keeps its place there.
        assertEquals("[Welcome to Example Community]", OnScreen.titles(featured).toString());
        // A video card's length reads on its picture.
        list.scrollToPosition(titles.indexOf("All-hands recording"));
        OnScreen.assertReads(main, "0:02");
    }

    @Test
    public void onboardingAnswersReachTheServerAndBlankOnesShowTheirError() throws Exception {
        FilteredFeedsFragment all = tab("all");
        OnboardingQuestionsCardModel card = null;
        // Keeps the last onboarding questions card in the list, or null if there is none, which
        // the next assert catches.
        for (BaseCardModel item : all.feedAdapter.getCurrentList()) {
            card = item instanceof OnboardingQuestionsCardModel ? (OnboardingQuestionsCardModel) item : card;
        }
        assertNotNull(card);
        // The recycler view only serves as the clicked view passed to the card's submit.
        View submit = all.getRecyclerView();
        card.onSubmitClick(submit);
        assertEquals(context.getString(R.string.required_all), card.getErrorMessage());

        // A blank answer the server refuses comes back as that question's message on the card.
        card.mApiJobManagerHandler.getJobManager().addJob(new SubmitAnswerJob(sid, card.getQuestionId(), "{\"program_id\":\"1\",\"responses\":[{\"question_id\":\"q1\",\"answer_text\":\" \"}]}", "submit_onboarding"));
        // Copied to a local that is never reassigned, because the lambda below can't capture card,
        // which the loop reassigns.
        OnboardingQuestionsCardModel shown = card;
        Until.done(() -> "Please answer this question".equals(shown.getErrorMessage()));

        // Fills the first question's text. The dropdown below then takes index 2, its third
        // option.
        card.questionModels.get(0).setAnswer("Field service");
        ((DropdownCardModel) card.questionModels.get(1)).setSelectedIndex(2);
        card.onSubmitClick(submit);
        // Success is seen at the server: the test polls until the first feed page no longer
        // contains the "ob1" item.
        Until.done(() -> !firstPage().contains("\"ob1\""));
    }

    private String firstPage() {
        return SignedIn.call("GET", "/api/v2/feed?program=1&filter_type=all", sid).toString();
    }
}
