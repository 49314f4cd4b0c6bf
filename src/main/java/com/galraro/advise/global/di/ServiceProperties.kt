/*
 * Holds endpoint constants, and lets JVM system properties override the server and media URLs.
 */
package com.galraro.advise.global.di

object ServiceProperties {
    /**
     * A custom getter rereads the system property on every access and falls back to the default
     * when it is unset.
     */
    val SERVER_URL: String get() = System.getProperty("server.url", "https://203.0.113.1/")
    val MEDIA_URL: String get() = System.getProperty("media.url", "http://203.0.113.10/")
    const val SERVER_URL_IMAGE = "http://203.0.113.1/"

    const val AUTH_HEADER = "Authorization"
}
