/*
 * Runnable that reports a connection failure to a ClientConnection.
 * PushConnectionClient.notifyFailed posts it when the failure arises off the dispatcher handler's
 * thread.
 */
package push.core;

import com.hihonor.push.sdk.internal.HonorPushErrorEnum;

public final class FailureNotifier implements Runnable {

    public final PushRequestDispatcher.ClientConnection owner;

    public final int errorCode;

    public FailureNotifier(PushRequestDispatcher.ClientConnection owner, int errorCode) {
        this.owner = owner;
        this.errorCode = errorCode;
    }

    @Override
    public final void run() {
        // Codes with no matching enum entry are reported as ERROR_UNKNOWN.
        this.owner.onConnectFailed(HonorPushErrorEnum.BY_STATUS_CODE.get(this.errorCode, HonorPushErrorEnum.ERROR_UNKNOWN));
    }
}
