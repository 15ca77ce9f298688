/*
 * Keeps an in-memory cache of PrivacyFileInfo rows in step with the database DAO it wraps: one
 * combined list plus six per-type lists. The cache is filled lazily the first time privacyFiles()
 * runs, which loads every row, sorts it newest first and places each row into its type list.
 * insertAll, delete and update first make sure the cache is loaded, then write through the DAO and
 * patch the cached lists in place. getAllPrivacyFile and the fallback in getFileInfoByType expect
 * the cache to be loaded already.
 */
package com.hello.sandbox.ui.file.db

object PrivacyFileDbHelper : PrivacyFileDao {
    override suspend fun insertAll(privacyFileList: Collection<PrivacyFileInfo>) {
        val privacyFiles = privacyFiles()
        // Only entries whose fileOriginPath is not cached yet are kept. For example, with /a
        // cached and input [/a, /b], only /b is inserted. Duplicates inside the input itself are
        // not filtered.
        val needAddFiles = privacyFileList.filter { file ->
            privacyFiles.firstOrNull { it.fileOriginPath == file.fileOriginPath } == null
        }
        if (needAddFiles.isEmpty()) return
        privacyFileDao.insertAll(needAddFiles)
        val filterPath = needAddFiles.map { it.fileOriginPath }
        val applyFile = mutableSetOf<String>()
        // Rows are read back by origin path so the cached objects carry their database ids. The
        // comparator needs those ids, so rows without an id are skipped.
        privacyFileDao.getFileInfoByFileOriginPath(filterPath)
            .forEach { applyFileInfo ->
                applyFileInfo.id?.let {
                    // "type_all_file" falls through to the else branch of getFileInfoByType, which
                    // returns the combined list.
                    getFileInfoByType("type_all_file").add(applyFileInfo)
                    getFileInfoByType(applyFileInfo.fileType).add(applyFileInfo)
                    applyFile.add(applyFileInfo.fileType)
                }
            }
        // Only the type lists that gained entries are sorted again.
        applyFile.forEach {
            getFileInfoByType(it).sortWith(sortComparator)
        }
        getFileInfoByType("type_all_file").sortWith(sortComparator)
    }

    override suspend fun delete(privacyFileList: Collection<PrivacyFileInfo>) {
        val privacyFiles = privacyFiles()
        val needRemoveFiles = ArrayList<PrivacyFileInfo>()
        // The cached instance with the same fileOriginPath is collected, not the passed object.
        // The DAO and the list removals then work on the objects the cache actually holds.
        privacyFileList.forEach { privacyFileInfo ->
            privacyFiles.firstOrNull { it.fileOriginPath == privacyFileInfo.fileOriginPath }
                ?.let {
                    needRemoveFiles.add(it)
                }
        }
        if (needRemoveFiles.isEmpty()) return
        privacyFileDao.delete(needRemoveFiles)
        needRemoveFiles.forEach {
            getFileInfoByType("type_all_file").remove(it)
            getFileInfoByType(it.fileType).remove(it)
        }
    }

    override suspend fun update(privacyFileList: Collection<PrivacyFileInfo>) {
        // Ensures the cache is loaded. The rows are written, then cached objects with the same
        // type and file path are changed.
        privacyFiles()
        privacyFileDao.update(privacyFileList)
        // The match is by filePath inside the list for the incoming fileType. Entries with no
        // match there are left unchanged in the cache.
        privacyFileList.forEach { field ->
            getFileInfoByType(field.fileType)
                .firstOrNull { it.filePath == field.filePath }
                ?.let {
                    it.fileName = field.fileName
                    it.fileOriginPath = field.fileOriginPath
                    it.fileType = field.fileType
                    it.originDate = field.originDate
                    it.originSize = field.originSize
                    it.duration = field.duration
                    it.musicTitle = field.musicTitle
                    it.musicArtist = field.musicArtist
                }
        }
    }

    private fun removeIf(list: MutableList<PrivacyFileInfo>, deleteFile: PrivacyFileInfo) {
        list.removeIf { it.fileOriginPath == deleteFile.fileOriginPath }
    }

