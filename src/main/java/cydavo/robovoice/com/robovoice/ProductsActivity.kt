/*
 * Shows six products, each with an underlined title and an image that open the same link from a
 * string resource through an ACTION_VIEW intent. onCreate inflates the binding, underlines the
 * titles and routes all twelve views to onClick, which picks the resource id for openYoutube. The
 * back button only closes the screen.
 */
package cydavo.robovoice.com.robovoice

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import cydavo.robovoice.com.robovoice.databinding.ActivityProductsBinding

class ProductsActivity : AppCompatActivity(), View.OnClickListener {
    /**
     * Assigned first thing in onCreate; any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityProductsBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProductsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.buttonBack.setOnClickListener { finish() }
        setTextUnderLine()
        setOnclickListener()

    }

    /**
     * The activity itself is the listener, so every title and image tap lands in onClick; the back
     * button keeps its own lambda and never reaches onClick.
     */
    private fun setOnclickListener() {
        binding.apply {
            tvTitle1.setOnClickListener(this@ProductsActivity)
            tvTitle2.setOnClickListener(this@ProductsActivity)
            tvTitle3.setOnClickListener(this@ProductsActivity)
            tvTitle4.setOnClickListener(this@ProductsActivity)
            tvTitle5.setOnClickListener(this@ProductsActivity)
            tvTitle6.setOnClickListener(this@ProductsActivity)
            img1.setOnClickListener(this@ProductsActivity)
            img2.setOnClickListener(this@ProductsActivity)
            img3.setOnClickListener(this@ProductsActivity)
            img4.setOnClickListener(this@ProductsActivity)
            img5.setOnClickListener(this@ProductsActivity)
            img6.setOnClickListener(this@ProductsActivity)
        }
    }

    private fun setTextUnderLine() {
        // ORing adds the underline bit while keeping every flag the view already had.
        binding.tvTitle1.paintFlags = binding.tvTitle1.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.tvTitle2.paintFlags = binding.tvTitle2.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.tvTitle3.paintFlags = binding.tvTitle3.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.tvTitle4.paintFlags = binding.tvTitle4.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.tvTitle5.paintFlags = binding.tvTitle5.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.tvTitle6.paintFlags = binding.tvTitle6.paintFlags or Paint.UNDERLINE_TEXT_FLAG
    }

    companion object {
        /**
         * Opens this screen with an explicit intent that carries no extras.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, ProductsActivity::class.java))
        }
    }

    override fun onClick(view: View?) {
        // The non-null assertion throws if null is passed. Title and image share a branch, so
        // either opens the same link; else covers img6 and tvTitle6 and any other registered view.
        when (view!!.id) {
            R.id.img1, R.id.tvTitle1 -> {
                openYoutube(R.string.youtube_url_1)
            }
            R.id.img2, R.id.tvTitle2 -> {
                openYoutube(R.string.youtube_url_2)
            }
            R.id.img3, R.id.tvTitle3 -> {
                openYoutube(R.string.youtube_url_3)
            }
            R.id.img4, R.id.tvTitle4 -> {
                openYoutube(R.string.youtube_url_4)
            }
            R.id.img5, R.id.tvTitle5 -> {
                openYoutube(R.string.youtube_url_5)
            }
            else -> {
                openYoutube(R.string.youtube_url_6)
            }
        }
    }

    /**
     * Takes a string resource id, not a URL, and parses its text into a Uri; if no app handles the
     * intent, the exception is swallowed and the tap does nothing.
     */
    private fun openYoutube(url: Int) {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(url))))
        } catch (e: ActivityNotFoundException) {
        }
    }
}
