package models;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

public class Drawable_lib {
	// change the drawable to a color filtered drawable
	public Drawable color_change(int drawable, String color, Context context) {
		final Drawable upArrow = ContextCompat.getDrawable(context, drawable).mutate();
		// SRC_ATOP replaces the drawable's colour while keeping its alpha shape; mutate keeps the
		// tint off the state shared with other uses of the same resource.
		upArrow.setColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_ATOP);
		return upArrow;
	}
}
