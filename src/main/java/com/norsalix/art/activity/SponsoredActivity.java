/*
 * Full-screen form of the promote dialog. It logs its creation, shows the sponsored_content string
 * in the Exo2-Regular font, and wires the install and close views to SponsoredClickListener with
 * types 0 and 1.
 */
package com.norsalix.art.activity;

import android.os.Bundle;
import android.text.Html;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvonix.lib.AnalyticsLogger;
import com.ixvonix.lib.BaseActivity;
import com.ixvonix.lib.FontLoader;
import kotlin.jvm.internal.Intrinsics;
import com.norsalix.art.coloring.color.number.paint.warrior.R;

public final class SponsoredActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        AnalyticsLogger.logEvent("SponsoredActivity_onCreate", null);
        setContentView(R.layout.activity_sponsored);
        ((Button) findViewById(R.id.btn_install)).setOnClickListener(new SponsoredClickListener(0, this));
        ((ImageView) findViewById(R.id.iv_close)).setOnClickListener(new SponsoredClickListener(1, this));
        TextView textView = (TextView) findViewById(R.id.tv_content);
        Intrinsics.checkNotNullExpressionValue(textView, "content");
        // Html.fromHtml renders the string resource's markup as styled text instead of showing the
        // tags.
        textView.setText(Html.fromHtml(getString(R.string.sponsored_content)));
        FontLoader fontLoader = FontLoader.INSTANCE;
        textView.setTypeface(FontLoader.getTypeface(this, "Exo2-Regular.ttf"));
    }
}
