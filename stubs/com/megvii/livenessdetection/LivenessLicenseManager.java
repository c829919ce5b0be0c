// Stand-in for the Megvii liveness SDK's licence manager (com.megvii.livenessdetection, not served
// here): the licence server always refuses, so there is never a cached licence.
package com.megvii.livenessdetection;

import android.content.Context;

import com.megvii.licensemanager.ILicenseManager;

public class LivenessLicenseManager implements ILicenseManager {
    public LivenessLicenseManager(Context context) {
    }

    /** Always 0: no licence. */
    public long checkCachedLicense() {
        return 0;
    }

    @Override
    public long a() {
        return checkCachedLicense();
    }
}
