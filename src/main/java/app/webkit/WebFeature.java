/*
 * Models a web feature whose support is decided in two ways. Each subclass fixes a platform check,
 * mostly an SDK_INT threshold. isAvailableInSystem looks the feature's flag up in a name set built
 * from FeatureCatalog, and isSupported is true when either check passes. Every constructed feature
 * adds itself to a shared static registry, which getAllFeatures exposes as a read-only view.
 */
package app.webkit;

import android.os.Build;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import boundary.BoundaryReflection;

public abstract class WebFeature implements FeatureSupport {
    /**
     * Filled by the constructor, so it holds every feature instance created so far. Equality is by
     * object identity, so two features with the same name are both kept.
     */
    private static final Set registry = new HashSet();
    private final String name;
    private final String platformFlag;

    public static abstract class Level33Feature extends WebFeature {
        Level33Feature(String name, String platformFlag) {
            super(name, platformFlag);
        }

        @Override
        public final boolean isPlatformSupported() {
            return Build.VERSION.SDK_INT >= 33;
        }
    }

    private static abstract class FeatureNames {
        /**
         * Held in a nested class so the catalog is first read when isAvailableInSystem touches it,
         * not when WebFeature itself loads.
         */
        static final Set knownFeatureNames = new HashSet(Arrays.asList(FeatureCatalog.getInstance().getNames()));
    }

    public static class Level29Feature extends WebFeature {
        Level29Feature(String name, String platformFlag) {
            super(name, platformFlag);
        }

        @Override
        public final boolean isPlatformSupported() {
            return Build.VERSION.SDK_INT >= 29;
        }
    }

    public static class Level28Feature extends WebFeature {
        Level28Feature(String name, String platformFlag) {
            super(name, platformFlag);
        }

        @Override
        public final boolean isPlatformSupported() {
            return Build.VERSION.SDK_INT >= 28;
        }
    }

    public static class Level27Feature extends WebFeature {
        Level27Feature(String name, String platformFlag) {
            super(name, platformFlag);
        }

        @Override
        public final boolean isPlatformSupported() {
            return Build.VERSION.SDK_INT >= 27;
        }
    }

    public static class Level26Feature extends WebFeature {
        Level26Feature(String name, String platformFlag) {
            super(name, platformFlag);
        }

        @Override
        public final boolean isPlatformSupported() {
            return Build.VERSION.SDK_INT >= 26;
        }
    }

    public static class AlwaysSupportedFeature extends WebFeature {
        AlwaysSupportedFeature(String name, String platformFlag) {
            super(name, platformFlag);
        }

        @Override
        public final boolean isPlatformSupported() {
            return true;
        }
    }

    public static class BaseSupportedFeature extends WebFeature {
        BaseSupportedFeature(String name, String platformFlag) {
            super(name, platformFlag);
        }

        @Override
        public final boolean isPlatformSupported() {
            return true;
        }
    }

    /**
     * isSupported can still return true for these, because the system name lookup runs when the
     * platform check fails.
     */
    public static class UnsupportedFeature extends WebFeature {
        UnsupportedFeature(String name, String platformFlag) {
            super(name, platformFlag);
        }

        @Override
        public final boolean isPlatformSupported() {
            return false;
        }
    }

    public abstract boolean isPlatformSupported();

    WebFeature(String name2, String platformFlag2) {
        this.name = name2;
        this.platformFlag = platformFlag2;
        registry.add(this);
    }

    public static Set getAllFeatures() {
        // The view wraps the live registry, so features created after this call also show up in
        // it.
        return Collections.unmodifiableSet(registry);
    }

    @Override
    public String getName() {
        return this.name;
    }

    public boolean isAvailableInSystem() {
        return BoundaryReflection.containsName(FeatureNames.knownFeatureNames, this.platformFlag);
    }

    @Override
    public boolean isSupported() {
        // Short-circuits: a Level29Feature on SDK 30 returns true without reading the catalog. The
        // name lookup only runs when the platform check is false.
        return isPlatformSupported() || isAvailableInSystem();
    }
}
