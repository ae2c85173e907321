/*
 * Calls DownloadRequest.parseNetworkResponse directly with a four-byte body, with no network
 * involved. It checks that the bytes end up in the target file, that the response carries that
 * file, and that no .part file is left beside it.
 */
package app.common.core.network.request;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.android.volley.NetworkResponse;
import com.android.volley.Response;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class DownloadRequestTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void downloadedBytesReplaceTheTargetFileInItsFolder() throws Exception {
        // The nested folders under the temporary root do not exist yet, so the passing assertions
        // show the request creates them before writing.
        File target = new File(tmp.getRoot(), "p1/login_assets/login_landing_bg.png");
        byte[] body = {1, 2, 3, 4};
        DownloadRequest request = new DownloadRequest(0, "http://127.0.0.1/bg.png", target, null, null);

        Response<File> response = request.parseNetworkResponse(new NetworkResponse(body));

        assertTrue(response.isSuccess());
        assertEquals(target, response.result);
        assertArrayEquals(body, Files.readAllBytes(target.toPath()));
        // No file named like the target plus .part may remain once parsing returns.
        assertTrue(!new File(target.getPath() + ".part").exists());
    }
}
