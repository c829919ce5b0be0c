/*
 * Serializable holder that bundles a delta string, a map of named image byte arrays and an integer
 * resource id. All three are set by one constructor call and then read or replaced through plain
 * getters and setters.
 */
package com.megvii.livenesslib;

import java.io.Serializable;
import java.util.Map;

public class LivenessData implements Serializable {

    /**
     * The constructor and setter store the caller's map itself, so later changes to that map show
     * through here.
     */
    private Map<String, byte[]> images;
    private int resID;
    private String delta;

    public LivenessData(String delta,
                        Map<String, byte[]> images, int resID) {
        super();
        this.delta = delta;
        this.images = images;
        this.resID = resID;
    }

    public Map<String, byte[]> getImages() {
        return images;
    }

    public void setImages(Map<String, byte[]> images) {
        this.images = images;
    }

    public int getResID() {
        return resID;
    }

    public void setResID(int resID) {
        this.resID = resID;
    }

    public String getDelta() {
        return delta;
    }

    public void setDelta(String delta) {
        this.delta = delta;
    }

    @Override
    public String toString() {
        // The byte[] values print as array identities, not their contents.
        return "LivenessData{" +
                "delta='" + delta + '\'' +
                ", images=" + images +
                ", resID=" + resID +
                '}';
    }
}
