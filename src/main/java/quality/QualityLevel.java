/*
 * Six quality levels, each carrying a fixed rank from 0 (Super) to 5 (ExtraPoor).
 */
package quality;

public enum QualityLevel {

    Super(0),
    High(1),
    Meidan(2),
    Low(3),
    Poor(4),
    ExtraPoor(5);

    public final int rank;

    private QualityLevel(int rank) {
        this.rank = rank;
    }

}
