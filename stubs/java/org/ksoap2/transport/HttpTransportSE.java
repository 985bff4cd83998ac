/* Stand-in for ksoap2-android: posts a SOAP envelope over HTTP and reads the reply into it. */
package org.ksoap2.transport;

import org.ksoap2.serialization.SoapSerializationEnvelope;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;

public class HttpTransportSE {
    private final String url;
    private final int timeout;

    public HttpTransportSE(String url, int timeout) {
        this.url = url;
        this.timeout = timeout;
    }

    public void call(String soapAction, SoapSerializationEnvelope envelope) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(timeout);
        connection.setReadTimeout(timeout);
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("SOAPAction", soapAction);
        connection.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
        OutputStream out = connection.getOutputStream();
        out.write(envelope.writeRequest().getBytes("UTF-8"));
        out.close();
        InputStream in = connection.getResponseCode() >= 400 ? connection.getErrorStream() : connection.getInputStream();
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            envelope.readResponse(factory.newDocumentBuilder().parse(in).getDocumentElement());
        } catch (Exception e) {
            // A reply that cannot be parsed surfaces here as an IOException, whereas ksoap2's call
            // throws XmlPullParserException for it.
            throw new IOException("unreadable SOAP reply from " + url, e);
        } finally {
            in.close();
            connection.disconnect();
        }
    }
}
