/*
 * Suspending Room access to privacy_file rows, with lookups by original file path.
 */
package com.hello.sandbox.ui.file.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface PrivacyFileDao {


    @Query("SELECT * FROM privacy_file")
    suspend fun getAll(): List<PrivacyFileInfo>

    /**
     * An empty collection matches no rows.
     */
    @Query("SElect * from privacy_file where file_origin_path in (:fileOriginPaths)")
    suspend fun getFileInfoByFileOriginPath(fileOriginPaths: Collection<String>): List<PrivacyFileInfo>

    /**
     * Rows whose key already exists are skipped, neither replaced nor failing.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertAll(infos: Collection<PrivacyFileInfo>)

    /**
     * Delete and update match rows by primary key.
     */
    @Delete
    suspend fun delete(infos: Collection<PrivacyFileInfo>)

    @Update
    suspend fun update(infos: Collection<PrivacyFileInfo>)



}
