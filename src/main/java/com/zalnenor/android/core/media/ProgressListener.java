/*
 * Receives progress values through accept, plus a finish call that carries no value.
 */
package com.zalnenor.android.core.media;

import com.zalnenor.android.functional.Consumer2;

interface ProgressListener extends Consumer2<ProgressTracker.Progress> {
  void finish();
}
