// Stand-in for the Megvii liveness SDK's capture result (not served here): the delta string and the
// captured images by name.
package com.megvii.livenessdetection.bean;

import java.util.HashMap;

public class FaceIDDataStruct {
    public String delta;
    public HashMap<String, byte[]> images = new HashMap<>();
}
