/*
 * MainActivity is the app's main screen. It gathers files shared to the app, hosts the Compose
 * scaffold with its drawer and navigation graph, and runs the storage-permission, ad-consent and
 * subscription flows. onCreate sets up the tab manager and billing, then loads any shared URIs
 * into MediaManager, setting fromShareMenu and upgrade before the content is set. Those two flags
 * reach HomeFragment when MyFragmentContainer builds it. isProUser and isAdsInitializeCalled are
 * Compose state, so a subscription update in onReceived or the first ads SDK start redraws the
 * banner area.
 */
package com.callevik.activities

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import androidx.compose.runtime.livedata.observeAsState
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.material.snackbar.Snackbar
import com.callevik.FileOperations
import com.callevik.MediaManager
import com.callevik.PermissionsManager
import com.callevik.R
import com.callevik.TabManager
import com.callevik.activities.base.BaseActivity
import com.callevik.Utils
import com.callevik.billing.GoogleMobileAdsConsentManager
import com.callevik.billing.PTABilling
import com.callevik.fragments.HomeFragment
import com.callevik.model.NavigationBase
import com.callevik.model.assets.CommonFile
import com.callevik.ui.theme.apptheme.AppTheme
import com.callevik.ui.theme.apptheme.BottomNavWithSideBarTheme
import com.callevik.util.BackPressHandler
import com.callevik.viewmodel.MainViewModel
import com.callevik.viewmodel.OnBoardViewModel
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.interfaces.UpdatedCustomerInfoListener
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Hilt injects this activity, and it listens for RevenueCat customer-info updates to keep
 * isProUser current.
 */
@AndroidEntryPoint(BaseActivity::class)
class MainActivity: Hilt_MainActivity(), UpdatedCustomerInfoListener {

    /**
     * Set to true in onCreate when the launching intent carries EXTRA_STREAM, and passed to
     * HomeFragment.newInstance.
     */
    private var fromShareMenu:Boolean = false
    /**
     * Holds the permission snackbar now on screen, so checkPermissions can dismiss it once storage
     * access is granted.
     */
    private var permissionsSnackbar: Snackbar? = null
    /**
     * Becomes true when MediaManager.addToList rejects at least one shared file.
     */
    private var upgrade: Boolean = false

    /**
     *  The user's subscription status.
     *  Hides the ads when active. Updated via RevenueCat listener.
     */
    val isProUser: MutableState<Boolean> by lazy {
        // Starts from what PTABilling knows, then follows the subscription listener.
        IsProUserState()
    }

    /**
     * Whether this is the app's first run, read only when needed.
     */
    val isFirstTime: Boolean by lazy {
        // Because of the lazy delegate, this check runs once, on first access.
        Utils.isFirstTimeRunning(this)
    }

    /**
     * Whether the mobile ads initialization has been started,
     * Mobile ads should not be initialized more than once.
     */
    private var isAdsInitializeCalled: MutableState<Boolean> = mutableStateOf(false)

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the activity is started. The callback gets a map from permission to granted flag.
     */
    private val requestPermissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { isGranted ->
            if (isGranted.containsValue(false)) {
                showPermissionRationaleUI()
            }
        }

    /**
     * Consent is gathered asynchronously, and the callback starts the ads SDK only if ads may be
     * requested.
     */
    fun initializeAds(){

        val consentManager = GoogleMobileAdsConsentManager.getInstance(applicationContext)

        consentManager.gatherConsent(this)
        { _ ->
            if (consentManager.canRequestAds) {
                initializeMobileAdsSdk()
            }
        }

        // Consent stored from an earlier run lets the SDK start at once, and the guard in
        // initializeMobileAdsSdk stops the callback path from starting it a second time.
        if (consentManager.canRequestAds) {
            initializeMobileAdsSdk()
        }
    }

    //Requests the storage and media permissions, or points the user to the settings when needed
    fun checkPermissions() {

        // Storage access comes first; the later checks run only once it is granted.
        if (PermissionsManager.isStoragePermissionGranted(this)) {
            permissionsSnackbar?.dismiss()
            permissionsSnackbar = null
            // A missing media location permission is requested, and the manage-media check is then
            // skipped for this call.
            if (!PermissionsManager.hasMediaLocationPermission(this)) {

                PermissionsManager.requestMediaLocationPermission(requestPermissionLauncher)

            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
                !MediaStore.canManageMedia(this)
            ) {
                // On Android 12 and up, an app without manage-media rights gets a long snackbar
                // whose action opens that settings screen for this package.
                permissionsSnackbar = Snackbar.make(findViewById(android.R.id.content),
                        R.string.permission_denied_manage_media_rationale,
                        Snackbar.LENGTH_LONG).setAction(R.string.permission_denied_settings, View.OnClickListener {
                        startInstalledAppDetailsActivity(
                                this, Settings.ACTION_REQUEST_MANAGE_MEDIA)
                    })
                permissionsSnackbar?.show()
            }
        } else {
            // The result arrives in the requestPermissionLauncher callback, which shows the
            // rationale on any denial.
            PermissionsManager.requestStoragePermission(requestPermissionLauncher)
        }
    }

