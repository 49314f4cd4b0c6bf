/*
 * Lists the lessons of one subject, whose Int id travels in the fragment arguments under ID, and
 * opens a lesson's details on tap. The ReMainPresenter comes from the Koin scope "MainScopeRe"
 * with that id as an injection parameter, and the scope is closed in onDestroy. setUp hides the
 * host's bottom navigation and price panel, requests data and shows a back button. The presenter
 * answers through showLessonData and openLessonDetailFrag.
 */
package com.galraro.myn_batyr.main.presentation.menu.main

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.galraro.myn_batyr.R
import com.galraro.myn_batyr.entity.CourseLessons
import com.galraro.myn_batyr.global.base.BaseFragment
import com.galraro.myn_batyr.global.extension.addFragmentWithBackStack
import com.galraro.myn_batyr.global.extension.visible
import com.galraro.myn_batyr.main.presentation.adapter.LessonItemAdapter
import com.galraro.myn_batyr.main.presentation.menu.main.details.LessonDetailsFragment
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

class ReMainFragment: BaseFragment(), ReMainView {

    companion object {
        val TAG = "ProfileFragment"
        val ID = "SUBJECT_ID"

        /**
         * The id is read back in providePresenter, so the fragment must be built here for the
         * presenter to get a real id.
         */
        fun newInstance(id: Int): ReMainFragment {
            val fragment = ReMainFragment()
            val args = Bundle()
            args.putInt(ID, id)
            fragment.arguments = args
            return fragment
        }

    }

    @InjectPresenter
    lateinit var presenter: ReMainPresenter

    @ProvidePresenter
    fun providePresenter(): ReMainPresenter {
        val scope = getKoin().getOrCreateScope("MainScopeRe", named("MainScopeRe"))
        // This is null when arguments are absent, and 0 when the key is missing, because getInt
        // defaults to 0.
        val id = arguments?.getInt(ID)
        return scope.get { parametersOf(id) }
    }

    override fun onDestroy() {
        val scope = getKoin().getScopeOrNull("MainScopeRe")
        scope?.close()
        super.onDestroy()
    }

    override val layoutRes = R.layout.fragment_main
    /**
     * Null items from the adapter are dropped rather than sent to the presenter.
     */
    private val lessonAdapter = LessonItemAdapter { lesson ->
        lesson?.let { presenter.onLessonItemClick(it) }
    }


    override fun setUp(savedInstanceState: Bundle?) {

        activity?.findViewById<BottomNavigationView>(R.id.nav_view)?.visibility = View.GONE

        activity?.findViewById<ConstraintLayout>(R.id.price)?.visibility = View.GONE

        showProgressBar(false)

        presenter.getLessonData()

        requireView().findViewById<View>(R.id.constraintInfo).visible(false)

        requireView().findViewById<RecyclerView>(R.id.recyclerLessonsItem).adapter = lessonAdapter

        requireView().findViewById<View>(R.id.btnBackHeader).visible(true)

        requireView().findViewById<ImageButton>(R.id.btnBackHeader).setOnClickListener {
            activity?.onBackPressed()
        }

    }

    override fun showLessonData(dataList: MutableList<CourseLessons>) {
        lessonAdapter.setData(dataList)
    }

    override fun openLessonDetailFrag(lesson: CourseLessons) {
        // A lesson with a null id makes both lets yield null, so nothing opens. Otherwise the
        // details fragment is added to the activity's container with a back-stack entry.
        lesson.id?.let {
            LessonDetailsFragment.newInstance(
                    it
            )
        }?.let {
            activity?.supportFragmentManager?.addFragmentWithBackStack(
                    R.id.container_fragment,
                    it,
                    LessonDetailsFragment.TAG
            )
        }
    }

}
