package com.tencent.deviceinfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoManagerTest {

    @Test
    public void reportedUuidIsCollectedAgain() {
        String uuid = "5d1c2a7e-0b9f-4c3d-8e21-6a4f0c9b7d12";
        long before = System.currentTimeMillis();
        DeviceInfoManager.getInstance(RuntimeEnvironment.getApplication()).report(uuid);

        DeviceInfo info = DeviceInfoManager.getInstance(RuntimeEnvironment.getApplication()).collect();
        assertEquals(uuid, info.uuid);
        assertTrue(info.timestamp >= before);
    }
}
