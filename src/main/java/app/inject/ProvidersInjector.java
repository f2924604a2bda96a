/*
 * Members-injection entry points for SDK objects that this graph does not construct: each method
 * fills the fields of an instance created elsewhere. The component built by ProvidersModule
 * implements all six methods by delegating to private helpers.
 */
package app.inject;

import com.briridor.virtuososdk.interfaces.toolkit.VirtuosoContentBox;
import com.briridor.virtuososdk.internal.impl.workmanager.VirtuosoBaseWorker;
import com.briridor.virtuososdk.service.VirtuosoClientHTTPService;
import com.briridor.virtuososdk.service.VirtuosoService;

public interface ProvidersInjector {
    void injectNetworkComponents(NetworkComponents netComponents);

    void injectService(VirtuosoService service);

    void injectHttpService(VirtuosoClientHTTPService service);

    void injectWorker(VirtuosoBaseWorker worker);

    void injectAdComponents(AdComponents adComponents);

    void injectContentBox(VirtuosoContentBox contentBox);
}
