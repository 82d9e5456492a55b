/*
 * Shows count copies of the heart_item layout with nothing bound per row, so every row looks the
 * same and only count decides how many appear.
 */
package app.guide.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.draleza.masterforminecraft.R

class HeartAdapter(private val count: Int) : RecyclerView.Adapter<HeartAdapter.HeartViewHolder>() {
    class HeartViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Leaves the holder untouched, since every heart row shows the same static layout.
     */
    fun bindItem(holder: HeartViewHolder, position: Int) {
    }

    override fun onBindViewHolder(holder: HeartViewHolder, position: Int) {
        bindItem(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HeartViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.heart_item, parent, false)

        return HeartViewHolder(view)
    }

    override fun getItemCount(): Int {
        // A count of 0 shows no rows.
        return count
    }


}
