/*
 * Adds nothing to EpgComponent; the EPG Builder's build() returns this type.
 */
package epg.injection;

public interface EpgRootComponent extends EpgComponent {
}
