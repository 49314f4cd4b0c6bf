/*
 * Shows the categories of one lesson in a list and lets the user read its description or start
 * buying it. newInstance stores the Lesson in the arguments under ID. providePresenter reads it
 * back to build the presenter from a Koin scope, and setUp reads it again to fill the lesson
 * field, request data and set up the activity's price panel. The presenter answers through
 * showCategoryDate, openDialog and openMainFragment. The fragment hides the activity's bottom
 * navigation while shown, and onDestroy restores it and closes the scope that providePresenter
 * opened.
 */
package com.galraro.myn_batyr.main.presentation.menu.main.category

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.galraro.advise.main.utils.LocalStorage
import com.galraro.myn_batyr.R
import com.galraro.myn_batyr.entity.InfoNet
import com.galraro.myn_batyr.entity.Lesson
import com.galraro.myn_batyr.entity.LessonCategory
import com.galraro.myn_batyr.global.base.BaseFragment
import com.galraro.myn_batyr.global.extension.replaceFragment
import com.galraro.myn_batyr.global.extension.replaceFragmentWithBackStack
import com.galraro.myn_batyr.global.extension.visible
import com.galraro.myn_batyr.main.presentation.adapter.LessonCategoryAdapter
import com.galraro.myn_batyr.main.presentation.menu.auth.ReAuthFragment
import com.galraro.myn_batyr.main.presentation.menu.main.ReMainFragment

import kotlinx.android.synthetic.main.fragment_main.*

import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

class ReCategoryFragment : BaseFragment(), ReCategoryView {
    companion object {
        val TAG = "ProfileFragment"
        val ID = "SUBJECT_ID"
        /**
         * Both providePresenter and setUp read the lesson back from the bundle under the ID key,
         * so any other way of creating this fragment leaves both with null.
         */
        fun newInstance(lesson: Lesson): ReCategoryFragment {
            val fragment = ReCategoryFragment()
            val bundle = Bundle()
            bundle.putParcelable(
                ID, lesson
            )
            fragment.arguments = bundle
            return fragment
        }
    }
    /**
     * Stays null until setUp finds a Lesson in the arguments; the adapter's click callback passes
     * whatever it holds at click time.
     */
    private var lesson: Lesson? = null

    @InjectPresenter
    lateinit var presenter: ReCategoryPresenter
    override val layoutRes: Int = R.layout.fragment_main
    /**
     * The lambda reads the lesson field when a row is clicked, not when the adapter is created, so
     * it sees the value set later in setUp.
     */
    private val adapter = LessonCategoryAdapter {category->
        presenter.onLessonItemClick(category, lesson)
    }

    @ProvidePresenter
    fun providePresenter(): ReCategoryPresenter {
        // The scope id is fixed, so getOrCreateScope hands back the already open scope while one
        // exists; onDestroy closes it so the next instance starts with a fresh one.
        val scope =
            getKoin().getOrCreateScope("CategoryScope", named("CategoryScope"))
        val lesson = arguments?.getParcelable<Lesson>(ID)
        // A missing argument still reaches the scope as a null parameter.
        return scope.get { parametersOf(lesson) }
    }

    override fun onDestroy() {
        activity?.findViewById<BottomNavigationView>(R.id.nav_view)?.visibility = View.VISIBLE
        activity?.findViewById<ConstraintLayout>(R.id.price)?.visibility = View.GONE
        // getScopeOrNull yields null once the scope is closed, so a second close attempt is
        // skipped rather than failing.
        getKoin().getScopeOrNull("CategoryScope")?.close()
        super.onDestroy()
    }

