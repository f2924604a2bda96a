/*
 * Exposes one static method that asks ApplicationComponentProvider.INSTANCE for a CastGateway
 * built from the given application and throws NullPointerException when that result is null.
 */
package app.player.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class AppServiceProvider implements Factory {
    public static cast3.CastGateway provide(Application application) {
        return (cast3.CastGateway) Preconditions.checkNotNullFromProvides(ApplicationComponentProvider.INSTANCE.create(application));
    }
}
