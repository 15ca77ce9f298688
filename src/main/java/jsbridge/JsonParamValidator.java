package jsbridge;

import logging.SdkLogger;

public final class JsonParamValidator {
    public JsHostConfig hostConfig;

    public JsonParamValidator(JsHostConfig hostConfig) {
        this.hostConfig = hostConfig;
    }

    // Params must be a JSON object; anything else is reported, not rejected.
    public static void validate(String rawString) {
        // Only the first and last characters are checked; a null rawString throws
        // NullPointerException here.
        if (!rawString.startsWith("{") || !rawString.endsWith("}")) {
            SdkLogger.reportError(new IllegalArgumentException(
                    "Param is not allowed to be List or JSONArray, rawString:\n " + rawString));
        }
    }
}
