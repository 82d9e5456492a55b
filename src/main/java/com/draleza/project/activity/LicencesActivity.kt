/*
 * Shows each string of the licences array resource as one text row in a RecyclerView, using the
 * platform's one-line list layout.
 */
package com.draleza.project.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ActivityLicencesBinding
import com.draleza.masterforminecraft.R

/**
 * The open-source licences of the libraries the app is built with, one line each.
 */
class LicencesActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityLicencesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val licences = resources.getStringArray(R.array.licences)
        binding.recyclerViewLicences.layoutManager = LinearLayoutManager(this)
        // The inline adapter's item count is the array length. Binding sets text1 of the recycled
        // row to the string at its position, so reused rows simply have their text overwritten.
        binding.recyclerViewLicences.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
                object : RecyclerView.ViewHolder(
                    LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)
                ) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                holder.itemView.findViewById<TextView>(android.R.id.text1).text = licences[position]
            }

            override fun getItemCount() = licences.size
        }
    }
}
