package com.draleza.project.dialogs

import androidx.appcompat.app.AppCompatDialogFragment

/**
 * Base of the app's dialogs.
 */
open class BaseDialogFragment : AppCompatDialogFragment()
