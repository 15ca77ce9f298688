/*
 * Bridge callback that runs an action with no parameter or result.
 */
package jsbridge;

public abstract class JsTask extends JsBaseCallback {
    public abstract void execute() throws Exception;
}
