/*
 * Handler callback that turns message 1001 into a connection failure with code 8002003 on the
 * PushServiceConnection.
 */
package push.core;

import android.os.Handler;
import android.os.Message;

public final class MessageHandler implements Handler.Callback {

    public final PushServiceConnection connection;

    public MessageHandler(PushServiceConnection connection) {
        this.connection = connection;
    }

    @Override
    public final boolean handleMessage(Message message) {
        // Returning true marks the message handled; any other message returns false, so the
        // Handler's own handleMessage still gets it.
        if (message != null && message.what == 1001) {
            this.connection.failConnection(8002003);
            return true;
        }
        return false;
    }
}
