/*
 * Room entity for one row of the privacy_file table, with a unique index so each file_origin_path
 * appears only once. Helpers at the end turn originSize, originDate and fileName into display
 * strings.
 */
package com.hello.sandbox.ui.file.db

import android.text.format.Formatter
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey
import top.drararen.blackboxa.app.App
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Entity(
    tableName = "privacy_file",
    indices = [
        Index(value = ["file_origin_path"], unique = true)
    ]
)
data class PrivacyFileInfo(
    @ColumnInfo(name = "file_name") var fileName: String,
    @ColumnInfo(name = "file_path") var filePath: String,
    @ColumnInfo(name = "file_origin_path") var fileOriginPath: String,
    @ColumnInfo(name = "file_type") var fileType: String,

    @ColumnInfo(name = "origin_date") var originDate: Long,
    @ColumnInfo(name = "origin_size") var originSize: Long,

    @PrimaryKey(autoGenerate = true)
    val id: Long? = null,

    @ColumnInfo(name = "duration")
    var duration: Long? = null,

    @ColumnInfo(name = "music_title")
    var musicTitle: String? = null,

    @ColumnInfo(name = "music_artist")
    var musicArtist: String? = null,

    /** Added by MIGRATION_1_2 and MIGRATION_2_3. */
    @ColumnInfo(name = "file_suffix")
    var fileSuffixColumn: String? = null,
    @ColumnInfo(name = "file_suffix_1")
    var fileSuffixColumn1: String? = null
) {

    /**
     * Builds a placeholder that holds only a modification time: the strings are empty and the size
     * is 0, so fileSuffix gives "".
     */
    constructor(
        dateModified: Long
    ) : this(
        "", "", "",
        "", dateModified, 0
    )

    fun fileSize(): String = Formatter.formatFileSize(App.getContext(), originSize)

    /**
     * The full pattern is 19 characters long, so this keeps the yyyy-MM-dd part plus the trailing
     * space.
     */
    fun date(): String =
        if (dateModified().length > 11) dateModified().substring(0, 11) else {
            ""
        }

    fun dateModified(): String = originDate.getFormatFileDate()

    /**
     * Not stored in a column. It is worked out once, on first access, so later changes to fileName
     * do not update it.
     */
    @delegate:Ignore
    val fileSuffix: String by lazy {
        if (fileName.isEmpty()) {
            ""
        } else {
            getFileSuffixByFileName(fileName)
        }
    }
}

private val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

fun getFileSuffixByFileName(filePath: String): String {
    // With no dot, lastIndexOf gives -1, so the whole name is returned in lowercase. For example,
    // "photo.JPG" gives "jpg".
    return filePath.substring(filePath.lastIndexOf(".") + 1, filePath.length)
        .lowercase(Locale.CHINA)
}

/**
 * The receiver is read as epoch milliseconds.
 */
fun Long.getFormatFileDate(): String = simpleDateFormat.format(Date(this))
