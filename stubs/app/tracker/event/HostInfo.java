// Stand-in for the Momo auto-track SDK's host contract: the values the host app hands the tracker.
package app.tracker.event;

public interface HostInfo {
    String getLat();

    String getLng();

    String getIp();

    String getDeviceId();

    String getAppVersion();

    String getPlatformVersion();

    String getDeviceBranch();

    String getDeviceModel();

    String getUserId();

    String getGuestId();

    String getAbTestId();

    String getAppBuildVersion();
}
