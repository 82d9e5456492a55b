package skinpack

import android.content.Context
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.util.UUID
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * Builds a skin pack that the game imports: a zip (.mcpack) of manifest.json, skins.json, the
 * skin's PNG and the pack's English names, in the app's "Skins" folder.
 */
object SkinPackBuilder {

    /** A pack of one skin, on the slim (3 pixel arms) or classic model. */
    fun createPack(context: Context, name: String, png: File, isSlim: Boolean): File =
        writePack(context, name, png, isSlim, "$name.mcpack")

    /** A pack of one classic skin under the given file name; its path, or null if it failed. */
    fun createPack(context: Context, packName: String, png: File, fileName: String): String? = try {
        writePack(context, packName, png, false, fileName).absolutePath
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }

    private fun writePack(context: Context, name: String, png: File, isSlim: Boolean, fileName: String): File {
        val pack = File(context.getExternalFilesDir("Skins"), fileName)
        pack.parentFile?.mkdirs()
        val version = JSONArray(listOf(1, 0, 0))
        val manifest = JSONObject()
            .put("format_version", 1)
            .put("header", JSONObject().put("name", name).put("uuid", UUID.randomUUID().toString()).put("version", version))
            .put("modules", JSONArray().put(JSONObject().put("type", "skin_pack").put("uuid", UUID.randomUUID().toString()).put("version", version)))
        val skin = JSONObject()
            .put("localization_name", name)
            .put("geometry", if (isSlim) "geometry.humanoid.customSlim" else "geometry.humanoid.custom")
            .put("texture", png.name)
            .put("type", "free")
        val skins = JSONObject().put("skins", JSONArray().put(skin)).put("serialize_name", name).put("localization_name", name)
        val lang = "skinpack.$name=$name\nskin.$name.$name=$name\n"

        ZipOutputStream(pack.outputStream()).use { zip ->
            fun entry(path: String, bytes: ByteArray) {
                zip.putNextEntry(ZipEntry(path))
                zip.write(bytes)
                zip.closeEntry()
            }
            entry("manifest.json", manifest.toString().toByteArray())
            entry("skins.json", skins.toString().toByteArray())
            entry(png.name, png.readBytes())
            entry("texts/en_US.lang", lang.toByteArray())
        }
        return pack
    }
}
