// Stands for GMS AppSet's local app-set-ID store (the "app_set_id_storage" preferences).
package app.appset;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

import task.TaskImpl;
import task.TaskResult;

public class AppSetIdManager {
    public Object context;

    public AppSetIdManager(Context context) {
        this.context = context;
    }

    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("app_set_id_storage", 0);
    }

    /** The stored ID, made and stored on first use; its last-used time is refreshed. */
    public TaskResult getAppSetIdInfo() {
        SharedPreferences prefs = prefs((Context) context);
        String id = prefs.getString("app_set_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
        }
        prefs.edit().putString("app_set_id", id)
                .putLong("app_set_id_last_used_time", System.currentTimeMillis()).apply();
        TaskImpl task = new TaskImpl();
        task.result = id;
        return task;
    }
}
