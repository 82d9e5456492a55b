/*
 * Lists the user's worlds and imports content into the one the user picks. Repository data for
 * world folders, names, icons and modification times is read when the activity is constructed, and
 * onStart fills the list from it once onCreate has built the view binding. Tapping a row sends
 * that holder's name and folder to selectWorld, which starts the import. selectWorld then watches
 * the repository's progress, message and completion values to drive a progress dialog and close
 * the screen.
 */
package com.draleza.project.builder.activity

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.draleza.masterforminecraft.R
import com.draleza.project.builder.fragment.ImportProgressDialog
import com.draleza.project.builder.repository.BuilderRepository
import com.draleza.project.dialogs.MessageDialog
import com.draleza.project.managers.firebase.FirebaseAnalyticsManager
import com.draleza.project.util.MinecraftUtil

import injection.component.ActivityInjector

import app.binding.ImportDialogBinding

import org.json.JSONObject

import model.ContentEntry

import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.TimeZone

import javax.inject.Inject

class BuilderImportActivity : AppCompatActivity() {

    /**
     * Folder-to-name map copied from the repository at construction; it stays null if the
     * repository had no value yet, and then onStart shows no list.
     */
    private var worldsMap: Map<String, String>? = null
    private lateinit var worldsIconMap: Map<String, Bitmap>
    @Inject lateinit var builderRepository: BuilderRepository
    /**
     * Last-modified times in milliseconds, keyed by world folder.
     */
    private var worldModified: HashMap<String, Long> = HashMap()
    private lateinit var binding: ImportDialogBinding
    /**
     * Set only when the launching intent carried a "data" extra; whether it is initialized decides
     * which import selectWorld starts.
     */
    lateinit var item: ContentEntry

    /**
     * Runs during construction, before onCreate, so injection has to finish before the repository
     * fields are read.
     */
    init {
        ActivityInjector.Holder.getComponent().inject(this)
        val worldsFolderMap = builderRepository.worldsFolderMap.value
        if (worldsFolderMap != null) {
            worldsMap = worldsFolderMap
        }
        worldsIconMap = builderRepository.worldIcons
        worldModified = builderRepository.worldModified

    }

    private fun populateWorlds(worldsMap: Map<String, String>) {

        // An empty map means no world exists, so an error dialog is shown instead of the list.
        if (worldsMap.isEmpty()) {
            MessageDialog().showWith(supportFragmentManager, R.string.error, R.string.need_to_create_a_world)
        } else {
            binding.worldsRecycler.layoutManager = LinearLayoutManager(this)
            binding.worldsRecycler.setHasFixedSize(true)
            binding.worldsRecycler.adapter = WorldListAdapter(this, worldsMap, worldsIconMap, worldModified)
        }
    }

    private fun onCancelClick(view: View) {
        onBackPressed()
    }

    /**
     * Launches Minecraft through the package manager, then leaves this screen.
     */
    private fun onOkClick(view: View) {
        val manager = packageManager
        MinecraftUtil.launchMinecraft(this, manager)
        onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ImportDialogBinding.inflate(layoutInflater)
        setContentView(binding.rootView)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setTitle(R.string.select_world)

        // The extra is read as a JSON string and parsed into a ContentEntry.
        val itemStr = intent.getSerializableExtra("data") as String?
        if (itemStr != null) {
            item = ContentEntry(JSONObject(itemStr))
        }

        binding.buttonImportCancel.setOnClickListener { view -> onCancelClick(view) }
        binding.buttonImportOk.setOnClickListener { view -> onOkClick(view) }
    }

    /**
     * The list is rebuilt and the layout is made visible on every start, but only when a folder
     * map was read at construction.
     */
    override fun onStart() {
        super.onStart()
        val worldsFolderMap = worldsMap
        if (worldsFolderMap != null) {
            binding.builderImportWorldsLayout.visibility = View.VISIBLE
            populateWorlds(worldsFolderMap)
        }
    }

    /**
     * Logs an analytics event with this class name each time the activity stops.
     */
    override fun onStop() {
        super.onStop()
        FirebaseAnalyticsManager.logEventWithParam(this, "activity_is_closed", "activity_name", BuilderImportActivity::class.java.name)
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return super.onSupportNavigateUp()
    }

