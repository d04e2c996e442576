/*
 * Reads a whole file into a String using the platform default charset.
 */
package za.co.milatia.io.files;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class Reader {

    public static String read(File f) throws IOException {
        FileInputStream fis = new FileInputStream(f);
        // The buffer is sized from the file length when read starts, and readFully throws
        // EOFException if fewer bytes arrive.
        byte[] content = new byte[(int) f.length()];
        try {
            new DataInputStream(fis).readFully(content);
        } finally {
            fis.close();
        }
        return new String(content);
    }
    
}
