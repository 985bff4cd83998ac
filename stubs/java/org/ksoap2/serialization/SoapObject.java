/*
 * Stand-in for ksoap2-android: an element of a SOAP request or reply with its ordered, named
 * properties (SoapObject for an element with children, SoapPrimitive for text). An empty element
 * is a SoapObject without properties and reads as "anyType{}", as in ksoap2.
 */
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

public class SoapObject {
    private final String namespace;
    private final String name;
    private final List<PropertyInfo> properties = new ArrayList<PropertyInfo>();

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public String getNamespace() {
        return namespace;
    }

    public String getName() {
        return name;
    }

    public SoapObject addProperty(String name, Object value) {
        PropertyInfo info = new PropertyInfo();
        info.name = name;
        info.value = value;
        properties.add(info);
        return this;
    }

    public int getPropertyCount() {
        return properties.size();
    }

    public Object getProperty(int index) {
        return properties.get(index).value;
    }

    public Object getProperty(String name) {
        for (PropertyInfo info : properties) {
            if (info.name.equals(name)) {
                return info.value;
            }
        }
        throw new RuntimeException("illegal property: " + name);
    }

    public void getPropertyInfo(int index, PropertyInfo info) {
        info.name = properties.get(index).name;
        info.value = properties.get(index).value;
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder(properties.isEmpty() ? "anyType" : name).append('{');
        for (PropertyInfo info : properties) {
            text.append(info.name).append('=').append(info.value).append("; ");
        }
        return text.append('}').toString();
    }
}
