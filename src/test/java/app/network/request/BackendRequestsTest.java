/*
 * Sends the app's request classes through its Volley queue to a locally started backend and checks
 * the parsed answers. A ServiceInfoManager, built before each test after the server starts,
 * supplies the URLs. send wraps one call with a success listener and an error handler that both
 * write into the same AtomicReference, then polls the main looper until an answer or a failure
 * arrives. The like test chains calls: it signs in for a session id, reads the reactions, posts a
 * like and reads them again.
 */
package app.network.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.api.model.AuthenticationResponse;
import com.weldatra.advodroid.api.model.ReactionsResponse;
import com.weldatra.advodroid.model.Program;
import com.weldatra.advodroid.model.ProgramResponse;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BiConsumer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import api.request.ApiErrorHandler;
import api.request.ServiceInfoManager;
import app.assistant2.ProgramManager;
import app.program.remote.ProgramLocalDataSource;
import backend.BackendServer;

/** Issue 13: the app's request classes, sent through its Volley queue, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BackendRequestsTest {

    private ServiceInfoManager services;

    @Before
    public void startBackend() {
        BackendServer.start().reset();
        WeldaTraApplication application = (WeldaTraApplication) RuntimeEnvironment.getApplication();
        // Built after the server has started, from the program store in the app database.
        services = new ServiceInfoManager(application, new ProgramManager(), new ProgramLocalDataSource(application.applicationDataBase));
    }

    @After
    public void stopBackend() {
        BackendServer.stop();
    }

    /** Sends one request and waits (bounded) for its answer on the main looper. */
    private static <T> T send(BiConsumer<Response.Listener<T>, ApiErrorHandler> call) throws InterruptedException {
        // Holds either the parsed answer or the VolleyError, so a single null check tells whether
        // anything has arrived.
        AtomicReference<Object> answer = new AtomicReference<>();
        // answer::set is the success listener. onErrorResponse is overridden, so a failure is
        // stored instead of going through the base handling.
        call.accept(answer::set, new ApiErrorHandler() {
            @Override
            public void onErrorResponse(VolleyError error) {
                answer.set(error);
            }
        });
        // Up to 500 rounds of idling the main looper, where Volley delivers its results, with 10
        // ms sleeps in between. That is roughly five seconds of waiting before giving up.
        for (int i = 0; i < 500 && answer.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // A stored error is rethrown as an AssertionError with the VolleyError as its cause, so
        // the failure shows in the trace.
        if (answer.get() instanceof VolleyError) {
            throw new AssertionError("request failed", (VolleyError) answer.get());
        }
        // Still null after every round means no answer came back in time.
        assertNotNull("no answer from the backend", answer.get());
        // Unchecked cast: T is inferred from the listener type of the call that was passed in.
        @SuppressWarnings("unchecked") T result = (T) answer.get();
        return result;
    }

    @Test
    public void programsCallFindsTheProgramOfTheSlugsSent() throws Exception {
        ProgramApi programApi = new ProgramApi(services);

        // The slugs example and partners must resolve to exactly one program, the one with id 2
        // and the name Example Partners.
        ProgramResponse found = send((ok, err) -> programApi.getProgramByOrgSlug("example", "partners", ok, err));

        List<Program> programs = found.getPrograms();
        assertEquals(1, programs.size());
        assertEquals("2", programs.get(0).getId());
        assertEquals("Example Partners", programs.get(0).getName());
    }

    @Test
    public void likeRaisesTheContentsLikeCount() throws Exception {
        // Signs in first. The session id from the answer is what authorizes the reaction calls
        // that follow.
        AuthenticationResponse signIn = send((ok, err) -> new AuthenticationApi(services).registerUser("1", "1community",
                BackendServer.USER_EMAIL, BackendServer.USER_PASSWORD, true, "authentications/sign_in", ok, err));
        String session = signIn.getData().getSessionId();
        ContentApi contentApi = new ContentApi(services);
        ReactionsResponse before = send((ok, err) -> contentApi.getReactions(session, "1", "1", "like", null, null, ok, err));

        // postReaction's answer is turned into a fixed string for send's listener, since only its
        // arrival matters.
        send((ok, err) -> new ProfileApi(services).postReaction(session, "1", "1", "like", answer -> ok.onResponse("answered"), err));
        ReactionsResponse after = send((ok, err) -> contentApi.getReactions(session, "1", "1", "like", null, null, ok, err));

        // The like count rises by exactly one between the two reads, and the first reaction listed
        // carries the expected user id.
        assertEquals(before.getReactionInfo().getTotal() + 1, after.getReactionInfo().getTotal());
        assertEquals("106", after.getReactions().get(0).getUserId());
    }
}
