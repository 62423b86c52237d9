// Stands for kotlinx.coroutines.flow.Flow (kotlinx-coroutines is not in the build).
package flow;

/**
 * Has no collect method, unlike kotlinx's Flow; it serves only as a type.
 */
public interface DataFlow {
}
