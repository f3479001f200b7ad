/*
 * Binds a loading/retry state layout by hand, looking its four views up once, when the binding is
 * built. The fields are non-null, so a root that lacks any of these ids makes construction fail.
 * The Impl subclass adds nothing.
 */
package com.gartazo.android.databinding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.gartazo.android.R

abstract class ViewLoadingNetworkBinding(c: DataBindingComponent?, root: View) : SimpleBinding(c, root) {
    val loadingView: LinearLayout = root.findViewById(R.id.loadingView)
    val ivLoading: ImageView = root.findViewById(R.id.ivLoading)
    val errorView: LinearLayout = root.findViewById(R.id.errorView)
    val tvRetry: TextView = root.findViewById(R.id.tvRetry)
}

class ViewLoadingNetworkBindingImpl(c: DataBindingComponent?, root: View) : ViewLoadingNetworkBinding(c, root)
