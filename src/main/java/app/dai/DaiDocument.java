/*
 * Empty abstract type that DaiDocumentParser hands to Moshi as its decode target.
 */
package app.dai;

public abstract class DaiDocument {
}
