/*
 * Unbounded single-producer, single-consumer queue built from chained AtomicReferenceArrays of
 * equal size, each with one extra slot past the masked range that holds the link to the next
 * array. When the producer finds its array full, it allocates a new one, writes the element at the
 * same offset there, links it and leaves JUMP_MARKER in the old slot. The consumer, on meeting the
 * marker, switches to the linked array and reads the same offset. Indexes keep counting across
 * arrays, so one mask serves all of them.
 */
package queue;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReferenceArray;

public final class UnboundedSpscQueue implements io.reactivex.internal.fuseable.SimplePlainQueue<Object>
{
    public static final int MAX_LOOKAHEAD_STEP = Integer.getInteger("jctools.spsc.max.lookahead.step", 4096);

    // Placed in a slot whose element was written to the next linked buffer
    public static final Object JUMP_MARKER = new Object();

    public final AtomicLong producerIndex = new AtomicLong();
    public final AtomicLong consumerIndex = new AtomicLong();

    public AtomicReferenceArray producerBuffer;
    public final int producerMask;
    public final int lookAheadStep;
    public AtomicReferenceArray consumerBuffer;
    public final int consumerMask;
    public long producerLimit;

    public UnboundedSpscQueue(int capacity)
    {
        capacity = Math.max(8, capacity);
        // Example: capacity 10 rounds to 16, giving an array of 17 with the link slot, mask 15,
        // lookAheadStep 4 and a first producerLimit of 14.
        final int actualCapacity = (1 << 32 - Integer.numberOfLeadingZeros(capacity - 1));
        AtomicReferenceArray buffer = new AtomicReferenceArray(actualCapacity + 1);
        this.producerBuffer = buffer;
        this.producerMask = actualCapacity - 1;
        this.lookAheadStep = Math.min(actualCapacity / 4, MAX_LOOKAHEAD_STEP);
        this.consumerBuffer = buffer;
        this.consumerMask = producerMask;
        producerLimit = actualCapacity - 2;
        producerIndex.lazySet(0);
    }

    @Override
    public final boolean offer(Object value)
    {
        if (value == null)
            throw new NullPointerException("Null is not a valid element");

        AtomicReferenceArray buffer = this.producerBuffer;
        final AtomicLong producerIndex = this.producerIndex;
        final long pIndex = producerIndex.get();
        final int mask = this.producerMask;
        int offset = (int) pIndex & mask;
        // Below the limit the slot is known to be free, so the write needs no check.
        if (pIndex < producerLimit)
        {
            buffer.lazySet(offset, value);
            producerIndex.lazySet(pIndex + 1);
            return true;
        }

        long lookAheadIndex = pIndex + lookAheadStep;
        int lookAheadElementOffset = (int) lookAheadIndex & mask;
        if (buffer.get(lookAheadElementOffset) == null)
        {
            // The limit stops one short of the slot found free.
            producerLimit = lookAheadIndex - 1;
            buffer.lazySet(offset, value);
            producerIndex.lazySet(pIndex + 1);
        }
        else
        {
            // A free next slot is enough for this one element, but the limit stays where it is, so
            // the next offer checks again.
            long nextPIndex = pIndex + 1;
            int nextOffset = (int) nextPIndex & mask;
            if (buffer.get(nextOffset) == null)
            {
                buffer.lazySet(offset, value);
                producerIndex.lazySet(nextPIndex);
            }
            else
            {
                // The new array has the same length, link slot included, so the unchanged mask
                // fits it.
                int length = buffer.length();
                final AtomicReferenceArray newBuffer = new AtomicReferenceArray(length);

                // The element goes to the same offset in the new array, and the link is stored
                // before JUMP_MARKER because the consumer reads the link slot as soon as it meets
                // the marker.
                this.producerBuffer = newBuffer;

                // try to avoid immediately hitting the limit again
                producerLimit = (pIndex + mask - 1);

                // write the value into the new buffer
                newBuffer.lazySet(offset, value);

                // link the buffers
                buffer.lazySet(buffer.length() - 1, newBuffer);

                // mark the old slot so the consumer moves on to the new buffer
                buffer.lazySet(offset, JUMP_MARKER);

                // post the next producer index.
                producerIndex.lazySet(nextPIndex);
            }
        }
        return true;
    }

    @Override
    public final boolean offer(Object first, Object second)
    {
        // offer here only returns true or throws on null, so first stays queued if second is null.
        return offer(first) && offer(second);
    }

    @Override
    public final Object poll()
    {
        AtomicReferenceArray buffer = this.consumerBuffer;
        final AtomicLong consumerIndex = this.consumerIndex;
        final long cIndex = consumerIndex.get();
        final int mask = this.consumerMask;
        int offset = (int) cIndex & mask;
        // null means empty; JUMP_MARKER means the element at this index was written to the next
        // array.
        Object value = buffer.get(offset);

        boolean isNextBuffer = value == JUMP_MARKER;
        if (value != null && !isNextBuffer)
        {
            buffer.lazySet(offset, null);
            consumerIndex.lazySet(cIndex + 1);
            return value;
        }
        else if (isNextBuffer)
        {
            // mask + 1 equals length - 1, the link slot.
            int nextProducerBufferOffset = mask + 1;
            AtomicReferenceArray newBuffer = (AtomicReferenceArray) buffer.get(nextProducerBufferOffset);

            // Clearing the link drops the old array's reference to the new one once the consumer
            // has moved on.
            buffer.lazySet(nextProducerBufferOffset, null);
            consumerBuffer = newBuffer;
            value = newBuffer.get(offset);

            // If the new array's slot is still null, null is returned and the index stays put,
            // while consumerBuffer already points at the new array.
            if (value != null)
            {
                newBuffer.lazySet(offset, null);
                consumerIndex.lazySet(cIndex + 1);
            }
        }
        return value;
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
