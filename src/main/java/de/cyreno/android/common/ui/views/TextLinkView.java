package de.cyreno.android.common.ui.views;

import android.content.Context;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import de.cyreno.android.api.models.TextLink;

import java.util.regex.Pattern;

/***
 * Note: {@link TextLink}s need to be set via {@link #setTextLinks(TextLink[])}
 */
public class TextLinkView extends AppCompatTextView
{
	private @Nullable TextLink[] textLinks;
	private CharSequence originalSequence;
	
	private boolean updating = false;
	
	
	public TextLinkView(final Context context)
	{
		super(context);
	}
	
	public TextLinkView(final Context context, @Nullable final AttributeSet attrs)
	{
		super(context, attrs);
	}
	
	public TextLinkView(final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
	}
	
	
	public void setTextLinks(@Nullable final TextLink[] textLinks)
	{
		this.textLinks = textLinks;
		updateLinks();
	}
	
	
	@Override
	public void setText(final CharSequence text, final TextView.BufferType type)
	{
		// The text before any linkify is stored so that it can be restored when the links are
		// cleared.
		if(!updating)
		{
			originalSequence = text;
		}
		super.setText(text, type);
		// Linkify calls setText internally; the updating flag stops that call from starting
		// another pass.
		updateLinks();
	}
	
	private void updateLinks()
	{
		// prevent recursion, as setText leads to more calls of setText and updateLinks
		if(updating)
		{
			return;
		}
		updating = true;
		
		if(this.textLinks == null || this.textLinks.length == 0)
		{
			// no link at all -> just reset to original text
			setText(originalSequence);
		}
		else
		{
			// add some links
			for(final TextLink link : textLinks)
			{
				// The link text is quoted, so regex characters in it match literally; every
				// occurrence of it is linked to the same URL.
				final Pattern pattern = Pattern.compile(Pattern.quote(link.getText()));
				Linkify.addLinks(this, pattern, null, null, (match, url) -> link.getUrl());
			}
		}
		
		updating = false;
	}
}
