// Stands for an unidentified library's presenter (refresh only).
package app.presenter;

public abstract class Presenter {
    public abstract void refresh(int mode);
}
