/*
 * Makes a blurred, downscaled snapshot of an activity's window. The decor view is drawn into a
 * bitmap at one eighth size, then blurred in place and returned. Up to API 16, a stack blur of
 * radius 10 runs a horizontal pass into per-channel arrays and then a vertical pass back into the
 * pixels. Newer versions use the RenderScript blur intrinsic at radius 25.
 */
package kr.norsalor.android.stack.image;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.View;

public final class BlurHelper {
	/**
	 * Each side shrinks to one eighth, so the blur works on 1/64 of the pixels.
	 */
	final private static float DOWNSCALE_RATIO = 0.125f; 
	public static Bitmap captureBlurred(Activity activity) {
		Bitmap bitmap;
		View view = activity.getWindow().getDecorView();
		
		// A 1080x1920 window gives a 135x240 bitmap. A window not laid out yet (a dialog that Android
		// re-creates with its activity) gives at least 1x1, as a bitmap cannot be empty.
		int scaledWidth = Math.max(1, (int) (view.getWidth() * DOWNSCALE_RATIO + 0.5f));
		int scaledHeight = Math.max(1, (int) (view.getHeight() * DOWNSCALE_RATIO + 0.5f));
		
		bitmap = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		// Scales drawing by the same ratio so the whole view fits into the small bitmap.
		canvas.scale(DOWNSCALE_RATIO, DOWNSCALE_RATIO);
		view.draw(canvas);
		
		if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
			// Based on StackBlur algorithm.
			int radius = 10;
			int width = scaledWidth;
			int height = scaledHeight;
			int[] pixels = new int[width * height];
			bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
			
			int widthMinus1 = width - 1;
			int heightMinus1 = height - 1;
			int size = width * height;
			int r1 = radius + 1;
			// With radius 10, r1 is 11 and divisor 21 is the window width. divSum 121 is the sum
			// of the triangle weights 1..11..1, which equals r1 squared.
			int divisor = radius + r1;
			int divSum = r1 * r1;

			int redSum, greenSum, blueSum, x, y, i, yp, yi, yw;
			int p1, p2;

			int[] r = new int[size]; // Red
			int[] g = new int[size]; // Green
			int[] b = new int[size]; // Blue
			// Clamped indices of the pixels entering the stack.
			int[] wa = new int[Math.max(width, height)];

			// Lookup table that divides a weighted sum by 121; the largest possible sum, 255 ×
			// 121, stays within it.
			int[] dv = new int[256 * divSum];
			for (i = 0; i < dv.length; i++) {
				dv[i] = i / divSum;
			}

			// Circular buffer holding the window's 21 pixels as RGB, with stackPointer marking its
			// centre.
			int[][] stack = new int[divisor][3];

			int stackPointer;
			int stackStart;
			int sir[];
			int rbs;
			int routsum, goutsum, boutsum;
			int rinsum, ginsum, binsum;

			yw = yi = 0;

			// Horizontal blurring.
			for (y = 0; y < height; y++) {
				redSum = greenSum = blueSum = routsum = goutsum = boutsum = rinsum = ginsum = binsum = 0;

				// Seeds the window for the row's first pixel and repeats the edge pixel for
				// positions left of 0. Pixels up to the centre go into the outgoing sums and the
				// rest into the incoming sums.
				for (i = -radius; i <= radius; i++) {
					p1 = pixels[yi + Math.min(widthMinus1, Math.max(i, 0))];
					sir = stack[i + radius];
					sir[0] = (p1 & 0xff0000) >> 16;
					sir[1] = (p1 & 0x00ff00) >> 8;
					sir[2] = (p1 & 0x0000ff);
					rbs = r1 - Math.abs(i);
					redSum += sir[0] * rbs;
					greenSum += sir[1] * rbs;
					blueSum += sir[2] * rbs;
					if (i > 0) {
						rinsum += sir[0];
						ginsum += sir[1];
						binsum += sir[2];
					} else {
						routsum += sir[0];
						goutsum += sir[1];
						boutsum += sir[2];
					}
				}
				stackPointer = radius;

				for (x = 0; x < width; x++) {
					r[yi] = dv[redSum];
					g[yi] = dv[greenSum];
					b[yi] = dv[blueSum];
					// Slide step. Subtracting the outgoing half lowers every weight by one, the
					// leftmost pixel is replaced by the pixel r1 ahead, and adding the incoming
					// half back centres the triangle weights on the next pixel.
					redSum -= routsum;
					greenSum -= goutsum;
					blueSum -= boutsum;

					stackStart = stackPointer - radius + divisor;
					sir = stack[stackStart % divisor];

					routsum -= sir[0];
					goutsum -= sir[1];
					boutsum -= sir[2];

					if (y == 0) {
						// Clamped index of the pixel entering the window, worked out on the first
						// row and reused for the others: with width 135, x 130 gives 134.
						wa[x] = Math.min(x + radius + 1, widthMinus1);
					}
					p1 = pixels[yw + wa[x]];

					sir[0] = (p1 & 0xff0000) >> 16;
					sir[1] = (p1 & 0x00ff00) >> 8;
					sir[2] = (p1 & 0x0000ff);

					rinsum += sir[0];
					ginsum += sir[1];
					binsum += sir[2];

					redSum += rinsum;
					greenSum += ginsum;
					blueSum += binsum;

					stackPointer = (stackPointer + 1) % divisor;
					// The new centre pixel moves from the incoming half to the outgoing half.
					sir = stack[(stackPointer) % divisor];

					routsum += sir[0];
					goutsum += sir[1];
					boutsum += sir[2];

					rinsum -= sir[0];
					ginsum -= sir[1];
					binsum -= sir[2];

					yi++;
				}
				yw += width;
			}
			
			//Vertical blurring
			for (x = 0; x < width; x++) {
				redSum = greenSum = blueSum = routsum = goutsum = boutsum = rinsum = ginsum = binsum = 0;

				// The column pass starts radius rows above the top, and Math.max clamps those rows
				// to row 0. yp stops advancing at the last row for images shorter than the window.
				yp = -radius * width;
				for (i = -radius; i <= radius; i++) {
					yi = Math.max(0, yp) + x;
					sir = stack[i + radius];
					sir[0] = r[yi];
					sir[1] = g[yi];
					sir[2] = b[yi];
					rbs = r1 - Math.abs(i);
					redSum += r[yi] * rbs;
					greenSum += g[yi] * rbs;
					blueSum += b[yi] * rbs;
					if (i > 0) {
						rinsum += sir[0];
						ginsum += sir[1];
						binsum += sir[2];
					} else {
						routsum += sir[0];
						goutsum += sir[1];
						boutsum += sir[2];
					}

					if (i < heightMinus1) {
						yp += width;
					}
				}
				yi = x;
				stackPointer = radius;
				for (y = 0; y < height; y++) {
					// Preserve alpha channel: ( 0xff000000 & pixels[yi] )
					pixels[yi] = ( 0xff000000 & pixels[yi] ) | (dv[redSum] << 16) | (dv[greenSum] << 8) | dv[blueSum];
					redSum -= routsum;
					greenSum -= goutsum;
					blueSum -= boutsum;

					stackStart = stackPointer - radius + divisor;
					sir = stack[stackStart % divisor];

					routsum -= sir[0];
					goutsum -= sir[1];
					boutsum -= sir[2];

					if (x == 0) {
						// In this pass wa holds the start index of the entering row, clamped to
						// the last row.
						wa[y] = Math.min(y + r1, heightMinus1) * width;
					}
					p2 = x + wa[y];

					sir[0] = r[p2];
					sir[1] = g[p2];
					sir[2] = b[p2];

					rinsum += sir[0];
					ginsum += sir[1];
					binsum += sir[2];

					redSum += rinsum;
					greenSum += ginsum;
					blueSum += binsum;

					stackPointer = (stackPointer + 1) % divisor;
					sir = stack[stackPointer];

					routsum += sir[0];
					goutsum += sir[1];
					boutsum += sir[2];

					rinsum -= sir[0];
					ginsum -= sir[1];
					binsum -= sir[2];

					yi += width;
				}
			}
			bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
			return bitmap;
		}

		RenderScript rs = RenderScript.create(activity);

		// Allocate memory for Renderscript to work with
		Allocation input = Allocation.createFromBitmap(rs, bitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
		Allocation output = Allocation.createTyped(rs, input.getType());

		// Load up an instance of the specific script that we want to use.
		ScriptIntrinsicBlur scriptIntrinsicBlur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
		// 25 is the largest radius the intrinsic accepts.
		scriptIntrinsicBlur.setRadius(25.f);
		scriptIntrinsicBlur.setInput(input);

		// Invoke the worker.
		scriptIntrinsicBlur.forEach(output);

		// Give us the output in the bitmap.
		output.copyTo(bitmap);

		// Free up resources.
		rs.destroy();
		input.destroy();
		output.destroy();
		scriptIntrinsicBlur.destroy();

		return bitmap;
	}
	
}
