package com.hello.sandbox.ui.file

import android.content.Context
import android.content.Intent
import com.hello.sandbox.autotracker.SensorsAnalyticsSdkHelper
import org.json.JSONObject

private const val ARG_VIEW_FILE_TYPE = "arg_view_file_type"
private const val ARG_VIEW_TITLE = "arg_view_title"

/**
 * The analytics event is sent after startActivity returns, carrying the same fileType placed in
 * the extras.
 */
fun startFileManager(
    context: Context, title: String, fileType: String = "type_all_file",
) {
    val intent = Intent(context, FileManagerActivity::class.java)
    intent.putExtra(ARG_VIEW_FILE_TYPE, fileType)
    intent.putExtra(ARG_VIEW_TITLE, title)
    context.startActivity(intent)
    SensorsAnalyticsSdkHelper.getInstance().trackMC(
        "e_select_file_hide",
        JSONObject().apply {
            put("file_type", fileType)
        }
    )
}
