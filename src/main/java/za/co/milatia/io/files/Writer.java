/*
 * Writes a string to a file, replacing any existing content, encoded with the platform default
 * charset.
 */
package za.co.milatia.io.files;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class Writer {

    public static void writeStringToFile(String message, File f) throws IOException {
        FileOutputStream fos = new FileOutputStream(f);
        try {
            fos.write(message.getBytes());
        } finally {
            fos.close();
        }
    }
    
}
