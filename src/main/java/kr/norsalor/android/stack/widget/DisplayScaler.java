/*
 * Static helpers that fit layouts designed for a 1280x720 canvas to the current display. initScale
 * must run first: it records density and a landscape-oriented screen size, derives one uniform
 * scale plus centring offsets, and loads the saved zoom level; until then scale is 0. scaleView
 * and the scaleViewGroup methods multiply sizes, padding, margins and text by that scale, and the
 * Scalable layouts call them once after inflation. Zoom is a separate factor built on scale and
 * stored in shared preferences. getLocationOnScreen and getTempRect hand out shared static
 * objects, so their contents last only until the next call.
 */
package kr.norsalor.android.stack.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewGroup.MarginLayoutParams;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

public final class DisplayScaler {
	
	/**
	 * Pixels per density-independent unit, copied from the display metrics.
	 */
	private static float density;
	
	/**
	 * The smaller of the width and height ratios, so the whole design canvas fits on screen.
	 */
	private static float scale;
	/**
	 * scale adjusted by zoomLevel; it equals scale at level 0.
	 */
	private static float zoomScale;
	/**
	 * Always within -10..10 after setZoomLevel.
	 */
	private static int zoomLevel;
	/**
	 * The longer screen side, whatever the orientation when initScale ran; screenHeight holds the
	 * shorter one.
	 */
	private static int screenWidth;
	private static int screenHeight;
	
	/**
	 * Half the space left over when the scaled canvas is centred, never negative.
	 */
	private static int offsetX;
	private static int offsetY;
	
	/**
	 * Shared result array for getLocationOnScreen; every call overwrites it.
	 */
	private static final int[] locationBuffer = new int[2];
	private static final float[] pointBuffer = new float[2];
	
	private static final Rect TEMP_RECT = new Rect();
	
	public static float getScale() {
		return scale;
	}
	
	/**
	 * Result is density * pixels * scale, rounded half up; e.g. density 2, scale 1, 10 gives 20.
	 */
	public static int scalePixels(final float pixels) {
		return (int) (density * pixels * scale + 0.5f);
	}
	
	/**
	 * Each positive step adds 10% and each negative step divides by a further 10%: level 3 gives
	 * scale * 1.3, level -5 gives scale / 1.5. The level is not saved here; saveZoomLevel does
	 * that.
	 */
	public static void setZoomLevel(int level) {
		if (level < -10) {
			level = -10;
		} else if (level > 10) {
			level = 10;
		}
		
		zoomLevel = level;
		
		if (level == 0) {
			zoomScale = scale;
		} else if (level > 0) {
			zoomScale = scale * (1 + level * 0.1f);
		} else {
			zoomScale = scale / (1 - level * 0.1f);
		}
	}
	
	public static void initScale(final Context context) {
		final DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		density = metrics.density;
		
		int screenWidth = metrics.widthPixels;
		int screenHeight = metrics.heightPixels;
		
		// Swapping makes the width the longer side, so the result does not depend on the
		// orientation at call time.
		if (screenHeight > screenWidth) {
			screenWidth = metrics.heightPixels;
			screenHeight = metrics.widthPixels;
		}
		DisplayScaler.screenWidth = screenWidth;
		DisplayScaler.screenHeight = screenHeight;
		
		float displayScale = 1;
		// The guard avoids dividing by zero; at density 2 displayScale is 1.
		if (metrics.density != 0) {
			displayScale = 2.0f / metrics.density;
		}
		
		float widthScale = screenWidth / 1280.0f * displayScale;
		float heightScale = screenHeight / 720.0f * displayScale;
		scale = widthScale;
		// Example: 2560x1600 at density 2 gives widthScale 2.0 and heightScale about 2.22, so
		// scale is 2.0. The scaled canvas is then 2560x1440, giving offsetX 0 and offsetY 80.
		if (heightScale < widthScale) {
			scale = heightScale;
		}
		
		final int scaledWidth = (int) (scale * 1280 / displayScale + 0.5f);
		final int scaledHeight = (int) (scale * 720 / displayScale + 0.5f);
		
		offsetX = (screenWidth - scaledWidth) / 2;
		offsetY = (screenHeight - scaledHeight) / 2;
		
		if (offsetX < 0) {
			offsetX = 0;
		}
		
		if (offsetY < 0) {
			offsetY = 0;
		}
		
		// Set the zoom
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		// This key is shared with saveZoomLevel; the default 0 means no zoom.
		final int level = prefs.getInt("preferences_block_zoom", 0);
		setZoomLevel(level);
	}

