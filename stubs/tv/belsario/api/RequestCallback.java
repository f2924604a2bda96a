// Stand-in for the Belsario casting SDK's smart play request callback (tv.belsario.api), which is
// not in the tree and not served. Written from the program's callers: a request tells its callback
// whether the video went to a cast screen or is to play on the phone. No cast device is ever found
// here, so no request is ever answered.
package tv.belsario.api;

import tv.belsario.api.session.BelsarioScreen;

public interface RequestCallback {

    void didPlayOnTV(BelsarioScreen belsarioScreen);

    void doPlayOnPhone(BelsarioStatus belsarioStatus);
}
