package vast;

import java.util.ArrayList;
import java.util.List;

/**
 * A parsed VAST document: its id plus a raw list of items.
 */
public class VastDocument {
    public String id;
    /** The VAST root's version attribute. */
    public String version;
    public List items = new ArrayList();
}
