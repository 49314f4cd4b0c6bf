/*
 * Names the RxJava schedulers that callers need, so that an implementation can be swapped in.
 */
package com.galraro.advise.global.system

import io.reactivex.Scheduler

/**
 * Schedulers provider
 */
interface SchedulersProvider {
    fun ui(): Scheduler
    fun computation(): Scheduler
    fun trampoline(): Scheduler
    fun newThread(): Scheduler
    fun io(): Scheduler
}
