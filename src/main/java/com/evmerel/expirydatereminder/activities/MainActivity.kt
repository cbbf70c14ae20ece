/*
 * Runs the home screen of a task expiry reminder. On create it opens the task database, wires the
 * four menu rows and three toolbar icons, schedules a unique six-hour notification worker,
 * requests an interstitial ad and seeds default groups when none exist. Each resume queries tasks
 * due within three days on a background coroutine, then switches to the main thread to sort them
 * and either fill the soon-expired list or hide its header. Banner size is chosen only after
 * layout, from the space left in the content area. Shared-preference flags hide the remove-ads
 * icon, and the back key goes through an exit screen launched for a result.
 */
package com.evmerel.expirydatereminder.activities

import app.reminder.ui.SoonExpiredAdapter
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.common.module.storage.AppPref
import com.evmerel.expirydatereminder.R
import app.ui.binding.CardListBinding
import com.evmerel.expirydatereminder.datalayers.db.TaskDB
import com.evmerel.expirydatereminder.datalayers.db.TaskDao
import com.evmerel.expirydatereminder.datalayers.model.AllInfoTaskModel
import com.evmerel.expirydatereminder.datalayers.model.GroupModel
import com.evmerel.expirydatereminder.datalayers.serverad.OnAdLoaded
import com.evmerel.expirydatereminder.notification.workmanager.NotificationWorkManager
import com.module.activities.ExitActivity
import com.module.utils.showDialogBuyAdFree
import com.module.utils.showRateAppDialog
import listeners.SoonExpiredItemListener
import listeners.ToolbarConfig
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import utils.ActivityNavigator
import utils.DateUtils
import utils.getExitResultCode
import utils.isOnline
import utils.openPlayStore
import utils.showNonCancelableDialog
import utils.showSingleButtonDialog
import utils.showTaskDetailDialog

