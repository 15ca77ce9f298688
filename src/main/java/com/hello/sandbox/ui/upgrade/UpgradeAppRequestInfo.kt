/*
 * Upgrade request payload whose id, version code and timestamp may be null; only sign is required.
 */
package com.hello.sandbox.ui.upgrade

import androidx.annotation.Keep

@Keep
class UpgradeAppRequestInfo(
    var appId: String?,
    var versionCode: Int?,
    var timestamp: Long?,
    var sign: String
)
