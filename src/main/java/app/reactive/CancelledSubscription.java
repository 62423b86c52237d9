/*
 * Single-constant enum used as a terminal marker in AtomicReference subscription fields, with
 * static helpers to cancel such a field, set it once, and validate request amounts.
 */
package app.reactive;

import util.AppHelper;

import io.reactivex.exceptions.ProtocolViolationException;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.plugins.RxJavaPlugins;
import org.reactivestreams.Subscription;

public enum CancelledSubscription
  implements Subscription
{
  CANCELLED;

  /**
   * getAndSet swaps in CANCELLED atomically, so only the one thread that gets back a non-cancelled
   * value cancels it, exactly once.
   */
  public static void cancelAtomic(AtomicReference subscription)
  {
    if (subscription.get() != CANCELLED)
    {
      Subscription curr = (Subscription)subscription.getAndSet(
        CANCELLED);
      if (curr != CANCELLED) {
        if (curr != null) {
          curr.cancel();
        }
      }
    }
  }
  /**
   * Installs other only when the field is null. If the field is cancelled or already holds a
   * subscription, other is cancelled, and a second real subscription is reported to
   * RxJavaPlugins.onError. The loop retries when another thread changes the field between get()
   * and compareAndSet().
   */
  public static boolean setOnce(AtomicReference field, Subscription other) {
	    do
	    {
	      Subscription cur = (Subscription)field.get();
	      if (cur == CANCELLED)
	      {
	        other.cancel();
	        return false;
	      }
	      if (cur != null)
	      {
	        other.cancel();
	        // Re-reading lets a cancellation that raced in be treated quietly instead of as a
	        // protocol violation.
	        if (field.get() == CANCELLED) {
	          return false;
	        }
	        RxJavaPlugins.onError(new ProtocolViolationException("Subscription already set!"));
	        
	        return false;
	      }
	    } while (!field.compareAndSet(null, other));
	    
	    return true;
	  }
  /**
   * Example: 0 or -5 reports an IllegalArgumentException through RxJavaPlugins.onError and returns
   * false; 1 returns true.
   */
  public static boolean checkPositive(long num) {
	    if (num > 0L) {
	      return true;
	    }
	    RxJavaPlugins.onError(new IllegalArgumentException(
	      AppHelper.concat("n > 0 required but it was ", num)));
	    return false;
	  }
  /**
   * As the shared marker, CANCELLED ignores both requests and further cancels.
   */
  @Override
  public final void request(long n) {}
  
  @Override
  public final void cancel() {}
}
