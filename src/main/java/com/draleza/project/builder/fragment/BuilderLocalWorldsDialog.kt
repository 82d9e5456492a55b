/*
 * Shows a dialog offering an infinite world, a flat world and any world folders already found in
 * app storage, and reports the chosen one through callbacks. A caller passes the three callbacks
 * to showWorldsDialog, which stores them and adds the fragment. onCreateDialog then wires the two
 * fixed options and starts a background scan of filesDir. When the scan finishes, the main thread
 * fills a list of the folders found and grows the window height with their count. The list's
 * adapter reads each folder's name, icon and icon date off the main thread, and every choice
 * dismisses the dialog before running its callback.
 */
package com.draleza.project.builder.fragment

import android.app.AlertDialog
import android.app.Dialog
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.LocalWorldsDialogBinding
import com.draleza.masterforminecraft.R
import com.draleza.project.dialogs.BaseDialogFragment
import java.io.File
import java.nio.file.Files
import java.nio.file.attribute.BasicFileAttributes
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BuilderLocalWorldsDialog : BaseDialogFragment() {
    private lateinit var binding: LocalWorldsDialogBinding
    private lateinit var activity: AppCompatActivity
    /**
     * Set only by showWorldsDialog; each click checks isInitialized, so a dialog created without
     * that call just dismisses.
     */
    private lateinit var infiniteWorldTask: () -> Unit
    private lateinit var flatWorldTask: () -> Unit
    private lateinit var importedWorldTask: (String) -> Unit

    /**
     * Scope for the storage scan, cancelled in onDestroy so a pending result is not applied after
     * the fragment is destroyed.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Base window height in dp for one imported world; two worlds add 100 dp and three or more add
     * 200 dp.
     */
    private val dialogHeight = 400f


    fun showWorldsDialog(
        activity: AppCompatActivity,
        infiniteWorldTask: () -> Unit,
        flatWorldTask: () -> Unit,
        importedWorldTask: (String) -> Unit
    ) {
        // Must run before show, since the click listeners set up in onCreateDialog read these
        // fields.
        this.activity = activity
        this.infiniteWorldTask = infiniteWorldTask
        this.flatWorldTask = flatWorldTask
        this.importedWorldTask = importedWorldTask
        show(activity.supportFragmentManager, null)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext())
        // Kept in a field because setupWorldList fills the same views later from the scan's
        // result.
        binding = LocalWorldsDialogBinding.inflate(layoutInflater)
        builder.setView(binding.root)

        binding.infiniteWorld.setOnClickListener {
            dismissAllowingStateLoss()
            if (::infiniteWorldTask.isInitialized) infiniteWorldTask.invoke()
        }
        binding.flatWorldLayout.setOnClickListener {
            dismissAllowingStateLoss()
            if (::flatWorldTask.isInitialized) flatWorldTask.invoke()
        }
        // Runs asynchronously, so the dialog is created at its base size and resized only once the
        // scan finds at least one world.
        loadImportedDirs()

        return builder.create()
    }

    override fun onDestroy() {
        super.onDestroy()
        scope.cancel()
    }

    private fun setupWorldList(pathList: List<String>) {
        binding.apply {
            importedTitle.visibility = View.VISIBLE
            importedRecyclerView.visibility = View.VISIBLE
            importedRecyclerView.layoutManager = LinearLayoutManager(requireContext())
            importedRecyclerView.setHasFixedSize(true)
            // A clicked row delivers its relative path, for example flatWorld0 followed by the
            // name, which is the same string the adapter resolves against filesDir.
            importedRecyclerView.adapter = WorldsAdapter(pathList) {
                dismissAllowingStateLoss()
                if (::importedWorldTask.isInitialized) importedWorldTask.invoke(it)
            }
        }
    }

    private fun loadImportedDirs() {
        // Resolved before launching so the IO coroutine only needs the plain directory.
        val filesDir = requireContext().filesDir
        scope.launch {
            val pathList = ArrayList<String>()
            // The name is the first 12 characters of the literal. Flat worlds are collected before
            // infinite ones, and that order is the order shown in the list.
            collectWorldPaths(
                filesDir.absolutePath + "/flatWorld",
                "AZVNZt4qAAA=.zip".substring(0, 12),
                "flatWorld",
                pathList
            )
            collectWorldPaths(
                filesDir.absolutePath + "/infiniteWorld",
                "sJJNZkDZAAA=.zip".substring(0, 12),
                "infiniteWorld",
                pathList
            )
            // Views and window attributes are touched only on the main thread.
            withContext(Dispatchers.Main) {
                if (pathList.isNotEmpty()) {
                    setupWorldList(pathList)
                    val layoutParams = WindowManager.LayoutParams().apply {
                        copyFrom(dialog!!.window!!.attributes)
                        // Converts dp to pixels: at a density of 2.0, one world gives 400 dp = 800
                        // px, two give 1000 px, and three or more give 1200 px.
                        height = when (pathList.size) {
                            1 -> TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                dialogHeight,
                                resources.displayMetrics
                            ).toInt()

                            2 -> TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                dialogHeight + 100,
                                resources.displayMetrics
                            ).toInt()

                            else -> TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                dialogHeight + 200,
                                resources.displayMetrics
                            ).toInt()
                        }
                    }
                    dialog?.window?.attributes = layoutParams
                }
            }
        }
    }

    // Adds the base world and, if present, its numbered copies (0, 1, ...) that exist on disk.
    private fun collectWorldPaths(
        path: String,
        name: String,
        result: String,
        pathList: ArrayList<String>
    ) {
        // Path and name are joined with no separator, so with path filesDir/flatWorld the file
        // checked is flatWorld<name> inside filesDir. Numbered copies are looked for only when
        // this base entry exists, and the search stops at the first missing index, so copies 0 and
        // 2 without 1 yield only the base and copy 0.
        if (File(path + name).exists()) {
            pathList.add(result + name)
            var index = 0
            while (File(path + index + name).exists()) {
                pathList.add(result + index + name)
                index++
            }
        }
    }

    class WorldsAdapter(
        private val pathList: List<String>,
        private val importedWorldTask: (String) -> Unit
    ) : RecyclerView.Adapter<WorldsAdapter.WorldViewHolder>() {

        override fun onBindViewHolder(holder: WorldViewHolder, position: Int) {
            // Each bind starts its own IO coroutine, and three independent reads fill the name,
            // icon and date.
            CoroutineScope(Dispatchers.IO).launch {
                val file = File(holder.itemView.context.filesDir, pathList[position])
                val nameFile = File(file, "levelname.txt")
                if (nameFile.exists()) {
                    withContext(Dispatchers.Main) {
                        // The holder may be recycled for another row while the file is read, so
                        // each result is applied only if the holder still shows this position.
                        if (holder.adapterPosition == position) holder.nameView.text = nameFile.readText()
                    }
                }

                val iconFile = File(file, "world_icon.jpeg")
                if (iconFile.exists()) {
                    val bitmap = iconFile.inputStream().use { BitmapFactory.decodeStream(it) }
                    withContext(Dispatchers.Main) {
                        if (holder.adapterPosition == position) holder.iconView.setImageBitmap(bitmap)
                    }
                }

                // The date shown is the icon file's creation time, so a world with no icon gets no
                // date.
                if (iconFile.exists()) {
                    val attributes =
                        Files.readAttributes(iconFile.toPath(), BasicFileAttributes::class.java)
                    val millis = attributes.creationTime().toMillis()
                    val formattedTime =
                        SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(
                            Date(millis)
                        )
                    withContext(Dispatchers.Main) {
                        if (holder.adapterPosition == position) holder.dateView.text = formattedTime
                    }
                }
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): WorldViewHolder {
            return WorldViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_world, parent, false
                ),
                pathList,
                importedWorldTask
            )
        }

        override fun getItemCount(): Int = pathList.size

        class WorldViewHolder(
            itemView: View,
            pathList: List<String>,
            importedWorldTask: (String) -> Unit
        ) : RecyclerView.ViewHolder(itemView) {
            private val layout =
                itemView.findViewById<ConstraintLayout>(R.id.world_item_layout)
            val nameView = itemView.findViewById<TextView>(R.id.world_name)
            val iconView = itemView.findViewById<ImageView>(R.id.world_icon)
            val dateView = itemView.findViewById<TextView>(R.id.import_date)

            init {
                layout.setOnClickListener {
                    // adapterPosition is read at click time, so the path matches the row currently
                    // bound to this holder.
                    importedWorldTask.invoke(pathList[this.adapterPosition])
                }
            }
        }
    }


    /**
     * Commits with state loss allowed so showing after onSaveInstanceState does not throw; any
     * IllegalStateException still raised is only printed.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            manager.beginTransaction().apply {
                add(this@BuilderLocalWorldsDialog, tag)
                commitAllowingStateLoss()
            }
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

}
