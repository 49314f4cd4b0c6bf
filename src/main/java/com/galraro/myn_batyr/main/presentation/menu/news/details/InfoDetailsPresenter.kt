/*
 * Fetches one news post by id through UserInteractor and passes it to
 * InfoDetailsView.showInfoData; the subscription goes to connect so the base presenter holds it.
 */
package com.galraro.myn_batyr.main.presentation.menu.news.details

import com.arellomobile.mvp.InjectViewState
import com.galraro.myn_batyr.global.presentation.BasePresenter
import com.galraro.myn_batyr.global.utils.AppConstants
import com.galraro.myn_batyr.main.interactor.UserInteractor

@InjectViewState
class InfoDetailsPresenter(
    private val userInteractor: UserInteractor
) : BasePresenter<InfoDetailsView>() {

    /**
     * Only a 200 with a body reaches the view; other codes and errors leave it unchanged.
     */
    fun getInfo(postId: Int) {
        // The request takes only the post id; no token is sent.
        val disposable = userInteractor.getPostById(postId)
            .subscribe({ resp ->
                if (resp.code() == AppConstants.STATUS_CODE_200) {
                    resp.body()?.let {
                        viewState.showInfoData(it)
                    }
                }
            }, {})
        connect(disposable)
    }
}
