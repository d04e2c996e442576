package za.co.milatia.config;

import java.util.Properties;

/**
 * Contract for objects that accept Properties at runtime; getRequiredKeys pairs with
 * ConfigHelper.containsAll for validating input before configure.
 */
public interface Configurable {

    /**
     * Change the configuration properties of the callee
     * object. It is recommended that <code>ConfigHelper.containsAll</code> be used to
     * check for the existence of the necessary keys
     * @param p New configuration properties.
     * @throws ConfigException if the configure operation fails.
     */
    public void configure(Properties p) throws ConfigException;

    /**
     * Returns the current configuration of the callee.
     * @return Properties object currently in use.
     */
    public Properties getConfiguration();

    /**
     * Returns an array of required properties keys. If the properties do not contain
     * the all the given keys, an <code>InvalidConfigException</code> will be thrown.
     * @return Array of required keys for the configure method.
     */
    public String[] getRequiredKeys();

    /**
     * Returns an array of optional properties keys.
     * @return Array of optional keys for the configure method.
     * @see #getRequiredKeys
     */
    public String[] getOptionalKeys();

}
