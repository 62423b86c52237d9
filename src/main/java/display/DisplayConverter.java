/*
 * Carries an int kind fixed at construction, plus one static instance slot.
 */
package display;

public final class DisplayConverter {
    public static DisplayConverter instance;
    public final int kind;

    public DisplayConverter(int kind) {
        this.kind = kind;
    }
}
