// Stand-in for Spanny (com.binaryfork.spanny.Spanny): a SpannableStringBuilder that spans every
// occurrence of a text it finds.
package com.binaryfork.spanny;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

public class Spanny extends SpannableStringBuilder {

    public Spanny(CharSequence text) {
        super(text);
    }

    public Spanny findAndSpan(CharSequence textToSpan, GetSpan getSpan) {
        final String text = toString();
        final String find = textToSpan.toString();
        if (find.isEmpty()) {
            return this;
        }
        for (int start = text.indexOf(find); start >= 0; start = text.indexOf(find, start + find.length())) {
            setSpan(getSpan.getSpan(), start, start + find.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    public interface GetSpan {
        Object getSpan();
    }
}
