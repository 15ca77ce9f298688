/*
 * Common push message fields; each subclass reports its own type code.
 */
package push.message;

public abstract class BaseMessage {
    public int messageType;
    public String appPackage;
    public String payload = "";
    public abstract int getMessageType();
}