    //Handles when user denies a permission
    private fun showPermissionRationaleUI() {
        // LENGTH_INDEFINITE keeps it on screen until checkPermissions dismisses it after access is
        // granted. Its action opens this app's details settings.
        permissionsSnackbar = Snackbar.make(findViewById(android.R.id.content),
                R.string.permission_denied_read_external_storage_rationale,
            Snackbar.LENGTH_INDEFINITE).setAction(R.string.permission_denied_settings, View.OnClickListener {
                startInstalledAppDetailsActivity(
                        this, Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            })
        permissionsSnackbar?.show()
    }

    /**
     * This initialization call should complete before loading ads.
     * It runs only once.
     */
    private fun initializeMobileAdsSdk() {
        // The flag is set before MobileAds.initialize. Being Compose state, it also recomposes
        // MyFragmentContainer so the banner can appear.
        if (isAdsInitializeCalled.value) {
            return
        }
        isAdsInitializeCalled.value = true

        MobileAds.initialize(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Tab manager and billing are set up before the intent is read and before any content is
        // composed.
        TabManager.SINGLETON.initStartActivity(this)

        PTABilling.setup(this)

        // Media shared to the app from the share menu
        intent.extras?.let { extras: Bundle ->
            if (extras.containsKey(Intent.EXTRA_STREAM)) {
                fromShareMenu = true
                try {

                    // Earlier selections are cleared so the list holds only the files just shared.
                    MediaManager.SINGLETON.clearAllList()

                    if (Intent.ACTION_SEND == intent.action) {
                        // return@let leaves only the share handling, so setContent still runs when
                        // no URI is present.
                        val uri = intent.extras?.getParcelable<Uri>(Intent.EXTRA_STREAM) ?: return@let
                        FileOperations.queryMediaFiles(
                            this,
                            uris = listOf(uri)
                        ).firstOrNull()?.let {
                            // If the query finds no file, upgrade keeps its previous value.
                            upgrade = !MediaManager.SINGLETON.addToList(this, it as CommonFile)
                        }
                    }

                    // This is a separate if, not an else, so only the branch matching the action
                    // does work.
                    if (Intent.ACTION_SEND_MULTIPLE == intent.action) {
                        // Any file past the free limit asks for the upgrade.
                        val uris = intent.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM) ?: return@let
                        FileOperations.queryMediaFiles(
                            this,
                            uris = uris
                        ).forEach { file ->
                            upgrade = !MediaManager.SINGLETON.addToList(
                                this,
                                file as CommonFile,
                            ) || upgrade
                        }
                    }
                } catch (e: Exception) {
                    // On failure, fromShareMenu stays true and upgrade keeps whatever was set
                    // before the exception.
                    Utils.errorToLog("Share menu failed", e)
                }
            }
        }

        setContent {
            AppTheme.AppTheme {
                Surface {
                    // OnCreateContent(this) returns a composable lambda, which is invoked here
                    // inside the theme and surface.
                    OnCreateContent(this@MainActivity)()
                }
            }
        }
    }

    /**
     * Shows AppScaffold under BottomNavWithSideBarTheme instead of AppTheme.
     */
    @Composable
    fun DefaultPreview(){
        BottomNavWithSideBarTheme {
            AppScaffold()
        }
    }

    @Composable
    fun AppScaffold(){

        val scaffoldState = rememberScaffoldState()

        val coroutineScope: CoroutineScope = rememberCoroutineScope()

        val navController = rememberNavController()

        val viewModelStoreOwner = LocalViewModelStoreOwner.current
        // Throws IllegalStateException when no ViewModelStoreOwner is in the composition.
        checkNotNull(viewModelStoreOwner) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }

        // Owners with a default factory supply their creation extras, so MainViewModel is built
        // the same way the owner would build it.
        val creationExtras = if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
            viewModelStoreOwner.defaultViewModelCreationExtras
        } else CreationExtras.Empty

        val viewModel: MainViewModel = viewModel(viewModelStoreOwner = viewModelStoreOwner, extras = creationExtras)

        val currentScreenState = viewModel.currentScreen.observeAsState()

        // derivedStateOf limits recomposition to changes in the open flag, not every drawer
        // offset.
        val isOpened = remember { derivedStateOf { scaffoldState.drawerState.isOpen } }

        // This runs on every recomposition, so the view model always holds the current scaffold
        // state.
        viewModel.setScaffoldState(scaffoldState)

        // While the drawer is open, back closes it instead of leaving the screen.
        if (isOpened.value) {
            BackPressHandler { coroutineScope.launch { scaffoldState.drawerState.close() } }
        }

