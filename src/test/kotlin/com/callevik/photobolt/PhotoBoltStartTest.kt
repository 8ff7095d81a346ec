/*
 * Checks that the use cases from CalleVikInjector, driven through their presenters, work on the
 * same sign-in state as the photobolt service that PTAFrameworkProvider gives the screens. The
 * presenters report to an inline view that keeps the last non-Loading state. await then takes that
 * state once through outcome. A second test runs against a server whose tokens last one second,
 * and then points the app back at the class-wide server.
 */
package com.callevik.photobolt

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.callevik.AppHost
import com.callevik.CalleVikApp
import com.callevik.await
import com.callevik.photoBoltServer
import com.callevik.shared.data.photobolt.model.PBFolder
import com.callevik.shared.data.photobolt.model.PBNetworkError.PBException
import com.callevik.shared.data.photobolt.model.Token
import com.callevik.shared.data.photobolt.model.User
import com.callevik.shared.presentation.CalleVikInjector
import com.callevik.shared.presentation.Presenter
import com.callevik.shared.presentation.photobolt.PBAlbumsPresenter
import com.callevik.shared.presentation.photobolt.PBLoginPresenter
import com.callevik.shared.presentation.photobolt.PBSignUpPresenter
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import stubs.photobolt.PhotoBoltServer

/**
 * The app's start joins the PhotoBolt client: the screens' use cases reach the PhotoBolt server the setting names, and
 * what they sign in is the user of the service manager that PTAFrameworkProvider hands the screens; the access token is
 * refreshed when it expires.
 */
@RunWith(AndroidJUnit4::class)
class PhotoBoltStartTest {

    @Test
    fun aSignUpAndALoginThroughTheUseCasesAreTheServiceManagersUser() {
        AppHost.install()
        val injector = CalleVikInjector()
        val service = CalleVikApp.getInstance().ptaFrameworkProvider.photoboltService
        // Signs up through the presenter and its use case, then reads the result on the service
        // manager.
        PBSignUpPresenter(view, injector.signUp()).signUp("ann@example.com", "secret12")
        // Polls until the presenter renders something past Loading; outcome clears it for the next
        // call.
        val signedUp = await { outcome() }
        assertEquals("ann@example.com", ((signedUp as Presenter.View.State.Success<*>).response as User).email)
        assertTrue(service.isAuthorized())
        assertEquals("ann@example.com", service.getCurrentUser()?.email)

        val login = PBLoginPresenter(view, injector.tokenStorage, injector.userStorage, injector.login())
        // Logging out through the presenter also signs out the shared service.
        login.logout()
        assertFalse(service.isAuthorized())
        login.login("ann@example.com", "wrong-password")
        // A wrong password renders an Error whose cause is a PBException, and leaves the service
        // signed out.
        assertTrue((await { outcome() } as Presenter.View.State.Error).error is PBException)
        assertFalse(service.isAuthorized())
        login.login("ann@example.com", "secret12")
        assertTrue(await { outcome() } is Presenter.View.State.Success<*>)
        assertEquals("ann@example.com", service.getCurrentUser()?.email)
        service.logout()
        // Logging out through the service removes the token stored under "token.storage.key".
        assertEquals(null, injector.tokenStorage.get("token.storage.key", Token.serializer()))
    }

    @Test
    fun anExpiredAccessTokenIsRefreshedBeforeTheNextCall() {
        // A second server whose access tokens last one second.
        val shortLived = photoBoltServer(tokenSeconds = 1)
        try {
            AppHost.install()
            val injector = CalleVikInjector()
            PBSignUpPresenter(view, injector.signUp()).signUp("bob@example.com", "secret12")
            assertTrue(await { outcome() } is Presenter.View.State.Success<*>)
            // 1.5 s is longer than the 1 s token lifetime, so the next call starts with an expired
            // token.
            Thread.sleep(1500)
            // Loading albums must refresh the token first. A new user then gets an empty list, not
            // an error.
            PBAlbumsPresenter(view, injector.getAlbums()).onCreate()
            assertEquals(emptyList<PBFolder>(), (await { outcome() } as Presenter.View.State.Success<*>).response)
        } finally {
            shortLived.stop()
            // Points PHOTOBOLT_API_URL_PROPERTY back at the class-wide server once the short-lived
            // one stops.
            System.setProperty(CalleVikApp.PHOTOBOLT_API_URL_PROPERTY, server.url())
        }
    }

    /** What the presenters last rendered past Loading, taken once. */
    private var result: Presenter.View.State? = null
    /**
     * The view that every presenter in this class renders into. Loading is dropped, so await sees
     * only the final Success or Error.
     */
    private val view = object : Presenter.View {
        override fun render(state: Presenter.View.State) {
            if (state !is Presenter.View.State.Loading) result = state
        }
    }

    /**
     * Returns the last state and clears it, so the next await cannot pick up an earlier result.
     */
    private fun outcome() = result.also { result = null }

    companion object {
        private lateinit var server: PhotoBoltServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Starts the class-wide server once, before any test.
            server = photoBoltServer()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }
}
