/*
 * Receives the outcome of a preview call started by PreviewHandler. It writes code and msg into
 * the reply object that the handler will return, then counts down the latch the handler waits on.
 */
package app.jsbridge;

import callback.BaseCallback;

import java.util.concurrent.CountDownLatch;

import org.json.JSONException;
import org.json.JSONObject;

public final class PreviewCallback extends BaseCallback   {
    public final PreviewHandler ownerClass;
    public final JSONObject rit;
    public final String mRitId;
    public final String mRitDetail;
    public final String imageMode;
    public final CountDownLatch latch;

    public PreviewCallback(PreviewHandler ownerClass, JSONObject jsonObject, String ritId, String imageMode,String mRitDetail, CountDownLatch latch) {
        this.ownerClass = ownerClass;
        this.rit = jsonObject;
        this.mRitId = ritId;
        this.imageMode = imageMode;
        this.mRitDetail = mRitDetail;
        this.latch = latch;
    }

    /** The tool's answer goes into rit, and the waiting handler is released. */
    @Override
    public void onResult(int code, String message) {
        try {
            rit.put("code", code);
            rit.put("msg", message);
        } catch (JSONException ignored) {
        }
        // Kept outside the try so the waiting handler is released even when a put fails.
        latch.countDown();
    }
}
