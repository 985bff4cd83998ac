/*
 * Stand-in for ksoap2-android: writes the request SoapObject as a SOAP 1.1 envelope and reads
 * the reply's XML into SoapObject/SoapPrimitive trees.
 */
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class SoapSerializationEnvelope extends SoapEnvelope {
    /**
     * The flag is ignored in this stub, whereas ksoap2 uses it to decide how the request is
     * written.
     */
    public boolean dotNet;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    /** The first property of the response element: the method's result. */
    public Object getResponse() throws SoapFault {
        if (bodyIn instanceof SoapFault) {
            throw (SoapFault) bodyIn;
        }
        SoapObject response = (SoapObject) bodyIn;
        // With several properties, only the first is returned here, whereas ksoap2 returns a
        // Vector holding all of them; one property or none gives the same result in both.
        return response.getPropertyCount() == 0 ? null : response.getProperty(0);
    }

    public String writeRequest() {
        SoapObject request = (SoapObject) bodyOut;
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>")
                .append("<soap:Envelope xmlns:soap=\"").append(ENV).append("\"><soap:Body>")
                .append('<').append(request.getName()).append(" xmlns=\"").append(request.getNamespace()).append("\">");
        PropertyInfo info = new PropertyInfo();
        for (int i = 0; i < request.getPropertyCount(); i++) {
            request.getPropertyInfo(i, info);
            xml.append('<').append(info.name).append('>')
                    .append(escape(info.value == null ? "" : String.valueOf(info.value)))
                    .append("</").append(info.name).append('>');
        }
        return xml.append("</").append(request.getName()).append("></soap:Body></soap:Envelope>").toString();
    }

    /** Reads the reply's Body: a Fault, or the response element. */
    public void readResponse(Element envelope) {
        Element body = firstElement(envelope);
        Element response = firstElement(body);
        if ("Fault".equals(response.getLocalName())) {
            bodyIn = new SoapFault(text(response, "faultcode"), text(response, "faultstring"));
        } else {
            bodyIn = read(response);
        }
    }

    private static Object read(Element element) {
        if (firstElement(element) == null && element.getTextContent().length() > 0) {
            return new SoapPrimitive(element.getTextContent());
        }
        SoapObject object = new SoapObject(element.getNamespaceURI(), element.getLocalName());
        for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                object.addProperty(n.getLocalName(), read((Element) n));
            }
        }
        return object;
    }

    private static Element firstElement(Node parent) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                return (Element) n;
            }
        }
        return null;
    }

    private static String text(Element parent, String name) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && name.equals(n.getLocalName())) {
                return n.getTextContent();
            }
        }
        return "";
    }

    private static String escape(String value) {
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
