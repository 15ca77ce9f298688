// Stand-in for the GroMore test tool's ad callback type, which is not served here; its callers only
// store and return it.
package ads;

public interface AdCallback {
}
