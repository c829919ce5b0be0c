package com.iot.glb.bean;

/**
 * A page view or click the app reports.
 */
public class UserBehavior {
    private String etype;
    private String efrom;
    private String title;
    private String url;
    private String position;
    private String producttag;
    private String innermedia;
    private String systemversion;
    private String useragent;
    private String referrer;
    private String gyro;
    private String ip;
    private String devicetag;
    private String channel;
    private String productversion;
    private String networktype;

    public void setEtype(String etype) {
        this.etype = etype;
    }

    public void setEfrom(String efrom) {
        this.efrom = efrom;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setProducttag(String producttag) {
        this.producttag = producttag;
    }

    public void setInnermedia(String innermedia) {
        this.innermedia = innermedia;
    }

    public void setSystemversion(String systemversion) {
        this.systemversion = systemversion;
    }

    public void setUseragent(String useragent) {
        this.useragent = useragent;
    }

    public void setReferrer(String referrer) {
        this.referrer = referrer;
    }

    public void setGyro(String gyro) {
        this.gyro = gyro;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setDevicetag(String devicetag) {
        this.devicetag = devicetag;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setProductversion(String productversion) {
        this.productversion = productversion;
    }

    public void setNetworktype(String networktype) {
        this.networktype = networktype;
    }
}
