// Stand-in for the Honor push service's message entity type.
package com.hihonor.push.framework.aidl;

public interface IMessageEntity {
}
