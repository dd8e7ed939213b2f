/*
 * Shows the home screen's list of category snaps and opens the matching detail screen when a row's
 * "view all" is tapped. It also hosts the subscription, free-plan and device-check dialogs that a
 * presenter triggers. onCreateView injects dependencies and attaches the presenter. onViewCreated
 * builds the sync dialog, wires the list and asks the presenter for items, which arrive back in
 * homePagesReceived. The presenter answers through the HomeView callbacks to show dialogs, set the
 * purchase flag on DataManager or restart the host activity, and it is detached in onDestroy.
 */
package com.mivavik.dentistpg.ui.home

import android.app.ProgressDialog
import android.os.Bundle
import android.os.Handler
import android.support.design.widget.FloatingActionButton
import android.support.v7.app.AlertDialog
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Toast

import com.mivavik.dentistpg.R
import com.mivavik.dentistpg.data.DataManager
import com.mivavik.dentistpg.data.db.model.MainCategory
import com.mivavik.dentistpg.data.db.model.Snap
import com.mivavik.dentistpg.ui.SubCategory.SubCategoryActivity
import com.mivavik.dentistpg.ui.base.BaseActivity
import com.mivavik.dentistpg.ui.base.BaseFragment
import com.mivavik.dentistpg.ui.bottom.BottomTabsActivity
import com.mivavik.dentistpg.ui.bottom.DataProvider
import com.mivavik.dentistpg.ui.main.SnapAdapter
import com.mivavik.dentistpg.ui.purchases.PurchaseActivity
import com.mivavik.dentistpg.utils.CommonUtils
import com.mivavik.questionManage.activities.DetailsActivity
import com.mivavik.questionManage.utils.Constants
import com.mivavik.questionManage.utils.rxBus.RxBus
import com.mivavik.questionManage.utils.rxBus.model.Event

import javax.inject.Inject

/**
 * Serves as the adapter's row-click listener and as the view the presenter reports to, so both
 * drive it through callbacks rather than direct calls.
 */
class HomeFragment : BaseFragment(), SnapAdapter.HomeInterface, HomeView {


    @Inject
    lateinit var mPresenter: HomePresenter

    @Inject
    lateinit var dataManager: DataManager

    private lateinit var snapAdapter: SnapAdapter
    /**
     * Created in onViewCreated; showSyncInProgressView must not run before that, or the lateinit
     * access throws.
     */
    lateinit var syncProgressDialog: ProgressDialog

    /**
     * Only the first category's parentCategoryId picks the branch, so every entry is assumed to
     * share one parent. An empty non-null list throws on get(0). Subcategory types (Terminology,
     * Mnemonics, Help, More, Bullet) pass prebuilt views, Quiz and Questions pass only the type
     * id, and Multimedia passes main categories.
     */
    override fun onViewAllClick(title: String, categoriesList: List<MainCategory>?) {
        val mainCategory = categoriesList?.get(0)
        val type = mainCategory?.parentCategoryId
        when (Constants.getType(type)) {
            "Terminology" -> {
                val dataWithoutTopics = DataProvider.getMainSubCategoryViews(context, type)
                startActivity(
                    DetailsActivity.getStartIntentWithSubCategoryViews(
                        context,
                        dataWithoutTopics,
                        title,
                        "Terminology"
                    )
                )
            }
            "Mnemonics" -> {
                val dataWithoutTopics = DataProvider.getMainSubCategoryViews(context, type)
                startActivity(
                    DetailsActivity.getStartIntentWithSubCategoryViews(
                        context,
                        dataWithoutTopics,
                        title,
                        "Mnemonics"
                    )
                )
            }
            "Quiz" -> {
                // No data is prepared here; only the type id and title go into the intent.
                startActivity(
                    DetailsActivity.getStartIntent(
                        context,
                        type,
                        title,
                        "Quiz"
                    )
                )
            }
            "Multimedia" -> {
                // Multimedia is the only branch that loads main categories instead of subcategory
                // views.
                val dataCategories = DataProvider.getMainCategories(context, type)
                startActivity(
                    DetailsActivity.getStartIntentWithMainCategories(
                        context,
                        dataCategories,
                        title,
                        "Multimedia"
                    )
                )
            }
            "Help" -> {
                val dataWithoutTopics = DataProvider.getMainSubCategoryViews(context, type)
                startActivity(
                    DetailsActivity.getStartIntentWithSubCategoryViews(
                        context,
                        dataWithoutTopics,
                        title,
                        "Help"
                    )
                )
            }
            "More" -> {
                val dataWithoutTopics = DataProvider.getMainSubCategoryViews(context, type)
                startActivity(
                    DetailsActivity.getStartIntentWithSubCategoryViews(
                        context,
                        dataWithoutTopics,
                        title,
                        "More"
                    )
                )
            }
            "Questions" -> {
                startActivity(
                    DetailsActivity.getStartIntent(
                        context,
                        type,
                        title,
                        "Questions"
                    )
                )
            }
            "Bullet" -> {
                val dataWithoutTopics = DataProvider.getMainSubCategoryViews(context, type)
                startActivity(
                    DetailsActivity.getStartIntentWithSubCategoryViews(
                        context,
                        dataWithoutTopics,
                        title,
                        "Bullet"
                    )
                )
            }
            else -> {
                // Any type string not matched above ends up here and gets the whole incoming list,
                // with null as the last argument.
                startActivity(
                    SubCategoryActivity.getStartIntent(
                        context,
                        categoriesList,
                        title,
                        null
                    )
                )
            }
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_home, container, false)
        view?.let {
            // Injection must come before onAttach, because mPresenter is a lateinit field that
            // inject fills.
            activityComponent.inject(this)
            mPresenter.onAttach(this)
            // Assumes the host is BottomTabsActivity; any other host throws ClassCastException at
            // this cast.
            val toolbar = (activity as BottomTabsActivity).findViewById<Toolbar>(R.id.toolbar)
            toolbar.title = getString(R.string.app_name)
        }
        return view
    }

