// Stands for a GMS Ads internal callback type (type only).
package handler;

public interface ResultHandler {
}
