/*
 * Unpacks Gson JsonObject responses from the Retrofit service into typed objects and lists, and
 * pulls error text out of failed calls. The list readers pass a List<T> Type built by getType, so
 * Gson fills elements of the runtime class; a bare List class would leave them as generic maps.
 * The member names come from AppConstants.
 */
package com.galraro.myn_batyr.global.service

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.galraro.myn_batyr.global.utils.AppConstants
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import retrofit2.HttpException
import retrofit2.Response

object ApiModelHelper {
    internal fun <T> getObject(jsonObject: JsonObject, clazz: Class<T>): T {
        return Gson().fromJson(jsonObject.getAsJsonObject(AppConstants.RESULT).toString(), clazz)
    }
    /**
     * Expects the array under the top-level data key, unlike getPageArray, which looks inside
     * result.
     */
    internal fun <T> getArray(jsonObject: JsonObject, dataClass: Class<T>): MutableList<T> {
        return Gson().fromJson(
            jsonObject.getAsJsonArray(AppConstants.DATA)
                .toString(),
            getType(List::class.java, dataClass)
        )
    }
    /**
     * Parses the error body as JSON and returns its message member, so the body must exist and be
     * an object with a string message.
     */
    internal fun getErrorMessage(response: Response<JsonObject>): String {
        val parser = JsonParser()
        return parser.parse(response.errorBody()!!.string()).asJsonObject.get("message").asString
    }
    /**
     * Returns the raw error body text of an HTTP failure, not a parsed message. Any other
     * throwable or an absent body yields an empty string. The body stream can be read only once.
     */
    internal fun getErrorMessage(throwable: Throwable): String {
        if (throwable is HttpException) {
            val errorMessage = throwable.response()?.errorBody()?.string()
            if (errorMessage != null)
                return errorMessage
        }
        return ""
    }
    /**
     * For a body like {"result":{"count_pages":3}} this returns 3.
     */
    internal fun getResPagesSize(res: JsonObject): Int {
        return res[AppConstants.RESULT].asJsonObject[AppConstants.COUNT_PAGES].asInt
    }
    /**
     * Reads result.data, so {"result":{"data":[{…},{…}]}} yields a two-element list of dataClass.
     */
    internal fun <T> getPageArray(jsonObject: JsonObject, dataClass: Class<T>): List<T> {
        return Gson().fromJson(
            jsonObject.getAsJsonObject(AppConstants.RESULT)
                .getAsJsonArray(AppConstants.DATA).toString(),
            getType(List::class.java, dataClass)
        )
    }

    internal fun getErrorStatusCode(throwable: Throwable): Int {
        if (throwable is HttpException) {
            val errorMessage = throwable.response().errorBody()?.string().toString()
        }
        return 0
    }
    /**
     * Builds a one-argument ParameterizedType. For example, getType(List::class.java,
     * Foo::class.java) stands for List<Foo>. A null owner fits a top-level raw type.
     */
    fun getType(cll: Class<*>, param: Class<*>): Type = object : ParameterizedType {
        override fun getActualTypeArguments(): Array<Type> = arrayOf(param)
        override fun getOwnerType(): Type? = null
        override fun getRawType(): Type = cll
    }
}
