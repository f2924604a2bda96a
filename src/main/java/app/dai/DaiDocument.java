package app.dai;

/**
 * Empty type used as the Moshi target in DaiDocumentParser.
 */
public class DaiDocument {
}
