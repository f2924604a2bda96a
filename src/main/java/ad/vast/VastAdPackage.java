/*
 * Loads one entry per cursor row for a package, then renders the entries on demand as an XML
 * string through a(). With several entries whose first ad break has a time offset, a() builds a
 * VMAP document with one AdBreak per entry, each wrapping its own VAST from buildVast. Otherwise
 * it builds one standalone VAST holding every entry. The serialized string is kept in cachedXml,
 * so once a build succeeds the document is never built again for this instance.
 */
package ad.vast;

import android.database.Cursor;
import android.text.TextUtils;

import ads.BaseProfileManager;
import ads.VastAd;

import com.briridor.common.utility.Logger2;
import com.briridor.virtuososdk.ads.vast.c_2;
import com.briridor.virtuososdk.client.ads.IVideoAdPackage;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Builds VAST or VMAP XML for the cached ads of a package.
 *
 */
public class VastAdPackage implements IVideoAdPackage {

    /**
     * One entry per cursor row, in cursor order, filled only by the constructor.
     */
    private ArrayList adEntries;
    /**
     * Null until a() serializes successfully; after that a() returns this string without
     * rebuilding.
     */
    private String cachedXml = null;
    private int packageId;

    public VastAdPackage(int packageId, Cursor cursor)
    {
        super();
        this.packageId = packageId;
        adEntries = new ArrayList();
        // Walks every row starting from the first. On an empty cursor moveToFirst returns false
        // and adEntries stays empty. The cursor is not closed here.
        for (boolean z = cursor.moveToFirst();  z; z = cursor.moveToNext())
        {
            adEntries.add(new c_2(cursor));
        }
    }

    /**
     * Appends a vmap:VMAP root to document with one vmap:AdBreak per entry of list, in list order.
     * The prefixed names come from plain createElement, so the xmlns:vmap attribute set below is
     * the only namespace declaration.
     */
    private void buildVmap(Document document, List list)
    {
        String namespace = new StringBuilder().append("vmap").append(":").toString();
        Element elementvmap = document.createElement(new StringBuilder().append(namespace).append("VMAP").toString());
        elementvmap.setAttribute(new StringBuilder().append("xmlns:").append("vmap").toString(), "http://www.iab.net/videosuite/vmap");
        elementvmap.setAttribute("version", "1.0");
        for (int i = 0; i < list.size(); i++)
        {
            // Each break gets a one-element list, so buildVast writes a VAST for this entry alone.
            List templist = new ArrayList();
            VastAd vastAd = (c_2)list.get(i);
            templist.add(vastAd);
            vastAd.getAdBreak().getBreakId();
            BaseProfileManager adbreak = vastAd.getAdBreak();
            Element elementadbreak = document.createElement(new StringBuilder().append(namespace).append("AdBreak").toString());
            // A missing time offset falls back to start and a missing break type to linear, so
            // both attributes are always written, unlike breakId and repeatAfter.
            String s = adbreak.getTimeOffset();
            if (TextUtils.isEmpty(s))
                s = "start";
            elementadbreak.setAttribute("timeOffset", s);
            s = adbreak.getBreakType();
            if (TextUtils.isEmpty(s))
                s = "linear";
            elementadbreak.setAttribute("breakType", s);
            if (!TextUtils.isEmpty(adbreak.getBreakId()))
                elementadbreak.setAttribute("breakId", adbreak.getBreakId());
            if (!TextUtils.isEmpty(adbreak.getRepeatAfter()))
                elementadbreak.setAttribute("repeatAfter", adbreak.getRepeatAfter());
            Element elementAdSrc = document.createElement(new StringBuilder().append(namespace).append("AdSource").toString());
            if (!TextUtils.isEmpty(adbreak.getSourceId()))
                elementAdSrc.setAttribute("id", adbreak.getSourceId());
            // The booleans are written as the strings true or false, and both attributes are
            // always present, unlike id.
            elementAdSrc.setAttribute("allowMultipleAds", adbreak.allowsMultipleAds() ? "true" : "false");
            elementAdSrc.setAttribute("followRedirects", (adbreak.followsRedirects() ? "true" : "false"));
            Element elementVastData = document.createElement(new StringBuilder().append(namespace).append("VASTAdData").toString());
            // buildVast attaches a VAST under elementVastData only when an ad was added. On false,
            // the break elements made above are never attached, so this break is dropped.
            boolean flag = buildVast(document, elementVastData, templist);
            if (!flag)
            {
                Logger2.warn(new StringBuilder().append("Missing local media for ad break, not adding to document: ").append(vastAd.getAdId()).toString());
            } else
            {
                elementAdSrc.appendChild(elementVastData);
                elementadbreak.appendChild(elementAdSrc);
                // The tracking events arrive as one string. parseTrackingEvents splits it into
                // entries, and each entry becomes a vmap:Tracking element with the URL as text and
                // the event as an attribute.
                s = adbreak.getTrackingEvents();
                if (!TextUtils.isEmpty(s))
                {
                    Node elementTrackEvents = document.createElement(new StringBuilder().append(namespace).append("TrackingEvents").toString());
                    vast.VastTracking.AdBreak vastadbreak = new vast.VastTracking.AdBreak();
                    vastadbreak.parseTrackingEvents(s);
                    ArrayList arraylist = vastadbreak.trackingEvents;
                    Iterator iterator = arraylist.iterator();
                    // Loops until the iterator is exhausted, so every parsed event is written. An
                    // empty list still attaches an empty TrackingEvents element.
                    do
                    {
                        if (!iterator.hasNext())
                            break;
                        vast.VastTracking.TrackingEvent trackingevent = (vast.VastTracking.TrackingEvent)iterator.next();
                        Element elementTrack = document.createElement(new StringBuilder().append(namespace).append("Tracking").toString());
                        elementTrack.appendChild(document.createTextNode(trackingevent.url));
                        elementTrack.setAttribute("event", trackingevent.event);
                        elementTrackEvents.appendChild(elementTrack);
                    } while (true);

                    elementadbreak.appendChild(elementTrackEvents);
                }
                // Only breaks that carry at least one VAST ad reach the VMAP root.
                elementvmap.appendChild(elementadbreak);
            }
        }

        // The root is appended even when no break was kept, which gives an empty VMAP.
        document.appendChild(elementvmap);
    }

