package com.briridor.virtuososdk.internal.interfaces;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.briridor.virtuososdk.client.IMimeTypeSettings;

import java.util.ArrayList;

/**
 * Mime type filtering for segments. A null defaultMimeTypes means no defaults are applied.
 */
public interface IInternalMimeTypeSettings extends IMimeTypeSettings {
  /**
   * Checks if the input MimeType is valid for a segment type
   *
   * @param segmentType segment constant {@link IVirtuosoFileSegment.SegmentType} (VIDEO|AUDIO)
   * @param pelvaRaType pelvara segment constant {@link IVirtuosoFileSegment.SegmentTypePelvaRa} (MASTER|VIDEO_ONLY|TIMED_DURATION_ONLY)
   * @param mimeType Segment mime type.
   * @param defaultMimeTypes optional defaultMimeTypes applied if the segment is video, or the segment is AUDIO_DASH_FILE (PelvaRa has no audio data)
   * @return {@code true} if mimeType is valid for a segment, {@code false} if not.
   */
  boolean isValidMimeTypeForSegment(int segmentType, int pelvaRaType, @NonNull String mimeType, @Nullable ArrayList<String> defaultMimeTypes);
}
