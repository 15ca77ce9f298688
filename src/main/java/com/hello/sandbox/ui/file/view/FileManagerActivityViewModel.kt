/*
 * Backs the vault file screen. It builds list rows from the database helper's files of one type.
 * Its import, delete and export actions copy or remove files on disk, update the helper's records
 * and report through LiveData. Every public action runs inside launchOnUI, posts a count after
 * each item and then a final signal. loadFiles and deleteFile finish with a freshly built row list
 * paired with the file count. Imported copies are named from a hash of the original path, which
 * ties each vault copy to its source.
 */
package com.hello.sandbox.ui.file.view

import android.media.MediaScannerConnection
import androidx.lifecycle.MutableLiveData
import com.hello.sandbox.ad.ADHelper
import com.hello.sandbox.ad.FeedAdViewModel
import com.hello.sandbox.ui.file.FileListAdapterData
import com.hello.sandbox.ui.file.md5
import com.hello.sandbox.ui.file.privacyFolder
import com.hello.sandbox.ui.file.db.PrivacyFileDbHelper
import com.hello.sandbox.ui.file.db.PrivacyFileInfo
import java.io.File
import top.drararen.blackboxa.app.App

class FileManagerActivityViewModel : FeedAdViewModel() {

    /**
     * The second value is the number of files, not of rows, since ad and date-header rows are
     * mixed into the list.
     */
    val fileListObserver = MutableLiveData<Pair<List<FileListAdapterData>, Int>>()
    /**
     * The per-item observers here and below carry i + 1, the count of items handled so far.
     */
    val exportInOneFileObserver = MutableLiveData<Int>()
    val exportInFileDoneObserver = MutableLiveData<Boolean>()
    val deleteFileDoneObserver = MutableLiveData<Pair<List<FileListAdapterData>, Int>>()
    val deleteOneFileObserver = MutableLiveData<Int>()
    val exportOutOneFileObserver = MutableLiveData<Int>()
    val exportOutFileDoneObserver = MutableLiveData<Boolean>()

    /**
     * The name depends only on the origin path, so importing the same path twice overwrites one
     * copy; a path ending in .apk gets the hash plus the privacy suffix, so the stored copy no
     * longer ends in .apk.
     */
    private fun createSaveFile(privacyFileInfo: PrivacyFileInfo, folder: File): File {
        var md5 = privacyFileInfo.fileOriginPath.md5()
        if (privacyFileInfo.fileOriginPath.endsWith(".apk")) {
            md5 += ".apk-privacy-suffix"
        }
        return File(folder, md5)
    }

    /**
     * Copy errors are swallowed and answer false, so the caller records no file that was not copied.
     */
    private fun copyOneFile(privacyFileInfo: PrivacyFileInfo, saveFile: File): Boolean {
        try {
            if (!saveFile.exists()) {
                saveFile.parentFile?.mkdirs()
            }
            val originFile = File(privacyFileInfo.fileOriginPath)
            // Overwrite is on, so a re-import replaces the earlier copy; the origin's date is then
            // set on the copy.
            originFile.copyTo(saveFile, true)
            saveFile.setLastModified(privacyFileInfo.originDate)
        } catch (e: Throwable) {
            return false
        }
        return true
    }

    private fun getAdapterList(fileList: List<PrivacyFileInfo>, fileType: String): MutableList<FileListAdapterData> {
        val isAdEnable = ADHelper.adEnabled("FEED_AD_SLOT_ID", "ad_slot_tag_feed")
        // Grid types use their own gap. An ad row goes before each file whose index is a multiple
        // of the gap, so a gap of 5 over 12 files puts ads before files 0, 5 and 10.
        val gap = if (fileType == "type_photo" || fileType == "type_video") ADHelper.feedGridAdGap() else ADHelper.feedAdGap()
        val list = mutableListOf<FileListAdapterData>()
        var lastFileInfo: PrivacyFileInfo? = null
        for (i in fileList.indices) {
            if (isAdEnable && i % gap == 0) {
                val adapterData = FileListAdapterData("type_ad")
                list.add(adapterData)
            }
            val currentFileInfo = fileList[i]
            // Only list types get date headers. A header is added whenever the date differs from
            // the previous file's, so a date that recurs after another gets a second header.
            if (fileType != "type_photo" && fileType != "type_video") {
                if (lastFileInfo == null || !lastFileInfo.date().equals(currentFileInfo.date())) {
                    val adapterData = FileListAdapterData("type_pinned", currentFileInfo.date())
                    list.add(adapterData)
                }
            }
            lastFileInfo = currentFileInfo
            // i is the position in fileList, not in the row list, which also holds ads and
            // headers.
            val adapterData = FileListAdapterData("type_privacy_file", currentFileInfo, i)
            list.add(adapterData)
        }
        return list
    }