    override fun onResume() {
        super.onResume()
        if (activity?.actionBar != null) {
            activity?.actionBar?.title = getString(R.string.app_name)
        }
        // Runs on every resume, so the device and plan checks repeat whenever the user comes back
        // to this screen, and their dialogs can appear again.
        mPresenter.checkDeviceValidity(requireContext())
    }

    override fun setUp(view: View?) {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Non-cancelable, so the user cannot close it while a sync runs; only
        // showSyncInProgressView(false) dismisses it.
        syncProgressDialog = ProgressDialog(context)
        syncProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
        syncProgressDialog.setTitle("Please wait")
        syncProgressDialog.setMessage("Syncing your progress from online database")
        syncProgressDialog.setCancelable(false)
        // Called here rather than in onCreateView because fetchData reads this.view, which is set
        // only after onCreateView returns.
        fetchData()
        this.view!!.findViewById<FloatingActionButton>(R.id.fabSync).setOnClickListener {
            // This flag is the same one markAppFree writes, so a presenter result decides whether
            // the button syncs or opens the purchase screen.
            if (dataManager.isInAppSubsPurchased) {
                showSyncConfirmationDialog()
            } else {
                startActivity(PurchaseActivity.getStartingIntent(context as BaseActivity))
            }
        }
    }

    private fun showSyncConfirmationDialog() {
        val dialog = AlertDialog.Builder(context as BaseActivity)
            .setTitle("Sync Progress!")
            .setMessage("Do you want to sync Progress?")
            .setPositiveButton(
                "OK"
            ) { dialog1, which ->
                showLoading()
                // Uploads the local progress table for the current user's uuid in an async task;
                // the loading indicator shown just before is hidden only in onUploadCompleted.
                DataProvider.UpdateProgressTableOnFirebaseDBAsync(
                    context,
                    dataManager.currentUserUuid,
                    object :
                        DataProvider.UpdateProgressTableOnFirebaseDBAsync.Callback {
                        override fun onUploadCompleted() {
                            hideLoading()
                            showMessage("Progress synced!")
                            Log.e(DataProvider.TAG, "Progress File uploaded Firebase database")
                        }
                    }).execute()
            }
            .setNegativeButton("Cancel") { dialog, which ->
                dialog.dismiss()
            }
            .create()
        dialog.show()
    }

    /**
     * The layout manager uses the application context so the list does not hold the activity.
     */
    private fun fetchData() {
        view!!.findViewById<RecyclerView>(R.id.recyclerview).layoutManager =
            LinearLayoutManager(context?.applicationContext)
        view!!.findViewById<RecyclerView>(R.id.recyclerview).setHasFixedSize(true)
        view!!.findViewById<RecyclerView>(R.id.recyclerview).itemAnimator =
            DefaultItemAnimator()
        // A new adapter is built each time, so the snaps from homePagesReceived fill an empty
        // adapter.
        snapAdapter = SnapAdapter(dataManager)
        snapAdapter.setHomeInterface(this)
        view!!.findViewById<RecyclerView>(R.id.recyclerview).adapter = snapAdapter
        // Paired with hideLoading in homePagesReceived, which the presenter calls once the items
        // are loaded.
        showLoading()
        mPresenter.loadHomePageItems()
    }


    /**
     * The list is passed to addSnaps as-is, even when null, and the whole list is then redrawn.
     */
    override fun homePagesReceived(snaps: MutableList<Snap>?) {
        hideLoading()
        snapAdapter.addSnaps(snaps)
        snapAdapter.notifyDataSetChanged()
    }


