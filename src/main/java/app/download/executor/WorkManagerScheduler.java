/*
 * Builds one-time WorkManager requests for downloads, asset deletion, ad cleanup, license checks
 * and permission resets, and enqueues each under a fixed unique-work name. The constructor picks
 * one backend, androidx WorkManager or ProcessWorkManager, and every enqueue method tries the
 * WorkManager handle first and falls back to the other. Download requests are gated by
 * shouldDownloadNow, which reads the shared SdkConfig's download settings.
 * rescheduleBackgroundWork and handleShutdown combine these with static calls on other worker
 * classes, gated by flags copied at construction.
 */
package app.download.executor;

import android.content.Context;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.OutOfQuotaPolicy;
import androidx.work.WorkManager;

import com.briridor.common.utility.Logger2;
import com.briridor.virtuososdk.ads.AdRefreshWorker;
import com.briridor.virtuososdk.autodownload.PlaylistWorker;
import com.briridor.virtuososdk.backplane.ScheduledRequestWorker;
import com.briridor.virtuososdk.drm.DrmRefreshWorker;
import com.briridor.virtuososdk.internal.impl.workmanager.AdCleanupWorker;
import com.briridor.virtuososdk.internal.impl.workmanager.AssetDeleteWorker;
import com.briridor.virtuososdk.internal.impl.workmanager.DownloadWorker;
import com.briridor.virtuososdk.internal.impl.workmanager.LicenseVerificationWorker;
import com.briridor.virtuososdk.internal.impl.workmanager.PermissionResetWorker;
import com.briridor.virtuososdk.manager.ExpiryWorker;
import com.briridor.virtuososdk.utility.CommonUtil;

import app.http.range.DisabledFeatures;
import app.virtuoso.bridge.SdkConfig;
import app.virtuoso.settings.DownloadSettings;
import app.work.ProcessWorkManager;

import java.util.concurrent.TimeUnit;

public class WorkManagerScheduler {
   private final SdkConfig config = CommonUtil.x();
   /**
    * Instance field initializers run in declaration order before the constructor body, so config
    * is already set when this reads it.
    */
   private final Context context = this.config.getContext();
   /**
    * Exactly one of managerV2 and managerV1 is non-null after construction, which is what the
    * if/else-if in each enqueue method relies on.
    */
   private final WorkManager managerV2;
   private final ProcessWorkManager managerV1;
   private final boolean playlistEnabled;
   private final boolean adsEnabled;

   public WorkManagerScheduler() {
      this(false);
   }

   /**
    * Returns false unless CommonUtil.b(context) or DisabledFeatures.isEnabled() is true. Otherwise
    * a pending list or a positive asset count means true; failing both, storage availability
    * decides when the E().b flag is set. Example: null list, asset count 0, flag set, storage
    * available gives true; the same with the flag unset gives false.
    */
   private boolean shouldDownloadNow() {
      boolean backgrounded = CommonUtil.b(this.context) || DisabledFeatures.isEnabled();
      if (!backgrounded) {
         if (Logger2.isLoggable(3)) {
            Logger2.debug("app in foreground, not scheduling workmanager download");
         }

         return false;
      } else {
         boolean shouldRun = false;
         DownloadSettings settings = this.config.getAnalyticsSettings();
         boolean hasPending;
         // Only null counts as nothing pending; an empty but non-null list still makes this true.
         if (settings.getDownloadQueue().getPendingVideos() != null) {
            hasPending = true;
         } else {
            hasPending = false;
         }

         if (!hasPending) {
            if (settings.getAssetCount() > 0) {
               shouldRun = true;
            }
         } else {
            shouldRun = hasPending;
         }

         return !shouldRun && CommonUtil.E().b ? settings.isStorageAvailable() : shouldRun;
      }
   }

   /**
    * The queue is reset first so the shouldDownloadNow check inside scheduleBackgroundDownload
    * reads the queue after the reset.
    */
   private void resetDownloadState() {
      CommonUtil.x().getAnalyticsSettings().getDownloadQueue().reset();
      this.scheduleBackgroundDownload();
   }

