/*
 * Twitter login button styled in code instead of XML. Each of the three constructors calls init,
 * which sets the Twitter icon on the left, the button background, white "Connect Twitter Account"
 * text in the bold font, and a text size and side padding both taken from the lg_20 dimension. In
 * the layout editor preview the styling is skipped.
 */
package models;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.twitter.sdk.android.core.identity.TwitterLoginButton;

import in.lorvevex.stormit.R;

public class CustomTwitterLoginButton extends TwitterLoginButton {
	public CustomTwitterLoginButton(Context context) {
		super(context);
		init();
	}

	public CustomTwitterLoginButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public CustomTwitterLoginButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		if (!isInEditMode()) {
			setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getActivity(),R.mipmap.ic_twitter), null, null, null);
			setCompoundDrawablePadding(0);
			setBackgroundResource(R.drawable.button_background);
			// getDimension returns pixels, so the size is given in pixels.
			setTextSize(TypedValue.COMPLEX_UNIT_PX, (getActivity().getResources().getDimension(R.dimen.lg_20)));
			// Horizontal padding only, rounded from the same pixel dimension as the text size; top
			// and bottom padding are zero.
			setPadding(Math.round(getActivity().getResources().getDimension(R.dimen.lg_20)),0,Math.round(getActivity().getResources().getDimension(R.dimen.lg_20)),0);
			setText("Connect Twitter Account");
			setTextColor(ContextCompat.getColor(getActivity(),R.color.white));
			setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/din_alternatebold.ttf"),Typeface.NORMAL);
		}
	}
}
