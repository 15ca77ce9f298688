/*
 * Classifies package names as game or social apps using lists loaded lazily from asset JSON files.
 * It also gates an open-game guide dialog behind a shared-preference flag. The lists stay cached
 * in this singleton once they load non-empty. The flag defaults to true and is set to false by
 * OpenGameAppGuidePopup when the user opts out.
 */
package com.hello.sandbox.ui.guide

import android.content.Context
import com.hello.sandbox.common.util.Cu
import com.hello.sandbox.network.gson.GsonUtils
import com.hello.sandbox.util.FileUtil
import com.hello.sandbox.util.SharedPrefUtils
import com.lxj.xpopup.util.XPopupUtils
import com.lxj.xpopup.core.PopupInfo

object OpenGameGuideHelper {
  private const val ASSET_GAME_APP_JSON = "gamelist.json"
  private const val ASSET_SOCIAL_APP_JSON = "sociallist.json"
  //启动游戏app的弹框是否需要弹
  private const val KEY = "open_game_dlg_show"
  /**
   * Empty until first use. The init methods fill it from assets and then skip reloading while it
   * is non-empty.
   */
  private var gameAppList = mutableListOf<GameInfo>()
  private var socialAppList = mutableListOf<GameInfo>()

  private fun initGameAppList(context: Context) {
    // Loads only once. If the asset yields an empty list, the cache stays empty and the next call
    // reads the asset again.
    if (gameAppList.isNotEmpty()) {
      return
    }
    gameAppList.clear()
    gameAppList.addAll(getDataFromAssets(context, ASSET_GAME_APP_JSON))
  }

  private fun initSocialAppList(context: Context) {
    if (socialAppList.isNotEmpty()) {
      return
    }
    socialAppList.clear()
    socialAppList.addAll(getDataFromAssets(context, ASSET_SOCIAL_APP_JSON))
  }

  fun isGameApp(context: Context, packageName: String): Boolean {
    initGameAppList(context)
    // Matching is by substring: a package name matches when it contains any listed package name,
    // so an entry a.b also matches a.b.c.
    return Cu.exists(
      gameAppList
    ) { info -> packageName.contains(info.packageName) }
  }

  fun isSocialApp(context: Context, packageName: String): Boolean {
    initSocialAppList(context)
    return Cu.exists(
      socialAppList
    ) { info -> packageName.contains(info.packageName) }
  }

  private fun getDataFromAssets(context: Context, path: String): List<GameInfo> {
    val json = FileUtil.loadJsonFromAssetFile(context, path)
    val type = GameInfoListType().type
    return GsonUtils.getDataList(json, type)
  }

  fun showOpenGameGuideDlg(context: Context, goNext: Runnable) {
    // When the flag is false, goNext runs at once. Otherwise the popup runs it only after its next
    // button is clicked, and closing with the icon skips it.
    if (isNeedShowOpenGameGuideDlg(context)) {
      val popup = OpenGameAppGuidePopup(context, goNext)
      val popupInfo = PopupInfo().apply {
        this.maxWidth = XPopupUtils.getAppWidth(context) - XPopupUtils.dp2px(context, 40f)
        this.hasShadowBg = false
        this.isDestroyOnDismiss = true
        this.isDismissOnTouchOutside = false
        this.isDismissOnBackPressed = false
      }
      popup.popupInfo = popupInfo
      popup.show()
    } else {
      goNext.run()
    }
  }

  private fun isNeedShowOpenGameGuideDlg(context: Context): Boolean {
    // Defaults to true, so the dialog shows until updateShowOpenGameGuide stores false.
    return SharedPrefUtils.getBooleanWithDefault(context, KEY, true)
  }

  fun updateShowOpenGameGuide(context: Context, show: Boolean) {
    SharedPrefUtils.saveData(context, KEY, show)
  }
}
