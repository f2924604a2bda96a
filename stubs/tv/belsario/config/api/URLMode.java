// Stand-in for the Belsario casting SDK's config URL mode (tv.belsario.config.api), part of the
// SDK's core, which is not in the tree and not served: casting reaches devices and is not rebuilt
// here. Written from the tree's BelsarioContext: the SDK's config is set up for production or
// staging.
package tv.belsario.config.api;

public enum URLMode {
    PRODUCTION,
    STAGING
}
