/*
 * Wraps a single BasicMessage under jbxx. toString embeds that object's own toString, or null when
 * it is unset.
 */
package com.iot.glb.bean;

public class PersonMessageHuixian {

    @Override
    public String toString() {
        return "PersonMessageHuixian{" +
                "jbxx=" + jbxx +
                '}';
    }

    private BasicMessage jbxx;


    public BasicMessage getJbxx() {
        return jbxx;
    }

    public void setJbxx(BasicMessage jbxx) {
        this.jbxx = jbxx;
    }
}
