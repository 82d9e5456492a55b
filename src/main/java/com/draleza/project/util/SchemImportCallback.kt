/*
 * A shared (Boolean) -> Unit callback that ignores the result.
 */
package com.draleza.project.util

internal object SchemImportCallback : (Boolean) -> Unit
{
    override fun invoke(success: Boolean) {}
}
