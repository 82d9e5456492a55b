/*
 * A settings screen in which each row starts one action: a web page, the licences or instructions
 * screen, the rating dialog, a share chooser, an email client, a purchase restore through
 * BillingHandler, or the nested ThemeDialog. onViewCreated builds the store link from the package
 * name, hides the theme row on API 28 and lower, and sets every row's click listener. ThemeDialog
 * checks the radio button that matches the stored theme key. On apply, it sets AppCompat's night
 * mode, saves the matching key and dismisses itself.
 */
package com.draleza.project.fragment

import android.app.AlertDialog
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import com.google.android.material.snackbar.Snackbar
import com.draleza.masterforminecraft.R
import com.draleza.project.activity.InstructionsActivity
import com.draleza.project.activity.LicencesActivity
import com.draleza.project.activity.WebViewActivity
import com.draleza.project.dialogs.BaseDialogFragment
import com.draleza.project.dialogs.MessageDialog
import com.draleza.project.dialogs.ReviewDialog
import com.draleza.project.commons.BillingHandler
import com.draleza.project.managers.firebase.FirebaseAnalyticsManager
import com.draleza.project.util.AppPreferences
import com.draleza.project.util.SnackbarUtil
import app.binding.DialogThemeBinding
import app.binding.LinearRowsBinding
import interstitial.MonetizationManager

class SettingsFragment : BindingFragment<LinearRowsBinding>(R.layout.fragment_settings) {

    private fun openThemeDialog(view: View) {
        val dialog = ThemeDialog()
        dialog.showDialog(requireActivity() as AppCompatActivity)
    }

    /**
     * Unlike openUserAgreement, this also sends "restart_app" as false along with the URL.
     */
    private fun openPrivacyPolicy(view: View) {
        val intent = Intent(view.context, WebViewActivity::class.java)
        intent.putExtra("url", getString(R.string.privacy_policy_url))
        intent.putExtra("restart_app", false)
        startActivity(intent)
    }

    private fun openLicences(view: View) {
        startActivity(Intent(activity, LicencesActivity::class.java))
    }

    private fun openReviewDialog(view: View) {
        val dialog = ReviewDialog()
        dialog.showForItem(activity as AppCompatActivity, "settings")
    }

    /**
     * Puts the store link at the end of a plain-text ACTION_SEND body and wraps the intent in a
     * chooser, so the user picks the target app each time.
     */
    private fun shareApp(appGPLink: String, view: View) {
        FirebaseAnalyticsManager.logEvent(requireContext(), "click_share_app_button")
        val sharingIntent = Intent(Intent.ACTION_SEND)
        val shareBody = "Get it on Google Play! $appGPLink"
        sharingIntent.type = "text/plain"
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Share Subject")
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
        startActivity(Intent.createChooser(sharingIntent, "Share"))
    }

