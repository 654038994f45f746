/*
 * Checks that an installation entry written through a TaggedHolder round-trips every field and
 * lives in a per-app JSON file. It also checks that a missing or unparsable file falls back to
 * defaults, and that a deleted app is refused.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InstallationFileTest {

    AppHandle app = new AppHandle(RuntimeEnvironment.getApplication(), "main", "1:23:android:4");
    TaggedHolder holder = new TaggedHolder(null, 16, app);

    @Test
    public void writesAndReadsBack() {
        holder.writePersistedEntry(new InstallationEntry("f", 3, "a", "r", 3600L, 1700000000L, "e"));
        var e = holder.readPersistedEntry();
        // All seven fields are joined into one string, so a single assert compares them in order.
        assertEquals("f 3 a r 3600 1700000000 e", e.fid + " " + e.status + " " + e.authToken + " " + e.refreshToken
                + " " + e.expiresInSecs + " " + e.tokenCreationEpochInSecs + " " + e.fisError);
        File file = holder.getDataFile();
        assertEquals(new File(app.context.getFilesDir(), "PersistedInstallation." + app.getPersistenceKey() + ".json"), file);
        // The File object is cached after the first call.
        assertSame(file, holder.getDataFile());
    }

    @Test
    public void missingOrBrokenFileGivesFirstStatus() throws Exception {
        for (int i = 0; i < 2; i++) {
            var e = holder.readPersistedEntry();
            assertEquals(1, e.status);
            assertNull(e.fid);
            // The single byte x makes the second pass read content that is not valid JSON.
            try (var o = new FileOutputStream(holder.getDataFile())) {
                o.write('x');
            }
        }
    }

    @Test(expected = IllegalStateException.class)
    public void deletedAppFails() {
        app.deleted = true;
        holder.getDataFile();
    }
}
