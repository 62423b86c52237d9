// Stands for a GMS client internal (type only).
package app.core;

public final class ConnectionTask {
}
