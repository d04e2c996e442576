/*
 * Walks a directory tree depth-first and gathers every non-directory entry into a sorted set, with
 * the one method calling itself for each subdirectory and merging the results.
 */
package za.co.milatia.io.files;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.util.Collection;
import java.util.TreeSet;

public class Finder {

    public Collection listFilesRecursively(File directory, FileFilter filter) throws IOException {
        if ((directory == null) || !directory.isDirectory()) {
            throw new IOException("Not a directory: " + directory);
        }
        Collection result = new TreeSet();
        // The filter also screens subdirectories, so a rejected directory is never descended into,
        // while a null filter lists everything.
        File[] content = ((filter == null) ? directory.listFiles() : directory.listFiles(filter));
        if (content == null) {
            throw new IOException("Cannot list directory: " + directory);
        }
        for (int i=0; i<content.length; ++i) {
            if (content[i].isDirectory()) {
                result.addAll(listFilesRecursively(content[i], filter));
            } else {
                result.add(content[i]);
            }
        }
        return result;
    }

}
