package de.cyreno.android.common.soccer.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import de.cyreno.android.common.R;

/**
 * Header view containing the title for a section with additional description data
 */
public class SectionTitleView extends LinearLayout
{
    private TextView titleView;
    private TextView subtitleView;

    private String title;
    private String subtitle;


    public SectionTitleView(Context context)
    {
        // Nothing is read from attributes here, so title and subtitle start out null and both text
        // views are hidden until a setter is called.
        super(context, null, R.attr.sectionTitleViewStyle);
        init();
    }


    public SectionTitleView(Context context, AttributeSet attrs)
    {
        this(context, attrs, R.attr.sectionTitleViewStyle);
    }


    /**
     * This constructor reads the styled title and subtitle; the two-argument form used when
     * inflating from XML passes the default style attribute on to here.
     */
    public SectionTitleView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initStyle(attrs, defStyleAttr);
        init();
    }


    protected void initStyle(AttributeSet attrs, int defStyleAttr)
    {
        final TypedArray style = getContext().obtainStyledAttributes(attrs, R.styleable.SectionTitleView, defStyleAttr, 0);

        title = style.getString(R.styleable.SectionTitleView_cfSectionTitle);
        subtitle = style.getString(R.styleable.SectionTitleView_cfSectionSubtitle);

        style.recycle();
    }


    protected void init()
    {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // The layout must provide views with ids title and subtitle, because the setters
        // dereference both without a null check.
        inflate(getContext(), R.layout.soccer_section_title, this);

        titleView = findViewById(R.id.title);
        subtitleView = findViewById(R.id.subtitle);

        // Reapplying the stored values sets visibility right after inflation, so an unset or empty
        // value hides its line.
        setTitle(title);
        setSubtitle(subtitle);
    }


    @Nullable
    public String getTitle()
    {
        return title;
    }


    /**
     * Set the title text for this section title view.
     * Also displays this title.
     *
     * @param title The new title text
     */
    public void setTitle(@Nullable String title)
    {
        this.title = title;
        titleView.setText(title);
        // An empty or null title collapses the view with GONE so it takes no space in the vertical
        // layout.
        titleView.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
    }


    @Nullable
    public String getSubtitle()
    {
        return subtitle;
    }


    /**
     * Set the subtitle text for this section title view.
     * Also displays the subtitle.
     *
     * @param subtitle The new subtitle text
     */
    public void setSubtitle(@Nullable String subtitle)
    {
        this.subtitle = subtitle;
        subtitleView.setText(subtitle);
        subtitleView.setVisibility(TextUtils.isEmpty(subtitle) ? GONE : VISIBLE);
    }

}
