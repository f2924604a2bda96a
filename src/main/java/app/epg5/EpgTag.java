package app.epg5;

/** Marker interface. */
public interface EpgTag {
}
