/*
 * Shows a dialog that lists world import records and, when the user picks one, backs up that
 * building through the repository, updates its database row and reports completion through
 * LiveData. Callers use showWithRecords, which stores the records and a lifecycle owner before
 * showing. onCreateDialog then either shows a warning panel first, if the preference asks for it,
 * or goes straight to the list. The adapter fills each row with the record's name, import time and
 * an icon found in the world's folder on external storage, and a tap on a row calls selectWorld.
 * The records survive recreation through the saved state.
 */
package com.draleza.project.builder.fragment

import android.app.AlertDialog
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.draleza.masterforminecraft.R
import com.draleza.project.builder.core.database.BuilderDB
import com.draleza.project.builder.repository.BuilderRepository
import com.draleza.project.builder.repository.backUpBuilding
import com.draleza.project.dialogs.BaseDialogFragment
import com.draleza.project.util.AppPreferences
import app.binding.RecoveryDialogBinding
import com.draleza.project.builder.core.models.BuildImportRecord
import injection.component.ActivityInjector
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BuilderRecoveryDialogFragment: BaseDialogFragment() {

    @Inject lateinit var builderRepository: BuilderRepository
    private lateinit var binding: RecoveryDialogBinding
    /**
     * Set by showWithRecords, and kept in the saved state for a dialog that the system makes again.
     */
    private lateinit var buildRecords: List<BuildImportRecord>
    /**
     * Runs the backup and the database update from selectWorld off the main thread. The scope is
     * not bound to the fragment's lifecycle.
     */
    private val scope = CoroutineScope(Dispatchers.IO)
    /**
     * Set by showWithRecords and needed by selectWorld for the backup; a dialog made again takes
     * its activity, which both callers pass.
     */
    private lateinit var lifecycleOwner: LifecycleOwner
    /**
     * Starts as false and turns true only after selectWorld has finished both the backup and the
     * update.
     */
    private val recoveryCompleted: MutableLiveData<Boolean> by lazy { MutableLiveData(false) }

    /**
     * Injection runs during construction, so builderRepository is set before onCreateDialog or
     * selectWorld can use it.
     */
    init {
        ActivityInjector.Holder.getComponent().inject(this)
    }

    val getRecoveryCompleted: LiveData<Boolean>
        get() = recoveryCompleted


    /**
     * Holds the fragment so that each row's holder can call back into selectWorld with its own
     * record.
     */
    class ImportRecordAdapter(private val fragment: BuilderRecoveryDialogFragment, private val worlds: List<BuildImportRecord>) :
        RecyclerView.Adapter<ImportRecordAdapter.WorldViewHolder>() {

        class WorldViewHolder(itemView: View,
                              private val worlds: List<BuildImportRecord>,
                              private val fragment: BuilderRecoveryDialogFragment)
            : RecyclerView.ViewHolder(itemView) {

            private val layout: ConstraintLayout = itemView.findViewById(
                R.id.world_item_layout)
            val nameView: TextView = itemView.findViewById(
                R.id.world_name)
            val iconView: ImageView = itemView.findViewById(
                R.id.world_icon)
            val dateView: TextView = itemView.findViewById(
                R.id.import_date)

            init {
                layout.setOnClickListener {onItemClicked(it)}
            }

            private fun onItemClicked(view: View) {
                // Reads the position when the click happens, not when the holder is made, because
                // RecyclerView reuses holders for different rows.
                fragment.selectWorld(worlds[adapterPosition])
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): WorldViewHolder {
            val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_world, parent, false)
            return WorldViewHolder(v, worlds, fragment)
        }

        override fun getItemCount(): Int {
            return worlds.size
        }

        override fun onBindViewHolder(holder: WorldViewHolder, position: Int) {
            bindWorld(holder, position)
        }

        private fun bindWorld(holder: WorldViewHolder, position: Int) {
            holder.nameView.text = worlds[position].worldName
            // Date treats importTime as milliseconds since the epoch. The pattern below formats it
            // in the device's default time zone as 16 characters, year-month-day then hour:minute.
            val date = Date(worlds[position].importTime)
            val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")
            holder.dateView.text = dateFormat.format(date)
            // Looks in the app-specific data folder first and falls back to the games folder. If
            // neither exists or holds an icon, the icon stays cleared.
            holder.iconView.setImageDrawable(null)
            val appDataWorldPath = Environment.getExternalStorageDirectory().toString() +
                    "/Android/data/com.mojang.minecraftpe/files/games/com.mojang/minecraftWorlds/" +
                    worlds[position].worldDir
            val gamesWorldPath = Environment.getExternalStorageDirectory().toString() +
                    "/games/com.mojang/minecraftWorlds/" +
                    worlds[position].worldDir
            var dir = File(appDataWorldPath)
            val gamesWorldDir = File(gamesWorldPath)
            // The app-data folder wins when both exist; the games folder is used only when the
            // app-data folder is missing.
            if (!dir.exists()) {
                if (!gamesWorldDir.exists()) return
                else dir = gamesWorldDir
            }
            val files: Array<File>? = dir.listFiles()
            if (files != null) {
                // Every file whose name contains "world_icon" is decoded, so if several match, the
                // last one listed stays shown.
                for (file in files) {
                    if (file.name.contains("world_icon")) {
                        val bitmap: Bitmap = file.inputStream().use { BitmapFactory.decodeStream(it) }
                        holder.iconView.setImageBitmap(bitmap)
                    }
                }
            }
        }
    }

    /**
     * Adds the fragment with commitAllowingStateLoss, so showing it after the host has saved its
     * state does not throw. Any IllegalStateException is only logged, and the dialog stays hidden.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val fragmentTransaction = manager.beginTransaction()
            fragmentTransaction.add(this, tag)
            fragmentTransaction.commitAllowingStateLoss()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // After recreation showWithRecords is not called again, so the records come back from the
        // bundle and the activity becomes the lifecycle owner.
        if (savedInstanceState != null) {
            @Suppress("UNCHECKED_CAST")
            buildRecords = savedInstanceState.getSerializable("records") as List<BuildImportRecord>
            lifecycleOwner = requireActivity()
        }
        val builder = AlertDialog.Builder(requireContext())
        val inflater = layoutInflater
        binding = RecoveryDialogBinding.inflate(inflater)

        val message = resources.getString(R.string.the_selected_building)
        val showAgain = AppPreferences.isShowBuilderRecoveryWarning()
        // The list is built here only when the warning is turned off; otherwise it waits until
        // onContinueClicked.
        if (showAgain) {
            binding.textView9.text = message

            binding.buttonWarningOk.setOnClickListener { onContinueClicked(it) }
            binding.buttonWarningCancel.setOnClickListener { onCancelClicked(it) }
        }
        else {
            binding.builderWarningImportLayout.visibility = View.GONE
            binding.builderImportWorldsLayout.visibility = View.VISIBLE
            showWorlds(buildRecords)
        }
        builder.setView(binding.root)
        return builder.create()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The records are copied into an ArrayList because the bundle needs a Serializable value,
        // and the List type alone does not promise one.
        outState.putSerializable("records", ArrayList(buildRecords))
    }

    private fun onContinueClicked(view: View) {
        // If the box is left unticked, the preference stays as it is and the warning shows again
        // next time.
        if (binding.dontAskCheckBox.isChecked) {
            AppPreferences.setShowBuilderRecoveryWarning(false)
        }
        binding.builderWarningImportLayout.visibility = View.GONE
        binding.builderImportWorldsLayout.visibility = View.VISIBLE
        showWorlds(buildRecords)
    }

    private fun onCancelClicked(view: View) {
        dismissAllowingStateLoss()
    }

    /**
     * Both lateinit fields must be set before show, because onCreateDialog and selectWorld read
     * them; calling show directly would leave them unset.
     */
    fun showWithRecords(fragmentManager: FragmentManager,
                        buildRecords: List<BuildImportRecord>,
                        viewLifecycleOwner: LifecycleOwner) {
        lifecycleOwner = viewLifecycleOwner
        this.buildRecords = buildRecords
        show(fragmentManager, null)
    }

    fun showWorlds(buildRecords: List<BuildImportRecord>) {
        val linearLayoutManager = LinearLayoutManager(requireContext())
        binding.worldsRecycler.layoutManager = linearLayoutManager
        binding.worldsRecycler.setHasFixedSize(true)
        val adapter = ImportRecordAdapter(this, buildRecords)
        // Each call sets a new adapter, which replaces any earlier list.
        binding.worldsRecycler.adapter = adapter
    }

    fun selectWorld(world: BuildImportRecord) {
        // getDatabase can return null; then the update below is skipped, but the backup still
        // runs.
        val db = BuilderDB.getDatabase(requireContext())
        val dao = db?.getWorldDao()
        scope.launch {
            // The backup runs before the row update, and completion is signalled only after both
            // are done.
            builderRepository.backUpBuilding(arrayListOf(world), lifecycleOwner)
            dao?.updateWorld(world)
            // Switch to main thread
            withContext(Dispatchers.Main) {
                recoveryCompleted.value = true
                if (isAdded) dismissAllowingStateLoss()
            }
        }
    }
}