   /**
    * Queues on whichever manager the constructor chose.
    */
   public void enqueueDownload(boolean deferred) {
      // Shares "download_work" with scheduleBackgroundDownload. With WorkManager,
      // APPEND_OR_REPLACE chains this after queued download work, or starts a fresh chain if that
      // work failed or was cancelled.
      if (this.shouldDownloadNow()) {
         Constraints constraints = (new Constraints.Builder())
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build();
         OneTimeWorkRequest.Builder requestBuilder = (new OneTimeWorkRequest.Builder(DownloadWorker.class))
            .setConstraints(constraints)
            .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
            .addTag("download");
         if (deferred) {
            requestBuilder.setInitialDelay(30L, TimeUnit.MINUTES);
         }

         OneTimeWorkRequest request = requestBuilder.build();
         if (this.managerV2 != null) {
            this.managerV2.enqueueUniqueWork("download_work", ExistingWorkPolicy.APPEND_OR_REPLACE, request);
         } else if (this.managerV1 != null) {
            this.managerV1.enqueueUniqueWork("download_work", ExistingWorkPolicy.APPEND_OR_REPLACE, request);
         }
      }

   }

   /**
    * KEEP makes this a no-op while a cleanup is already pending or running, so repeated calls
    * don't pile up.
    */
   public void enqueueAdCleanup() {
      if (this.adsEnabled) {
         OneTimeWorkRequest request = (new OneTimeWorkRequest.Builder(AdCleanupWorker.class)).build();
         if (this.managerV2 != null) {
            this.managerV2.enqueueUniqueWork("VirtuosoAdsCleanup", ExistingWorkPolicy.KEEP, request);
         } else if (this.managerV1 != null) {
            this.managerV1.enqueueUniqueWork("VirtuosoAdsCleanup", ExistingWorkPolicy.KEEP, request);
         }
      }

   }

   /**
    * APPEND runs deletes one after another; with WorkManager, if an earlier delete in the chain
    * fails or is cancelled, this one ends the same way.
    */
   public void enqueueAssetDelete() {
      OneTimeWorkRequest request = (new OneTimeWorkRequest.Builder(AssetDeleteWorker.class)).build();
      if (this.managerV2 != null) {
         this.managerV2.enqueueUniqueWork("VirtuosoDeleteWorker", ExistingWorkPolicy.APPEND, request);
      } else if (this.managerV1 != null) {
         this.managerV1.enqueueUniqueWork("VirtuosoDeleteWorker", ExistingWorkPolicy.APPEND, request);
      }
   }

   public void enqueueAssetDeleteWithData(int id, String uuid, String assetId, String filePath, int downloadState, boolean selfOriginated) {
      // Input keys are dbId, uuidId, assetId, path and state; any reader must use these exact
      // names.
      Data data = (new Data.Builder()).putInt("dbId", id).putString("uuidId", uuid).putString("assetId", assetId).putString("path", filePath).putInt("state", downloadState).build();
      OneTimeWorkRequest.Builder requestBuilder = (new OneTimeWorkRequest.Builder(AssetDeleteWorker.class)).setInputData(data);
      // Because the request joins the shared chain, deletes appended after a delayed one wait
      // behind its 10 minutes.
      if (selfOriginated) {
         requestBuilder.setInitialDelay(10L, TimeUnit.MINUTES);
      }

      OneTimeWorkRequest request = requestBuilder.build();
      if (this.managerV2 != null) {
         this.managerV2.enqueueUniqueWork("VirtuosoDeleteWorker", ExistingWorkPolicy.APPEND, request);
      } else if (this.managerV1 != null) {
         this.managerV1.enqueueUniqueWork("VirtuosoDeleteWorker", ExistingWorkPolicy.APPEND, request);
      }
   }

   /**
    * Unlike enqueueDownload, KEEP queues nothing while download_work is already pending or
    * running, and there is never a delay.
    */
   public void scheduleBackgroundDownload() {
      if (this.shouldDownloadNow()) {
         if (Logger2.isLoggable(3)) {
            Logger2.debug("Scheduling workmanager download in background");
         }

         Constraints constraints = (new Constraints.Builder())
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build();
         OneTimeWorkRequest request = (new OneTimeWorkRequest.Builder(DownloadWorker.class))
            .setConstraints(constraints)
            .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
            .addTag("download")
            .build();
         if (this.managerV2 != null) {
            this.managerV2.enqueueUniqueWork("download_work", ExistingWorkPolicy.KEEP, request);
         } else if (this.managerV1 != null) {
            this.managerV1.enqueueUniqueWork("download_work", ExistingWorkPolicy.KEEP, request);
         }
      }

   }

