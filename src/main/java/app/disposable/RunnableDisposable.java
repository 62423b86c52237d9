/*
 * A ReferenceDisposable built from a value, whose toString reports the disposed flag and the value
 * get() currently returns.
 */
package app.disposable;

public final class RunnableDisposable extends ReferenceDisposable {
   private static final long serialVersionUID = -8219729196779211169L;

   public RunnableDisposable(Object value) {
      super(value);
   }

   public String toString() {
      return "RunnableDisposable(disposed=" + this.isDisposed() + ", " + this.get() + ")";
   }
}
