/*
 * Keeps elements directly in the AtomicReferenceArray it extends, with producer and consumer
 * counters that only grow and are masked into slot offsets. offer reads a slot lookAheadStep ahead
 * once per step instead of testing fullness on each call, and poll takes the element at the
 * consumer offset and frees the slot by nulling it.
 */
package queue;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReferenceArray;

/**
 * Bounded ring for exactly one producer thread calling offer and one consumer thread calling poll; a null
 * slot means free.
 */
public final class SpscArrayQueue extends AtomicReferenceArray implements io.reactivex.internal.fuseable.SimplePlainQueue<Object>
{
    private static final long serialVersionUID = -1296597691183856449L;
    public static final Integer MAX_LOOKAHEAD_STEP = Integer.getInteger("jctools.spsc.max.lookahead.step", 4096);

    /**
     * Valid because the superclass constructor has already sized the array to a power of two
     * before field initializers run.
     */
    public final int mask = length() - 1;
    public final AtomicLong producerIndex = new AtomicLong();
    public final AtomicLong consumerIndex = new AtomicLong();
    public final int lookAheadStep;
    public long producerLimit;

    public SpscArrayQueue(final int capacity)
    {
        // Rounds up to a power of two: capacity 100 gives numberOfLeadingZeros(99) = 25 and 1 << 7
        // = 128 slots.
        super(1 << 32 - Integer.numberOfLeadingZeros(capacity - 1));
        // Uses the requested size, not the rounded one: 100 / 4 = 25, capped by the system
        // property, default 4096.
        lookAheadStep = Math.min(capacity / 4, MAX_LOOKAHEAD_STEP);
    }

    @Override
    public final boolean offer(Object e)
    {
        if (e == null)
        {
            throw new NullPointerException("Null is not a valid element");
        }

        final AtomicLong producerIndex = this.producerIndex;
        long pIndex = producerIndex.get();
        final int offset = this.mask & (int) pIndex;
        if (pIndex >= producerLimit)
        {
            // look ahead so the full check is only needed once per step
            final int lookAheadElementOffset = this.mask & (int) (pIndex + lookAheadStep);
            if (get(lookAheadElementOffset) == null)
            {
                // With one consumer freeing slots in order, a free slot lookAheadStep ahead means
                // every slot up to it is free, so later offers skip the check until pIndex reaches
                // this limit.
                producerLimit = pIndex + lookAheadStep;
            }
            else
            {
                // Otherwise only the current slot decides, and an occupied slot means the queue is
                // full.
                if (get(offset) != null)
                {
                    return false;
                }
            }
        }
        // The element is stored before the index moves, so poll finds it through the non-null
        // slot.
        lazySet(offset, e);
        producerIndex.lazySet(pIndex + 1);
        return true;
    }

    @Override
    public final boolean offer(Object first, Object second)
    {
        // Not atomic: if the second offer fails, the first element stays queued.
        return offer(first) && offer(second);
    }

    @Override
    public final Object poll()
    {
        final AtomicLong consumerIndex = this.consumerIndex;
        long cIndex = consumerIndex.get();
        final int offset = this.mask & (int) cIndex;

        final Object e = get(offset);
        if (e == null)
        {
            return null;
        }

        consumerIndex.lazySet(cIndex + 1);
        lazySet(offset, null);
        return e;
    }

    @Override
    public final void clear()
    {
        while (poll() != null || !isEmpty())
        {
        }
    }

    @Override
    public final boolean isEmpty()
    {
        return this.producerIndex.get() == this.consumerIndex.get();
    }
}
