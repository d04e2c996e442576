package za.co.milatia.config;

/**
 * Checked exception base for configuration failures; configure implementations declare it, so
 * callers must handle it.
 */
public class ConfigException extends Exception {

    public ConfigException() {
        super();
    }

    /**
     * @param message detail message of the exception
     */
    public ConfigException(String message) {
        super(message);
    }


}
