/*
 * Supplies GZIPSOAPConnection instances through the standard SOAPConnectionFactory API, with each
 * createConnection call building a new connection and the static newInstance hiding the superclass
 * one to return this factory directly.
 */
package za.co.milatia.soap.gzip;

import javax.xml.soap.SOAPConnection;
import javax.xml.soap.SOAPConnectionFactory;
import javax.xml.soap.SOAPException;

public class GZIPSOAPConnectionFactory extends SOAPConnectionFactory {
    
    /* (non-Javadoc)
     * @see javax.xml.soap.SOAPConnectionFactory#createConnection()
     */
    public SOAPConnection createConnection() throws SOAPException {
        return new GZIPSOAPConnection();
    }
    
    public static SOAPConnectionFactory newInstance() {
        return new GZIPSOAPConnectionFactory();
    }
}