    override suspend fun getAll(): List<PrivacyFileInfo> {
        return privacyFileDao.getAll()
    }

    override suspend fun getFileInfoByFileOriginPath(filterPath: Collection<String>): List<PrivacyFileInfo> {
        return privacyFileDao.getFileInfoByFileOriginPath(filterPath)
    }

    suspend fun loadAllPrivacyFileFromDb(): List<PrivacyFileInfo> {
        return privacyFiles()
    }

    fun getAllPrivacyFile(): MutableList<PrivacyFileInfo> {
        // Throws NullPointerException if called before loadAllPrivacyFileFromDb or any other call
        // that loads the cache.
        return allPrivacyFiles!!
    }

    private val privacyFileDao: PrivacyFileDao = globalDataBase.privacyFileDao()

    /**
     * Null means the cache is not loaded yet. The shown code never sets it back to null.
     */
    private var allPrivacyFiles: MutableList<PrivacyFileInfo>? = null
    private fun addPrivacyFileInfoByType(type: String, vararg privacyFileInfoList: PrivacyFileInfo) {
        privacyFileInfoList.forEach { privacyFileInfo ->
            val fileInfoList = getFileInfoByType(type)
            val existPrivacyFile =
                fileInfoList.firstOrNull { it.fileOriginPath == privacyFileInfo.fileOriginPath }
            if (existPrivacyFile == null) {
                fileInfoList.add(privacyFileInfo)
            }
        }
    }

    val photoPrivacyFiles: MutableList<PrivacyFileInfo> = ArrayList()
    val videoPrivacyFiles: MutableList<PrivacyFileInfo> = ArrayList()
    val audioPrivacyFiles: MutableList<PrivacyFileInfo> = ArrayList()
    val documentPrivacyFiles: MutableList<PrivacyFileInfo> = ArrayList()
    val zipPrivacyFiles: MutableList<PrivacyFileInfo> = ArrayList()
    val appPrivacyFiles: MutableList<PrivacyFileInfo> = ArrayList()

    // Newest origin date first; equal dates ordered by descending id.
    private val sortComparator = Comparator<PrivacyFileInfo> { o1, o2 ->
        if (o1.originDate == o2.originDate) {
            // Both ids must be non-null when the dates are equal. For example, ids 3 and 5 with
            // the same date sort 5 first.
            o2.id!!.compareTo(o1.id!!)
        } else {
            o2.originDate.compareTo(o1.originDate)
        }
    }


    private suspend fun privacyFiles(): List<PrivacyFileInfo> {
        if (allPrivacyFiles != null) {
            return allPrivacyFiles!!
        }
        // The list is assigned before it is filled, so the else branch of getFileInfoByType can
        // already return it.
        allPrivacyFiles = ArrayList()
        // The cast assumes the DAO returns a mutable list, since it is sorted in place.
        val appFiles = getAll() as MutableList<PrivacyFileInfo>
        appFiles.sortWith(sortComparator)
        appFiles.forEach { privacyFileInfo ->
            getFileInfoByType(privacyFileInfo.fileType).add(privacyFileInfo)
        }
        // Because appFiles was sorted first, the combined list and each type list end up in
        // comparator order.
        allPrivacyFiles!!.addAll(appFiles)
        return allPrivacyFiles!!
    }

    /**
     * Any other string, including "type_all_file", returns the combined list. That branch throws
     * if the cache is not loaded yet.
     */
    fun getFileInfoByType(fileType: String): MutableList<PrivacyFileInfo> {
        return when (fileType) {
            "type_video" -> {
                videoPrivacyFiles
            }
            "type_photo" -> {
                photoPrivacyFiles
            }
            "type_document" -> {
                documentPrivacyFiles
            }
            "type_audio" -> {
                audioPrivacyFiles
            }
            "type_zip" -> {
                zipPrivacyFiles
            }
            "type_app" -> {
                appPrivacyFiles
            }
            else -> {
                allPrivacyFiles!!
            }
        }
    }
}
