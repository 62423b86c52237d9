// Stands for kotlinx-coroutines' CoroutineExceptionHandler (kotlinx-coroutines is not in the build).
package coroutine;

import kotlin.coroutines.CoroutineContext;

public interface ContextElement extends CoroutineContext.Element {
}