class MainActivity : BaseActivity<CardListBinding>(CardListBinding::inflate), ToolbarConfig, OnAdLoaded,
    View.OnClickListener, SoonExpiredItemListener {
    /**
     * Set in init from whether the launching intent carries the comeFromDemo extra; while true,
     * adLoad never redirects to DemoActivity.
     */
    private var comeFromDemo = false
    /**
     * Assigned in initDatabase only when getMyDatabase returns non-null; init runs that first
     * because insertDefaultGroups, onResume and item clicks all read it.
     */
    private lateinit var taskDao: TaskDao

    override fun getActivityView(): ToolbarConfig? {
        return this@MainActivity
    }

    /**
     * Registered as a property initializer so it exists before the activity starts. When
     * ExitActivity comes back with the exit result code, the BaseActivity exit flag is cleared.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == getExitResultCode()) {
                BaseActivity.setExitFlag(false)
            }
        }

    /**
     * Reloads the full record by the clicked row's id through the DAO on the calling thread rather
     * than using the list item directly.
     */
    override fun onItemClick(position: Int, lstTask: List<AllInfoTaskModel>) {
        showTaskDetailDialog(taskDao.getDataById((lstTask[position].id)))
    }

    /**
     * Does not call super, so back never closes this screen directly; the exit screen decides
     * through resultLauncher.
     */
    public override fun onBackPressed() {
        val intent = Intent(this@MainActivity, ExitActivity::class.java)
        resultLauncher.launch(intent)
    }

    /**
     * Null views and ids other than the three toolbar icons fall through without action.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.ivRemoveAds -> {
                onRemoveAdsClick()
            }

            R.id.ivRate -> {
                showRateDialog()
            }

            R.id.ivSettings -> {
                openSettings()
            }
        }
    }

    /**
     * Callback from OnAdLoaded: shows or hides the banner, hides remove-ads if already bought,
     * then checks for an unfinished purchase.
     */
    override fun onComplete() {
        if(ActivityNavigator.isAdEnabled()){
            showBannerAd()
        } else{
            binding.toolbarBinding.adContainer.visibility = View.GONE
        }

        val removeAds =
            AppPref.instance.sharedPreferences.getBoolean("REMOVE_ADS_KEY", false)

        if (removeAds) {
            binding.statusBinding.ivRemoveAds.visibility = View.GONE
        }

        checkPendingPurchase()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    /**
     * Reloads the soon-expired list on every resume so changes made on other screens show on
     * return. The two preference checks can only hide the remove-ads icon; setUpToolbar is what
     * makes it visible.
     */
    override fun onResume() {
        scheduleExpiredSoonCheck()
        if (!ActivityNavigator.isAdEnabled()) {
            binding.toolbarBinding.adContainer.visibility = View.GONE
        }

        val removeAds =
            AppPref.instance.sharedPreferences.getBoolean("REMOVE_ADS_KEY", false)
        if (removeAds) {
            binding.statusBinding.ivRemoveAds.visibility = View.GONE
        }

        val isFromPlayStore =
            AppPref.instance.sharedPreferences.getBoolean("IS_FROM_PLAY_STORE", false)

        if (!isFromPlayStore) {
            binding.statusBinding.ivRemoveAds.visibility = View.GONE
        }
        super.onResume()
    }

    /**
     * If the isStatusChanged flag is set and this screen was not opened from the demo, it is
     * replaced by DemoActivity.
     */
    override fun adLoad(isAdLoaded: Boolean) {
        if (!comeFromDemo) {
            if (AppPref.instance.sharedPreferences.getBoolean("isStatusChanged", false)) {
                val intent = Intent(this, DemoActivity::class.java)
                startActivity(intent)
                finish()
            }
        }
    }

    /**
     * The extra tells the add screen it was opened from here; openAllItems passes a similar
     * marker.
     */
    private fun openAddNewItem() {
        val intent = Intent(this@MainActivity, AddNewItemActivity::class.java).apply {
            putExtra("intentMain", true)
        }
        startNewActivity(intent)
    }

    private fun openAllItems() {
        val intent = Intent(this@MainActivity, AllItemActivity::class.java).apply {
            putExtra("isComeFromMainActivity", true)

        }
        startNewActivity(intent)
    }

    private fun openExpiredItems() {
        val intent = Intent(this@MainActivity, ExpiredItemsActivity::class.java)
        startNewActivity(intent)
    }

    private fun openGroupItems() {
        val intent = Intent(this@MainActivity, GroupItemsActivity::class.java)
        startNewActivity(intent)
    }

    private fun openSettings() {
        val intent = Intent(this@MainActivity, SettingActivity::class.java)
        startNewActivity(intent)
    }

    private fun setupClickListeners() {
        binding.statusBinding.ivSettings.setOnClickListener(this)
        binding.statusBinding.ivRate.setOnClickListener(this)
        binding.statusBinding.ivRemoveAds.setOnClickListener(this)
        binding.firstRow.apply {
            setOnClickListener { openAddNewItem() }
        }
        binding.secondRow.apply {
            setOnClickListener { openAllItems() }
        }
        binding.thirdRow.apply {
            setOnClickListener { openExpiredItems() }
        }
        binding.fourthRow.apply {
            setOnClickListener { openGroupItems() }
        }
    }

    /**
     * Checks connectivity first; when offline, a single-button dialog is shown instead of the
     * purchase offer.
     */
    private fun onRemoveAdsClick() {
        if (isOnline(this)) {
            showDialogBuyAdFree(this) {
                this.purchaseAdFree()
            }
        } else {
            showSingleButtonDialog()
        }
    }

    private fun showRateDialog() {
        showRateAppDialog(this) {
            openPlayStore(this)
        }
    }

    private fun showInterstitialAd() {
        loadInterstitialAd(this@MainActivity)
    }

    /**
     * A purchase still marked pending blocks the screen with a dialog the user cannot dismiss.
     */
    private fun checkPendingPurchase() {
        val isPending = AppPref.instance.sharedPreferences.getBoolean("IS_PURCHASE_PENDING", false)
        if (isPending) {
            showNonCancelableDialog()
        }
    }

    /**
     * Example: now = 1,000,000 ms with DAY_MILLIS as one day (86,400,000) gives a cutoff of
     * 260,200,000 ms. The DAO call runs on IO; sorting and all view changes happen on Main.
     */
    private fun scheduleExpiredSoonCheck() {
        // 3 days in milliseconds
        val threeDaysFromNow = System.currentTimeMillis() + 3 * DateUtils.DAY_MILLIS

        lifecycleScope.launch(Dispatchers.IO) {

            val list = taskDao.getAllExpiredSoonList(threeDaysFromNow, false).toMutableList()
            withContext(Dispatchers.Main) {
                // Ascending timeMillis puts the soonest-expiring task at the top of the list.
                list.sortWith(compareBy<AllInfoTaskModel> { time -> time.timeMillis })
                if (list.isNotEmpty()) {
                    binding.headerCard.visibility = View.VISIBLE
                    val adapter = SoonExpiredAdapter(this@MainActivity, list, this@MainActivity)
                    binding.recyclerView.adapter = adapter
                } else {
                    binding.headerCard.visibility = View.GONE
                }

                //load banner ad
                if(ActivityNavigator.isAdEnabled()){
                    showBannerAd()
                }
            }
        }
    }

    /**
     * KEEP leaves an already queued worker with the same unique name untouched, so running init on
     * every create does not restart the six-hour period.
     */
    private fun scheduleNotificationWork() {
        val workRequest = PeriodicWorkRequest.Builder(
            NotificationWorkManager::class.java,
            6L, TimeUnit.HOURS

        ).addTag(NotificationWorkManager::class.java.name).build()

        WorkManager.getInstance(applicationContext).enqueueUniquePeriodicWork(
            NotificationWorkManager::class.java.name, ExistingPeriodicWorkPolicy.KEEP,
            workRequest
        )
    }

    /**
     * Order matters: initDatabase must run before insertDefaultGroups, which reads taskDao at
     * once.
     */
    private fun init() {
        initDatabase()
        comeFromDemo = intent.hasExtra("comeFromDemo")
        setupClickListeners()
        setUpToolbar()
        scheduleNotificationWork()
        showInterstitialAd()
        insertDefaultGroups()
    }

    private fun initDatabase(){
        val myDatabase = TaskDB.getMyDatabase(this@MainActivity)
        if (myDatabase != null) {
            taskDao = myDatabase.getDao()
        }
    }

    /**
     * Clears the container, then waits for one layout pass; the listener removes itself on first
     * call so the size check runs once per request. Example: content 1200 px, fifth row 800 px,
     * banner_margin 40 px gives 360 px remaining; if large_banner_min_space is 300 px a large
     * banner is shown, otherwise a standard one.
     */
    private fun showBannerAd() {
        binding.toolbarBinding.adContainer.removeAllViews()
        binding.contentLayout.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding.contentLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val remainingSpace =
                    binding.contentLayout.height - binding.fifthRow.height - resources.getDimensionPixelSize(
                        R.dimen.banner_margin)
                val requiredBannerHeight = resources.getDimensionPixelSize(R.dimen.large_banner_min_space)

                if (remainingSpace > requiredBannerHeight) {
                    ActivityNavigator.showLargeBanner(this@MainActivity, binding.toolbarBinding.adContainer)
                } else {
                   ActivityNavigator.loadBannerAd(this@MainActivity, binding.toolbarBinding.adContainer)
                }
            }
        })
    }

    /**
     * Builds four groups, each with id 0 and an icon name, but inserts them only when the group
     * table is empty, so later launches add nothing. Both DAO calls run on the main thread.
     */
    private fun insertDefaultGroups() {
        val groups = mutableListOf<GroupModel>()
        groups.add(GroupModel(0, "ic_gp1", getString(R.string.default_group_1)))
        groups.add(GroupModel(0, "ic_gp2", getString(R.string.default_group_2)))
        groups.add(GroupModel(0, "ic_gp3", getString(R.string.default_group_3)))
        groups.add(GroupModel(0, "ic_gp4", getString(R.string.default_group_4)))

        if (taskDao.getAllGroupList().isEmpty()) {
            taskDao.insertGroup(groups)
        }
    }

    /**
     * Makes all three icons visible and sets their images; later checks in onResume and onComplete
     * may hide remove-ads again.
     */
    private fun setUpToolbar() {
        binding.statusBinding.root.setBackgroundColor(
            getColor(R.color.toolbar_background)
        )
        binding.statusBinding.ivRemoveAds.apply {
            visibility = View.VISIBLE
            setImageResource(R.drawable.ic_remove_ads)
        }
        binding.statusBinding.ivRate.visibility = View.VISIBLE
        binding.statusBinding.ivSettings.apply {
            visibility = View.VISIBLE
            setImageResource(R.drawable.ic_settings)
        }
    }


}
