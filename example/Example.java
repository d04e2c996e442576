/*
 * Writes a one-key properties file into a fresh temporary folder, finds it again with Finder,
 * loads it through ConfigHelper into an Example instance, then posts a small SOAP message to the
 * configured endpoint over a GZIP connection and prints the reply. The configure method is the
 * gate: it keeps the properties only when every required key is present, so the later endpoint
 * lookup has a value.
 */
import java.io.File;
import java.util.Iterator;
import java.util.Properties;

import javax.xml.soap.MessageFactory;
import javax.xml.soap.SOAPMessage;

import za.co.milatia.config.ConfigException;
import za.co.milatia.config.ConfigHelper;
import za.co.milatia.config.Configurable;
import za.co.milatia.config.InvalidConfigException;
import za.co.milatia.io.files.Finder;
import za.co.milatia.io.files.Reader;
import za.co.milatia.io.files.Writer;
import za.co.milatia.soap.gzip.GZIPSOAPConnectionFactory;

/**
 * A caller of the library: writes, finds and loads a configuration, then sends a SOAP message
 * GZIP-compressed to the endpoint that it names.
 * Run: java -cp 'target/classes:target/lib/*' example/Example.java http://localhost:8080/
 */
public class Example implements Configurable {

    /**
     * The only required key; main reads it back as the SOAP endpoint.
     */
    private static final String[] REQUIRED = { "endpoint" };
    /**
     * Null until configure succeeds; it holds the caller's Properties object itself.
     */
    private Properties configuration;

    public void configure(Properties p) throws ConfigException {
        // containsAll also returns false for null properties, so null input ends in this exception
        // too.
        if (!ConfigHelper.containsAll(p, getRequiredKeys())) {
            throw new InvalidConfigException("Required keys: endpoint");
        }
        configuration = p;
    }

    public Properties getConfiguration() { return configuration; }
    public String[] getRequiredKeys() { return REQUIRED; }
    public String[] getOptionalKeys() { return new String[0]; }

    public static void main(String[] args) throws Exception {
        // createTempFile reserves a unique name; deleting that file and making a directory at the
        // same path gives an empty folder, so the finder below sees only the file written here.
        File dir = File.createTempFile("example", "");
        dir.delete();
        dir.mkdir();
        // main needs one argument, the endpoint URL.
        Writer.writeStringToFile("endpoint=" + args[0] + "\n", new File(dir, "example.properties"));
        // A null filter admits every entry, and the folder holds one file, so the first element is
        // example.properties.
        Iterator files = new Finder().listFilesRecursively(dir, null).iterator();
        File file = (File) files.next();
        System.out.print(file.getName() + ": " + Reader.read(file));

        Example example = new Example();
        // applyConfiguration hands the loaded properties to configure, which throws if endpoint is
        // absent.
        ConfigHelper.applyConfiguration(example, ConfigHelper.getFromFile(file.getPath()));

        SOAPMessage message = MessageFactory.newInstance().createMessage();
        message.getSOAPBody().addChildElement("hello").addTextNode("world");
        SOAPMessage reply = GZIPSOAPConnectionFactory.newInstance().createConnection()
                .call(message, example.getConfiguration().getProperty("endpoint"));
        reply.writeTo(System.out);
        System.out.println();
    }
}
