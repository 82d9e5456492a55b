package feedback

import com.draleza.masterforminecraft.R
import com.draleza.project.App
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException

/**
 * Sends a user's feedback to the feedback address (the setting R.string.feedback_url). Runs the
 * request on the calling thread; returns whether the server took it.
 */
class FeedbackSender {

    fun send(message: String, subject: String): Boolean {
        val body = FormBody.Builder().add("subject", subject).add("message", message).build()
        val request = Request.Builder().url(App.getContext().getString(R.string.feedback_url)).post(body).build()
        return try {
            OkHttpClient().newCall(request).execute().use { it.isSuccessful }
        } catch (e: IOException) {
            false
        }
    }
}
