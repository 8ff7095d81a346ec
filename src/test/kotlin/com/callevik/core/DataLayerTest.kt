/*
 * Runs the app's data layer and some of its screens under Robolectric against a
 * MessageProductServer, whose URL reaches CallevikServerApi through a system property set before
 * each test. Each test puts messages or products on that server and reads them back, either
 * through interactors from DependencyInjectionManager or through a launched activity. Many tests
 * then stop the server and read again to see what the layer kept. Purchase checks save and
 * invalidate PurchaseState values through the same manager, then ask the PRO and subscription
 * interactors. The result helper turns callback-based interactors into plain return values, and
 * await polls for results that arrive later.
 */
package com.callevik.core

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.callevik.CalleVikApp
import com.callevik.R
import com.callevik.activity.MessageCenterActivity
import com.callevik.activity.PurchaseNewFeaturesActivity
import com.callevik.activity.PurchaseActivity
import com.callevik.activity.PurchaseSubscriptionActivity
import com.callevik.activity.StartActivity
import com.callevik.laterRun
import android.content.DialogInterface
import com.callevik.activityOf
import com.callevik.AppHost
import com.callevik.await
import com.callevik.core.datasource.network.server.CallevikServerApi
import com.callevik.core.domain.interactor.GetAllMessagesInteractorImpl
import com.callevik.core.domain.interactor.GetPTAproductsInteractor.ProductType
import com.callevik.core.domain.interactor.MessagesToDisplayInteractorImpl
import com.callevik.core.manager.DependencyInjectionManager
import com.callevik.core.model.PurchaseState
import com.callevik.model.MessageCenterModel
import com.callevik.shared.domain.model.CompletionCallback
import com.callevik.shared.domain.model.error.ErrorCore
import com.gartaro.framework.subscriptions.billing.PTASkuProduct
import java.time.Duration
import java.util.Date
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import stubs.server.MessageProductServer

/**
 * The older data layer as DependencyInjectionManager builds it at the app's start: the message center's messages and the
 * store products from the app's server (the stand-in on this machine), kept for when it can't be reached; the saved
 * purchase state behind PRO and the subscription; a message pushed through Parse; the install referrer.
 */
@RunWith(AndroidJUnit4::class)
class DataLayerTest {

    /**
     * A new server is made for each test, since JUnit creates a fresh instance of the class per
     * test method; stop ends it after the test.
     */
    private val server = MessageProductServer()

    @Before
    fun start() {
        AppHost.install()
        // This is set after AppHost.install and before any test code reaches the server API, so
        // every request in this test goes to this test's server.
        System.setProperty(CallevikServerApi.URL_PROPERTY, server.url())
    }

    @After
    fun stop() {
        server.stop()
    }

    @Test
    fun theMessagesForThisAppAreListedAndEachIsShownOnceAlsoWhenTheServerIsGone() {
        // Of these four messages only 1 and 4 are listed below. Message 2 is dropped for its
        // operating system and message 3 for its minimum version 5.0, so the app's version, as the
        // filter reads it, lies between 4.0 and 4.1.2.
        server.setMessages(JSONArray(listOf(
            message("1", "Android", "4.0", "5.0", "New in 4.1"),
            message("2", "iOS", null, null, "For iPhones"),
            message("3", "Android", "5.0", null, "Later versions"),
            message("4", "Android", null, "4.1.2", "Also for this one"),
        ).map { JSONObject(it) }))
        val repository = DependencyInjectionManager.getInstance().notificationRepository()
        // Each call builds a new interactor over the same repository, so whatever records a
        // message as shown outlives any single interactor.
        val all = { GetAllMessagesInteractorImpl(repository).let { i -> result<List<MessageCenterModel>> { i.execute(it) } } }
        val toDisplay = { MessagesToDisplayInteractorImpl(repository).let { i -> result<List<MessageCenterModel>> { i.execute(it) } } }

        // Listing all messages does not count as showing them: message 1 is still offered on the
        // next line.
        assertEquals(listOf("New in 4.1", "Also for this one"), (all() as List<*>).map { (it as MessageCenterModel).body })
        // The first call offers message 1 first. The second call offers only message 4, so by then
        // message 1 counts as shown.
        assertEquals("1", (toDisplay() as List<*>).map { (it as MessageCenterModel).id }.first())
        assertEquals(listOf("4"), (toDisplay() as List<*>).map { (it as MessageCenterModel).id })
        // From here on the layer answers from what it kept. Listing all messages still gives both,
        // and none is left to display because 1 and 4 have each been offered once.
        server.stop()
        assertEquals(2, (all() as List<*>).size)
        assertEquals(emptyList<Any>(), toDisplay())
    }

