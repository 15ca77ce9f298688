// Stand-in for the Pangle bridge: a caller that also hands out its own values.
package com.bykv.vk.openvk.api.proto;

public interface Bridge extends Caller {
    ValueSet values();
}
