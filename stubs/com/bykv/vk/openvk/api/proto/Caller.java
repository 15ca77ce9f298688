// Stand-in for the Pangle bridge's caller: one call by code, with its values and the result type.
package com.bykv.vk.openvk.api.proto;

public interface Caller {
    <T> T call(int code, ValueSet values, Class<T> resultType);
}