    override fun setUp(savedInstanceState: Bundle?) {
        showProgressBar(false)
        arguments?.let { bundle ->
            bundle.getParcelable<Lesson>(ID)?.let {
                lesson = it
                // Lesson data and categories are requested only when the argument is present;
                // without it the list stays empty and the activity's panels are left unchanged.
                presenter.getLessonData(it)
                presenter.getCategories()
                lesson?.let {
                    activity?.findViewById<BottomNavigationView>(R.id.nav_view)?.visibility =
                        View.GONE
                    // An already selected lesson shows no price panel; any other lesson shows the
                    // price and a buy button that asks the presenter for info.
                    if (it.isSelected) {
                        activity?.findViewById<ConstraintLayout>(R.id.price)?.visibility =
                            View.GONE
                    } else {
                        activity?.findViewById<ConstraintLayout>(R.id.price)?.visibility =
                            View.VISIBLE
                        activity?.findViewById<TextView>(R.id.txtPriceOfCourse)?.let {
                            // For example, a price of 5000 is displayed as "5000 тг".
                            it.text = "${lesson?.price} тг"
                        }

                        activity?.findViewById<Button>(R.id.btnBuyCourse)
                            ?.setOnClickListener {
                                presenter.getInfo()
                            }
                    }
                }
            }
        }
        // These view references come from the fragment_main layout, which is why layoutRes points
        // to it.
        recyclerLessonsItem.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        recyclerLessonsItem.adapter = adapter
        btnBackHeader.visible(true)
        btnBackHeader.setOnClickListener {
            activity?.onBackPressed()
        }
        // Both imgCancel and txt1 toggle the same details panel.
        imgCancel.setOnClickListener {
            openOrCloseConstraintInfoDetails()
        }
        txt1.setOnClickListener {
            // Each tap on txt1 toggles the panel and reloads the description, including the tap
            // that closes it.
            openOrCloseConstraintInfoDetails()
            webViewDescription.settings.javaScriptEnabled = true
            context?.let {
                webViewDescription.setBackgroundColor(ContextCompat.getColor(it, R.color.colorBackgroundSS))
            }
            // The lesson description is inserted as raw HTML into the body. The style makes
            // iframes full width with at least 150px of height, and scales images down to the
            // screen width.
            webViewDescription.loadDataWithBaseURL(
                "",
                "<!DOCTYPE html>\n" +
                        "<html>\n" +
                        "\n" +
                        "<head>\n" +
                        "    <meta charset=\"UTF-8\">\n" +
                        "    <meta content=\"width=device-width, initial-scale=1, maximum-scale=1, user-scalable=no\" name=\"viewport\">\n" +
                        "\n" +
                        "\n" +
                        "    <style>\n" +
                        "      iframe{\n" +
                        "        width: 100%;\n" +
                        "        min-height: 150px;\n" +
                        "      }\n" +
                        "      img{\n" +
                        "        display: block;\n" +
                        "        max-width: 100%;\n" +
                        "        height: auto;\n" +
                        "      }\n" +
                        "    </style>\n" +
                        "</head>\n" +
                        "<body>" + lesson?.description + "</body>\n" +
                        "</html>",
                "text/html",
                "UTF-8",
                ""
            )
        }
    }

    private fun openOrCloseConstraintInfoDetails() {
        // Only VISIBLE counts as open. GONE or INVISIBLE both switch to VISIBLE with the ic_6
        // icon, while closing sets GONE with ic_5.
        if (constraintInfoDetails.visibility == View.VISIBLE) {
            imgCancel.setImageResource(R.drawable.ic_5)
            constraintInfoDetails.visibility = View.GONE
        } else {
            imgCancel.setImageResource(R.drawable.ic_6)
            constraintInfoDetails.visibility = View.VISIBLE
        }
    }

    override fun showCategoryDate(dataList: List<LessonCategory>) {
        // The whole adapter content is replaced by the new list on each call.
        adapter.setData(dataList)
    }

    override fun openDialog(infoNet: InfoNet) {
        val builder = AlertDialog.Builder(requireActivity())
        val dialogView = layoutInflater.inflate(R.layout.dialog_janama, null, false)
        builder.setView(dialogView)
        val dialog = builder.create()
        dialog.setCancelable(true)
        // A transparent window background lets the inflated layout's own shape show.
        dialog.window?.setBackgroundDrawable(
            ColorDrawable(
                Color.TRANSPARENT
            )
        )
        // A null whatsapp, kaspi or qiwi value leaves an empty value after its label instead of
        // "null".
        dialogView.findViewById<TextView>(R.id.txtWhatsApp).text =
            String.format("Whatsapp: %s", infoNet.whatsapp ?: "")
        dialogView.findViewById<TextView>(R.id.txtKaspi).text =
            String.format("Kaspi: %s", infoNet.kaspi ?: "")
        dialogView.findViewById<TextView>(R.id.txtQiwi).text =
            String.format("Qiwi: %s", infoNet.qiwi ?: "")
        dialogView.findViewById<TextView>(R.id.txt).text =
            String.format("%s", infoNet.info)
        dialogView.findViewById<TextView>(R.id.btnDialog).visibility = View.VISIBLE
        dialogView.findViewById<ImageView>(R.id.btnClose).setOnClickListener {
            dialog.dismiss()

        }
        dialogView.findViewById<Button>(R.id.btnDialog).setOnClickListener {
            // "no_val" means the user has not signed in yet
            if (LocalStorage.accessToken=="no_val") {
                // The auth screen replaces the container without a back stack entry, and the
                // navigation bar is shown again for it.
                activity?.supportFragmentManager?.replaceFragment(
                    R.id.container_fragment,
                    ReAuthFragment.newInstance(),
                    ReAuthFragment.TAG
                )
                activity?.findViewById<BottomNavigationView>(R.id.nav_view)?.visibility = View.VISIBLE
                dialog.dismiss()
            }else{
                dialog.dismiss()
            }
        }
        dialog.show()
    }

    override fun openMainFragment(i: Int) {
        // Because it is added to the back stack, pressing back returns to this fragment.
        activity?.supportFragmentManager?.replaceFragmentWithBackStack(
            R.id.container_fragment,
            ReMainFragment.newInstance(i),
            ReMainFragment.TAG
        )
    }
}
