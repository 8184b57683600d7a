package datastore

import datastore.b_2
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.collections.toMutableMap

enum class PreferencesEditLambda {
    TransformEagerly, TransformLazy;

    /**
     * The cast to b_2 throws if an eager block returns anything else, while the lazy branch
     * ignores the block's result.
     */
    suspend fun invoke(input: b_2, block: suspend (b_2) -> Any?): b_2 = when (this) {
        TransformEagerly -> {
            // Runs the block on the given preferences and freezes its result
            (block(input) as b_2).also { (it.b.j as AtomicBoolean).set(true) }
        }
        TransformLazy -> {
            // Runs the block on a mutable copy and returns that copy
            val previous = input.a().toMutableMap()
            val preferences = b_2(previous, false)
            block(preferences)
            preferences
        }
    }
}
