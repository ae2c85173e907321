/*
 * Builds a ServiceInfoManager from the running application, a fresh ProgramManager and a
 * ProgramLocalDataSource over the app database, with no program stored. It then checks that the
 * assembled URLs fall back to the server base built into the app.
 */
package api.request;

import static org.junit.Assert.assertEquals;

import com.weldatra.advodroid.WeldaTraApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.assistant2.ProgramManager;
import app.program.remote.ProgramLocalDataSource;

/** How request URLs are built: server_base_url (or the program's own server) plus the vN prefix. */
@RunWith(RobolectricTestRunner.class)
public class ServiceInfoManagerTest {

    private final WeldaTraApplication application = (WeldaTraApplication) RuntimeEnvironment.getApplication();
    private final ProgramLocalDataSource programs = new ProgramLocalDataSource(application.applicationDataBase);

    /**
     * A new manager is built for each call, from the same data source field.
     */
    private ServiceInfoManager manager() {
        return new ServiceInfoManager(application, new ProgramManager(), programs);
    }

    @Test
    public void withoutAStoredProgramTheCompiledInServerIsUsed() {
        ServiceInfoManager manager = manager();
        // The version string is put into the path unchanged and the result ends with a slash.
        // getApiV1Url uses a different path under the same host and has no trailing slash.
        assertEquals("http://127.0.0.1:8765/api/v1/", manager.buildVersionedUrl("v1", null));
        assertEquals("http://127.0.0.1:8765/api/v3/", manager.buildVersionedUrl("v3", null));
        assertEquals("http://127.0.0.1:8765/assistant/api/v1", manager.getApiV1Url());
    }
}
