// Stand-in for the ad SDK's JS bridge host settings, which the param validator keeps.
package jsbridge;

public class JsHostConfig {
}
