package app.futures;

/**
 * Node in a linked list of threads waiting on a future.
 */
public final class Waiter {

  /**
   * Marker node; its thread stays null.
   */
  public static final Waiter SENTINEL = new Waiter(0);
  public volatile Thread thread;
  public volatile Waiter next;

  /**
   * Records the constructing thread, so a Waiter must be created on the thread that will wait.
   */
  public Waiter() {
    BaseFuture.atomicHelper.setThread(this, Thread.currentThread());
  }

  public Waiter(int sentinel) {

  }
}
