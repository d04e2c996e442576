/*
 * Exercises Finder.listFilesRecursively, which walks a folder tree and returns the files in sorted
 * order, and a Writer/Reader round trip. The failure cases check that a plain file, or a folder
 * whose listing comes back null, gives IOException.
 */
package za.co.milatia.io.files;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collection;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.*;

public class FilesTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void finderListsPlainFilesSortedFromNestedFolders() throws Exception {
        // Expected order a.txt, a/inner/c.txt, b.txt: results sort by path, so a folder's contents
        // fall between siblings by name, and folders themselves are not listed.
        File b = folder.newFile("b.txt");
        File inner = folder.newFolder("a", "inner");
        File c = new File(inner, "c.txt");
        Writer.writeStringToFile("c", c);
        File a = folder.newFile("a.txt");
        Collection found = new Finder().listFilesRecursively(folder.getRoot(), null);
        assertEquals(Arrays.asList(new File[] { a, c, b }), Arrays.asList(found.toArray()));

        // With this filter c.txt is absent, so a rejected folder is also not descended into.
        FileFilter plainOnly = new FileFilter() {
            public boolean accept(File f) { return f.isFile(); }
        };
        found = new Finder().listFilesRecursively(folder.getRoot(), plainOnly);
        assertEquals(Arrays.asList(new File[] { a, b }), Arrays.asList(found.toArray()));
    }

    @Test(expected = IOException.class)
    public void finderRejectsAPlainFile() throws Exception {
        new Finder().listFilesRecursively(folder.newFile("plain.txt"), null);
    }

    @Test(expected = IOException.class)
    public void finderReportsAFolderItCannotList() throws Exception {
        // Overriding listFiles to return null mimics an unreadable folder without changing real
        // permissions.
        File unlistable = new File(folder.getRoot().getPath()) {
            public File[] listFiles() { return null; }
        };
        new Finder().listFilesRecursively(unlistable, null);
    }

    @Test
    public void writerThenReaderGivesBackTheText() throws Exception {
        File f = folder.newFile("text.txt");
        Writer.writeStringToFile("line one\nline two", f);
        // Text with an embedded newline must come back unchanged.
        assertEquals("line one\nline two", Reader.read(f));
    }
}
