/*
 * Serializes one object with Java serialization into a private app file named by the caller,
 * replacing any existing content.
 */
package com.draleza.project.util

import android.content.Context
import android.util.Log
import java.io.FileOutputStream
import java.io.IOException
import java.io.ObjectOutputStream

object StorageUtil {
    private val TAG: String = StorageUtil::class.java.simpleName

    /**
     * Writes the given Object into a file saved on the device
     */
    fun writeObjectToStorage(context: Context, fileName: String?, value: Any?) {
        Log.d(TAG, "writeToStorage()")

        try {
            // openFileOutput rejects names containing a path separator with
            // IllegalArgumentException, which the IOException catch below does not handle.
            val fileOutputStream: FileOutputStream =
                context.openFileOutput(fileName, Context.MODE_PRIVATE)
            // The inner finally closes the file stream even when serialization fails; a value that
            // is not Serializable throws NotSerializableException, an IOException, which is caught
            // and logged.
            try {
                val objectOutputStream = ObjectOutputStream(fileOutputStream)
                objectOutputStream.writeObject(value)
                objectOutputStream.close()
            } finally {
                fileOutputStream.close()
            }
        } catch (e: IOException) {
            Log.d(TAG, "writeToStorage() Exception")
            e.printStackTrace()
        }
    }
}
