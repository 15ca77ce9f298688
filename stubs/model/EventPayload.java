// Stand-in for the Momo auto-track SDK's event model: the fields its event builder fills.
package model;

public class EventPayload {
    public String eventIdV0;
    public String uid;
    public String elementId;
    public String elementName;
    public String eventType;
    public String timestamp;
    public String pageCategory;
    public String lon;
    public String lat;
    public String ip;
    public String osVersion;
    public String clientVersion;
    public String appBuildVersion;
    public String sdkVersion;
    public String from;
    public String fromVersion;
    public String deviceBrand;
    public String deviceModel;
    public String deviceId;
    public String ckid;
    public String addition = "{}";
    public String abTestId;
    public String location;
}
