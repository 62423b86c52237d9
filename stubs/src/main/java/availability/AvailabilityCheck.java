// Stands for a GMS availability query.
package availability;

public interface AvailabilityCheck {
    boolean isAvailable();
}
