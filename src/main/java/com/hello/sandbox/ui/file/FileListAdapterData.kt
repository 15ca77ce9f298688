/*
 * Holds one list row whose untyped data is read through a typed view that matches dataType, and
 * exposes file rows to the image viewer library.
 */
package com.hello.sandbox.ui.file

import com.bytedance.sdk.openadsdk.TTFeedAd
import com.flyjingfish.openimagelib.beans.OpenImageUrl
import com.flyjingfish.openimagelib.enums.MediaType
import com.hello.sandbox.ui.file.db.PrivacyFileInfo

class FileListAdapterData(
    val dataType: String,
    var data: Any? = null,
    val itemRealIndex: Int = -1
) : OpenImageUrl {
    var isSelect: Boolean = false

    /**
     * Each typed getter casts data, so reading one that does not match the row's dataType fails at
     * runtime; adView alone accepts null.
     */
    val privacyFileData: PrivacyFileInfo
        get() = data as PrivacyFileInfo
    val pinnedData: String
        get() = data as String

    var adView: TTFeedAd?
        get() = data as TTFeedAd?
        set(value) {
            data = value
        }

    override fun getImageUrl(): String = privacyFileData.filePath

    override fun getVideoUrl(): String = privacyFileData.filePath

    override fun getCoverImageUrl(): String = privacyFileData.filePath

    /**
     * Only privacy-file rows whose fileType is photo or video map to a media type; all others give
     * NONE.
     */
    override fun getType(): MediaType {
        if (dataType == "type_privacy_file") {
            if (privacyFileData.fileType == "type_photo") {
                return MediaType.IMAGE
            } else if (privacyFileData.fileType == "type_video") {
                return MediaType.VIDEO
            }
        }
        return MediaType.NONE
    }
}
