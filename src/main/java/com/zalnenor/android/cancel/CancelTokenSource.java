package com.zalnenor.android.cancel;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * cancelAll invalidates all tokens which were created for this CancelTokenSource using {@link #newToken()}.
 * It does not affect tokens created from other CancelTokenSource instances.
 * <p><u>Example:</u></p>
 * <code>
 * final CancelTokenSource tokenSource = new CancelTokenSource();<br/>
 * final CancelToken token1 = tokenSource.newToken();<br/>
 * final CancelToken token2 = tokenSource.newToken();<br/>
 * <br/>
 * token1.isValid() == true<br/>
 * token2.isValid() == true<br/>
 * tokenSource.cancelAll();<br/>
 * token1.isValid() == false<br/>
 * token2.isValid() == false<br/>
 * <br/>
 * final CancelToken token3 = tokenSource.newToken();<br/>
 * <br/>
 * token1.isValid() == false<br/>
 * token2.isValid() == false <br/>
 * token3.isValid() == true<br/>
 * </code>
 */
public final class CancelTokenSource {

    /**
     * Tokens compare their own number against this counter, so any increment invalidates every
     * token issued before it.
     */
    final AtomicInteger generation = new AtomicInteger(0);

    public synchronized CancelToken newToken() {
        // Reading without incrementing gives the new token the current generation, so it stays
        // valid until the next cancelAll.
        return new GenerationToken(generation.get());
    }

    /**
     * cancels all tokens which are currently known by this source
     */
    public void cancelAll() {
        // Moves the counter past every issued generation; tokens from newToken after this call are
        // unaffected.
        generation.incrementAndGet();
    }

    /**
     * Valid only while its generation is still the source's current one and it has not been
     * cancelled directly.
     */
    final class GenerationToken extends BaseCancelToken {
        private int generation;

        public GenerationToken(int generation) {
            super(null);
            this.generation = generation;
        }

        @Override
        public final boolean isValid() {
            // Only cancelAll bumps the counter, so creating a new token leaves older tokens from
            // this source valid.
            if (generation != CancelTokenSource.this.generation.get()) return false;
            return super.isValid();
        }
    }
}
