package selection;

/**
 * Stands for the file-picker library's row holder: it knows its adapter position.
 */
public interface PositionHolder {
    int getPosition();
}
