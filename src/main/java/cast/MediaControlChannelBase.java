/*
 * Channel base that keeps a synchronized list of pending NonLinearAds requests. Subclasses add
 * requests with addPendingRequest, and failPendingRequests calls fail(2002) on each request in the
 * list.
 */
package cast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public abstract class MediaControlChannelBase extends BaseCastChannel {
  private final List pendingRequests = Collections.synchronizedList(new ArrayList());

  public MediaControlChannelBase(String namespace, String channelName, String logPrefix) {
    super(namespace, "MediaControlChannel", (String)null);
  }

  protected final List getPendingRequests() {
    return this.pendingRequests;
  }

  protected final void failPendingRequests() {
    // A synchronized list must be locked by hand while it is iterated. Without the lock, a
    // concurrent add could throw ConcurrentModificationException.
    synchronized(this.pendingRequests) {
      Iterator iterator = this.pendingRequests.iterator();

      while(iterator.hasNext()) {
        NonLinearAds request = (NonLinearAds)iterator.next();
        request.fail(2002);
      }

    }
  }

  protected final void addPendingRequest(NonLinearAds request) {
    this.pendingRequests.add(request);
  }

}
