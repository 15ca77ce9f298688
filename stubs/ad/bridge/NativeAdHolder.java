// Stand-in for the Pangle mediation adapter's GDT native ad: the mediation caller its events go
// to, none until the mediation sets one.
package ad.bridge;

import com.bykv.vk.openvk.api.proto.Caller;

public class NativeAdHolder {
    public volatile Caller caller;
}
