/*
 * Moves the older per-type JSON lists of hidden files into the privacy-file database, and loads
 * the database before that. loadFiles runs the steps in order: it loads every record from the
 * database, runs loadOldJsonData, then posts true to loadFilesObserver. loadOldJsonData clears
 * migratedJsonFiles and reads six conf files through loadFileFromJsonFile, which tags each entry
 * with a type and records its file. It then turns each entry into a PrivacyFileInfo, adds media
 * metadata for audio and video, inserts them all and deletes the recorded files. migratedJsonFiles
 * is shared between the two private methods, so it must be cleared before any file is read.
 */
package com.hello.sandbox.ui.file.view

import android.media.MediaMetadataRetriever
import androidx.lifecycle.MutableLiveData
import com.google.gson.reflect.TypeToken
import com.hello.sandbox.network.gson.GsonUtils
import com.hello.sandbox.ui.file.ZFileBean
import com.hello.sandbox.ui.file.dataRoot
import com.hello.sandbox.ui.file.privacyFolder
import com.hello.sandbox.ui.file.db.PrivacyFileDbHelper
import com.hello.sandbox.ui.file.db.PrivacyFileInfo
import top.drararen.blackboxa.view.base.BaseViewModel
import java.io.File

class ToolKitFragmentViewModel : BaseViewModel() {
    /**
     * Gets true once a loadFiles run has finished both the database load and the migration;
     * postValue delivers it on the main thread.
     */
    val loadFilesObserver = MutableLiveData<Boolean>()
    /**
     * Files read without error in the current migration pass; loadOldJsonData deletes every file
     * in it at the end.
     */
    private val migratedJsonFiles = arrayListOf<File>()

    /**
     * Returns the parsed entries of one conf file in dataRoot, each with fileType overwritten, or
     * null if reading or parsing throws; a file that throws is not recorded, so it is not deleted.
     */
    private fun loadFileFromJsonFile(fileName: String, fileType: String): List<ZFileBean>? {

        return try {
            val fPhotoJsonFile = File(dataRoot(), fileName)
            val typeBeans =
                GsonUtils.getDataList<ZFileBean>(fPhotoJsonFile.readText(), object : TypeToken<List<ZFileBean>?>() {}.type)
            // map changes each bean in place and returns the same object, so data holds the parsed
            // beans with the given type.
            val data = typeBeans?.map {
                it.fileType = fileType
                return@map it
            }
            // A file read here is deleted once its entries are stored, so each file is migrated
            // only once. It is deleted even when the parsed list is null.
            migratedJsonFiles.add(fPhotoJsonFile)
            data
        }catch (e:Throwable){
            null
        }
    }

    private suspend fun loadOldJsonData() {
        val dataList = arrayListOf<ZFileBean>()
        // Only files read in this pass should be deleted at the end, so entries left from an
        // earlier call are dropped first.
        migratedJsonFiles.clear()
        // Each of the six files is tried in turn, and its entries go into dataList in this order;
        // a missing or unreadable file gives null and adds nothing.
        loadFileFromJsonFile("typePhotoJsonFile.conf", "type_photo").let {
            it?.let { it1 -> dataList.addAll(it1) }
        }
        loadFileFromJsonFile("typeVideoJsonFile.conf", "type_video").let {
            it?.let { it1 -> dataList.addAll(it1) }
        }
        loadFileFromJsonFile("typeAudioJsonFile.conf", "type_audio").let {
            it?.let { it1 -> dataList.addAll(it1) }
        }
        loadFileFromJsonFile("typeDocumentJsonFile.conf", "type_document").let {
            it?.let { it1 -> dataList.addAll(it1) }
        }
        loadFileFromJsonFile("typeZipJsonFile.conf", "type_zip").let {
            it?.let { it1 -> dataList.addAll(it1) }
        }
        loadFileFromJsonFile("typeAppJsonFile.conf", "type_app").let {
            it?.let { it1 -> dataList.addAll(it1) }
        }
        if(dataList.isNotEmpty()){
            val folderAbsolutePathLength = privacyFolder().absolutePath.length
            val privacyFileList = dataList.map {
                // Strips the privacy folder prefix and the last 15 characters, e.g. prefix "/p"
                // (length 2) and path "/p/abc" plus a 15-character name give "/abc"; a shorter
                // path throws, so the migration fails and the files are kept.
                val folderName = it.filePath.substring(folderAbsolutePathLength, it.filePath.length - 15)
                // normalize the origin date to 13 digits (milliseconds)
                val strOriginDate = it.originDate.toString().let {timStr->
                    if (13 - timStr.length < 0){
                        // Longer than 13 characters: keeps the first 13, since length + 13 -
                        // length is 13.
                        return@let timStr.substring(0,timStr.length+13 - timStr.length)
                    }else{
                        // Shorter values are right-padded with zeros, e.g. seconds 1600000000
                        // become 1600000000000 milliseconds.
                        timStr +"0".repeat(13 - timStr.length)
                    }
                }.toLongOrNull() ?: it.originDate
                val privacyFileInfo = PrivacyFileInfo(
                    it.fileName,
                    it.filePath,
                    folderName,
                    it.fileType,
                    strOriginDate,
                    it.originSize
                )
                // Audio gets title, artist and duration, video only duration, and other types no
                // metadata; extraction errors are swallowed and leave those fields unset.
                if (privacyFileInfo.fileType == "type_audio") {
                    val mediaMetadataRetriever = MediaMetadataRetriever()
                    try {
                        mediaMetadataRetriever.setDataSource(privacyFileInfo.filePath)
                        privacyFileInfo.musicTitle =
                            mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE)
                        privacyFileInfo.musicArtist =
                            mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST)
                        privacyFileInfo.duration =
                            mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull()
                    } catch (_: Throwable) {
                    }
                    mediaMetadataRetriever.release()
                } else if (privacyFileInfo.fileType == "type_video") {
                    val mediaMetadataRetriever = MediaMetadataRetriever()
                    try {
                        mediaMetadataRetriever.setDataSource(privacyFileInfo.filePath)
                        privacyFileInfo.duration =
                            mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull()
                    } catch (_: Throwable) {
                    }
                    mediaMetadataRetriever.release()
                }
                return@map privacyFileInfo
            }
            // Inserts all converted records in one call; it runs only when at least one entry was
            // found.
            PrivacyFileDbHelper.insertAll(privacyFileList)
        }
        // A failed migration throws before this, so its files stay for the next load.
        migratedJsonFiles.forEach { it.delete() }
    }

    /**
     * Posting true after both steps lets observers read a database that already holds the migrated
     * entries.
     */
    fun loadFiles() {
        launchOnUI {
            PrivacyFileDbHelper.loadAllPrivacyFileFromDb()
            loadOldJsonData()
            loadFilesObserver.postValue(true)
        }
    }
}
