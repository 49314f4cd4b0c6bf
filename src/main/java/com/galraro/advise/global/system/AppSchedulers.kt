/*
 * Backs SchedulersProvider with the standard RxJava schedulers, plus the Android main-thread
 * scheduler for UI work.
 */
package com.galraro.advise.global.system

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * App schedulers
 */
class AppSchedulers : SchedulersProvider {
    /**
     * Main-thread scheduler from RxAndroid, used for updating views.
     */
    override fun ui() = AndroidSchedulers.mainThread()

    override fun computation() = Schedulers.computation()

    override fun trampoline() = Schedulers.trampoline()

    override fun newThread() = Schedulers.newThread()

    override fun io() = Schedulers.io()

}
