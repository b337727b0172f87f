package camera

import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

internal class CancellableExecutor(private val delegate: Executor) : Executor {
    private val cancelled: AtomicBoolean = AtomicBoolean()

    override fun execute(command: Runnable) {
        // Commands submitted after cancellation are dropped and never reach the delegate.
        if (cancelled.get()) {
            return
        }
        delegate.execute {
            // Checked again, as the delegate may run the command later
            if (!cancelled.get()) {
                command.run()
            }
        }
    }
}
