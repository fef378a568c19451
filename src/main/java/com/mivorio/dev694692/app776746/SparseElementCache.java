package com.mivorio.dev694692.app776746;

import java.util.Arrays;

/**
 * Implements a sparse cache for elements of type <T>.
 * @param <T> The type of element to hold in the cache
 */
public abstract class SparseElementCache<T> {

    // arrays grow in multiples of this size
    private int chunkSize = 16;
    // largest size that is stored by direct position; larger caches use sparse slots
    private int maxDirectSize = 64;

    private int size;
    private int[] positions;
    private T[] elements;

    public final T get(int position) {
        // Called with the current capacity and size, so this can only allocate the first array. It
        // never grows an existing one.
        ensureCapacity(elements != null ? elements.length : chunkSize, size);
        if (elements != null) {
            if (elements.length >= size) {
                // direct storage by position
                if (elements[position] == null) {
                    elements[position] = createElement();
                }
                return elements[position];
            } else {
                // not enough elements to directly index by position
                int idx = position % elements.length;
                if (elements[idx] != null) {
                    // The occupant is released unless positions records that it already serves
                    // this position.
                    if (positions == null || positions[idx] != position) {
                        releaseElement(elements[idx]);
                    }
                } else {
                    elements[idx] = createElement();
                }
                if (positions != null) {
                    positions[idx] = position;
                }
                return elements[idx];
            }
        }
        return null;
    }

    protected abstract T[] newArray(int size);

    protected abstract T createElement();

    protected abstract void releaseElement(T element);

    public final void ensureCapacity(int newTotalCount, int newSize) {
        // check if we need to resize existing array
        if (elements != null && newTotalCount > elements.length) {

            // determine the new array size as a multiple of the chunk size
            int newElementCount = chunkSize * (newTotalCount / chunkSize + 1);

            // if the cache is in sparse mode, then expand this way
            if (positions != null) {

                if (elements != null && elements.length >= positions.length) {
                    T[] newElements = newArray(newElementCount);
                    int[] newPositions = new int[newElementCount];
                    // -1 marks a slot that holds no position.
                    Arrays.fill(newPositions, -1);

                    for (int i = 0; i < positions.length; ++i) {
                        if (positions[i] != -1) {
                            // Entries are remapped by the new length, so an element's slot can
                            // change on growth.
                            int newIdx = positions[i] % newElementCount;
                            newElements[newIdx] = elements[i];
                            newPositions[newIdx] = positions[i];
                        } else if (elements[i] != null) {
                            // Elements in slots that hold no position are released instead of
                            // being carried over.
                            releaseElement(elements[i]);
                        }
                    }

                    elements = newElements;
                    positions = newPositions;
                } else {
                    // positions must never be longer than elements.
                    throw new IllegalStateException("positions.length > elements.length");
                }
            } else if (elements != null) {
                // direct mode: copy into a larger array
                T[] newElements = newArray(newElementCount);
                // Direct mode keeps each element at its own position index, so a plain copy keeps
                // every index valid.
                System.arraycopy(elements, 0, newElements, 0, elements.length);
                elements = newElements;
            }
        }

        if (elements == null) {
            // if the cache is currently null, then start a new array
            if (newSize <= maxDirectSize) {
                // small enough to index directly by position
                elements = newArray(newSize);
                positions = null;
            } else {
                // too large for direct indexing, so use sparse slots
                int newCount = Math.max(newTotalCount, chunkSize);
                elements = newArray(newCount);
                positions = new int[newCount];
                Arrays.fill(positions, -1);
            }
        }

        // size is updated even when no array changed.
        size = newSize;
    }

}