	public static void scaleView(View view) {
		scaleView(view, scale);
	}

	/**
	 * Only positive sizes change; MATCH_PARENT and WRAP_CONTENT are negative and stay as they are.
	 * Padding and margins are not touched, and a scale of 1 returns early.
	 */
	public static void scaleView(View view, float scale) {
		if (view == null || scale == 1) {
			return;
		}
		final LayoutParams layoutParams = view.getLayoutParams();
		if (layoutParams != null) {
			if (layoutParams.width > 0) {
				layoutParams.width = (int) (layoutParams.width * scale + 0.5F);
			}
			if (layoutParams.height > 0) {
				layoutParams.height = (int) (layoutParams.height * scale + 0.5F);
			}
		}
	}

	public static void scaleViewGroup(final ViewGroup viewGroup) {
		scaleViewGroup(viewGroup, scale);
	}

	public static void scaleViewGroup(final ViewGroup viewGroup, final float scale) {
		if (viewGroup == null || scale == 1) {
			return;
		}
		// Padding is rounded half up, e.g. 10px at scale 1.5 becomes 15px. The values are applied
		// by scaleViewGroupChildren.
		final int paddingLeft = (int) (viewGroup.getPaddingLeft() * scale + 0.5F);
		final int paddingRight = (int) (viewGroup.getPaddingRight() * scale + 0.5F);
		final int paddingTop = (int) (viewGroup.getPaddingTop() * scale + 0.5F);
		final int paddingBottom = (int) (viewGroup.getPaddingBottom() * scale + 0.5F);
		scaleViewGroupChildren(viewGroup, scale, paddingLeft, paddingRight, paddingTop, paddingBottom);
	}