    /**
     * ACTION_SENDTO with a "mailto:" URI matches only apps that handle email. If none is
     * installed, startActivity throws ActivityNotFoundException and a message dialog appears
     * instead. If the fragment has no activity by then, nothing is shown.
     */
    private fun contactSupport(view: View) {
        val intent = Intent(Intent.ACTION_SENDTO)
        intent.data = Uri.parse("mailto:")
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf("support@company.example"))
        try {
            startActivity(intent)
        } catch (_: ActivityNotFoundException) {
            val activity = activity ?: return
            MessageDialog().showWith(activity.supportFragmentManager, R.string.mail_client_unavailable, R.string.for_support_message)
        }
    }

    /**
     * The first lambda runs on success and the second on failure. Each shows a short snackbar on
     * this fragment's root view.
     */
    private fun restorePurchases(view: View) {
        BillingHandler.getInstance(requireContext()).restorePurchases(
            {
                SnackbarUtil.showSnackbarOnView(binding.root, R.string.successfully, Snackbar.LENGTH_SHORT, false)
            },
            {
                SnackbarUtil.showSnackbarOnView(binding.root, R.string.error, Snackbar.LENGTH_SHORT, false)
            }
        )
    }

    private fun openInstructions(view: View) {
        startActivity(Intent(activity, InstructionsActivity::class.java))
    }

    private fun openUserAgreement(view: View) {
        val intent = Intent(requireContext(), WebViewActivity::class.java)
        intent.putExtra("url", resources.getString(R.string.user_agreement_url))
        startActivity(intent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val contextApp = requireContext().applicationContext
        // Built from the running package name, so the link follows whatever application ID the
        // build has.
        val contextAppGPLink = "https://play.google.com/store/apps/details?id=" + contextApp.packageName

        // The theme choice appears only above API 28 (Android P). On older devices the row is
        // hidden, so its listener below is never reached.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            binding.layoutAppTheme.visibility = View.GONE
        }

        binding.layoutAppTheme.setOnClickListener {
            openThemeDialog(it)
        }

        binding.layoutPrivacyPolicy.setOnClickListener {
            openPrivacyPolicy(view)
        }

        binding.layoutLicense.setOnClickListener {
            openLicences(it)
        }

        binding.layoutRateUs.setOnClickListener {
            openReviewDialog(it)
        }

        binding.layoutShareApp.setOnClickListener {
            shareApp(contextAppGPLink, it)
        }

        binding.layoutSupport.setOnClickListener {
            contactSupport(it)
        }

        binding.layoutRestore.setOnClickListener {
            restorePurchases(it)
        }

        binding.layoutInstructions.setOnClickListener {
            openInstructions(it)
        }

        binding.layoutUserAgreement.setOnClickListener {
            openUserAgreement(it)
        }

        FirebaseAnalyticsManager.logEvent(requireContext(), "open_settings_fragment")
    }

    /**
     * A dialog fragment with system, dark and light theme radio buttons. Its binding is first set
     * in onCreateDialog, so applyTheme can run only after the dialog has been built.
     */
    class ThemeDialog : BaseDialogFragment() {

        private lateinit var binding: DialogThemeBinding
        private var hostActivity: AppCompatActivity? = null
        private val tag = ThemeDialog::class.java.simpleName

        private fun applyTheme(view: View) {
            // This is set before the night mode changes. setDefaultNightMode can make AppCompat
            // recreate the running activities.
            MonetizationManager.setAppOpenSuppressed(true)

            // Each check is separate. When one radio button is checked, exactly one mode and key
            // are applied. When none is checked, nothing is saved, but the dialog still closes.
            if (binding.systemThemeRadio.isChecked) {
                AppCompatDelegate.setDefaultNightMode(
                    AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                )
                AppPreferences.setThemeKey("system_theme")
            }
            if (binding.darkThemeRadio.isChecked) {
                AppCompatDelegate.setDefaultNightMode(
                    AppCompatDelegate.MODE_NIGHT_YES
                )
                AppPreferences.setThemeKey("dark_theme")
            }
            if (binding.lightThemeRadio.isChecked) {
                AppCompatDelegate.setDefaultNightMode(
                    AppCompatDelegate.MODE_NIGHT_NO
                )
                AppPreferences.setThemeKey("light_theme")
            }

            // Allowing state loss keeps dismissal from throwing if the host's state has already
            // been saved, for example while the night-mode change recreates activities.
            dismissAllowingStateLoss()
        }

        /**
         * Shows the dialog on the given activity's supportFragmentManager with no tag, keeping a
         * reference to that activity.
         */
        fun showDialog(mActivity: AppCompatActivity) {
            hostActivity = mActivity
            show(mActivity.supportFragmentManager, null)
        }

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val builder = AlertDialog.Builder(requireContext())

            binding = DialogThemeBinding.inflate(layoutInflater)
            builder.setView(binding.root)

            binding.applyButton.setOnClickListener {
                applyTheme(it)
            }

            val themeKey = AppPreferences.getThemeKey()
            // Preselects the stored choice. A key other than these three leaves all the radio
            // buttons unchecked.
            when (themeKey) {
                "system_theme" -> {
                    binding.systemThemeRadio.isChecked = true
                }
                "dark_theme" -> {
                    binding.darkThemeRadio.isChecked = true
                }
                "light_theme" -> {
                    binding.lightThemeRadio.isChecked = true
                }
            }

            return builder.create()
        }
    }
}