    @Test
    fun productsComeByTypeFromTheServerOrItsLastListAndThePurchaseStateDecidesProAndSubscription() {
        // Sizes are in bytes: 1073741824 is 1 GiB, and 10737418240 is 10 GiB, which is beyond Int
        // and hence the Long values below. pro_yearly has another type, so it is left out of the
        // BANDWIDTH list.
        server.setProducts(JSONArray("""[
            {"productOrderId":"bandwidth_small","type":"BANDWIDTH","bandwidth":1073741824},
            {"productOrderId":"bandwidth_large","type":"BANDWIDTH","bandwidth":10737418240},
            {"productOrderId":"pro_yearly","type":"SUBSCRIPTION_YEARLY"}]"""))
        val dim = DependencyInjectionManager.getInstance()
        val bandwidth = { result<List<PTASkuProduct>> { dim.getGetPTAproductsInteractor().execute(ProductType.BANDWIDTH, it) } }
        assertEquals(listOf("bandwidth_small" to 1073741824L, "bandwidth_large" to 10737418240L),
            (bandwidth() as List<*>).map { (it as PTASkuProduct).productOrderId to it.bandwidth })
        server.stop()
        // With the server stopped, the same two products come from the last list fetched.
        assertEquals(2, (bandwidth() as List<*>).size)

        // The store answers unpaid: nothing is PRO until a purchase is saved (the test's own call stands for one).
        assertFalse(dim.isProPurchaseInteractor().execute())
        // Saving an in-app purchase turns PRO on, and invalidating the purchase turns it off
        // again.
        dim.purchaseProductInteractor().execute(PurchaseState.create("order-1", PurchaseState.Type.INAPP_PURCHASE), null)
        assertTrue(dim.isProPurchaseInteractor().execute())
        dim.invalidatePurchaseInteractor().execute()
        assertFalse(dim.isProPurchaseInteractor().execute())
        // 86_400_000 ms is one day. The first subscription ran out a day ago and does not count,
        // while the one ending a day from now does.
        val yesterday = Date(System.currentTimeMillis() - 86_400_000)
        dim.purchaseProductInteractor().execute(PurchaseState.create("order-2", PurchaseState.Type.SUBSCRIPTION, yesterday), null)
        assertFalse(dim.isSubPurchaseInteractor().execute())
        dim.purchaseProductInteractor().execute(PurchaseState.create("order-3", PurchaseState.Type.SUBSCRIPTION, Date(System.currentTimeMillis() + 86_400_000)), null)
        assertTrue(dim.isSubPurchaseInteractor().execute())
    }

