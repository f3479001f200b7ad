/*
 * Gives every abstract ViewDataBinding hook a no-op body, so subclasses only declare view fields
 * and override setVariable where they need it.
 */
package com.gartazo.android.databinding

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding

/** Base of the hand-written bindings: views are found by id, no binding expressions run. */
abstract class SimpleBinding(c: DataBindingComponent?, root: View) : ViewDataBinding(c, root, 0) {
    init {
        // Tags the root with this binding so that it can be found again from the view.
        setRootTag(root)
    }

    override fun onFieldChange(localFieldId: Int, o: Any?, fieldId: Int) = false
    override fun setVariable(variableId: Int, value: Any?) = false
    override fun executeBindings() {}
    override fun invalidateAll() {}
    override fun hasPendingBindings() = false
}
