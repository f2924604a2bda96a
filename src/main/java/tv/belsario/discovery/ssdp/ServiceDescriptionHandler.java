package tv.belsario.discovery.ssdp;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import tv.belsario.discovery.devices.SsdpInstance;

/**
 * Reads an SSDP service's UPnP device description into the service it wraps: the root device's
 * friendly name, manufacturer, model name, number and description. Embedded devices are skipped,
 * and fields the description lacks keep their values.
 */
public class ServiceDescriptionHandler extends DefaultHandler {

    private final SsdpInstance service;
    private final StringBuilder textBuffer = new StringBuilder();
    // Nesting of <device> elements; 1 is the root device.
    private int deviceDepth;

    public ServiceDescriptionHandler(SsdpInstance service) {
        this.service = service;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        super.startElement(uri, localName, qName, attributes);
        textBuffer.setLength(0);
        if ("device".equals(localName)) {
            deviceDepth++;
        }
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        super.characters(ch, start, length);
        textBuffer.append(ch, start, length);
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        super.endElement(uri, localName, qName);
        if ("device".equals(localName)) {
            deviceDepth--;
            return;
        }
        if (deviceDepth != 1) {
            return;
        }
        String value = textBuffer.toString().trim();
        switch (localName) {
            case "friendlyName":
                service.friendlyName = value;
                break;
            case "manufacturer":
                service.manufacturer = value;
                break;
            case "modelName":
                service.modelName = value;
                break;
            case "modelNumber":
                service.modelNumber = value;
                break;
            case "modelDescription":
                service.modelDescription = value;
                break;
            default:
                break;
        }
    }
}
