/*
 * Lists the six manifest kinds a value of this type can name.
 */
package app.manifest;

public enum ManifestType2 {
    ManifestTypeMaster,
    ManifestTypeBitrate,
    ManifestTypeAudio,
    ManifestTypeCC,
    HlsManifestTypeIframe,
    ManifestTypeApplication
}
