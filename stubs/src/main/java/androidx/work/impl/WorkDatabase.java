// Stands for WorkManager's androidx.work.impl.WorkDatabase (type only).
package androidx.work.impl;

public abstract class WorkDatabase {
}
