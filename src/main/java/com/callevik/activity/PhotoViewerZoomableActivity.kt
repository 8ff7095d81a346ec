/*
 * Shows one remote photo full-screen with zoom, plus its update time, from a PBFile passed in as
 * JSON. Callers build the launch Intent through getIntent, which serializes the file under
 * EXTRA_ASSET. onCreate decodes that same string, gives the URL to BigImageView and fills the date
 * label.
 */
package com.callevik.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View

import com.github.piasy.biv.BigImageViewer
import com.github.piasy.biv.indicator.ProgressIndicator
import com.github.piasy.biv.loader.glide.GlideImageLoader
import com.github.piasy.biv.view.BigImageView
import com.callevik.databinding.ActivityPhotoViewerZoomableBinding
import com.callevik.shared.data.photobolt.model.PBFile

import java.text.SimpleDateFormat
import java.util.TimeZone

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class PhotoViewerZoomableActivity : CalleVikBaseActivity() {

    private lateinit var binding: ActivityPhotoViewerZoomableBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Done before the layout is inflated, since the BigImageView inside it loads through this
        // Glide-backed loader.
        BigImageViewer.initialize(GlideImageLoader.with(applicationContext))
        binding = ActivityPhotoViewerZoomableBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar()

        // Without the extra, no image is requested and the date label is left untouched; malformed
        // JSON makes decodeFromString throw.
        intent?.getStringExtra(EXTRA_ASSET)?.let { jsonAsset ->

            val asset: PBFile = Json.decodeFromString(jsonAsset)

            binding.ivPhoto.showImage(Uri.parse(asset.url))
            // Reuses the layout's own loading view: shown on start, hidden on finish, with
            // progress updates ignored.
            binding.ivPhoto.setProgressIndicator(object : ProgressIndicator {
                override fun getView(parent: BigImageView): View {
                    return binding.loading
                }

                override fun onStart() {
                    binding.loading.visibility = View.VISIBLE
                }

                override fun onProgress(progress: Int) {}

                override fun onFinish() {
                    binding.loading.visibility = View.GONE
                }
            })

            // updatedAt is read as a UTC instant with a literal Z suffix; null gives a null date,
            // while text in another shape throws ParseException.
            val date = asset.updatedAt?.let {
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").apply { timeZone = TimeZone.getTimeZone("UTC") }.parse(it)
            }

            date?.let {
                val pattern = "MMMM dd yyy, hh:mm"
                // Uses the device's default time zone and locale, so the shown time is local, not
                // UTC.
                binding.tvDate.text = SimpleDateFormat(pattern).format(it)
            } ?: run {
                binding.tvDate.visibility = View.GONE
            }
        }

    }

    private fun setupToolbar() {
        setSupportActionBar(binding.lyToolbar.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home item is the up arrow enabled in setupToolbar; it closes the screen like the
        // back button.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {

        private const val EXTRA_ASSET = "photo.viewer.zoomable.activity.extra.asset"

        @JvmStatic
        fun getIntent(context: Context?, assetFile: PBFile?): Intent {
            val intent = Intent(context, PhotoViewerZoomableActivity::class.java)
            val json = Json.encodeToString(assetFile)
            intent.putExtra(EXTRA_ASSET, json)
            return intent
        }
    }
}
