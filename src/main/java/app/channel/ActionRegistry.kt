/*
 * Holds a set of action names; registering a name twice has no effect.
 */
package app.channel

class ActionRegistry {
    private val actions = HashSet<String>()

    fun register(action: String) {
        actions.add(action)
    }

    fun hasAction(action: String): Boolean = action in actions
}
