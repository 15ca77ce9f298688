/*
 * Holds one file's details for list display and Gson serialization. date and fileSuffix are
 * derived from dateTime and fileName only at construction, so later edits to those fields leave
 * them stale.
 */
package com.hello.sandbox.ui.file

import com.google.gson.annotations.SerializedName
import com.hello.sandbox.ui.file.db.getFileSuffixByFileName
import kotlin.jvm.Transient

/**
 * date keeps the first 11 characters of a dateTime longer than 11 (a 16-character dateTime gives
 * 11); otherwise it is empty. Gson skips the transient UI fields.
 */
data class ZFileBean(
    @SerializedName("file_name")   var fileName: String = "",
    @SerializedName("file_path")   var filePath: String = "",
    @SerializedName("date_time")   var dateTime: String = "",
    @SerializedName("original_date")   var originDate: Long = 0,
    @SerializedName("size")   var size: String = "",
    @SerializedName("origin_size")   var originSize: Long = 0,
    @SerializedName("date")    var date: String = if (dateTime.length <= 11) "" else dateTime.substring(0, 11),
    var fileSuffix: String = if (fileName.isEmpty()) "" else getFileSuffixByFileName(fileName),

    @Transient var itemIndex: Int = 0, // 在原列表中位置
    @Transient var isSelect: Boolean = false, // ui  是否已选择
    @Transient var fileType: String = "",
)
