// Stand-in for Google Mobile Ads' MediaView: an empty FrameLayout (usable in layouts) keeping its scale type.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class MediaView extends FrameLayout {
    private ImageView.ScaleType imageScaleType;

    public MediaView(Context context) { this(context, null); }
    public MediaView(Context context, AttributeSet attrs) { super(context, attrs); }

    public ImageView.ScaleType getImageScaleType() { return imageScaleType; }
    public void setImageScaleType(ImageView.ScaleType scaleType) { imageScaleType = scaleType; }
}
