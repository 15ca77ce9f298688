/*
 * Captures the generic list type so Gson can deserialize GameInfo lists.
 */
package com.hello.sandbox.ui.guide

import com.google.gson.reflect.TypeToken

class GameInfoListType : TypeToken<List<GameInfo?>?>()