    @Test
    fun theMessageCenterListsThisAppsMessagesAndClosesWhenThereAreNone() {
        server.setMessages(JSONArray(listOf(message("1", "Android", null, null, "Hello"), message("2", "Android", null, null, "News")).map { JSONObject(it) }))
        // await polls the view until the adapter holds both messages.
        ActivityScenario.launch(MessageCenterActivity::class.java).use { scenario ->
            val list = await { activityOf(scenario).findViewById<RecyclerView>(R.id.message_center_activity_rv).takeIf { it.adapter?.itemCount == 2 } }
            // Robolectric does not lay out the list on its own. Measuring and laying it out makes
            // the adapter bind rows, so getChildAt(0) returns a view.
            list.measure(0, 0)
            list.layout(0, 0, 1000, 2000)
            assertEquals("Hello", list.getChildAt(0).findViewById<TextView>(R.id.message_center_adapter_title_tv).text.toString())
        }
        // No server and nothing kept from it: the screen closes.
        server.stop()
        // Clearing the app's preferences removes what was kept from the server, so the screen gets
        // no messages at all.
        CalleVikApp.getPreferences().mPreferences.edit().clear().commit()
        // The activity finishes itself; await polls until isFinishing turns true.
        ActivityScenario.launch(MessageCenterActivity::class.java).use { scenario ->
            await { activityOf(scenario).isFinishing.takeIf { it } }
        }
    }

