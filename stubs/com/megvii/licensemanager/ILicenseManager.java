// Stand-in for the Megvii SDK's licence-manager contract (com.megvii.licensemanager, not served here).
package com.megvii.licensemanager;

public interface ILicenseManager {
    /** checkCachedLicense(): the licence's remaining validity; 0 or less means no licence. */
    long a();
}
