/*
 * Routes service binding and unbinding through a lazily created process-wide instance.
 * bindServiceInternal refuses components whose package carries the stopped flag. It then binds
 * ExemptServiceConnection instances directly and records every other connection in a concurrent
 * map. unbindService uses that map to choose what to unbind, drops the entry, and ignores the
 * exceptions unbinding can raise. An entry leaves the map only on unbind, on a failed bind or on a
 * thrown bind, so tracked binds should be paired with an unbind on the same connection object.
 */
package app.compat;

import common.ExemptServiceConnection;
import androidx.core.util.Preconditions;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import wrapper.PackageInfoSource;

public final class ConnectionTracker {
  /**
   * Volatile so that a thread passing the unlocked null check in getInstance sees a fully
   * constructed object.
   */
  public static volatile ConnectionTracker instance;
  public static final Object lock = new Object();
  /**
   * Each key maps to itself, because it is filled by putIfAbsent(connection, connection).
   */
  public final ConcurrentHashMap connections = new ConcurrentHashMap();

  /**
   * Double-checked locking: the outer check skips the lock once the instance exists, and the inner
   * check stops two racing threads from each creating one.
   */
  public static ConnectionTracker getInstance() {
    if (instance == null) {
      synchronized (lock) {
        if (instance == null) {
          instance = new ConnectionTracker();
        }
      }
    }
    ConnectionTracker localInstance = instance;
    Preconditions.checkNotNull(localInstance);
    return localInstance;
  }

  /**
   * Passes the context's class name, which is used only in the duplicate-binding warning. With no
   * executor, the three-argument bindService is always used.
   */
  public final boolean bindService(
      Context context, Intent intent, ServiceConnection serviceConnection, int i) {
    return bindServiceInternal(
        context, context.getClass().getName(), intent, serviceConnection, i, null);
  }

  public final void unbindService(Context context, ServiceConnection serviceConnection) {
    // Exempt or untracked connections fall through to a direct unbind. Tracked ones are unbound
    // through the stored map value.
    if (!(serviceConnection instanceof ExemptServiceConnection)
        && this.connections.containsKey(serviceConnection)) {
      try {
        ServiceConnection trackedConnection =
            (ServiceConnection) this.connections.get(serviceConnection);
        try {
          context.unbindService(trackedConnection);
        } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException unused) {
        }
        return;
      } finally {
        this.connections.remove(serviceConnection);
      }
    }
    try {
      context.unbindService(serviceConnection);
    } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException unused2) {
    }
  }

  public final boolean bindServiceInternal(
      Context context,
      String str,
      Intent intent,
      ServiceConnection serviceConnection,
      int i,
      Executor executor) {
    boolean bound;
    ComponentName component = intent.getComponent();
    if (component != null) {
      String packageName = component.getPackageName();
      // result is not used
      "com.google.android.gms".equals(packageName);
      try {
        // 2097152 is ApplicationInfo.FLAG_STOPPED
        if ((PackageInfoSource.forContext(context).getApplicationInfo(0, packageName).flags & 2097152) != 0) {
          Log.w("ConnectionTracker", "Attempted to bind to a service in a STOPPED package.");
          return false;
        }
      } catch (PackageManager.NameNotFoundException unused) {
      }
    }
    if (serviceConnection instanceof ExemptServiceConnection) {
      if (executor == null) {
        executor = null;
      }
      // The executor overload of bindService exists only from API 29, so older devices, or calls
      // without an executor, use the plain overload.
      if (Build.VERSION.SDK_INT < 29 || executor == null) {
        bound = context.bindService(intent, serviceConnection, i);
      } else {
        bound = context.bindService(intent, i, executor, serviceConnection);
      }
    } else {
      ServiceConnection serviceConnection2 =
          (ServiceConnection) this.connections.putIfAbsent(serviceConnection, serviceConnection);
      // A non-null result means an equal key was already present. The warning is logged only when
      // that stored object is a different instance.
      if (serviceConnection2 != null && serviceConnection != serviceConnection2) {
        Log.w(
            "ConnectionTracker",
            String.format(
                "Duplicate binding with the same ServiceConnection: %s, %s, %s.",
                serviceConnection, str, intent.getAction()));
      }
      if (executor == null) {
        executor = null;
      }
      try {
        if (Build.VERSION.SDK_INT < 29 || executor == null) {
          bound = context.bindService(intent, serviceConnection, i);
        } else {
          bound = context.bindService(intent, i, executor, serviceConnection);
        }
      } catch (Throwable th) {
        // Removes the entry only while it still maps to this connection, then rethrows, so a
        // failed bind leaves nothing tracked.
        this.connections.remove(serviceConnection, serviceConnection);
        throw th;
      }
      if (!bound) {
        this.connections.remove(serviceConnection, serviceConnection);
      }
    }
    return bound;
  }
}
