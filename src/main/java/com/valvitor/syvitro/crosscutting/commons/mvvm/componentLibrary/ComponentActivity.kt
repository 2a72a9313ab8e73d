/*
 * Hosts Components keyed by the id of their container. Adding one to a container detaches the
 * component that was there, registers the new one as a lifecycle observer and builds its view.
 * Activity results go only to components that are waiting for one.
 */
package com.valvitor.syvitro.crosscutting.commons.mvvm.componentLibrary

import android.content.Intent
import android.view.View
import android.view.ViewGroup

/** A view-model screen made of components placed in its containers by componentManager. */
abstract class ComponentActivity : ViewModelActivity() {
    val componentManager = ComponentManager()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        componentManager.onActivityResult(requestCode, resultCode, data)
    }

    inner class ComponentManager {
        private val components = LinkedHashMap<Int, Component>()

        /** Places the component in the container, replacing any component placed there before. */
        fun addComponent(container: View, component: Component) {
            val group = container as ViewGroup
            // The old observer must be removed too, or the dropped component would keep receiving
            // lifecycle events.
            components.remove(group.id)?.let { lifecycle.removeObserver(it) }
            group.removeAllViews()
            // The context is set before addObserver because adding an observer replays the
            // lifecycle events up to the current state, and the component's onCreate may use its
            // context.
            component.context = this@ComponentActivity
            components[group.id] = component
            lifecycle.addObserver(component)
            val view = component.onCreateView(layoutInflater, group)
            // A view that is already attached, for example one inflated with attachToRoot true, is
            // not added again. With no view, the container itself stands in as the component's
            // view.
            if (view != null && view.parent == null) group.addView(view)
            component.view = view ?: group
            component.onViewCreated(view ?: group)
        }

        fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            // The flag is cleared before dispatch, and components that started no activity are
            // skipped.
            components.values.filter { it.waitingResult }.forEach {
                it.waitingResult = false
                it.onActivityResult(requestCode, resultCode, data)
            }
        }
    }
}
