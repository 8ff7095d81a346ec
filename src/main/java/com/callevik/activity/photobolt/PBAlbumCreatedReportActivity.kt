/*
 * Shows a summary screen after photos are uploaded to an album. A caller builds the Intent with
 * getCallingIntent, which stores the PBFolder as a JSON string along with a photo count and total
 * size. initialize reads those extras back and fills the link, size, description and expiration
 * views. The link text and the share button both share a message built from the folder. The Done
 * button and the toolbar's up arrow both close the screen.
 */
package com.callevik.activity.photobolt

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.format.Formatter
import android.text.method.LinkMovementMethod
import android.view.MenuItem
import com.gartaro.framework.helper.ShareMessage
import com.callevik.R
import com.callevik.databinding.PbAlbumCreatedReportActivityBinding
import com.callevik.shared.data.photobolt.model.PBFolder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class PBAlbumCreatedReportActivity : PBBaseActivity() {


    private lateinit var binding: PbAlbumCreatedReportActivityBinding

    private lateinit var folder: PBFolder
    private var numberOfPhotosUploaded: Int = 0
    private var photosSize: Float = 0F

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = PbAlbumCreatedReportActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initialize()
    }

    private fun initialize() {
        val extras = intent.extras
        // Without extras the screen closes before any view is bound. onCreate still returns
        // normally after finish.
        if (extras == null) finish()
        else {
            // Every later step reads folder, so the caller must always supply this extra.
            extras.getString(FOLDER_KEY)?.let {
                folder = Json.decodeFromString(it)
            }
            // getInt and getFloat return 0 when their keys are missing.
            numberOfPhotosUploaded = extras.getInt(PHOTOS_COUNTER_KEY)
            photosSize = extras.getFloat(PHOTOS_SIZE_KEY)

            setupToolbar()
            title = folder.title
            binding.tvLink.text = folder.url
            binding.tvLink.movementMethod = LinkMovementMethod.getInstance()
            binding.tvLink.setOnClickListener { share() }
            // The float byte count is truncated to Long before formatting, so 2048.9 becomes 2048.
            binding.tvSize.text = Formatter.formatFileSize(this, photosSize.toLong())
            binding.tvDescription.text =
                "$numberOfPhotosUploaded ${getString(R.string.pb_album_created_report_activity_description_text)}"

            // The trailing Z is matched as a literal character, not as a zone, so the UTC zone set
            // here decides how the timestamp is read.
            @SuppressLint("SimpleDateFormat") val dateFormat =
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").apply { timeZone = TimeZone.getTimeZone("UTC") }
            val date: Date = dateFormat.parse(folder.expirationDate)
            // Shows month name and day in the default locale and zone, so near midnight the day
            // can differ from the UTC day.
            binding.tvExpiration.text = SimpleDateFormat("MMMM dd").format(date)

            binding.btnShare.setOnClickListener { share() }
            binding.btnDone.setOnClickListener { finish() }

        }
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.lyToolbar.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun share() {
        val msg = ShareMessage.MessageProvider.photoboltMessage(this, folder)
        ShareMessage.share(this, msg)
    }

    companion object {
        private const val FOLDER_KEY = "folder.key"
        private const val PHOTOS_COUNTER_KEY = "photos.counter.key"
        private const val PHOTOS_SIZE_KEY = "photos.size.key"

        /**
         * The keys are private, so this method is the only way to build extras that initialize
         * reads.
         */
        fun getCallingIntent(
            context: Context,
            folder: PBFolder,
            photosCounter: Int,
            photosSize: Float
        ): Intent {
            val intent = Intent(context, PBAlbumCreatedReportActivity::class.java)
            intent.putExtra(FOLDER_KEY, Json.encodeToString(folder))
            intent.putExtra(PHOTOS_COUNTER_KEY, photosCounter)
            intent.putExtra(PHOTOS_SIZE_KEY, photosSize)
            return intent
        }
    }
}
