/*
 * Push data message with an id, content, description and app id, typed 4103 both in the inherited
 * field and by getMessageType. toString quotes the four fields in a fixed order, printing null
 * ones as null.
 */
package push.message;

public final class DataMessage extends BaseMessage {
    public String globalId;
    public String content;
    public String description;
    public String appId;

    {
        // Sets the inherited field so readers of messageType, not only getMessageType, see 4103.
        messageType = 4103;
    }


    @Override
    public final String toString() {
        StringBuilder sb2 = new StringBuilder();
        sb2.append("SptDataMessage{mGlobalID='");
        sb2.append(globalId);
        sb2.append('\'');
        sb2.append(", mContent='");
        sb2.append(content);
        sb2.append('\'');
        sb2.append(", mDescription='");
        sb2.append(description);
        sb2.append('\'');
        sb2.append(", mAppID='");
        sb2.append(appId);
        sb2.append('\'');
        sb2.append('}');
        return sb2.toString();
    }

    /**
     * The same fixed code as the inherited messageType field.
     */
    @Override
    public final int getMessageType() {
        return 4103;
    }

}