    /**
     * Builds a VAST 3.0 element from addata and returns true if any entry reported adding itself.
     * With a null addataElement the VAST is standalone: schema attributes are added and it becomes
     * the document root. Otherwise it is nested under addataElement.
     */
    private boolean buildVast(Document doc, Element addataElement, List addata)
    {
        Element vastNode = doc.createElement("VAST");
        if (addataElement == null)
        {
            vastNode.setAttribute("xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance");
            vastNode.setAttribute("xsi:noNamespaceSchemaLocation", "vast.xsd"); //standalone vast document
        }
        vastNode.setAttribute("version", "3.0");
        boolean foundads = false;
        // Every entry's o is called, even after one has succeeded. foundads only records whether
        // any call returned true.
        for (Iterator iterator = addata.iterator(); iterator.hasNext();)
        {
            c_2 adEntry = (c_2)iterator.next();
            boolean added = adEntry.o(doc, vastNode);
            if (!foundads && !added)
                continue;
            foundads = true;
        }

        // An empty or fully rejected list attaches nothing, so a standalone document is left
        // without a root.
        if (foundads)
        {
            if (addataElement != null)
                addataElement.appendChild(vastNode);
            else
                doc.appendChild(vastNode);
        }
        return foundads;
    }

    /**
     * Builds and serializes the document on the first call. VMAP is chosen only when there is more
     * than one entry and the first entry's ad break has a non-empty time offset. For example, two
     * entries whose first offset is start give VMAP, while the same two with an empty offset give
     * a single VAST holding both.
     */
    @Override
    public String a()
    {
        if (cachedXml == null)
        {
            try
            {
                Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
                document.setXmlStandalone(true);
                if ((adEntries.size() > 1 && !TextUtils.isEmpty(((c_2) adEntries.get(0)).getAdBreak().getTimeOffset())))
                    buildVmap(document, adEntries);
                else
                    buildVast(document, null, adEntries);
                DOMSource domsource = new DOMSource(document);
                StringWriter stringwriter = new StringWriter();
                StreamResult streamresult = new StreamResult(stringwriter);
                // A default Transformer copies the DOM unchanged into the StringWriter.
                TransformerFactory.newInstance().newTransformer().transform(domsource, streamresult);
                cachedXml = stringwriter.toString();
            }
            catch (ParserConfigurationException | TransformerException e)
            {
                // left unset, a later call builds the XML again
            }
        }
        return cachedXml;
    }
}