    @Test
    fun theOlderHomeShowsANewMessageOnceWithItsLink() {
        // The message is for Android and has no version bounds, so it applies to this app.
        server.setMessages(JSONArray(listOf(JSONObject(message("7", "Android", null, null, "Albums can be shared now")))))
        laterRun()
        ActivityScenario.launch(StartActivity::class.java).use { scenario ->
            val dialog = await { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }
            assertEquals("Albums can be shared now", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
            // The positive button opens the message's link. Idling the main looper lets the
            // click's work run before the started activities are read.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // This drains the started intents until one carries the link that message built for id
            // 7.
            assertTrue(generateSequence { shadowOf(AppHost.app).nextStartedActivity }.any { it.dataString == "https://example.com/7" })
            // Moving back to STARTED and then RESUMED acts out the user returning from the link.
            // After a second of idling the dialog must not be up again, so the message shows only
            // once.
            scenario.moveToState(Lifecycle.State.STARTED)
            scenario.moveToState(Lifecycle.State.RESUMED)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            assertFalse(ShadowDialog.getLatestDialog().isShowing)
        }
    }

    @Test
    fun theSubscriptionScreensOfferTheServersProductAndTheUnpaidStoreMakesNobodyPro() {
        // These are two subscription products. Each screen below fetches this list before its
        // one-year button is clicked.
        server.setProducts(JSONArray("""[{"productOrderId":"pro_yearly","type":"SUBSCRIPTION_YEARLY"},
            {"productOrderId":"pro_upgrade","type":"SUBSCRIPTION_ALREADY_PRO"}]"""))
        for (screen in listOf(PurchaseSubscriptionActivity::class.java, PurchaseNewFeaturesActivity::class.java)) {
            ActivityScenario.launch(screen).use { scenario ->
                val activity = activityOf(scenario)
                // This waits until the server has seen at least one /products request, then idles
                // half a second so the answer reaches the screen.
                await(5) { server.count("/products").takeIf { it > 0 } }
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
                // With the store unpaid, buying the yearly product ends in the promo error dialog
                // on both screens.
                activity.findViewById<View>(R.id.purchase_subscription_one_year_btn).performClick()
                val error = await { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }
                assertEquals(activity.getString(R.string.activity_purchase_promo_error), error.findViewById<TextView>(android.R.id.message)!!.text.toString())
                // The dialog is dismissed so the next screen's wait does not find it still
                // showing.
                error.dismiss()
            }
        }
        // The app's one-time upgrade: the unpaid store's error.
        ActivityScenario.launch(PurchaseActivity::class.java).use { scenario ->
            activityOf(scenario).findViewById<View>(R.id.activity_purchase_button).performClick()
            // Buying on this screen fails with a billing error toast.
            await { ShadowToast.getTextOfLatestToast()?.takeIf { it.contains("Billing error") } }
            // Nothing to restore from the store either.
            activityOf(scenario).findViewById<View>(R.id.activity_purchase_button_promo_code).performClick()
            // Restoring finds no purchases and shows a toast with that string.
            assertEquals(AppHost.app.getString(R.string.ls_activity_purchase_no_purchases), ShadowToast.getTextOfLatestToast())
        }
        // None of these attempts saved a purchase state, so neither PRO nor the subscription is
        // on.
        assertFalse(DependencyInjectionManager.getInstance().isProPurchaseInteractor().execute())
        assertFalse(DependencyInjectionManager.getInstance().isSubPurchaseInteractor().execute())
    }

    @Test
    fun aPushedMessageForAndroidAndThisVersionIsNotifiedWithItsLink() {
        // Only message 8 fits. Message 9 is for iOS and message 10 needs at least version 5.0, the
        // same bounds as in the listing test.
        val notifications = shadowOf(AppHost.app.getSystemService(NotificationManager::class.java))
        for (push in listOf(message("8", "Android", "4.0", "5.0", "Push for 4.x"), message("9", "iOS", "4.0", "5.0", "For iPhones"),
                message("10", "Android", "5.0", "6.0", "Later versions"))) {
            // Each push goes to the app's own package in the form Parse delivers it: the message's
            // fields as JSON under com.parse.Data, with the body copied to alert.
            AppHost.app.sendBroadcast(Intent("com.parse.push.intent.RECEIVE").setPackage(AppHost.app.packageName)
                .putExtra("com.parse.Data", JSONObject(push + ("alert" to push["messageBodyKey"])).toString()))
        }
        // Idling delivers the broadcasts and lets the receivers post before the notifications are
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        // Notifications are posted with the message id as their id, so 9 and 10 would show up here
        // if they had been posted.
        assertEquals(listOf(null, null), listOf(9, 10).map { notifications.getNotification(it) })
        // Only the app's own notification: Parse's receiver posts none of its own beside it.
        assertEquals(1, notifications.allNotifications.size)
        val notification = notifications.getNotification(8)
        // The body is shown as the notification's big text, and tapping the notification opens the
        // message's link.
        assertEquals("Push for 4.x", notification.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString())
        assertEquals("https://example.com/8", shadowOf(notification.contentIntent).savedIntent.dataString)
    }

    @Test
    fun thePlayStoresInstallReferrerReachesTheAnalytics() {
        // The referrer arrives as the Play Store sends it: the referrer extra of an
        // INSTALL_REFERRER broadcast to this package.
        AppHost.app.sendBroadcast(Intent("com.android.vending.INSTALL_REFERRER").setPackage(AppHost.app.packageName)
            .putExtra("referrer", "utm_source=friend"))
        shadowOf(Looper.getMainLooper()).idle()
        // Once the broadcast is handled, a log entry under tag GAV2 ends with the referrer string.
        assertTrue(ShadowLog.getLogsForTag("GAV2").any { it.msg.endsWith("utm_source=friend") })
    }

    /**
     * This builds a message with the server's key names. filterValues drops null bounds, so those
     * keys are missing rather than null, and each link ends in the message id.
     */
    private fun message(id: String, device: String, minApp: String?, maxApp: String?, body: String) = mapOf(
        "messageIDKey" to id, "messageOperatingSystemKey" to device, "messageMinAppVersionKey" to minApp,
        "messageMaxAppVersionKey" to maxApp, "messageBodyKey" to body, "messageURLKey" to "https://example.com/$id",
    ).filterValues { it != null }

    /** What the callback got: the response, or the error. */
    private fun <T> result(call: (CompletionCallback<T>) -> Unit): Any? {
        // Whichever callback runs writes this; it is read only after done is true.
        var outcome: Any? = null
        var done = false
        call(object : CompletionCallback<T> {
            override fun onSuccess(response: T) {
                outcome = response
                done = true
            }

            override fun onError(errorCore: ErrorCore<*>) {
                outcome = errorCore
                done = true
            }
        })
        // A callback may run at once on this thread or later; await polls done either way. Callers
        // cast the result to a list, so an ErrorCore answer fails at that cast.
        await(5) { done.takeIf { it } }
        return outcome
    }
}
