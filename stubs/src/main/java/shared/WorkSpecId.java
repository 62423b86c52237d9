// Stands for WorkManager's WorkGenerationalId (a work-spec id used as a map key).
package shared;

/**
 * Has no fields, so equals is identity; WorkManager's key compares its spec id and generation.
 */
public final class WorkSpecId {
}
