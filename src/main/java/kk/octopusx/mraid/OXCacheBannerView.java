/*
 * Subclasses MraidBannerView without adding behavior, only forwarding the standard view
 * constructors to it.
 */
package kk.octopusx.mraid;

import android.content.Context;
import android.util.AttributeSet;

import com.ixvonix.lib.MraidBannerView;

public class OXCacheBannerView extends MraidBannerView {
    public OXCacheBannerView(Context context) {
        super(context);
    }

    /**
     * Android layout inflation calls this two-argument constructor, so it must remain for the view
     * to be declared in XML.
     */
    public OXCacheBannerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public OXCacheBannerView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }
}
