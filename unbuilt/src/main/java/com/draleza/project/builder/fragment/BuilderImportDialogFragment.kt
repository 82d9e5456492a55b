/*
 * Runs a world-import dialog with three stages: instructions, a list of worlds built from a
 * folder-to-name map, and a progress view that ends in a finished state. Callers use
 * showForImport, which stores the map, a lifecycle owner and a finished flag before showing the
 * dialog. onCreateDialog wires the buttons, and onStart picks which stage is visible from that
 * stored state. Picking a world publishes a name-to-folder map on selectedWorldData and observes
 * the injected repository's progress, status and finished LiveData, using the caller's lifecycle
 * owner. The repository is injected in the constructor, so it is set before any lifecycle
 * callback.
 */
package com.draleza.project.builder.fragment

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.draleza.masterforminecraft.R
import com.draleza.project.builder.repository.BuilderRepository
import com.draleza.project.commons.AlertHelper
import com.draleza.project.commons.AppInstallHelper
import com.draleza.project.commons.RatingHelper
import databinding.DialogImportBinding
import injection.component.ViewModelInjector
import javax.inject.Inject

class BuilderImportDialogFragment : DialogFragment() {

    @Inject
    lateinit var builderRepository: BuilderRepository
    private lateinit var binding: DialogImportBinding
    private lateinit var lifecycleOwner: LifecycleOwner
    private var importFinished: Boolean = false

