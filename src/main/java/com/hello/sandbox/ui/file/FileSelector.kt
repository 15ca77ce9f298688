/*
 * Hands file lists between the file manager and the file picker through one shared object.
 * createFileSelectActivityIntent builds the picker intent and stores the files to filter out,
 * setResult adds picked files, and the caller drains them with getResult after RESULT_OK. Being a
 * singleton, results stay until read, and filterFiles stays until clearFilterFiles runs or the
 * next intent is built.
 */
package com.hello.sandbox.ui.file

import android.content.Context
import android.content.Intent
import com.hello.sandbox.ui.file.db.PrivacyFileInfo
import java.util.ArrayList

object FileSelector {
    /**
     * Adds up across setResult calls, so two calls before one getResult return both batches
     * together.
     */
    private val resultFiles = mutableListOf<PrivacyFileInfo>()
    var filterFiles: ArrayList<PrivacyFileInfo>? = null
        private set

    fun createFileSelectActivityIntent(
        context: Context,
        multipleChoice: Boolean = true,
        fileType: String = "type_all_file",
        filterFiles: ArrayList<PrivacyFileInfo>? = null
    ): Intent {
        val intent = Intent(context, FileSelectActivity::class.java)
        intent.putExtra("type_arg_multiple_choice", multipleChoice)
        intent.putExtra("type_arg_file_types", fileType)
        // Overwrites any earlier filter, including with null when no list is given.
        this.filterFiles = filterFiles
        return intent
    }

    fun getResult(): List<PrivacyFileInfo> {
        // Returns a copy and then clears the store, so a second call with no setResult in between
        // returns an empty list.
        return resultFiles.toList().also { resultFiles.clear() }
    }


    fun setResult(vararg zFileBean: PrivacyFileInfo) {
        resultFiles.addAll(arrayListOf(*zFileBean))
    }

    fun setResult(zFileBean: List<PrivacyFileInfo>) {
        resultFiles.addAll(zFileBean)
    }

    fun clearFilterFiles() {
        filterFiles = null
    }
}
