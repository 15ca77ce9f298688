/*
 * Holds allowed and blocked URL sets plus a permission checker. The constructor copies each given
 * set, or starts with an empty set for null or empty input, so neither set is ever null.
 */
package jsbridge;

import java.util.LinkedHashSet;
import java.util.Set;

public final class UrlFilter {
    public final LinkedHashSet allowed;
    public JsPermissions checker;
    public final LinkedHashSet blocked;

    public UrlFilter(Set allowedUrls, Set blockedUrls) {
        if (allowedUrls != null && !allowedUrls.isEmpty()) {
            this.allowed = new LinkedHashSet(allowedUrls);
        } else {
            this.allowed = new LinkedHashSet();
        }
        if (blockedUrls != null && !blockedUrls.isEmpty()) {
            this.blocked = new LinkedHashSet(blockedUrls);
        } else {
            this.blocked = new LinkedHashSet();
        }
    }
}
