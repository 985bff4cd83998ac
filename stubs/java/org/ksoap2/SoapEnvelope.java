/*
 * Stand-in for ksoap2-android (not served by any registry): the SOAP 1.1 envelope that
 * HttpTransportSE sends and fills. Only the members that the app's Parser calls.
 */
package org.ksoap2;

public class SoapEnvelope {
    public static final int VER11 = 110;
    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    /** The request's body element (a SoapObject). */
    public Object bodyOut;
    /** The reply's body: the response element, or a SoapFault. */
    public Object bodyIn;

    public SoapEnvelope(int version) {
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }
}
