// Common-library stand-in: RecyclerView adapter binding each item into a data-bound layout
package com.yzytmac.commonlib

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

open class CommonAdapter<T>(
    private val context: Context,
    private val itemLayout: Int,
    private val brId: Int,
    private val list: MutableList<T>,
    private val onItemClick: ((View, Int, T) -> Unit)? = null
) : RecyclerView.Adapter<CommonAdapter.Holder>() {

    class Holder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(context), itemLayout, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.binding.setVariable(brId, list[position])
        holder.binding.executePendingBindings()
        holder.itemView.setOnClickListener { v ->
            val pos = holder.bindingAdapterPosition
            if (pos != RecyclerView.NO_POSITION) onItemClick?.invoke(v, pos, list[pos])
        }
    }

    override fun getItemCount() = list.size

    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: List<T>) {
        val copy = data.toList()
        list.clear()
        list.addAll(copy)
        notifyDataSetChanged()
    }
}
