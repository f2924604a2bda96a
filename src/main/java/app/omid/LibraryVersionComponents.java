/*
 * Wraps a LibraryVersion in the objects these methods return. The value is either fixed from two
 * strings or built later by a VersionResolver. The resolved form asks its container for a Context
 * when the value is needed and passes that Context to the resolver.
 */
package app.omid;

import android.content.Context;

import oj0.c_2;
import oj0.d_2;
import oj0.q_2;

public abstract class LibraryVersionComponents {

    /**
     * Takes an Object, though the only caller here passes a Context.
     */
    public interface VersionResolver {
        String resolve(Object context);
    }

    public static c_2 createComponent(String libraryName, String version) {
        return c_2.l(LibraryVersion.create(libraryName, version), LibraryVersion.class);
    }

    public static c_2 createResolvedComponent(String libraryName, VersionResolver versionResolver) {
        return c_2.m(LibraryVersion.class).b(q_2.i(Context.class)).f(componentContainer -> LibraryVersionComponents.resolveVersion(libraryName, versionResolver, componentContainer)).d();
    }

    private static LibraryVersion resolveVersion(String libraryName, VersionResolver versionResolver, d_2 componentContainer) {
        // If the resolver returns null, the LibraryVersionImpl constructor throws
        // NullPointerException.
        return LibraryVersion.create(libraryName, versionResolver.resolve((Context) componentContainer.a(Context.class)));
    }
}
