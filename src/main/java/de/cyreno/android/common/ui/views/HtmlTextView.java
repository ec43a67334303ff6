/*
 * TextView that parses every text it is given as HTML and shows the result as spannable text,
 * whatever buffer type the caller requested.
 */
package de.cyreno.android.common.ui.views;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.TextView;

public class HtmlTextView extends TextView {

    public HtmlTextView(Context context) {
        super(context);
    }

    public HtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

	public HtmlTextView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
	}

	@Override
    public void setText(CharSequence text, BufferType type) {
		// From API 24 the flag-taking fromHtml is used in legacy mode, while older versions use
		// the single-argument form. Either way the text goes through toString() first, so existing
		// spans are dropped.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
			super.setText(Html.fromHtml(text.toString(), Html.FROM_HTML_MODE_LEGACY), BufferType.SPANNABLE);
		else
			super.setText(Html.fromHtml(text.toString()), BufferType.SPANNABLE);
    }
}