        // Drawer gestures are enabled only while the drawer is open, so a swipe can close it but
        // never opens it.
        Scaffold(scaffoldState = scaffoldState,
            topBar = {  AppScaffoldTopBar(
                currentScreenState,coroutineScope,navController,scaffoldState
            ).invoke() },
            drawerContent = {
                AppScaffoldContent(
                    viewModel,
                    coroutineScope,
                    scaffoldState,
                    navController
                ).run { invoke() }
            },
            drawerGesturesEnabled = isOpened.value,
            drawerShape = customShape()
        ) { paddingValues ->
           NavigationHost(navController, viewModel, isOpened.value)
        }
    }


    /**
     * Shape of the navigation drawer
     */
    private fun customShape(): Shape {
        // The drawer outline comes from CustomShape.
        return CustomShape()
    }


    //  ** Navigation Host Section **

    @Composable
    fun NavigationHost(
        navController: NavController,
        viewModel: MainViewModel,
        isDrawerOpen: Boolean,
    ) {
        // Captured so the graph builder gets the activity, not the NavGraphBuilder receiver.
        val activity = this

        // The cast needs a NavHostController, which rememberNavController in AppScaffold provides.
        // The graph starts at the Home drawer route.
        NavHost(
            navController = navController as NavHostController,
            startDestination = NavigationBase.DrawerScreens.Home.route
        ) {
            NavigationHostGraph(viewModel, activity, isDrawerOpen, navController)(this)
        }
    }

    @Composable
    fun OnBoardView(onExitOnboarding: () -> Unit) {
        // This composable needs a MainActivity as its LocalContext; any other context fails the
        // cast.
        val activity = LocalContext.current as MainActivity
        val isProUserState = activity.isProUser
        // viewModels here belongs to the enclosing activity, so the view model is scoped to
        // MainActivity.
        val viewModel: OnBoardViewModel by viewModels<OnBoardViewModel>()

        // Keying remember on the pro flag rebuilds the pager pages whenever the subscription
        // status changes.
        val pagerData = remember(isProUserState.value) {
            mutableStateOf(viewModel.populatePagerData(this, isProUserState.value))
        }

        val currentActivity = LocalContext.current as? ComponentActivity
        DisposableEffect(currentActivity) {
            onDispose {
            }
        }

        Surface(
            modifier = Modifier.fillMaxSize(),
        ) {
            OnBoardViewContent(onExitOnboarding,pagerData)()
        }
    }

    @Composable
    fun MyFragmentContainer(isDrawerOpen: Boolean) {

        val context = LocalContext.current

        // A new HomeFragment is made with the share flags on each recomposition, and the state
        // always holds the newest one.
        val fragmentState = rememberUpdatedState(HomeFragment.newInstance(fromShareMenu,upgrade))

        // The id is remembered so the fragment container keeps the same view id across
        // recompositions.
        val fragmentContainerId = remember { View.generateViewId() }

        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // weight(1f) gives the fragment all the height left above the banner box.
            AndroidView(
                modifier = Modifier.weight(1f),
                factory = { context ->
                    FragmentContainerFactory(fragmentContainerId)(context)
                },
                update = { fragmentContainerView ->
                    FragmentContainerAttach(
                        context,
                        fragmentContainerId,
                        fragmentState
                    )(fragmentContainerView)
                }
            )

            // Reading isProUser.value here makes a subscription change remove or restore the
            // banner area.
            if (!isProUser.value) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(adSize.height.dp),
                    contentAlignment = Alignment.TopStart)
                {
                    // The AdView exists only after the SDK start began and while the drawer is
                    // closed. Opening the drawer disposes it, and closing it builds a new one.
                    if (isAdsInitializeCalled.value && !isDrawerOpen) {
                        // When the banner leaves the composition, destroying the AdView stops it.
                        DisposableEffect(Unit) {
                            onDispose { adView?.destroy() }
                        }
                        AndroidView(
                            modifier = Modifier.fillMaxWidth(),
                            factory = { context ->
                                adView = AdView(context)
                                val view = adView!!
                                view.setAdSize(adSize)
                                view.adUnitId = getString(R.string.main_banner_id)
                                view.loadAd(AdRequest.Builder().build())
                                view
                            }
                        )
                    }
                }
            }
        }
    }

    /**
     * RevenueCat calls this with each new customer info.
     */
    override fun onReceived(customerInfo: CustomerInfo) {

        // If there is no "PRO" entitlement, the lookup returns null and isProUser becomes false.
        val entitlement = customerInfo.entitlements["PRO"]
        // Billing gets the new info before the UI state changes.
        PTABilling.updateCustomerInfo(customerInfo)

        isProUser.value = entitlement?.isActive == true
    }

    companion object {
        //Opens the given settings screen for this app
        fun startInstalledAppDetailsActivity(context: Activity, action: String) {
            val i = Intent()
            i.action = action
            i.addCategory(Intent.CATEGORY_DEFAULT)
            i.data = Uri.parse("package:" + context.packageName)
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            i.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
            context.startActivity(i)
        }
    }
}
