/*
 * FIFO of queued ads where size, offer, poll, peek, isFull and isEmpty each lock one shared
 * object. The soft limit maxSize, capped at 25, drives isFull, while offer rejects only past a
 * fixed cap of 25.
 */
package com.ixvonix.lib;

import java.util.LinkedList;
import java.util.Queue;

public class AdQueue {
    public int maxSize;
    public final Object lock;

    public final Queue<QueuedAd> queue;

    public AdQueue(int maxSize) {
        // Requested sizes above 25 are clamped, so 40 becomes 25; smaller values, including zero
        // or negatives, are kept as given.
        this.maxSize = maxSize > 25 ? 25 : maxSize;
        this.queue = new LinkedList<>();
        this.lock = new Object();
    }

    public void offer(QueuedAd ad) {
        synchronized (lock) {
            // The test uses the fixed cap, not maxSize, so offer still accepts ads while isFull is
            // true; callers that honour maxSize must check isFull first.
            if (size() <= 25) {
                queue.offer(ad);
            } else {
                Logger.warn("AppLovinSdk", "Maximum queue capacity reached - discarding ad...", null);
            }
        }
    }

    public int size() {
        synchronized (lock) {
            return queue.size();
        }
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize > 25 ? 25 : maxSize;
    }

    public boolean isFull() {
        boolean result;

        synchronized (lock) {
            result = size() >= maxSize;
        }

        return result;
    }

    public boolean isEmpty() {
        boolean result;

        synchronized (lock) {
            result = size() == 0;
        }

        return result;
    }

    public QueuedAd poll() {
        try {
            synchronized (lock) {
                // An empty queue yields null; the nested isEmpty and size calls re-enter the same
                // lock, which Java monitors allow.
                return !isEmpty() ? queue.poll() : null;
            }
        } catch (Exception ignored) {
            return null;
        }
    }

    public QueuedAd peek() {
        synchronized (lock) {
            return queue.peek();
        }
    }
}
