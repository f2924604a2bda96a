package com.google.android.exoplayer2.source.dash;

import java.util.List;

import nd0.BandwidthMeter;

import nf0.NonLinearAds;

import of0.CtaBinding;
import of0.DeviceLimitViewModel;
import of0.LoaderErrorThrower;

import com.google.android.exoplayer2.source.dash.manifest.DashManifest;

import ve0.ManifestRepresentation;

import ue0.DurationConstants;

/**
 * Supplies chunks for one DASH period; the manifest and track selection can be replaced while it
 * is in use.
 */
public interface DashChunkSource extends DurationConstants {

  /** Factory for {@link DashChunkSource} instances. */
  interface Factory {

    /**
     * Builds a chunk source for the period at periodIndex in the given manifest, covering the
     * listed adaptation sets.
     */
    DashChunkSource createDashChunkSource(
            CtaBinding loaderErrorThrower,
            DashManifest manifest,
            ManifestRepresentation baseUrlExclusionList,
            int periodIndex,
            int[] adaptationSetIndices,
            NonLinearAds trackSelection,
            int type,
            long elapsedRealtimeOffsetMs,
            boolean enableEventMessageTrack,
            List closedCaptionChannels,
            PlayerEmsgHandler.PlayerTrackEmsgHandler playerEmsgCallback,
            LoaderErrorThrower mediaTransferListener,
            BandwidthMeter playerId,
            DeviceLimitViewModel varyingAdaptationSets);
  }

 /** Updates the current track selection. */
 void updateTrackSelection(NonLinearAds trackSelection);

  /**
   * Updates the manifest and the period with which the chunk source is working.
   *
   * @param newManifest The updated manifest.
   * @param newPeriodIndex The updated period index.
   */
  void updateManifest(DashManifest newManifest, int newPeriodIndex);
}
