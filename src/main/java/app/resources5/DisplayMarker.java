package app.resources5;

/** Marker interface. */
public interface DisplayMarker {

}
