/*
 * Defines the Room database for the privacy_file table and one app-wide instance that upgrades
 * older schemas step by step.
 */
package com.hello.sandbox.ui.file.db

import android.annotation.SuppressLint
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import top.drararen.blackboxa.app.App

/** The app's database: the private files. */
@Database(entities = [PrivacyFileInfo::class], version = 3, exportSchema = false)
abstract class GlobalDataBase : RoomDatabase() {
    abstract fun privacyFileDao(): PrivacyFileDao
}

/**
 * Each migration adds one nullable column. Room chains them, so a version 1 database runs 1 to 2,
 * then 2 to 3, on open.
 */
val MIGRATION_1_2: Migration = object : Migration(1, 2) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("ALTER TABLE privacy_file ADD COLUMN file_suffix TEXT")
    }
}
val MIGRATION_2_3: Migration = object : Migration(2, 3) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("ALTER TABLE privacy_file ADD COLUMN file_suffix_1 TEXT")
    }
}

/**
 * Built when this file's top-level properties are first touched, so App.context() must be ready by
 * then. build() itself does not open the database.
 */
@SuppressLint("StaticFieldLeak")
val globalDataBase: GlobalDataBase =
    Room.databaseBuilder(
        App.context(), GlobalDataBase::class.java,
        "global_data_base"
    )
        .addMigrations(MIGRATION_1_2, MIGRATION_2_3)
        .build()
