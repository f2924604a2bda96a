package com.briridor.virtuososdk.internal.impl.workmanager;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.WorkerParameters;

import com.briridor.common.utility.Logger2;
import com.briridor.virtuososdk.Common;
import com.briridor.virtuososdk.utility.CommonUtil;

/**
 * Worker scheduled by WorkManagerTaskScheduler.scheduleLicenseVerifier (input "error", the licence
 * error that a sync reported) to verify the licence again once the network is back. The device is
 * marked authenticated only when the licence verifier now reports no error; otherwise the licence
 * stays invalid and the worker fails.
 */
public class LicenseVerificationWorker extends VirtuosoBaseWorker {

    public LicenseVerificationWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        int previousError = getInputData().getInt("error", 0);
        Common.LicenseError licenseError = new CommonUtil.LicenseVerifier().verify().getLicenseState();
        if (licenseError.getCode() != 0) {
            Logger2.warn("License verification failed again (previous error " + previousError + "): " + licenseError);
            backplaneSettings.setAuthenticatedWithInvalidLicense();
            return Result.failure();
        }
        backplaneSettings.setAuthenticated();
        return Result.success();
    }
}
