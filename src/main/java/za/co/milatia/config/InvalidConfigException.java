package za.co.milatia.config;

/**
 * Subtype of ConfigException, so handlers catching ConfigException also receive
 * invalid-configuration failures.
 */
public class InvalidConfigException extends ConfigException {

    public InvalidConfigException() {
        super();
    }

    /**
     * @param message detail message of the exception
     */
    public InvalidConfigException(String message) {
        super(message);
    }


}