    override fun onErrorLong(message: String?) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with onAttach in onCreateView so the presenter stops calling back into a destroyed
        // fragment.
        mPresenter.onDetach()
    }

    /**
     * Both buttons log out and restart the app, and the dialog cannot be cancelled, so every path
     * through it ends the session.
     */
    override fun showDeviceChangeDialog() {
        val builder = android.app.AlertDialog.Builder(context)
        builder.setTitle(context?.getString(R.string.confirmation))
        builder.setMessage(context?.getString(R.string.sure_device_change_approval))
        builder.setCancelable(false)
        // The string getters are null-safe because context may already be gone when the presenter
        // fires this.
        builder.setPositiveButton(context?.getString(R.string.ok)) { dialog, _ ->
            Toast.makeText(activity, "Request Completed", Toast.LENGTH_SHORT).show()
            mPresenter.logout()
            CommonUtils.restartApp(activity, Bundle())
        }
        builder.setNegativeButton(context?.getString(R.string.cancel)) { dialog, _ ->
            dialog.dismiss()
            Toast.makeText(activity, "Request Completed", Toast.LENGTH_SHORT).show()
            mPresenter.logout()
            CommonUtils.restartApp(activity, Bundle())
        }
        builder.show()
    }

    override fun markAppFree(b: Boolean) {
        // Stores the presenter's verdict where the sync button reads it.
        dataManager.isInAppSubsPurchased = b
    }

    override fun paidPlanFinished() {
        showMessage("Expire time reached")
        restartActivity()
    }

    /**
     * Starts a fresh BottomTabsActivity and finishes the current one, so the screens reload with
     * the new plan state.
     */
    private fun restartActivity() {
        startActivity(BottomTabsActivity.getStartIntent(activity as BottomTabsActivity))
        (activity as BottomTabsActivity).finish()
    }

    override fun showFreePlanStarted() {
        showMessage("Free 24 plan started...")
        restartActivity()
    }

    /**
     * Only btn_ok starts the free plan; btn_google just closes the popup without telling the
     * presenter.
     */
    override fun showFreePlanAvailPopup() {
        val builder = android.app.AlertDialog.Builder(activity)
        val inflater = this.layoutInflater
        val dialogView = inflater.inflate(R.layout.dialog_avail_free_hours_options, null)
        builder.setView(dialogView)
        val alertDialog = builder.create()

        val btnYes = dialogView.findViewById<Button>(R.id.btn_ok)
        btnYes.setOnClickListener {
            mPresenter.startFreePlan()
            alertDialog.dismiss()
        }

        val btnGoogle = dialogView.findViewById<Button>(R.id.btn_google)
        btnGoogle.setOnClickListener {
            alertDialog.dismiss()
        }
        alertDialog.show()
    }

    override fun dialogFinishedTFHoursPlan() {
        val builder = android.app.AlertDialog.Builder(activity)
        val inflater = this.layoutInflater
        val dialogView = inflater.inflate(R.layout.dialog_free_hours_end, null)
        builder.setView(dialogView)
        // Non-cancelable, so the only way out is the button, which always restarts the activity.
        val alertDialog = builder.setCancelable(false).create()
        val btnYes = dialogView.findViewById<Button>(R.id.btn_ok)
        btnYes.setOnClickListener {
            restartActivity()
            alertDialog.dismiss()
        }
        alertDialog.show()
    }


    /**
     * The log line runs for both true and false. With show true, the spinner opens unless it is
     * already showing. With false, it closes, the success message appears at once, and Event(100)
     * goes out on the RxBus 500 ms later.
     */
    override fun showSyncInProgressView(show: Boolean) {
        Log.e(DataProvider.TAG, "Progress File synced with local database")
        if (show) {
            if (!syncProgressDialog.isShowing) syncProgressDialog.show()
        } else {
            if (syncProgressDialog.isShowing) syncProgressDialog.dismiss()
            // Handler() binds to the calling thread's Looper, so this must run on a thread that
            // has one, such as the main thread.
            Handler().postDelayed({
                RxBus.defaultInstance()
                    .send(Event(100))
            }, 500)
            showMessage(
                "Progress synced successfully"
            )
        }
    }

    companion object {
        /**
         * The number is kept in the arguments under ARGS_INSTANCE; for example, newInstance(2)
         * gives a fragment whose arguments hold ARGS_INSTANCE = 2.
         */
        fun newInstance(instance: Int): HomeFragment {
            val bundle = Bundle()
            bundle.putInt(BaseFragment.ARGS_INSTANCE, instance)
            val fragment = HomeFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