    /**
     * Starts the import, then opens a progress dialog and registers observers that update it and
     * finish the activity.
     */
    fun selectWorld(worldName: String, worldFolder: String) {
        // The single-entry map makes selectedWorld always equal worldName, so the lookup returns
        // the worldFolder that was passed in.
        val worldsMap = mapOf(worldName to worldFolder)

        val listWorldNames = worldsMap.keys.toList()
        val selectedWorld = listWorldNames[0]

        Log.d("Test", "World: $selectedWorld")
        val worldFolder = worldsMap[selectedWorld]
        if (worldFolder != null) {
            // With an entry from the intent, that entry goes into the chosen world; without one,
            // the world import path runs instead.
            if (this::item.isInitialized) {
                builderRepository.startImportDefault(item, worldFolder, selectedWorld, this, this)
            } else {
                builderRepository.importWorld(worldFolder, selectedWorld, this, this)
            }
        }

        val importProgressDialog = ImportProgressDialog()
        importProgressDialog.displayIn(this)
        builderRepository.importProgressData.observe(this, { progress: Int? ->
            progress?.let {
                if (importProgressDialog.isAdded) {
                    importProgressDialog.updateProgress(it, "$progress%")
                }
                // A progress value of -1 closes the dialog and finishes the activity without
                // setting a result.
                if (progress == -1) {
                    importProgressDialog.dismissAllowingStateLoss()
                    finish()
                }
            }
        })

        // Status text is applied only while the dialog is attached to the activity.
        builderRepository.importInformationData.observe(this, { info: String? ->
            if (importProgressDialog.isAdded && info != null) {
                importProgressDialog.setMessage(info)
            }
        })

        // Any non-null value ends the flow: it is returned as the "imported" extra with RESULT_OK,
        // and the activity finishes.
        builderRepository.importedData.observe(this, { imported: Boolean? ->
            imported?.let {
                val returnIntent = Intent()
                returnIntent.putExtra("imported", it)
                setResult(RESULT_OK, returnIntent)
                importProgressDialog.dismissAllowingStateLoss()
                finish()
            }
        })
    }

    /**
     * Binds one row per key of worldsMap. The icon and timestamp maps are looked up with the same
     * folder key.
     */
    class WorldListAdapter(
        private val activity: BuilderImportActivity,
        private val worldsMap: Map<String, String>,
        private val worldsIconMap: Map<String, Bitmap>,
        private val worldsLastModifiedMap: HashMap<String, Long>
    ): RecyclerView.Adapter<WorldListAdapter.WorldViewHolder>() {

        // Keys of worldsMap are world folders, values are the names shown in the list
        private var worldNames = worldsMap.keys.toList()

        class WorldViewHolder(
            view: View,
            private val worldsMap: Map<String, String>,
            private val activity: BuilderImportActivity
        ) : RecyclerView.ViewHolder(view) {

            val worldNameView: TextView = view.findViewById(R.id.world_name)
            val worldIconView: ImageView = view.findViewById(R.id.world_icon)
            val importDateView: TextView = view.findViewById(R.id.import_date)

            private val worldLayout: ConstraintLayout = view.findViewById(R.id.world_item_layout)
            // Filled in by onBindViewHolder and read when the row is tapped.
            var worldName: String = ""
            var worldFolder: String = ""

            init {
                worldLayout.setOnClickListener { view ->
                    onWorldClick(view)
                }
            }

            private fun onWorldClick(view: View) {
                activity.selectWorld(worldName, worldFolder)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WorldViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_world, parent, false)
            return WorldViewHolder(view, worldsMap, activity)
        }

        override fun getItemCount(): Int {
            return worldNames.size
        }

        override fun onBindViewHolder(holder: WorldViewHolder, position: Int) {
            // Here position indexes the folder list, and the shown name is that folder's value. If
            // the folder has no value, toString turns null into the text "null".
            val worldName = worldsMap[worldNames[position]]
            holder.worldNameView.text = worldName
            holder.worldName = worldName.toString()
            holder.worldFolder = worldNames[position]
            // A missing icon passes null and leaves the image empty.
            holder.worldIconView.setImageBitmap(worldsIconMap[worldNames[position]])
            val timestamp = worldsLastModifiedMap[worldNames[position]]
            // When no timestamp exists for the folder, the date view keeps whatever text it
            // already had.
            if (timestamp != null) {
                val date = Date(timestamp)
                // Month, day, hour and minute only. For example, timestamp 0 is shown as 12-31
                // 20:00.
                val simpleDateFormat = SimpleDateFormat("MM-dd HH:mm")
                // Dates are formatted in the fixed GMT-4 zone, not in the device's zone.
                simpleDateFormat.timeZone = TimeZone.getTimeZone("GMT-4")
                val result = simpleDateFormat.format(date)
                holder.importDateView.text = result
            }
        }
    }
}
