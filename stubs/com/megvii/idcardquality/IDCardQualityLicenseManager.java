// Stand-in for the Megvii ID-card SDK's licence manager (com.megvii.idcardquality, not served here):
// the licence server always refuses, so there is never a cached licence.
package com.megvii.idcardquality;

import android.content.Context;

import com.megvii.licensemanager.ILicenseManager;

public class IDCardQualityLicenseManager implements ILicenseManager {
    public IDCardQualityLicenseManager(Context context) {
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
