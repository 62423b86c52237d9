package component;

import updates.FolderInfo;
import updates.UpdateManager;
import updates.UpdateModule;
import updateservice.ProviderSource;

/**
 * Stand-in for the Play Core in-app update library's component. Its provider builds one UpdateManager on
 * the first get() and returns that same manager afterwards.
 */
public final class ItemHolder {
    public Object provider;

    public ItemHolder(final UpdateModule module) {
        provider = new ProviderSource() {
            private UpdateManager manager;

            @Override
            public synchronized Object get() {
                if (manager == null) {
                    manager = new UpdateManager(module.context, new FolderInfo(module.context));
                }
                return manager;
            }
        };
    }
}
