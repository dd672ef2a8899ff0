/*
 * Loads the regular and bold fonts from assets in onCreate for subclasses to apply, and closes a
 * screen with the back slide animation.
 */
package module.base;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.cg.cutmirchi.R;

/**
 * Base of the static text screens: the two fonts and the animated close.
 */
public class ActivityBaseSeco extends AppCompatActivity {

    protected Typeface typeface;
    protected Typeface typefaceBold;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        typeface = Typeface.createFromAsset(getAssets(), getString(R.string.plus_font));
        typefaceBold = Typeface.createFromAsset(getAssets(), getString(R.string.plus_font_bold));
    }

    public void finishActivity() {
        finish();
        // Must come right after finish() to replace the default closing transition with the back
        // slide animations.
        overridePendingTransition(R.anim.back_slide_in, R.anim.back_slide_out);
    }
}
