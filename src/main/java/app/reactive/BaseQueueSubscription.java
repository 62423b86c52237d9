/*
 * Abstract base that is both an AtomicInteger and a ManagedObjectStore; contains() is final and
 * always throws UnsupportedOperationException, so subclasses cannot supply it and callers must not
 * use it.
 */
package app.reactive;

import app.store.ManagedObjectStore;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class BaseQueueSubscription
  extends AtomicInteger
  implements ManagedObjectStore
{
  private static final long serialVersionUID = -6671519529404341862L;
  
  @Override
  public final boolean contains(Object value)
  {
    throw new UnsupportedOperationException("Should not be called!");
  }
}
