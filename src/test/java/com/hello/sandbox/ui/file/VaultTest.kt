/*
 * Robolectric tests for the private-file vault, driven from the home screen's tool-kit tab through
 * FileManagerActivity and its picker, FileSelectActivity. A fake MediaStore provider serves
 * whatever files a test has put into the shared deviceFiles list. Each test writes real files
 * under external storage and registers them, then imports, deletes, exports or previews them
 * through the UI. Each activity is built from the intent the one before it started, and the
 * picker's result is handed back to the manager by hand. Most checks poll with waitFor, because
 * copying and database work finish after the click that starts them.
 */
package com.hello.sandbox.ui.file

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.hello.miheapp.R
import com.hello.sandbox.eventbus.PrivacyFileChangeEvent
import com.hello.sandbox.server.AppServer
import com.hello.sandbox.ui.file.db.PrivacyFileDbHelper
import com.hello.sandbox.ui.home.HomeAct
import com.hello.sandbox.user.UserManager
import com.hello.sandbox.util.OaidHelper
import com.immomo.autotracker.android.sdk.MomoAutoTrackerAPI
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.json.JSONObject
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowStatFs
import testutil.confirmPopup
import testutil.viewsWithId
import testutil.waitFor

/**
 * The private-file vault, from the home screen's tool-kit tab: import through the picker, the
 * list, delete and export. The device's files come from a MediaStore that lists [deviceFiles].
 */
@RunWith(RobolectricTestRunner::class)
class VaultTest {
    /**
     * A fresh folder for each test backs the AppServer that setUp starts.
     */
    @get:Rule
    val folder = TemporaryFolder()
    private lateinit var server: AppServer
    private lateinit var home: HomeAct

    /**
     * Registered for the MediaStore authority in setUp. Robolectric.setupContentProvider creates
     * it from its class, so it cannot take constructor arguments and reads its rows from the
     * companion's deviceFiles instead.
     */
    class DeviceMediaStore : ContentProvider() {
        override fun onCreate() = true
        /**
         * Ignores the uri, selection, arguments and sort order, so every query returns one row per
         * registered file, in list order, and no rows when the list is empty. A projection is
         * required, because each row is built by mapping the requested columns.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor =
            MatrixCursor(projection).apply {
                deviceFiles.forEach { file ->
                    addRow(projection!!.map {
                        // Any projected column not matched below gets the bare file name.
                        when (it) {
                            MediaStore.Files.FileColumns.DATA -> file.path
                            MediaStore.Files.FileColumns.SIZE -> file.length()
                            // File.lastModified is in milliseconds and this column is in seconds,
                            // so the fixed 1_700_000_000_000 that deviceFile sets becomes
                            // 1_700_000_000.
                            MediaStore.Files.FileColumns.DATE_MODIFIED -> file.lastModified() / 1000
                            // Only a .jpg suffix makes a file an image, so openPreview's photo is
                            // an image while every .txt or .apk file has no media type.
                            MediaStore.Files.FileColumns.MEDIA_TYPE ->
                                if (file.name.endsWith(".jpg")) MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE
                                else MediaStore.Files.FileColumns.MEDIA_TYPE_NONE
                            else -> file.name
                        }
                    })
                }
            }

        override fun getType(uri: Uri): String? = null
        /**
         * Writes are accepted and ignored: no uri or changed-row count comes back, and deviceFiles
         * changes only through the test itself.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    /**
     * The server, ad hook, storage permission, external directory, disk stats and provider are all
     * in place before HomeAct is built, so the activity starts against them. deviceFiles lives in
     * a companion object and keeps its entries from one test to the next, which is why it is
     * cleared here.
     */
    @Before
    fun setUp() {
        server = AppServer.start(18080, folder.newFolder("server"))
        // Sets the ad SDK's test hook so that ad loads fail; tearDown clears it.
        TTAdSdk.failLoadsForTest = "no ad to show"
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        ShadowEnvironment.addExternalDir("sdcard")
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100_000, 100_000, 100_000)
        Robolectric.setupContentProvider(DeviceMediaStore::class.java, MediaStore.AUTHORITY)
        deviceFiles.clear()
        home = Robolectric.buildActivity(HomeAct::class.java).setup().get()
        // Every test starts on the tool-kit tab, where the category counts and the entries to each
        // file manager are found.
        home.binding.tabToolKit.performClick()
    }

    @After
    fun tearDown() {
        // The hook is class-level state of the ad SDK, so it must be cleared or later tests would
        // also see failing loads.
        TTAdSdk.failLoadsForTest = null
        server.stop()
    }

