package de.lanbedex.moredays.ui.scale

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.findNavController
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import de.lanbedex.moredays.database.entity.Scale
import de.lanbedex.moredays.databinding.ListItemScaleBinding

class ScaleAdapter : ListAdapter<Scale, ScaleAdapter.ScaleViewHolder>(ScaleDiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScaleViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return ScaleViewHolder(ListItemScaleBinding.inflate(layoutInflater, parent, false))
    }

    override fun onBindViewHolder(holder: ScaleViewHolder, position: Int) {
        getItem(position)?.let { holder.bind(it) }
    }

    class ScaleViewHolder(private val binding: ListItemScaleBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            // Reads binding.scale on click, so a recycled row opens the scale bound last.
            binding.clickListener = View.OnClickListener { view ->
                view.findNavController().navigate(
                    ScaleListFragmentDirections.navigationScalesScale(binding.scale)
                )
            }
        }

        fun bind(item: Scale) {
            binding.apply {
                scale = item
                executePendingBindings()
            }
        }
    }
}
