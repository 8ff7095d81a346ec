/*
 * Shows the signed-in user's albums, each a PBFolder, or an intro with login, register and
 * tutorial buttons when the user is not signed in. onCreate inflates the binding and builds the
 * presenter, then every onResume runs updateView, which refreshes the options menu and either asks
 * the presenter to load albums or shows the intro. Loading states come back through render, which
 * swaps between the album list, a "no albums" layout and the progress dialog. Tapping an album
 * opens its detail screen.
 */
package com.callevik.activity.photobolt

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import androidx.appcompat.widget.Toolbar
import com.gartaro.framework.service.photobolt.PhotoboltServiceManager
import com.callevik.CalleVikApp
import com.callevik.R
import com.callevik.activity.HelpActivity
import com.callevik.activity.UserProfileActivity
import com.callevik.adapter.adapter.PBFolderAdapter
import com.callevik.databinding.PbSendToSomeoneActivityBinding
import com.callevik.shared.data.photobolt.model.PBFolder
import com.callevik.shared.presentation.CalleVikInjector
import com.callevik.shared.presentation.Presenter
import com.callevik.shared.presentation.photobolt.PBAlbumsPresenter

class PBSendToSomeoneActivity : PBBaseActivity(), Presenter.View {
    /**
     * Set in initialize and later force-unwrapped, so the menu and updateView depend on onCreate
     * having run initialize first.
     */
    private var photoboltService: PhotoboltServiceManager? = null
    private lateinit var presenter: PBAlbumsPresenter
    private lateinit var binding: PbSendToSomeoneActivityBinding
    /**
     * Lazy, so the adapter is first built in setUpAlbumsListView and then reused by render and the
     * item click handler.
     */
    private val adapter: PBFolderAdapter by lazy {
        PBFolderAdapter(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PbSendToSomeoneActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initialize()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is lateinit, so this relies on onCreate having reached initialize.
        presenter.detachView()
    }

    private fun initialize() {
        setupToolbar()
        setTitle(R.string.pb_send_to_someone_activity_title_text)

        val frameworkProvider =
            CalleVikApp.getInstance().ptaFrameworkProvider
        photoboltService = frameworkProvider.photoboltService
        // Hidden at first; updateView decides on each resume whether the intro is shown.
        binding.lyIntro.visibility = View.GONE
        // The presenter must exist before onResume calls updateView, which asks it to load.
        presenter = PBAlbumsPresenter(this, CalleVikInjector.invoke().getAlbums())
        setUpAlbumsListView()
        binding.tvAccount.setOnClickListener { startActivity(Intent(this, UserProfileActivity::class.java)) }
        binding.btnDetails.setOnClickListener {
            startActivity(
                HelpActivity.getCallingIntent(
                    baseContext,
                    getString(R.string.send_to_someone_url)
                )
            )
        }
        binding.btnLogin.setOnClickListener { startActivity(PBLoginActivity.getCallingIntent(this, false)) }
        binding.btnRegister.setOnClickListener { startActivity(PBRegisterActivity.getCallingIntent(this)) }
        binding.btnTutorial.setOnClickListener { startActivity(PBTutorialActivity.getCallingIntent(this)) }
    }

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        // The non-null assertion holds because setSupportActionBar was just given the toolbar.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The create-album menu appears only when signed in; updateView invalidates the menu on
        // each resume, so the menu follows the login state.
        if (photoboltService!!.isAuthorized()) menuInflater.inflate(R.menu.pb_send_to_someone, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
            R.id.pb_create_album_item -> openCreateAlbumScreen()
            else -> {
            }
        }
        // Home finishes the screen but still falls through to super, whose result is returned.
        return super.onOptionsItemSelected(item)
    }

    private fun openCreateAlbumScreen() {
        startActivity(PBCreateAlbumActivity.getCallingIntent(this))
    }

    override fun onResume() {
        super.onResume()
        updateView()
    }

    /**
     * Runs on every resume, so returning from login or album creation reloads the view.
     */
    private fun updateView() {
        invalidateOptionsMenu()
        if (photoboltService!!.isAuthorized()) {
            val user = photoboltService!!.getCurrentUser()
            if(user != null) binding.tvUser.text = user.email
            // Asks the presenter to load again on every resume while signed in, which can lead to
            // a new state in render.
            presenter.onCreate()
            binding.lyAccount.visibility = View.VISIBLE

        } else {
            binding.lyAccount.visibility = View.GONE
            binding.lyNoAlbums.visibility = View.GONE
            binding.lvAlbums.visibility = View.GONE
            // When signed out, only the intro stays visible, hiding any list left from an earlier
            // signed-in state.
            binding.lyIntro.visibility = View.VISIBLE
        }
    }

    private fun setUpAlbumsListView() {
        binding.lvAlbums.adapter = adapter

        binding.lvAlbums.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
            val folder = adapter.getItem(position)
            val intent: Intent = PBAlbumDetailActivity.getCallingIntent(folder, this)
            startActivity(intent)
        }
    }

    override fun render(state: Presenter.View.State) {
        when (state) {
            Presenter.View.State.Loading -> displayProgressDialog()
            is Presenter.View.State.Success<*> -> {
                @Suppress("UNCHECKED_CAST")
                val response = state.response as List<PBFolder>
                // For example, three folders show the list and hide the intro and empty layouts,
                // while an empty list shows only the "no albums" layout.
                if (response.isNotEmpty()) {
                    binding.lvAlbums.visibility = View.VISIBLE
                    adapter.setData(response)
                    binding.lyIntro.visibility = View.GONE
                    binding.lyNoAlbums.visibility = View.GONE
                } else {
                    binding.lyNoAlbums.visibility = View.VISIBLE
                    binding.lyIntro.visibility = View.GONE
                    binding.lvAlbums.visibility = View.GONE
                }
                // Dismissed on both the success and error paths, matching the dialog shown for
                // Loading.
                dismissProgressDialog()
            }
            is Presenter.View.State.Error -> {
                dismissProgressDialog()
                displayError(state.error)
            }
        }
    }

    companion object {
        @JvmStatic
        fun getCallingIntent(context: Context?): Intent {
            return Intent(context, PBSendToSomeoneActivity::class.java)
        }
    }
}
