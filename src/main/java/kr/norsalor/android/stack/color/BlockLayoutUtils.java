/*
 * Hands out Android color filters and colors for bricks, indexed by brick type 0 to 9, plus a few
 * fixed state filters. Every filter is a PorterDuff SRC_ATOP filter built on first request and
 * cached in a static field or array slot, so callers share one instance per type. Type-based
 * getters return null (or 0 for colors) outside the table range, and the Brick overloads forward
 * brick.getType(). clearCache drops every cached filter and the palette, so the next getter call
 * rebuilds them from the constant tables.
 */
package kr.norsalor.android.stack.color;

import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import org.prisarex.core.Brick;

public final class BlockLayoutUtils {

	/**
	 * Builds the default palette only when none is set: on first use, after clearCache, or after
	 * setPalette(null). An array passed to setPalette is returned as is instead.
	 */
	public static int[] getPalette() {
		if (palette == null) {
			final int[] colors = new int[10];
			colors[0] = 16711680;
			colors[1] = 16744192;
			colors[2] = 16776960;
			colors[3] = 65280;
			colors[4] = 65535;
			colors[5] = 255;
			colors[6] = 8388863;
			colors[7] = 16711935;
			colors[8] = 16777215;

			palette = colors;
		}
		return palette;
	}

	/**
	 * Lazy caches with one slot per brick type; slot i is filled from index i of filterColorsA,
	 * filterColorsB and filterColorsC respectively.
	 */
	private static final ColorFilter[] colorFilters = new ColorFilter[10];
	private static final ColorFilter[] highlightFilters = new ColorFilter[10];
	private static final ColorFilter[] dimmedFilters = new ColorFilter[10];

	private static final int[] baseColors = new int[] { -9075014, -6980676, -5344846,
		-10050623, -11035258, -8475559, -4086435, -4943256, -3698853, -8231011 };

	/** 對應每種顏色的濾鏡顏色 */
	private static final int[] filterColorsA = new int[] { -2142606124, -2138417705, -2135211325,
		-2144557598, -2146526612, -2141407470, -2132694758, -2134342864, -2131854058, -2140983911 };

	/** 對應每種顏色的高亮濾鏡顏色 */
	private static final int[] filterColorsB = new int[] { -2145044886, -2142950805, -2141380255,
		-2146020751, -2147005130, -2144445687, -2140122099, -2140913384, -2139668981, -2144266676 };

	/** 對應每種顏色的近似色濾鏡顏色 */
	private static final int[] filterColorsC = new int[] { -2136623382, -2134529301, -2132958751,
		-2137599247, -2138583626, -2136024183, -2131700595, -2132491880, -2131247477, -2135845172 };

	/** 對應每種顏色的淡色的顏色 */
	private static final int[] dimColors = new int[] { -4537379, -3490338, -2639655,
		-4992544, -5517629, -4204884, -2043218, -2438732, -1849427, -4082738 };

	/**
	 * For type 3 the first call creates a filter from filterColorsA[3] and stores it, and later
	 * calls return that same object until clearCache. Type -1 or 10 yields null.
	 */
	public final static ColorFilter getColorFilter(int type) {
		if (type >= 0 && type < colorFilters.length) {
			if (colorFilters[type] == null) {
				colorFilters[type] = new PorterDuffColorFilter(filterColorsA[type],
						PorterDuff.Mode.SRC_ATOP);
			}
			return colorFilters[type];
		}
		return null;
	}

	/**
	 * A null brick yields null, as does a brick whose type lies outside 0 to 9.
	 */
	public final static ColorFilter getColorFilter(Brick brick) {
		return brick == null ? null : getColorFilter(brick.getType());
	}

	/**
	 * After this call every getter allocates a fresh filter, so objects handed out earlier stay
	 * usable but are no longer shared with new callers.
	 */
	public final static void clearCache() {
		for (int i = 0, len = colorFilters.length; i < len; ++i) {
			colorFilters[i] = null;
		}
		for (int i = 0, len = highlightFilters.length; i < len; ++i) {
			highlightFilters[i] = null;
		}
		for (int i = 0, len = dimmedFilters.length; i < len; ++i) {
			dimmedFilters[i] = null;
		}
		shadowFilter = null;
		focusFilter = null;

		spareFilter = null;
		disabledFilter = null;
		selectedFilter = null;
		hoverFilter = null;

		palette = null;
	}

	private static int[] palette;

	/**
	 * 重新設置調色板
	 *
	 * @param colors
	 */
	public final static void setPalette(int[] colors) {
		// The array is kept by reference, not copied, and its length is not checked against the
		// ten brick types.
		palette = colors;
	}

	private static ColorFilter shadowFilter;

	public final static ColorFilter getShadowFilter() {
		if (shadowFilter == null) {
			shadowFilter = new PorterDuffColorFilter(0x60000000, PorterDuff.Mode.SRC_ATOP);
		}
		return shadowFilter;
	}

	public final static ColorFilter getHighlightFilter(int type) {
		if (type >= 0 && type < highlightFilters.length) {
			if (highlightFilters[type] == null) {
				highlightFilters[type] = new PorterDuffColorFilter(filterColorsB[type],
						PorterDuff.Mode.SRC_ATOP);
			}
			return highlightFilters[type];
		}
		return null;
	}

	public final static ColorFilter getHighlightFilter(Brick brick) {
		return brick == null ? null : getHighlightFilter(brick.getType());
	}

	private static ColorFilter focusFilter;

	public final static ColorFilter getFocusFilter() {
		if (focusFilter == null) {
			focusFilter = new PorterDuffColorFilter(0x80B2B2B2, PorterDuff.Mode.SRC_ATOP);
		}
		return focusFilter;
	}

	public final static ColorFilter getDimmedFilter(int type) {
		if (type >= 0 && type < dimmedFilters.length) {
			if (dimmedFilters[type] == null) {
				dimmedFilters[type] = new PorterDuffColorFilter(filterColorsC[type],
						PorterDuff.Mode.SRC_ATOP);
			}
			return dimmedFilters[type];
		}
		return null;
	}

	public final static ColorFilter getDimmedFilter(Brick brick) {
		return brick == null ? null : getDimmedFilter(brick.getType());
	}

	/**
	 * Returns 0 rather than null for a type outside the table, so callers cannot tell an unknown
	 * type from a color whose value is 0.
	 */
	public final static int getDimColor(int type) {
		return type >= 0 && type < dimColors.length ? dimColors[type] : 0;
	}

	public final static int getDimColor(Brick brick) {
		return brick == null ? 0 : getDimColor(brick.getType());
	}

	private static ColorFilter spareFilter;
	private static ColorFilter disabledFilter;
	private static ColorFilter selectedFilter;
	private static ColorFilter hoverFilter;

	/**
	 * Like the other fixed-state filters, this one instance is shared by all bricks, whatever
	 * their type.
	 */
	public final static ColorFilter getDisabledFilter() {
		if (disabledFilter == null) {
			disabledFilter = new PorterDuffColorFilter(0x40FFFFFF, PorterDuff.Mode.SRC_ATOP);
		}
		return disabledFilter;
	}

	public final static ColorFilter getSelectedFilter() {
		if (selectedFilter == null) {
			selectedFilter = new PorterDuffColorFilter(0xFF999999, PorterDuff.Mode.SRC_ATOP);
		}
		return selectedFilter;
	}

	public final static ColorFilter getHoverFilter() {
		if (hoverFilter == null) {
			hoverFilter = new PorterDuffColorFilter(0x60FF0000, PorterDuff.Mode.SRC_ATOP);
		}
		return hoverFilter;
	}

}
