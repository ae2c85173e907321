/*
 * Checks FileUtils path handling. uriToPath strips the file scheme and leaves plain paths
 * unchanged, and deleteFiles takes a mixed list of plain paths, file URIs and null.
 */
package app.programs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FileUtilsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void fileUrisAndPlainPathsGiveTheSamePath() {
        assertEquals("/data/x/user_photo_1.jpg", FileUtils.uriToPath("file:///data/x/user_photo_1.jpg"));
        assertEquals("/data/x/user_photo_1.jpg", FileUtils.uriToPath("/data/x/user_photo_1.jpg"));
    }

    @Test
    public void picksAreDeletedAfterUploadWhetherGivenAsPathOrFileUri() throws Exception {
        File a = tmp.newFile("a.jpg");
        File b = tmp.newFile("b.jpg");

        // The null entry is skipped without an exception, and both spellings of a path delete
        // their file.
        FileUtils.deleteFiles(Arrays.asList(a.getPath(), "file://" + b.getPath(), null));

        assertFalse(a.exists());
        assertFalse(b.exists());
        // Only the listed files are removed; the folder holding them stays.
        assertTrue(tmp.getRoot().exists());
    }
}
