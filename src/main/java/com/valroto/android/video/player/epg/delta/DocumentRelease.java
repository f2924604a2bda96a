package com.valroto.android.video.player.epg.delta;

import com.valroto.android.video.player.args.ParcelableStreamDocumentRelease;
import com.valroto.android.video.player.args.StreamDocumentRelease;

/**
 <pre>
 {
 "Type": "object",
 "title": "DocumentRelease",
 "properties": {
 "Format": {
 "type": "string",
 "enum": [
 "DocumentFile",
 "textTracks",
 "videoMetadata",
 "Release"
 ],
 "title": "FormatType"
 },
 "Height": {
 "type": "integer",
 "title": "height"
 },
 "Width": {
 "type": "integer",
 "title": "width"
 },
 "AspectRatio": {
 "type": "number",
 "title": "AspectRatio"
 },
 "URL": {
 "type": "string",
 "title": "URL"
 }
 },
 "required": [
 "Format"
 ]
 }
 </pre>
 */
public class DocumentRelease {

  /**
   * Format is the only field the schema marks required, yet nothing here enforces it; it may still
   * be null.
   */
  public StreamDocumentRelease.FormatType format;
  public String url;
  public Integer width;
  public Integer height;
  /**
   * Nullable Double; it is stored as given and not derived from width and height.
   */
  public Double aspectRatio;

  public DocumentRelease() {}

  public DocumentRelease(StreamDocumentRelease.FormatType format, String url, Integer width, Integer height, Double aspectRatio) {
    this.format = format;
    this.url = url;
    this.width = width;
    this.height = height;
    this.aspectRatio = aspectRatio;
  }

  /**
   * Passes all five values through unchanged, nulls included.
   */
  public StreamDocumentRelease toStreamDocumentRelease() {
    return new ParcelableStreamDocumentRelease(this.format, this.url, this.width, this.height, this.aspectRatio);
  }
}