    /**
     * Map keys are world folders and values are display names; the keys are copied into a list so
     * each row can be found by position.
     */
    class WorldAdapter(private val fragment: BuilderImportDialogFragment, private val worldsMap: Map<String, String>) : RecyclerView.Adapter<WorldAdapter.WorldViewHolder>() {
        private val worldNames: List<String> = worldsMap.keys.toList()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WorldViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_world, parent, false)
            return WorldViewHolder(view, worldsMap, fragment)
        }

        override fun onBindViewHolder(holder: WorldViewHolder, position: Int) {
            // The key comes from the map itself, so the name lookup finds a value for every valid
            // position.
            val worldName = worldsMap[worldNames[position]]
            holder.nameView.text = worldName
            holder.worldName = worldName.toString()
            holder.worldFolder = worldNames[position]
        }

        override fun getItemCount(): Int {
            return worldNames.size
        }

        /**
         * The click listener is set once and reads worldName and worldFolder when clicked, so a
         * recycled holder sends the values from its latest bind.
         */
        class WorldViewHolder(view: View, private val worldsMap: Map<String, String>, private val fragment: BuilderImportDialogFragment) : RecyclerView.ViewHolder(view) {
            private val itemLayout: ConstraintLayout = view.findViewById(R.id.world_item_layout)
            val nameView: TextView = view.findViewById(R.id.world_name)
            var worldName: String = ""
            var worldFolder: String = ""

            init {
                itemLayout.setOnClickListener {
                    fragment.onWorldSelected(worldName, worldFolder)
                }
            }
        }
    }
    /**
     * Read-only view of selectedWorld for observers outside the dialog.
     */
    val selectedWorldData: LiveData<Map<String, String>>
        get() = selectedWorld

    private val selectedWorld: MutableLiveData<Map<String, String>> by lazy { MutableLiveData() }
    init {
        ViewModelInjector.getComponent().inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext())
        binding = DialogImportBinding.inflate(layoutInflater)

        val exceptionMessage = resources.getString(R.string.world_database_access_error)
        val instructionsText = resources.getString(R.string.before_import_a_building)
        // The error text goes in place of the "@" marker
        val instructionsMessage = instructionsText.split("@")[0] + exceptionMessage + instructionsText.split("@")[1]
        binding.messageText.text = instructionsMessage

        binding.confirmButton.setOnClickListener {
            // The preference is only ever set to true here; leaving the box unchecked does not
            // clear an earlier choice.
            if (binding.dontShowCheckBox.isChecked) {
                RatingHelper.setDontShowAgain(requireContext(), true)
            }
            binding.instructionsLayout.visibility = View.GONE
            binding.worldsLayout.visibility = View.VISIBLE
            // worldsMap stays null unless showForImport ran, and in that case confirming shows an
            // empty worlds layout.
            worldsMap?.let { showWorlds(it) }

        }

        binding.cancelButton.setOnClickListener {
            dismiss()
        }

        binding.retryButton.setOnClickListener {
            dismissAllowingStateLoss()
        }

        binding.openFilesButton.setOnClickListener {
            AppInstallHelper.openFileManager(requireActivity(), requireContext().packageManager)
            dismiss()
        }

        builder.setView(binding.root)

        return builder.create()
    }

    override fun onStart() {
        super.onStart()
        // Does nothing without a worlds map. A finished import takes precedence over the
        // permission check, and without permission the instructions stay visible.
        worldsMap?.let {
            val context = requireContext()
            val hasPermission = RatingHelper.hasStorageAccess(context)

            // There is no else branch, so when the import is not finished and access is missing,
            // the layouts are left unchanged.
            when {
                importFinished -> {
                    binding.instructionsLayout.visibility = View.GONE
                    binding.worldsLayout.visibility = View.GONE
                    binding.finishedLayout.visibility = View.VISIBLE
                }
                hasPermission -> {
                    binding.instructionsLayout.visibility = View.GONE
                    binding.worldsLayout.visibility = View.VISIBLE
                    showWorlds(it)
                }
            }
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Tells the repository on every view teardown that the dialog's view is gone.
        builderRepository.setViewDestroyed(true)
    }

    /**
     * Adds the fragment with a plain commit; if the transaction throws IllegalStateException, the
     * trace is printed and the dialog is simply not shown.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val transaction = manager.beginTransaction()
            transaction.add(this, tag)
            transaction.commit()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

     private var worldsMap: Map<String, String>? = null


    /**
     * An empty map shows an alert and closes the dialog; otherwise each call attaches a new
     * adapter built from the given map.
     */
    fun showWorlds(worldsMap: Map<String, String>) {
        if (worldsMap.isEmpty()) {
            AlertHelper.showAlert(
                requireActivity(),
                this.resources.getString(R.string.error),
                this.resources.getString(R.string.need_to_create_a_world)
            )
            dismiss()
            return
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.adapter = WorldAdapter(this, worldsMap)
    }

    /**
     * The state is stored before show so that onCreateDialog and onStart can read it; the dialog
     * is added with a null tag.
     */
    fun showForImport(
        fragmentManager: FragmentManager,
        worldsMap: Map<String, String>,
        viewLifecycleOwner: LifecycleOwner,
        importFinished: Boolean
    ) {
        this.importFinished = importFinished
        this.lifecycleOwner = viewLifecycleOwner
        this.worldsMap = worldsMap
        show(fragmentManager, null)
    }

    fun onWorldSelected(worldName: String, worldFolder: String) {
        // This single-entry map goes name to folder, the reverse of the adapter's folder-to-name
        // map.
        val selectedWorldsMap = mapOf(worldName to worldFolder)
        selectedWorld.value = selectedWorldsMap
        binding.worldsLayout.visibility = View.GONE
        binding.progressLayout.visibility = View.VISIBLE
        // The observers use the caller's lifecycle owner, not the dialog's; a progress of 42 sets
        // the bar to 42 and the text to "42%".
        builderRepository.progress.observe(lifecycleOwner) { progress ->
            progress?.let {
                binding.progressBar.progress = it
                binding.progressPercent.text = "$it%"
            }
        }

        // Observe status
        builderRepository.status.observe(lifecycleOwner) { status ->
            status?.let {
                binding.statusText.text = it
            }
        }

        builderRepository.finished.observe(lifecycleOwner) { finished ->
          finished?.let{
              // A finished value of true shows the finished layout and false closes the dialog;
              // null values are ignored.
              if (it) {
                  binding.progressLayout.visibility = View.GONE
                  binding.finishedLayout.visibility = View.VISIBLE
              } else {
                  dismiss()
              }
            }

        }
    }

}
