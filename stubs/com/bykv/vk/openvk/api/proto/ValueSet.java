// Stand-in for the Pangle bridge's value set: values by key.
package com.bykv.vk.openvk.api.proto;

public interface ValueSet {
    Object get(int key);
}
