package za.co.milatia.config;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Properties;

public class ConfigHelper {

    private ConfigHelper() {
        super();
    }
    
    /**
     * Reads the whole stream into a new Properties; a malformed location throws
     * MalformedURLException, an IOException subtype.
     */
    public static Properties getFromURL(String location) throws IOException {
        URL url = new URL(location);
        Properties p = new Properties();
        InputStream is = new BufferedInputStream(url.openStream());
        try {
            p.load(is);
        } finally {
            is.close();
        }
        return p;
    }

    /**
     * Loads properties by:
     * 1. first trying to find the file at the path provided
     * 2. if not found, assumes that it is on the system classpath as a resource
     * 
     * @see Properties#load(InputStream)
     * 
     * @param filePath The file name/path, or the path of the file on the system classpath
     * @return Properties loaded from file found at the given location
     * @throws IOException if there is an error loading the properties
     */
    public static Properties getFromFile(String filePath) throws IOException {
        Properties p = new Properties();
        
        File f = new File(filePath);
        // A path that exists but is unreadable is treated as absent and looked up on the classpath
        // instead.
        InputStream is;
        if (f.exists() && f.canRead()) {
            is = new BufferedInputStream(new FileInputStream(f));
        } else {
            // Falls back to the system class loader, not this class's loader; a missing resource
            // yields a null stream, so the load fails rather than returning empty properties.
            is = new BufferedInputStream(ClassLoader.getSystemResourceAsStream(filePath));
        }
        try {
            p.load(is);
        } finally {
            is.close();
        }
            
        return p;
    }

    /**
     * If the given configurable object is, in fact, a
     * Configurable, its configure method will be invoked.
     * @param c Object that is expected to be Configurable.
     * @param p Properties that may contain configuration information.
     * @throws ConfigException thrown by c.configure(p) method.
     */
    public static void applyConfiguration(Object c, Properties p) throws ConfigException {
        // Objects that are not Configurable are silently skipped, so callers cannot tell whether
        // configuration was applied.
        try {
            ((Configurable) c).configure(p);
        } catch (ClassCastException e) {
        }
    }


    /**
     * Checks that the given <code>Properties</code> object contains all
     * properties whose keys appear in the <code>String[]</code> array;
     * if not, <code>false</code> is returned. Note that a <code>null</code>
     * properties object results in <code>false</code>, while a <code>null</code>
     * or empty (<code>length < 1</code>) key array results in
     * <code>true</code> being returned.
     * @param p Properties object to check; may be <code>null</code>.
     * @param requiredKeys array of keys that should be present in <code>Properties</code> object;
     *  may be <code>null</code>.
     * @return Whether the Properties object contains all the given keys (value is not checked).
     */
    public static boolean containsAll(Properties p, String[] requiredKeys) {
         
        if (p == null){
            return false;
        }
         
        if ((requiredKeys == null) || (requiredKeys.length < 1)) {
            return true;
        }

        // Only key presence is checked; a key mapped to an empty string still counts as present.
        for (int i=0; i<requiredKeys.length; ++i) {
            if (p.containsKey(requiredKeys[i]) == false) {
                return false;
            }
        }       
        return true;
    }



    /**
     * Loads a configuration from a file or URL and lists it on standard output.
     * @param args the source type (-file/-f or -url/-u) and the location
     */
    public static void main(String[] args) {
        // Exit code 1 signals bad arguments, 2 a load failure, so scripts can tell them apart.
        if (args.length < 2) {
            System.err.println("Required parameters: < -file | -url > <location>");
            System.exit(1);
        }
        Properties p = null;
        try {
            
            if (args[0].equals("-file") || args[0].equals("-f")) {
                p = ConfigHelper.getFromFile(args[1]);
            } else if (args[0].equals("-url") || args[0].equals("-u")) {
                p = ConfigHelper.getFromURL(args[1]);
            } else {
                System.err.println("Invalid argument: " + args[0] + " (Allowed: -file, -url)");
                System.exit(1);
            }
    
        } catch (IOException e) {
            System.err.println("Could not load configuration: " + e);
            System.exit(2);
        }
        // Reached only with p set, because every other branch exits first.
        p.list(System.out);

    }

}
