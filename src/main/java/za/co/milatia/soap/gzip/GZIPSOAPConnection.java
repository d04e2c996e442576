/*
 * Sends a SOAP message to an HTTP endpoint as a gzip-compressed POST body and parses the raw
 * response body as the reply message. The factory in this package hands out this connection, and
 * close has nothing to release because each call opens and releases its own HTTP connection.
 */
package za.co.milatia.soap.gzip;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.zip.GZIPOutputStream;

import javax.xml.soap.MessageFactory;
import javax.xml.soap.MimeHeaders;
import javax.xml.soap.SOAPConnection;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPMessage;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.methods.EntityEnclosingMethod;
import org.apache.commons.httpclient.methods.PostMethod;

/**
 * SOAP connection that posts the GZIP-compressed message over HTTP.
 */
public class GZIPSOAPConnection extends SOAPConnection {
    
    public void close() throws SOAPException {
        // no resources held
    }

    public SOAPMessage call(SOAPMessage message, Object to) throws SOAPException {
        System.out.println("Object : " + to);
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            GZIPOutputStream zos = new GZIPOutputStream(bos);
            message.writeTo(zos);
            // finish writes the gzip trailer without closing the byte stream, so the buffer holds
            // complete compressed data before it is copied.
            zos.finish();
            
            HttpClient client = new HttpClient();
            PostMethod method = new PostMethod(to.toString());
            method.setRequestHeader("Content-Encoding","GZIP");
            method.setRequestBody(new ByteArrayInputStream(bos.toByteArray()));
            // The body is sent chunked instead of with a fixed length.
            method.setRequestContentLength(EntityEnclosingMethod.CONTENT_LENGTH_CHUNKED);
            try {
                client.executeMethod(method);
                
                InputStream is = new ByteArrayInputStream(method.getResponseBody());
                // The reply is parsed with empty MIME headers by the default message factory.
                return MessageFactory.newInstance().createMessage(new MimeHeaders(), is);
            } finally {
                method.releaseConnection();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure is printed and then rethrown wrapped in a SOAPException.
            throw new SOAPException(e);
        }
    }

}
