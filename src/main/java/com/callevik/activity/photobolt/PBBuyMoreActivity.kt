/*
 * Shows three bandwidth packages with prices taken from the billing library, buys the one the user
 * taps, registers the purchase through a presenter and then consumes it. On create, the screen
 * wires the buttons and asks an interactor for bandwidth products, and the callback fills the
 * small, medium and large fields and their labels. A tap on a loaded tier records the product id
 * and starts the billing purchase. A successful purchase passes the order id and bandwidth to the
 * presenter, which answers through render: success consumes the recorded product and closes the
 * screen, while an error opens a dialog that offers to restore purchases. Billing results arrive
 * through onActivityResult, and onDestroy detaches the presenter and releases billing.
 */
package com.callevik.activity.photobolt

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.text.format.Formatter
import android.view.MenuItem
import com.anjlab.android.iab.v3.SkuDetails
import com.anjlab.android.iab.v3.TransactionDetails
import com.gartaro.framework.subscriptions.billing.Billing
import com.gartaro.framework.subscriptions.billing.PTASkuProduct
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.callevik.CalleVikApp
import com.callevik.R
import com.callevik.Utils
import com.callevik.activity.HelpActivity
import com.callevik.core.domain.interactor.GetPTAproductsInteractor
import com.callevik.core.manager.DependencyInjectionManager
import com.callevik.databinding.PbBuyMoreActivityBinding
import com.callevik.shared.domain.model.CompletionCallback
import com.callevik.shared.domain.model.error.ErrorCore
import com.callevik.shared.presentation.CalleVikInjector
import com.callevik.shared.presentation.Presenter
import com.callevik.shared.presentation.photobolt.PBBuyMorePresenter

class PBBuyMoreActivity : PBBaseActivity(), Presenter.View {

    companion object {

        @JvmStatic
        fun getCallingIntent(context: Context) =
                Intent(context, PBBuyMoreActivity::class.java)
    }

    /**
     * Assigned in onCreate before initialize runs, and every view access below depends on it.
     */
    private lateinit var binding: PbBuyMoreActivityBinding

    // presenter
    private lateinit var presenter: PBBuyMorePresenter

    // bandwidth products
    private var smallProduct: PTASkuProduct? = null
    /**
     * Each tier field stays null until the product callback assigns it, so taps on a tier made
     * before then are ignored by its click handler.
     */
    private var mediumProduct: PTASkuProduct? = null
    private var largeProduct: PTASkuProduct? = null

    // selected product id
    private var selectedProduct: String? = null

