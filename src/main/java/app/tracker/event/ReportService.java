/*
 * Contract for sending report data: post synchronously or through a callback, and supply the
 * endpoint URLs used for saving, schemas, validation and elements.
 */
package app.tracker.event;

import java.util.Map;

import app.util.ResultCallback;

public interface ReportService {
    /**
     * The synchronous form returns the response text and may throw. The overload below instead
     * delivers its outcome through ResultCallback.
     */
    String post(String url, Map<String, String> params) throws Exception;
    void post(String url, Map<String, String> params, ResultCallback callback);
    String saveUrl();
    String saveSchemaUrl();
    String validateRegistrationUrl();
    String getElementUrl();
}
