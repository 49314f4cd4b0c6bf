/*
 * Shared keys and values: JSON member names read by ApiModelHelper, intent and bundle keys,
 * notification payload keys and a few numeric codes.
 */
package com.galraro.myn_batyr.global.utils

object AppConstants {
    internal val ORDER = "order"
    internal val STATUS_CODE_200 = 200
    internal val STATUS_CODE_400 = 400
    const val INTENT_FILTER_SAVE_TIME = "save_time"
    internal val STATUS_CODE_404 = 404
    internal val APP_DB_NAME = "testproject"
    internal val PREF_NAME = "testproject"
    /**
     * DATA, COUNT_PAGES and RESULT are the JSON member names that ApiModelHelper looks up.
     */
    const val DATA = "data"
    const val COUNT_PAGES = "count_pages"
    const val LIST = "LIST"
    const val RESULTS = "results"
    const val STATUS_CODE = "statusCode"
    const val BODY = "body"
    const val TITLE = "title"
    /**
     * Its value is the literal text shown. The messaging service puts it as the intent extra under
     * the TITLE key.
     */
    const val FROM_NOFICATION = "AppConstants.TITLE"
    const val RESULT = "result"
    const val TEGIN = 0
    const val AKYLY = 1
    const val BUNDLE_LESSON_ID = "lesson_id"
    const val BUNDLE_TIME = "time"
    const val MENIN_VIDEOLARYM = 2
    const val MY_LESSONS = -1
    const val PRODUCT = "PRODUCT"
    const val MIME_TYPE_TEXT = "text/plain"
    const val MIME_TYPE_IMAGE = "image/jpeg"
    const val FROM_PRODUCTS_FRAGMENT = "FROM_PRODUCTS_FRAGMENT"
    const val PRICE = "PRICE"
    const val MODEL = "MODEL"
    const val BASE_URL = "https://203.0.113.10/api/"
    const val USER_INFO = "user_info"
}
