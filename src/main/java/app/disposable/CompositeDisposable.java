/*
 * Groups disposables in an open-addressing hash set so they can be released together. add creates
 * the set lazily under this object's lock, and once the container is disposed it disposes each new
 * item at once and returns false. dispose and clear both detach the set inside the lock and
 * release its entries outside it. dispose also sets the volatile flag so later adds are rejected,
 * while clear leaves the container usable. delete only takes an entry out, and remove also
 * disposes it.
 */
package app.disposable;

import io.reactivex.plugins.RxJavaPlugins;
import container.Cancelable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.internal.util.ExceptionHelper;
import exceptions.OpenHashSet;

import java.util.ArrayList;
import java.util.List;

public final class CompositeDisposable implements Disposable, Cancelable {
   public OpenHashSet set;
   public volatile boolean disposed;

   @Override
   public boolean isDisposed() {
      return this.disposed;
   }

   @Override
   public void dispose() {
      // The unlocked volatile read is a fast path; the recheck under the lock makes sure only one
      // caller detaches the set.
      if (!this.disposed) {
         OpenHashSet set;
         synchronized(this) {
            if (this.disposed) {
               return;
            }

            this.disposed = true;
            set = this.set;
            this.set = null;
         }

         // Runs after the lock is released, so disposal callbacks never run while this object's
         // lock is held.
         disposeAll(set);
      }
   }

   @Override
   public boolean add(Disposable disposable) {
      boolean isDisposed = this.disposed;
      if (!isDisposed) {
         synchronized(this) {
            if (!this.disposed) {
               OpenHashSet set = this.set;
               if (set == null) {
                  set = new OpenHashSet(0);
                  // Initial capacity of 16 with a 0.75 load factor
                  int capacity = 1 << 32 - Integer.numberOfLeadingZeros(15);
                  set.mask = capacity - 1;
                  set.maxSize = (int) (0.75F * capacity);
                  set.keys = new Object[capacity];
                  this.set = set;
               }

               set.add(disposable);
               return true;
            }
         }
      }

      // Reached only when the container is already disposed, so an item added too late is still
      // released.
      disposable.dispose();
      return false;
   }

   @Override
   public boolean remove(Disposable disposable) {
      if (this.delete(disposable)) {
         disposable.dispose();
         return true;
      } else {
         return false;
      }
   }

   @Override
   public boolean delete(Disposable disposable) {
      if (!this.disposed) {
         synchronized(this) {
            if (!this.disposed) {
               OpenHashSet set1 = this.set;
               if (set1 == null) {
                  return false;
               }

               Object[] array = (Object[]) set1.keys;
               int mask = set1.mask;
               // Scrambles the hash code, folds its upper 16 bits into the lower ones and masks
               // the result into the table, so with mask 15 only the low 4 bits choose the
               // starting slot.
               int index = (disposable.hashCode() * -1640531527 ^ disposable.hashCode() * -1640531527 >>> 16) & mask;
               Object o = array[index];
               // An empty starting slot means the item was never stored.
               if (o == null) {
                  return false;
               }

               if (!o.equals(disposable)) {
                  // Linear probing until the entry or an empty slot is found
                  while (true) {
                     index = index + 1 & mask;
                     o = array[index];
                     if (o == null) {
                        return false;
                     }

                     if (o.equals(disposable)) {
                        set1.removeEntry(array, index, mask);
                        return true;
                     }
                  }
               } else {
                  set1.removeEntry(array, index, mask);
               }

               return true;
            }
         }
      }

      return false;
   }

   public void clear() {
      if (!this.disposed) {
         OpenHashSet set;
         synchronized(this) {
            if (this.disposed) {
               return;
            }

            set = this.set;
            this.set = null;
         }

         disposeAll(set);
      }
   }

   /**
    * Attempts every Disposable entry even after one throws, and skips empty slots; a null set does
    * nothing. Each error goes to RxJavaPlugins.onError and is collected, and afterwards a single
    * error is rethrown through wrapOrThrow while several are thrown together as a
    * CompositeException.
    */
   public static void disposeAll(OpenHashSet set) {
      if (set != null) {
         List<Throwable> errors = null;
         Object[] array = (Object[]) set.keys;
         int length = array.length;

         for(int i = 0; i < length; ++i) {
            Object o = array[i];
            if (o instanceof Disposable) {
               try {
                  ((Disposable)o).dispose();
               } catch (Throwable t) {
                  RxJavaPlugins.onError(t);
                  if (errors == null) {
                     errors = new ArrayList<>();
                  }

                  errors.add(t);
               }
            }
         }

         if (errors != null) {
            if (errors.size() == 1) {
               throw ExceptionHelper.wrapOrThrow((Throwable)errors.get(0));
            }

            throw new CompositeException(errors);
         }
      }
   }
}
