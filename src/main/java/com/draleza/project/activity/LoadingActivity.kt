package com.draleza.project.activity

import android.content.Intent
import android.os.Bundle
import app.binding.SplashBinding
import com.draleza.project.dialogs.TermOfUseDatePickerDialog

/**
 * The splash: asks for the birth year on the first start, then opens the main screen.
 */
class LoadingActivity : BaseActivity() {

    private lateinit var binding: SplashBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        TermOfUseDatePickerDialog().showIfNeeded(this) { openMain() }
    }

    private fun openMain() {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }
}
