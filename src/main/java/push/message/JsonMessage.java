/*
 * Builds a JSON event record for a push message. The one-argument constructor fills a
 * push_register event for the given package, leaving the ids and property null. toJson writes
 * type, event id, package and time, adds globalID, taskID and property only when non-empty, and
 * prints any exception, still returning what was built.
 */
package push.message;

import android.text.TextUtils;

import org.json.JSONObject;

public final class JsonMessage {
    /**
     * Fixed when the object is created, in milliseconds since the epoch, not when toJson runs.
     */
    public long eventTime = System.currentTimeMillis();
    public int messageType = 4096;
    public String eventId;
    public String appPackage;
    public String property;
    public String taskId;
    public String globalId;

    public JsonMessage() {
    }

    public JsonMessage(String appPackage) {
        messageType = 4096;
        this.appPackage = appPackage;
        globalId = null;
        taskId = null;
        eventId = "push_register";
        property = null;
    }

    public final String toJson() {
        JSONObject jSONObject = new JSONObject();
        try {
            // putOpt skips null values, so a null eventId or appPackage leaves that key out.
            jSONObject.putOpt("messageType", messageType);
            jSONObject.putOpt("eventID", eventId);
            jSONObject.putOpt("appPackage", appPackage);
            jSONObject.putOpt("eventTime", eventTime);
            if (!TextUtils.isEmpty(globalId)) {
                jSONObject.putOpt("globalID", globalId);
            }
            if (!TextUtils.isEmpty(taskId)) {
                jSONObject.putOpt("taskID", taskId);
            }
            if (!TextUtils.isEmpty(property)) {
                jSONObject.putOpt("property", property);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return jSONObject.toString();
    }
}
