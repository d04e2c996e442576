/*
 * Checks ConfigHelper's entry points: its command-line main, loading properties from a path with a
 * classpath fallback, loading from a URL string, the containsAll key check, and
 * applyConfiguration. Tests that need a file write it into the TemporaryFolder rule's directory,
 * which JUnit creates fresh for each test and deletes afterwards.
 */
package za.co.milatia.config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.net.MalformedURLException;
import java.util.Properties;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import za.co.milatia.io.files.Writer;

import static org.junit.Assert.*;

public class ConfigHelperTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Always uses the name app.properties, so it can be called once per test, because
     * TemporaryFolder.newFile fails on an existing name.
     */
    private File writeProperties(String text) throws IOException {
        File f = folder.newFile("app.properties");
        Writer.writeStringToFile(text, f);
        return f;
    }

    @Test
    public void mainListsTheFileProperties() throws Exception {
        File f = writeProperties("greeting=hello\n");
        // System.out is swapped for a buffer so the listing printed by main can be inspected; the
        // finally block restores the real stream even if main throws.
        PrintStream out = System.out;
        ByteArrayOutputStream listing = new ByteArrayOutputStream();
        System.setOut(new PrintStream(listing, true));
        try {
            ConfigHelper.main(new String[] { "-file", f.getPath() });
        } finally {
            System.setOut(out);
        }
        assertTrue(listing.toString().contains("greeting=hello"));
    }

    @Test
    public void getFromFileFallsBackToTheClasspathOrFails() throws Exception {
        // The test expects this name to resolve as a classpath resource whose source key is
        // classpath.
        assertEquals("classpath", ConfigHelper.getFromFile("classpath-config.properties").getProperty("source"));
        try {
            // A name that is neither a file nor a resource must raise IOException.
            ConfigHelper.getFromFile("no-such-config.properties");
            fail("neither a file nor a resource");
        } catch (IOException expected) {
        }
    }

    @Test
    public void getFromURLReadsAFileURLAndRejectsAMalformedOne() throws Exception {
        File f = writeProperties("source=url\n");
        // toURI().toURL() yields a file: URL, so getFromURL is exercised without any network.
        assertEquals("url", ConfigHelper.getFromURL(f.toURI().toURL().toString()).getProperty("source"));
        try {
            // A string without a scheme cannot be parsed as a URL, giving MalformedURLException.
            ConfigHelper.getFromURL("no scheme");
            fail("malformed location");
        } catch (MalformedURLException expected) {
        }
    }

    @Test
    public void containsAllBranches() {
        Properties p = new Properties();
        // The key is present with an empty value; the assertions below show it still counts as
        // present.
        p.setProperty("a", "");
        // Null properties fail; a null or empty key list passes; one absent key, here b, makes the
        // whole check fail.
        assertFalse(ConfigHelper.containsAll(null, new String[] { "a" }));
        assertTrue(ConfigHelper.containsAll(p, null));
        assertTrue(ConfigHelper.containsAll(p, new String[0]));
        assertTrue(ConfigHelper.containsAll(p, new String[] { "a" }));
        assertFalse(ConfigHelper.containsAll(p, new String[] { "a", "b" }));
    }

    @Test
    public void applyConfigurationConfiguresOnlyAConfigurable() throws Exception {
        // A one-element array lets the anonymous class record its argument, since captured locals
        // must be final.
        final Properties[] received = new Properties[1];
        Configurable c = new Configurable() {
            public void configure(Properties p) { received[0] = p; }
            public Properties getConfiguration() { return received[0]; }
            public String[] getRequiredKeys() { return null; }
            public String[] getOptionalKeys() { return null; }
        };
        Properties p = new Properties();
        ConfigHelper.applyConfiguration(c, p);
        assertSame(p, received[0]);
        // A non-Configurable target must not throw.
        ConfigHelper.applyConfiguration("not configurable", p);
    }
}