	/**
	 * Sets the group's padding, then scales each direct child's margins, sizes, padding and text
	 * size. It does not recurse: deeper views are scaled only by nested Scalable layouts in their
	 * own onFinishInflate. Each call multiplies again, so a view must pass through here only once.
	 */
	public static void scaleViewGroupChildren(ViewGroup viewGroup, float scale, int paddingLeft, int paddingRight, int paddingTop, int paddingBottom) {
		if (viewGroup == null) {
			return;
		}
		viewGroup.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
		final int count = viewGroup.getChildCount();
		for (int i = 0; i < count; ++i) {
			final View child = viewGroup.getChildAt(i);
			final LayoutParams layoutParams = child.getLayoutParams();
			if (layoutParams != null) {
				if (layoutParams instanceof MarginLayoutParams) {
					MarginLayoutParams marginParams = (MarginLayoutParams) layoutParams;
					marginParams.leftMargin = (int) (marginParams.leftMargin * scale + 0.5F);
					marginParams.rightMargin = (int) (marginParams.rightMargin * scale + 0.5F);
					marginParams.topMargin = (int) (marginParams.topMargin * scale + 0.5F);
					marginParams.bottomMargin = (int) (marginParams.bottomMargin * scale + 0.5F);
				}
				if (child instanceof ImageView) {
					final Drawable drawable = ((ImageView) child).getDrawable();
					if (drawable instanceof BitmapDrawable) {
						final Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
						// For a bitmap-backed ImageView, WRAP_CONTENT becomes a fixed size equal
						// to the bitmap's pixel size times scale; e.g. a 100px-wide bitmap at
						// scale 0.75 gets width 75.
						if (layoutParams.width == LayoutParams.WRAP_CONTENT) {
							layoutParams.width = (int) (bitmap.getWidth() * scale + 0.5F);
						} else if (layoutParams.width > 0) {
							layoutParams.width = (int) (layoutParams.width * scale + 0.5F);
						}
						if (layoutParams.height == LayoutParams.WRAP_CONTENT) {
							layoutParams.height = (int) (bitmap.getHeight() * scale + 0.5F);
						} else if (layoutParams.height > 0) {
							layoutParams.height = (int) (layoutParams.height * scale + 0.5F);
						}
					} else {
						if (layoutParams.width > 0) {
							layoutParams.width = (int) (layoutParams.width * scale + 0.5F);
						}
						if (layoutParams.height > 0) {
							layoutParams.height = (int) (layoutParams.height * scale + 0.5F);
						}
					}
				} else {
					if (layoutParams.width > 0) {
						layoutParams.width = (int) (layoutParams.width * scale + 0.5F);
					}
					if (layoutParams.height > 0) {
						layoutParams.height = (int) (layoutParams.height * scale + 0.5F);
					}
				}
			}
			// ScalableView children scale their own padding in onFinishInflate, so scaling it here
			// as well would apply the factor twice.
			if (!(child instanceof ScalableView)) {
				paddingLeft = (int) (child.getPaddingLeft() * scale + 0.5F);
				paddingRight = (int) (child.getPaddingRight() * scale + 0.5F);
				paddingTop = (int) (child.getPaddingTop() * scale + 0.5F);
				paddingBottom = (int) (child.getPaddingBottom() * scale + 0.5F);
				child.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
			}
			if (child instanceof TextView) {
				TextView textView = (TextView) child;
				// The pixel text size is multiplied directly, e.g. 24px at scale 1.5 becomes 36px,
				// and compound drawable padding scales with it.
				textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getTextSize() * scale);
				int compoundDrawablePadding = (int) (textView.getCompoundDrawablePadding() * scale + 0.5F);
				textView.setCompoundDrawablePadding(compoundDrawablePadding);
			}
		}
	}

	public static int getScreenWidth() {
		return screenWidth;
	}

	/**
	 * commit writes synchronously, under the same key that initScale reads.
	 */
	public static void saveZoomLevel(Context context) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		Editor editor = prefs.edit();
		editor.putInt("preferences_block_zoom", zoomLevel);
		editor.commit();
	}

	/**
	 * Maps the view's origin through its own matrix, then through each ancestor's scroll, matrix
	 * and position until the parent is no longer a View. Transforms such as scaling and rotation
	 * are therefore included. A null view yields {-1, -1}, and the shared array is always
	 * returned.
	 */
	public static int[] getLocationOnScreen(View view) {
		final int output[] = locationBuffer;
		final float input[] = pointBuffer;
		if (view != null) {
			input[1] = 0;
			input[0] = 0; // Use [0, 0] as the default point to be mapped
			
			final Matrix currentMatrix = view.getMatrix(); // Get the view's own
															// matrix
			currentMatrix.mapPoints(input); // Apply view's own matrix to the
											// default point
			input[0] += view.getLeft(); // Apply view offsets inside its parent
			input[1] += view.getTop();
			
			ViewParent parent = view.getParent(); // Next, adjust the point for
			while (parent instanceof View) { // every parent up the hierarchy
				final View parentView = (View) parent;
				input[0] -= parentView.getScrollX(); // Applies parent's scroll
				input[1] -= parentView.getScrollY();
				parentView.getMatrix().mapPoints(input); // Applies parent's
															// matrix
				input[0] += parentView.getLeft(); // Applies parent's position
													// inside its own parent
				input[1] += parentView.getTop();
				parent = parentView.getParent(); // Gets ready for the next
													// round
			}
			
			output[0] = (int) (input[0] + 0.5f);
			output[1] = (int) (input[1] + 0.5f);	
		} else {
			output[0] = output[1] = -1;
		}
		return output;
	}

	public static int getScreenHeight() {
		return screenHeight;
	}

	public static float getZoomScale() {
		return zoomScale;
	}

	public static int getZoomLevel() {
		return zoomLevel;
	}

	/**
	 * Every caller gets the same instance, and whoever uses it next overwrites its contents.
	 */
	public static Rect getTempRect() {
		return TEMP_RECT;
	}
}
