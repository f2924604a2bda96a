/*
 * Provides a builder for a ServiceComponentInterface that needs an app dependency component and an
 * InjectorComponent. Each setter rejects null with NullPointerException, and build() throws
 * IllegalStateException if either dependency was never set, then returns a new private
 * implementation.
 */
package app.di3;

import com.privoza.delta.inject.InjectorComponent;

import dagger.internal.Preconditions;

public abstract class ServiceComponent {
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private app.di6.AppComponent appDepsField;

        private InjectorComponent component;

        public Builder appDeps(final app.di6.AppComponent foo) {
            this.appDepsField = Preconditions.checkNotNull(foo);
            return this;
        }

        public Builder inject(final InjectorComponent component) {
            this.component = Preconditions.checkNotNull(component);
            return this;
        }


        /**
         * Both requirements are checked before construction, so a builder missing either
         * dependency never yields a component.
         */
        public ServiceComponentInterface build() {
            Preconditions.checkBuilderRequirement(this.appDepsField, app.di6.AppComponent.class);
            Preconditions.checkBuilderRequirement(this.component, InjectorComponent.class);

            return new ServiceComponentImpl(this.appDepsField, this.component);
        }

        private Builder() {
        }
    }

    private static final class ServiceComponentImpl implements ServiceComponentInterface {
        private final ServiceComponentImpl self = this;

        private ServiceComponentImpl(final app.di6.AppComponent appDeps, final InjectorComponent component) {
        }
    }
}
