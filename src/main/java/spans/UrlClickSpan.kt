package spans

import android.content.Intent
import android.text.style.ClickableSpan
import android.view.View
import com.draleza.project.activity.WebViewActivity

/**
 * A link that opens its page in WebViewActivity; restartApp makes back restart the app there.
 */
class UrlClickSpan(private val url: String, private val restartApp: Boolean) : ClickableSpan() {
    override fun onClick(widget: View) {
        val intent = Intent(widget.context, WebViewActivity::class.java)
        intent.putExtra("url", url)
        intent.putExtra("restart_app", restartApp)
        widget.context.startActivity(intent)
    }
}