   public void handleLicenseError(int error) {
      if (Logger2.isLoggable(3)) {
         Logger2.debug("Handling the license error: " + error);
      }

      // 0 only logs. Each of 1 through 10 schedules a verification that waits 60 seconds and needs
      // a network, carrying the code under "error". Anything else, such as 11 or -1, only logs a
      // warning.
      switch(error) {
      case 0:
         if (Logger2.isLoggable(3)) {
            Logger2.debug("License verifier scheduled but license ok, taking no action");
         }
         break;
      case 1:
      case 2:
      case 3:
      case 4:
      case 5:
      case 6:
      case 7:
      case 8:
      case 9:
      case 10:
         Constraints constraints = (new Constraints.Builder())
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build();
         Data input = (new Data.Builder()).putInt("error", error).build();
         OneTimeWorkRequest request = (new OneTimeWorkRequest.Builder(LicenseVerificationWorker.class))
            .setConstraints(constraints)
            .setInitialDelay(60L, TimeUnit.SECONDS)
            .setInputData(input)
            .build();
         if (this.managerV2 != null) {
            this.managerV2.enqueueUniqueWork("VirtuosoLicenseWorker", ExistingWorkPolicy.APPEND_OR_REPLACE, request);
         } else if (this.managerV1 != null) {
            this.managerV1.enqueueUniqueWork("VirtuosoLicenseWorker", ExistingWorkPolicy.APPEND_OR_REPLACE, request);
         }
         break;
      default:
         Logger2.warn("SDK cannot handle license error: " + error);
      }

   }

   /**
    * Queues on whichever manager the constructor chose.
    */
   public void enqueuePermissionReset() {
      OneTimeWorkRequest request = (new OneTimeWorkRequest.Builder(PermissionResetWorker.class)).setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST).build();
      if (this.managerV2 != null) {
         this.managerV2.enqueueUniqueWork("VirtuosoPermReset", ExistingWorkPolicy.APPEND, request);
      } else if (this.managerV1 != null) {
         this.managerV1.enqueueUniqueWork("VirtuosoPermReset", ExistingWorkPolicy.APPEND, request);
      }
   }

   public void enqueuePermissionResetWithFlags(int flags) {
      // Each masked term is either 0 or its positive bit value, so this passes when any of those
      // four bits is set. Example: flags 3 queues nothing; flags 192 (128+64) queues a reset with
      // withFlags=true and the whole value.
      if ((flags & 128) > 0 || (flags & 64) > 0 || (flags & 512) > 0 || (flags & 256) > 0) {
         Data data = (new Data.Builder()).putBoolean("withFlags", true).putInt("flags", flags).build();
         OneTimeWorkRequest request = (new OneTimeWorkRequest.Builder(PermissionResetWorker.class))
            .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
            .setInputData(data)
            .build();
         if (this.managerV2 != null) {
            // Same unique name as enqueuePermissionReset but APPEND_OR_REPLACE, so under
            // WorkManager a failed earlier reset does not cancel this one.
            this.managerV2.enqueueUniqueWork("VirtuosoPermReset", ExistingWorkPolicy.APPEND_OR_REPLACE, request);
         } else if (this.managerV1 != null) {
            this.managerV1.enqueueUniqueWork("VirtuosoPermReset", ExistingWorkPolicy.APPEND_OR_REPLACE, request);
         }
      }
   }

   /**
    * The ad and playlist calls happen only when their flags are set. It always ends with
    * scheduleBackgroundDownload, which still applies its own shouldDownloadNow gate.
    */
   public void rescheduleBackgroundWork() {
      ScheduledRequestWorker.k(this.context, false, 60L);
      ExpiryWorker.h(this.context);
      DrmRefreshWorker.g(this.context);
      if (this.adsEnabled) {
         AdRefreshWorker.q(this.context);
         AdRefreshWorker.s(this.context);
      }

      if (this.playlistEnabled) {
         PlaylistWorker.c(this.context, true);
      }

      this.scheduleBackgroundDownload();
   }

   public void handleShutdown(boolean deletePending) {
      // resetDownloadState is passed to CommonUtil.L as a lambda, not called here. Ad cleanup
      // needs both deletePending and the ads flag checked inside enqueueAdCleanup.
      // PlaylistWorker.c gets false here, where rescheduleBackgroundWork passes true.
      CommonUtil.L(() -> resetDownloadState());
      if (deletePending) {
         this.enqueueAdCleanup();
      }

      if (this.playlistEnabled) {
         PlaylistWorker.c(this.context, false);
      }

   }

   public WorkManagerScheduler(boolean allowV1) {
      // true picks ProcessWorkManager and leaves managerV2 null; false picks
      // WorkManager.getInstance and leaves managerV1 null.
      if (allowV1) {
         this.managerV2 = null;
         this.managerV1 = ProcessWorkManager.getInstance(this.config.getContext());
      } else {
         this.managerV2 = WorkManager.getInstance(this.config.getContext());
         this.managerV1 = null;
      }

      // Both flags are copied once, so later changes to this object are not seen by this instance.
      CommonUtil.e_2 features = CommonUtil.E();
      this.playlistEnabled = features.c;
      this.adsEnabled = features.b;
   }
}
