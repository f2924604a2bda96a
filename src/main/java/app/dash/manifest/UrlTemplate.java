package app.dash.manifest;

import android.webkit.URLUtil;

/**
 * The media or initialization attribute of a SegmentTemplate: keeps the template text (written
 * back when the manifest is serialised) and builds segment URLs from it with the DASH identifiers
 * $RepresentationID$, $Number$, $Bandwidth$ and $Time$.
 */
class UrlTemplate {

    private String templateString;
    private com.google.android.exoplayer2.source.dash.manifest.UrlTemplate template;

    private UrlTemplate(String templateString) {
        setTemplateString(templateString);
    }

    static UrlTemplate compile(String templateString) {
        return new UrlTemplate(templateString);
    }

    String buildUri(String representationId, int segmentNumber, int bandwidth, long time) {
        return template.buildUri(representationId, segmentNumber, bandwidth, time);
    }

    String getTemplateString() {
        return templateString;
    }

    /**
     * As ManifestElement.resolveUrl: a template that is a full URL keeps only its last path
     * segment, appended to baseUrl; a relative template is left as it is.
     */
    void resolveBaseUrl(String baseUrl) {
        if (URLUtil.isValidUrl(templateString) && templateString.lastIndexOf("/") != -1) {
            setTemplateString(baseUrl + templateString.substring(templateString.lastIndexOf("/") + 1));
        }
    }

    private void setTemplateString(String templateString) {
        this.templateString = templateString;
        this.template = com.google.android.exoplayer2.source.dash.manifest.UrlTemplate.compile(templateString);
    }
}