    fun loadFiles(fileType: String) {
        launchOnUI {
            // Fills the cache first, for a screen opened before the vault tab ran (after a restart).
            PrivacyFileDbHelper.loadAllPrivacyFileFromDb()
            val fileList = PrivacyFileDbHelper.getFileInfoByType(fileType)
            val list = getAdapterList(fileList, fileType)
            fileListObserver.postValue(Pair(list, fileList.size))
        }
    }

    fun deleteFile(fileType: String, deleteFiles: List<PrivacyFileInfo>) {
        launchOnUI {
            val fileList = PrivacyFileDbHelper.getFileInfoByType(fileType)
            for (i in deleteFiles.indices) {
                val deleteFile = deleteFiles[i]
                try {
                    val file = File(deleteFile.filePath)
                    file.delete()
                } catch (e: Throwable) {
                }
                // Progress advances even when deleting the file failed, and the records are then
                // removed for all given files.
                deleteOneFileObserver.postValue(i + 1)
            }
            PrivacyFileDbHelper.delete(deleteFiles)
            val list = getAdapterList(fileList, fileType)
            deleteFileDoneObserver.postValue(Pair(list, fileList.size))
        }
    }

    fun exportInFile(files: List<PrivacyFileInfo>) {
        launchOnUI {
            val saveFolder = privacyFolder()
            val insertList = mutableListOf<PrivacyFileInfo>()
            val updateList = mutableListOf<PrivacyFileInfo>()
            for (i in files.indices) {
                val item = files[i]
                try {
                    val saveFile = createSaveFile(item, saveFolder)
                    // A failed copy skips the item entirely: no record and no progress post for
                    // that index.
                    if (!copyOneFile(item, saveFile)) continue
                    val savePath = saveFile.absolutePath
                    val fileInfoList = PrivacyFileDbHelper.getFileInfoByType(item.fileType)
                    // Matching by saved path finds an earlier import of the same origin path,
                    // because the name comes from that path.
                    val sameFileInfo = fileInfoList.find { fileInfo ->
                        fileInfo.filePath == savePath
                    }
                    if (sameFileInfo == null) {
                        insertList.add(item.copy(filePath = savePath))
                    } else {
                        // A re-import with an unchanged origin date needs no record change. A
                        // changed one keeps the existing id, so the record is updated rather than
                        // added twice.
                        if (sameFileInfo.originDate != item.originDate) {
                            updateList.add(item.copy(id = sameFileInfo.id, filePath = savePath))
                        }
                    }
                    exportInOneFileObserver.postValue(i + 1)
                } catch (e: Throwable) {
                }
            }
            // Records are written in batches only after every copy has been tried.
            if (insertList.isNotEmpty()) {
                PrivacyFileDbHelper.insertAll(insertList)
            }
            if (updateList.isNotEmpty()) {
                PrivacyFileDbHelper.update(updateList)
            }
            exportInFileDoneObserver.postValue(true)
        }
    }

    fun exportOutFile(exportFiles: List<PrivacyFileInfo>) {
        launchOnUI {
            val scanPaths = mutableListOf<String>()
            for (i in exportFiles.indices) {
                val item = exportFiles[i]
                // back to the place it was imported from
                val outPath = item.fileOriginPath
                // The path is queued for scanning even if the copy below fails, so the number of
                // scan paths equals the number of files given.
                scanPaths.add(outPath)
                try {
                    val outFile = File(outPath)
                    outFile.parentFile?.mkdirs()
                    val originFile = File(item.filePath)
                    originFile.copyTo(outFile, true)
                    outFile.setLastModified(item.originDate)
                } catch (e: Throwable) {
                }
                exportOutOneFileObserver.postValue(i + 1)
            }
            // The scan listener runs once per scanned path, so the done signal waits for the last
            // one; with nothing to scan it is posted at once.
            var scanned = 0
            MediaScannerConnection.scanFile(App.getContext(), scanPaths.toTypedArray(), null) { _, _ ->
                if (++scanned == scanPaths.size) exportOutFileDoneObserver.postValue(true)
            }
            if (scanPaths.isEmpty()) exportOutFileDoneObserver.postValue(true)
        }
    }

    /**
     * Counts straight from the helper for the type, with no ad or header rows.
     */
    fun getFileCount(fileType: String): Int {
        return PrivacyFileDbHelper.getFileInfoByType(fileType).size
    }
}
