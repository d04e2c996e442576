package za.co.milatia.io.files;

import java.io.File;
import java.io.IOException;

/**
 * Callback for per-file work; returning false signals the file was left unhandled without raising
 * an error.
 */
public interface FileManipulator {
    /**
     * This method should manipulate (e.g. process or move) the given file. 
     * @param f The file to manipulate.
     * @return Whether the file was manipulated as desired
     * @throws IOException if the manipulation fails
     */
    public boolean manipulate(File f) throws IOException;
}
