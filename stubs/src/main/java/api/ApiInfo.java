// Stands for GMS Api (type only).
package api;

public final class ApiInfo {
}