    // create activity
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PbBuyMoreActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Inflation and setContentView must come first because initialize and setupToolbar read
        // the binding.
        initialize()
    }

    private fun initialize() {
        // base setup
        setupToolbar()
        title = getString(R.string.ls_pb_buy_more_title)

        // setup on clicks
        binding.btnPurchaseBandwidthLarge.setOnClickListener { onClickBuyMoreLarge() }
        binding.btnPurchaseBandwidthMedium.setOnClickListener { onClickBuyMoreMedium() }
        binding.btnPurchaseBandwidthSmall.setOnClickListener { onClickBuyMoreSmall() }
        binding.btnBandwidthAbout.setOnClickListener { onClickMoreAbout() }
        binding.btnPurchaseContact.setOnClickListener { onClickContactUs() }

        // get products prices
        getProductsPrices()
        // The presenter must exist before any purchase callback arrives, because onSuccessPurchase
        // calls registerBandwidth on it.
        presenter = PBBuyMorePresenter(
                this,
                CalleVikInjector.invoke().registerBandwidth()
        )
    }

    // setup custom toolbar
    private fun setupToolbar() {
        setSupportActionBar(binding.lyToolbar.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
    }

    // go to previous screen
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    // get products prices from billing api
    private fun getProductsPrices() {
        // The products come back through the callback, and the tier buttons only work once it has
        // stored them.
        DependencyInjectionManager.getInstance().getGetPTAproductsInteractor().execute(GetPTAproductsInteractor.ProductType.BANDWIDTH, object : CompletionCallback<List<PTASkuProduct?>> {

            override fun onSuccess(response: List<PTASkuProduct?>?) {
                // A null list leaves all three tiers unset, so none of the purchase buttons does
                // anything.
                if (response == null) {
                    return
                }

                // Each product is sorted by a substring of its order id and the first matching
                // branch wins, so an id containing both "small" and "large" becomes the small
                // tier. Ids that match none are skipped, and a later match for the same tier
                // replaces an earlier one.
                for (product: PTASkuProduct? in response) {

                    // save each from the list based on the id
                    // and update button data
                    val price = getForRealPriceFromBilling(product!!.productOrderId)
                    if (product.productOrderId.contains("small")) {
                        smallProduct = product
                        binding.tvPriceSmall.text = price
                        binding.btnPurchaseBandwidthSmall.text = parseGBs(product)

                    } else if (product.productOrderId.contains("medium")) {
                        mediumProduct = product
                        binding.tvPriceMedium.text = price
                        binding.btnPurchaseBandwidthMedium.text = parseGBs(product)

                    } else if (product.productOrderId.contains("large")) {
                        largeProduct = product
                        binding.tvPriceLarge.text = price
                        binding.btnPurchaseBandwidthLarge.text = parseGBs(product)
                    }
                }
            }

            override fun onError(errorCore: ErrorCore<*>) {
                // The failure is only logged, so the tiers stay unset and the price labels keep
                // their layout text.
                FirebaseCrashlytics.getInstance().recordException(Exception("Error obtaining PTA product IDs"))
            }
        })
    }

    // format the bandwidth amount from the product object as a short byte size
    private fun parseGBs(ptaSkuProduct: PTASkuProduct?): String {
        val learningMoreText: String
        val bandwidth = ptaSkuProduct!!.bandwidth
        // The byte count is rendered as a short size string such as "500 MB", with units chosen by
        // the platform formatter.
        learningMoreText = Formatter.formatShortFileSize(this, bandwidth as Long)
        return learningMoreText
    }

    // convert amount from billing into a String
    private fun getForRealPriceFromBilling(productID: String): String {
        val details: SkuDetails? = CalleVikApp.getInstance().getBilling().getPurchaseListingDetails(productID)
        var priceText: String? = null

        // get the proper price formatted
        if (details != null) {
            if (!TextUtils.isEmpty(details.priceText)) {
                priceText = getString(R.string.ls_activity_purchase_price, details.priceText)
            }
        } else {
            FirebaseCrashlytics.getInstance().recordException(Exception("Error obtaining PTA product IDs $productID"))
        }
        if (TextUtils.isEmpty(priceText)) {
            priceText = getString(R.string.ls_activity_purchase_price)
        }

        // return pretty price
        return priceText!!
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The billing library needs this result to complete a purchase flow started by purchase().
        CalleVikApp.getInstance().getBilling().handleOnActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaching stops the presenter from calling render on a finished activity, and billing is
        // released along with the screen.
        presenter.detachView()
        CalleVikApp.getInstance().getBilling().release()
    }

    // open website with more information about bandwidth plans
    private fun onClickMoreAbout() {
        startActivity(HelpActivity.getCallingIntent(this, "https://vendor.example/upgrade/faq/about-bandwidth.php"))
    }

    // open email with a template
    private fun onClickContactUs() {
        val emailIntent = Intent(Intent.ACTION_SEND)
        // The user id and the device, model and SDK values prefill the support email body, so a
        // reply can be matched to this install.
        val uuid = Utils.id(this)
        val device = Build.DEVICE
        val model = Build.MODEL
        val version = Build.VERSION.SDK_INT
        val versionName = "3.4.2"
        val extraText = """
        User identifier: $uuid
        Device: $device
        Device Model: $model
        OS version: $version
        Application Version: $versionName
        """.trimIndent()
        emailIntent.type = "plain/text"
        emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf("support@vendor.example"))
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Help android")
        emailIntent.putExtra(Intent.EXTRA_TEXT, extraText)
        // The chooser lets the user pick which app sends the prefilled message.
        startActivity(Intent.createChooser(emailIntent, getString(R.string.ls_pb_buy_more_send_email)))
    }

    // "buy more" click for large product
    private fun onClickBuyMoreLarge() {
        if (largeProduct == null) return
        // The bandwidth is read from the stored product now, so the purchase callback registers
        // the amount of the tier that was tapped.
        buyProduct(largeProduct!!.productOrderId, largeProduct!!.bandwidth)
    }

    // "buy more" click for medium product
    private fun onClickBuyMoreMedium() {
        if (mediumProduct == null) return
        buyProduct(mediumProduct!!.productOrderId, mediumProduct!!.bandwidth)
    }

    // "buy more" click for small product
    private fun onClickBuyMoreSmall() {
        if (smallProduct == null) return
        buyProduct(smallProduct!!.productOrderId, smallProduct!!.bandwidth)
    }

    // call billing process api for purchases
    private fun buyProduct(skuProduct: String, bandwidth: Long) {

        // define recently selected product
        selectedProduct = skuProduct

        // call billing api for given product
        CalleVikApp.getInstance().getBilling().purchase(this, skuProduct, object : Billing.BillingCallback{

            override fun onSuccessPurchase(productId: String, details: TransactionDetails) {
                // register purchased bandwidth with the order id
                presenter.registerBandwidth(details.purchaseInfo.purchaseData.orderId, bandwidth)
            }

            override fun onErrorPurchase(errorCode: Int, error: Throwable) {
                displayError(error)
            }
        })
    }

    // render registration process states
    override fun render(state: Presenter.View.State) {
        when (state) {
            is Presenter.View.State.Success<*> -> {
                // Consumption happens only after the presenter reports success, so the same
                // bandwidth product can be bought again. A failed registration leaves the purchase
                // unconsumed.
                if (selectedProduct != null) {
                    CalleVikApp.getInstance().getBilling().consume(selectedProduct!!)
                }
                finish()
            }
            is Presenter.View.State.Loading -> {}
            is Presenter.View.State.Error -> {
                // display error
                val restorePurchasesMessage: String = if (TextUtils.isEmpty(state.error.message)) {
                    getString(R.string.ls_pb_buy_more_restore_purchases_msg)
                } else {
                    state.error.message.orEmpty()
                }
                MaterialAlertDialogBuilder(this)
                        .setMessage(restorePurchasesMessage)
                        .setTitle(getString(R.string.ls_pb_buy_more_restore_purchases_title))
                        .setCancelable(false)
                        .setPositiveButton(getString(R.string.ls_pb_buy_more_restore_purchases_button)) { _, _ ->

                            // restore purchases
                            DependencyInjectionManager
                                    .getInstance()
                                    .validateCurrentPurchasesInteractor()
                                    .execute(null)
                        }
                        .show()
            }
        }
    }
}
