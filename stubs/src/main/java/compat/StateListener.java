// Stands for a GMS marker interface (no members used).
package compat;

public interface StateListener {
}
