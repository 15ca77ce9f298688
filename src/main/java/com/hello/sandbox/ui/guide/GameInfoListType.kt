package com.hello.sandbox.ui.guide

import com.google.gson.reflect.TypeToken as a_2

/**
 * getDataFromAssets passes this type to GsonUtils.getDataList to parse the asset lists.
 */
class GameInfoListType : a_2<List<GameInfo?>?>()
