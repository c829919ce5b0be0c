// Stand-in for the Megvii SDK's licence Manager (not served here). It stands in for the licence
// server, which is not reachable: every request is refused, so no manager ever holds a licence.
package com.megvii.licensemanager;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class Manager {
    private final List<ILicenseManager> managers = new ArrayList<>();

    public Manager(Context context) {
    }

    public void registerLicenseManager(ILicenseManager manager) {
        managers.add(manager);
    }

    /** registerLicenseManager(manager) */
    public void a(ILicenseManager manager) {
        registerLicenseManager(manager);
    }

    /** Always refused: returns null and grants no licence, whatever the uuid. */
    public String takeLicenseFromNetwork(String uuid) {
        return null;
    }

    /** takeLicenseFromNetwork(uuid) */
    public String c(String uuid) {
        return takeLicenseFromNetwork(uuid);
    }
}
