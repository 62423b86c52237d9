// Stands for a GMS AIDL interface (android.os.IInterface role) that RemoteProxy implements.
package binder;

public interface RemoteInterface {
}
