/*
 * Displays a web page or a PDF in a WebView with JavaScript enabled, chosen by the "url" or "pdf"
 * intent extra. A progress bar stays up until a page finishes loading, and a crashed render
 * process shows an error and closes the screen. The "restart_app" extra makes back relaunch the
 * app at LoadingActivity instead of walking the WebView history.
 */
package com.draleza.project.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.snackbar.Snackbar
import com.draleza.masterforminecraft.R
import com.draleza.project.managers.firebase.FirebaseAnalyticsManager
import com.draleza.project.util.NetworkUtil
import com.draleza.project.util.SnackbarUtil
import app.binding.WebViewBinding

class WebViewActivity : AppCompatActivity() {

    private lateinit var binding: WebViewBinding
    /**
     * Read from the "restart_app" extra; it stays false when there are no extras.
     */
    private var restartApp = false
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = WebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        if (intent.extras != null) {
            intent.extras?.getString("url")?.let {
                binding.webView.webViewClient = WebViewClient()
                binding.webView.settings.javaScriptEnabled = true
                binding.webView.loadUrl(it)
            }
        }

        if (intent.extras != null) {
            intent.extras?.getString("pdf")?.let {
                binding.webView.webViewClient = WebViewClient()
                binding.webView.settings.javaScriptEnabled = true
                // The PDF address is URI-encoded and passed to an online document viewer. If both
                // extras are present, this later load replaces the url one.
                binding.webView.loadUrl("http://docs.google.com/gview?embedded=true&url=${Uri.encode(it)}")
            }
        }

        if (intent.extras != null) {
            restartApp = intent.extras!!.getBoolean("restart_app")
        }
        
        // This client replaces the plain clients assigned above and handles the loads started
        // here.
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                binding.progressBar.visibility = View.GONE
                binding.webView.visibility = View.VISIBLE
            }

            // Returning true tells the WebView the renderer crash was handled, so the app process
            // is not killed along with it; the activity then finishes.
            override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean {
                SnackbarUtil.showSnackbarOnView(
                    binding.root,
                    R.string.error,
                    Snackbar.LENGTH_SHORT,
                    false
                )
                this@WebViewActivity.finish()
                return true
            }
        }
    }

    override fun onBackPressed() {
        // With the restart flag, back skips the page history and relaunches LoadingActivity.
        // Otherwise back steps through the page history before closing.
        if (restartApp) {
            finish()
            startActivity(Intent(this, LoadingActivity::class.java))
        } else {
            if (binding.webView.canGoBack()) {
                binding.webView.goBack()
            } else {
                super.onBackPressed()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (!NetworkUtil.isNetworkConnected(this)) {
            NetworkUtil.showNoConnectionMessage(binding.root, this)
        }
    }

    override fun onStop() {
        super.onStop()
        val activityName = WebViewActivity::class.java.name
        FirebaseAnalyticsManager.logEventWithParam(this, "activity_is_closed", "activity_name", activityName)
    }
}