    /**
     * Writes a text file under Documents on external storage, gives it a fixed modification time
     * and lists it in deviceFiles so the fake MediaStore offers it. The File is returned so a test
     * can delete it or read it back.
     */
    private fun deviceFile(name: String, text: String): File {
        val file = File(Environment.getExternalStorageDirectory(), "Documents/$name")
        file.parentFile!!.mkdirs()
        file.writeText(text)
        file.setLastModified(1_700_000_000_000)
        deviceFiles.add(file)
        return file
    }

    /**
     * Polls until the documents count is filled in and returns it as shown: a number followed by
     * 个, such as 2个.
     */
    private fun documentCount(): String {
        val count = home.findViewById<TextView>(R.id.tv_txt_count)
        waitFor("the counts") { count.text.isNotEmpty() }
        return count.text.toString()
    }

    /** The named rows of a file list, laid out. */
    private fun rows(activity: Activity): Map<String, View> {
        // Robolectric runs no layout pass on its own, so the list is measured and laid out by hand
        // to make it bind its rows. A height of 8000 pixels leaves room for every row these tests
        // create.
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 8000)
        // Each tv_name sits two levels inside its row, hence parent.parent. If two rows share a
        // name, associate keeps the last one.
        return viewsWithId(list, R.id.tv_name).associate { (it as TextView).text.toString() to it.parent.parent as View }
    }

    /** Opens the manager of a category (documents by default) from the tool-kit tab. */
    private fun openDocuments(category: Int = R.id.ll_txt): FileManagerActivity {
        // Called only for its wait: the category is clicked once the tab has loaded its counts.
        documentCount()
        home.findViewById<View>(category).performClick()
        // The manager is built from the intent HomeAct recorded for the click; nextStartedActivity
        // also takes that intent off the queue.
        return Robolectric.buildActivity(FileManagerActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
    }

    /** Imports every file the picker offers, through the picker; returns the names it offered. */
    private fun importAll(manager: FileManagerActivity, beforeImport: () -> Unit = {}): Set<String> {
        // Gives the manager a second of main-looper time to finish loading before its import
        // action is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        manager.findViewById<View>(R.id.tv_right_txt).performClick()
        // The manager starts the picker for a result. The recorded request keeps the intent that
        // is used to build the picker and later to deliver the result.
        val request = shadowOf(manager).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(FileSelectActivity::class.java, request.intent).setup().get()
        // Files show either as named list rows or, for photos, as image cells, so either one
        // counts as loaded.
        waitFor("the device's files") { rows(picker).isNotEmpty() || viewsWithId(picker.window.decorView, R.id.item_zfile_image).isNotEmpty() }
        val offered = rows(picker).keys
        picker.findViewById<View>(R.id.tv_right_txt).performClick()
        // Runs after the selection and before the import, so a test can change the disk between
        // what the picker listed and what gets copied.
        beforeImport()
        picker.findViewById<View>(R.id.btn_import).performClick()
        waitFor("the picker to close") { picker.isFinishing }
        // Robolectric does not pass the picker's result to the manager by itself, so the result
        // code is delivered here, with no data intent.
        shadowOf(manager).receiveResult(request.intent, shadowOf(picker).resultCode, null)
        return offered
    }

    /** Long-presses into edit mode and ticks the named row. */
    private fun select(manager: FileManagerActivity, name: String) {
        // The long press turns on edit mode, and the second of idle time lets the list rebind. The
        // rows are fetched again because the views may have been replaced.
        rows(manager).getValue(name).performLongClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        rows(manager).getValue(name).findViewById<View>(R.id.check_layout).performClick()
    }

    /**
     * Returns the first record in the helper's document list with this file name, or null when
     * there is none.
     */
    private fun hidden(name: String) = PrivacyFileDbHelper.documentPrivacyFiles.firstOrNull { it.fileName == name }

    @Test
    fun importedFilesAreCopiedIntoTheVaultListedAndCounted() {
        // the tab is left and shown again first; it still hears of changes
        home.binding.tabHome.performClick()
        home.binding.tabToolKit.performClick()
        // The count is read after the tab switch, so the expected total is this value plus the two
        // imports.
        val before = documentCount().removeSuffix("个").toInt()
        deviceFile("import-a.txt", "first")
        deviceFile("import-b.txt", "second")
        val manager = openDocuments()

        assertEquals(setOf("import-a.txt", "import-b.txt"), importAll(manager))

        waitFor("the list") { rows(manager).keys.containsAll(listOf("import-a.txt", "import-b.txt")) }
        // The record's filePath points to the copy: its parent must be privacyFolder() and its
        // text must match the original file.
        val saved = File(hidden("import-a.txt")!!.filePath)
        assertEquals(privacyFolder(), saved.parentFile)
        assertEquals("first", saved.readText())
        // Waits rather than asserts, because the count is refreshed after the import; with 3个
        // before, this needs 5个.
        waitFor("the count") { documentCount() == "${before + 2}个" }
    }

    /**
     * Native graphics give bitmaps real pixels, which the comparison with the placeholder icon
     * needs.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun anImportedApkShowsItsAppsIcon() {
        val apk = deviceFile("sample.apk", "")
        // The file is listed empty first and then filled with the sample apk from the test
        // resources, so the vault copies a real package.
        javaClass.getResourceAsStream("/sample.apk")!!.use { input -> apk.outputStream().use { input.copyTo(it) } }
        val manager = openDocuments(R.id.ll_apk)
        importAll(manager)
        val placeholder = (manager.getDrawable(R.drawable.ic_zfile_other) as BitmapDrawable).bitmap
        waitFor("the app's icon") {
            // The row is looked up under Sample, not under the file name sample.apk.
            val icon = rows(manager)["Sample"]?.findViewById<ImageView>(R.id.item_zfile_list_file_pic)?.drawable
            // Passes only once the icon is a bitmap whose pixels differ from the ic_zfile_other
            // placeholder.
            icon is BitmapDrawable && !icon.bitmap.sameAs(placeholder)
        }
    }

    @Test
    fun aFileThatCouldNotBeCopiedIsNotRecorded() {
        deviceFile("copied.txt", "first")
        val gone = deviceFile("gone.txt", "second")
        val manager = openDocuments()
        // gone.txt is deleted after the picker has listed and selected it, so its copy fails while
        // copied.txt still goes through.
        importAll(manager) { gone.delete() }

        waitFor("the list") { "copied.txt" in rows(manager) }
        // A file whose copy failed must leave no record behind.
        assertEquals(null, hidden("gone.txt"))
    }

    @Test
    fun aLegacyFileListMovesIntoTheDatabaseAndOneThatFailsIsKept() {
        // The legacy list is a JSON array of entries with file_name and file_path.
        val legacy = File(dataRoot(), "typeDocumentJsonFile.conf")
        legacy.writeText("""[{"file_name":"short.txt","file_path":"short.txt"}]""")
        EventBus.getDefault().post(PrivacyFileChangeEvent())
        // There is no condition to wait for, so ten rounds of a 50 ms sleep followed by idling the
        // main looper give the background work half a second. The entry whose path is the bare
        // short.txt fails to move, so the list file must survive.
        repeat(10) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() }
        assertTrue(legacy.exists())

        // This entry points into privacyFolder(), so it moves: the list file goes away and the
        // record gets the document type.
        legacy.writeText("""[{"file_name":"legacy.txt","file_path":"${privacyFolder()}/0123456789abcdef"}]""")
        EventBus.getDefault().post(PrivacyFileChangeEvent())
        waitFor("the move") { !legacy.exists() }
        assertEquals("type_document", hidden("legacy.txt")!!.fileType)
    }

    /**
     * The fake MediaStore still lists picked-a.txt after its import, so its absence from the
     * second offer shows that the picker itself leaves out files already in the vault.
     */
    @Test
    fun thePickerLeavesOutFilesAlreadyHidden() {
        deviceFile("picked-a.txt", "first")
        val manager = openDocuments()
        importAll(manager)
        waitFor("the list") { "picked-a.txt" in rows(manager) }
        deviceFile("picked-b.txt", "second")

        // importAll returns the names the picker showed, so only the newly written file may
        // appear.
        assertEquals(setOf("picked-b.txt"), importAll(manager))
    }

    /**
     * Two files are imported so the test can show that deleting one leaves the other listed.
     */
    @Test
    fun deleteRemovesTheFileFromDiskAndDatabase() {
        deviceFile("delete-a.txt", "first")
        deviceFile("delete-b.txt", "second")
        val manager = openDocuments()
        importAll(manager)
        waitFor("the list") { "delete-a.txt" in rows(manager) }
        // Read before the delete, because hidden() returns null afterwards.
        val saved = File(hidden("delete-a.txt")!!.filePath)

        select(manager, "delete-a.txt")
        // tv_menu_2 starts the delete, which waits for the confirmation popup.
        manager.findViewById<View>(R.id.tv_menu_2).performClick()
        confirmPopup(manager)

        waitFor("the delete") { "delete-a.txt" !in rows(manager) }
        assertFalse(saved.exists())
        assertEquals(null, hidden("delete-a.txt"))
        // The record must also be gone from the database that getAll reads, not only from
        // documentPrivacyFiles.
        assertTrue(runBlocking { PrivacyFileDbHelper.getAll() }.none { it.fileName == "delete-a.txt" })
        assertTrue("delete-b.txt" in rows(manager))

        // a record known only by where it came from is found by that
        runBlocking { PrivacyFileDbHelper.delete(listOf(hidden("delete-b.txt")!!.copy(id = null))) }
        // copy(id = null) keeps every other field, so the delete has to match the record without
        // its id; both the list and the database must lose it.
        assertEquals(null, hidden("delete-b.txt"))
        assertTrue(runBlocking { PrivacyFileDbHelper.getAll() }.none { it.fileName == "delete-b.txt" })
    }

    /**
     * The original is deleted after the import, so the export has to recreate it from the vault
     * copy.
     */
    @Test
    fun exportWritesTheFileBackToItsOriginalPath() {
        val original = deviceFile("export-a.txt", "kept")
        val manager = openDocuments()
        importAll(manager)
        waitFor("the list") { "export-a.txt" in rows(manager) }
        original.delete()

        select(manager, "export-a.txt")
        manager.findViewById<View>(R.id.tv_menu_1).performClick()
        confirmPopup(manager)

        // A missing file has length 0, so this waits until the export has written the file back.
        waitFor("the export") { original.length() > 0 }
        assertEquals("kept", original.readText())
    }

    /**
     * Imports a .jpg, which the fake MediaStore marks as an image, into the photo category and
     * opens its preview. The contents are not a real image; only the name and the details are
     * checked.
     */
    private fun openPreview(): Activity {
        deviceFile("preview-a.jpg", "not really a photo")
        val manager = openDocuments(R.id.ll_photo)
        importAll(manager)
        // Called only to lay out the grid so that its image cells exist.
        rows(manager)
        waitFor("the grid") { viewsWithId(manager.window.decorView, R.id.item_zfile_image).isNotEmpty() }

        (viewsWithId(manager.window.decorView, R.id.item_zfile_image).first().parent as View).performClick()
        // The cell's parent takes the click, and the preview is built from the intent the manager
        // then started.
        val preview = Robolectric.buildActivity(com.flyjingfish.openimagelib.OpenImageActivity::class.java,
            shadowOf(manager).nextStartedActivity).setup().get()
        // The preview counts as ready once its details row with the file name is shown.
        waitFor("the details") { viewsWithId(preview.window.decorView, R.id.item_zfile_list_file_name_txt).isNotEmpty() }
        return preview
    }

    @Test
    fun aHiddenPhotoOpensInThePreviewWithItsDetails() {
        val preview = openPreview()
        val name = viewsWithId(preview.window.decorView, R.id.item_zfile_list_file_name_txt).first() as TextView
        assertEquals("preview-a.jpg", name.text.toString())
    }

    /**
     * A click in the preview must log exactly one tracker event whose elementId is the activity's
     * canonical class name, a dash, and the name of the view's id.
     */
    @Test
    fun aClickIsTrackedAsAnMcEventWithItsPageAndViewPathAndTheHostValues() {
        val preview = openPreview()
        viewsWithId(preview.window.decorView, R.id.item_zfile_list_file_check_box).first().performClick()

        val path = "${preview.javaClass.canonicalName}-item_zfile_list_file_check_box"
        // Each log message under the tracker's tag is a JSON object; single fails when there is no
        // match or more than one.
        val event = ShadowLog.getLogsForTag(MomoAutoTrackerAPI.TAG).map { JSONObject(it.msg) }.single { it.getString("elementId") == path }
        assertEquals("MC", event.getString("eventType"))
        assertEquals("1.0.46", event.getString("clientVersion"))
        assertEquals(UserManager.instance.guestId, event.getString("ckid"))
        assertEquals(Build.MODEL, event.getString("deviceModel"))
        assertEquals(OaidHelper.oaid, event.getString("deviceId"))
        // Only the end of eventIdV0 is fixed: a dash followed by the current user id.
        assertTrue(event.getString("eventIdV0").endsWith("-" + UserManager.instance.userId))
    }

    companion object {
        /**
         * Every DeviceMediaStore query reads this list, and the order of its entries is the row
         * order of the cursor.
         */
        val deviceFiles = mutableListOf<File>()
    }
}
