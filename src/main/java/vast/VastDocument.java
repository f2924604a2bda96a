package vast;

import java.util.ArrayList;
import java.util.List;

/**
 * A parsed VAST document: its id plus a raw list of items.
 */
public class VastDocument {
    public String id;
    public List items = new ArrayList();
}
