/*
 * Holds the server endpoints, the app id and the fixed outside links as constants. Every server
 * endpoint is built on one shared base, so setting the system property moves all of them together.
 */
package com.hello.sandbox

/**
 * The app's server addresses and keys. Every address is built on one base, the system property
 * "miheapp.server" (the start command and the tests point it at the server on this machine).
 */
object Constant {
    /**
     * trimEnd drops any trailing slashes, so a base given with a final slash still joins each path
     * below with a single slash.
     */
    @JvmField
    val BASE_URL: String = System.getProperty("miheapp.server", "http://127.0.0.1:18080").trimEnd('/')

    const val APP_ID = "miheapp"
    const val APP_SECRET = "miheapp-secret"

    /**
     * These are built once, when the object first loads; setting the property after that changes
     * none of them.
     */
    @JvmField val CONFIG_URL = "$BASE_URL/api/app/config"
    @JvmField val AD_SHOW = "$BASE_URL/api/ad/switch"
    @JvmField val FEEDBACK_SURVEY = "$BASE_URL/api/feedback/survey"
    @JvmField val XIAO_MI_MARKET_URL = "$BASE_URL/api/market/deeplink"
    @JvmField val ACTIVATION_URL = "$BASE_URL/api/activation"
    @JvmField val UPGRADE_URL = "$BASE_URL/api/app/upgrade"
    @JvmField val SECRET_GET_STATUS = "$BASE_URL/api/secret/status"
    @JvmField val SECRET_UPDATE_STATUS = "$BASE_URL/api/secret/update"
    @JvmField val PUSH_REGISTER_URL = "$BASE_URL/api/push/register"
    @JvmField val ADS_MOMO_URL = "$BASE_URL/api/ads/click/momo"
    @JvmField val ADS_TANTAN_URL = "$BASE_URL/api/ads/click/tantan"

    /**
     * The pages live under the same base; the two tutorial entries differ only in their mode
     * query.
     */
    @JvmField val URL_APP_QUESTION = "$BASE_URL/h5/question?from=app"
    @JvmField val URL_APP_FEEDBACK = "$BASE_URL/h5/feedback"
    @JvmField val URL_APP_TUTORIAL = "$BASE_URL/h5/tutorial"
    @JvmField val URL_APP_TUTORIAL_PRO = "$BASE_URL/h5/tutorial?mode=pro"

    const val QQ_HOME = "https://im.qq.com/"
    const val QQ_JOIN_GROUP = "mqqapi://card/show_pslcard?card_type=group"

    /** The folder under the app's external files where downloaded APKs go. */
    const val DOWNLOAD_DIR_NAME = "download/"
}
