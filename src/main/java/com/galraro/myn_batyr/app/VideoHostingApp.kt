/*
 * Application entry point. It starts Koin with the app context and appModule, then configures
 * Prefs for private mode, using the package name and the default shared preferences.
 */
package com.galraro.myn_batyr.app

import android.app.Application
import android.content.Context

import com.pixplicity.easyprefs.library.Prefs
import com.galraro.myn_batyr.global.di.appModule

import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

class VideoHostingApp : Application() {

    override fun onCreate() {
        super.onCreate()

        startKoin {
            androidContext(this@VideoHostingApp)
            modules(appModule)
        }

        // Runs in Application.onCreate, before any activity exists, so LocalStorage is usable from
        // every screen.
        initPrefs()
    }

    private fun initPrefs() {
        Prefs.Builder()
            .setContext(this)
            .setMode(Context.MODE_PRIVATE)
            .setPrefsName(packageName)
            .setUseDefaultSharedPreference(true)
            .build()
    }
}
