/*
 * Timer callback for CountdownTimer. It increments the shared count, then posts onFinish once
 * count reaches maxCount; otherwise it posts onTick and schedules the next delay.
 */
package com.zalnenor.android.util;

final class CountdownTick implements Runnable {

    private final CountdownTimer owner;

    private CountdownTick(CountdownTimer owner) {
        this.owner = owner;
    }

    public static Runnable create(CountdownTimer owner) {
        return new CountdownTick(owner);
    }

    @Override
    public final void run() {
        if (++owner.count >= owner.maxCount) {
            owner.handler.post(owner.onFinish);
            return;
        }
        owner.handler.post(owner.onTick);
        owner.scheduleNext();
    }
}
