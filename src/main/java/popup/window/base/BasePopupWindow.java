/*
 * Wraps one PopupWindow made from the given context. setContentView stores the view, and preShow
 * applies it again together with the display settings. The required order is therefore
 * setContentView, then preShow, then a show call on popupWindow. The context, window and window
 * manager stay fixed for the life of the instance.
 */
package popup.window.base;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A thin base over {@link PopupWindow}: subclasses set a content view, call {@link #preShow()}
 * and then show {@link #popupWindow} where they like. A touch outside dismisses it.
 */
public class BasePopupWindow {
	protected final Context context;
	protected final PopupWindow popupWindow;
	protected final WindowManager windowManager;
	private View contentView;

	public BasePopupWindow(Context context) {
		this.context = context;
		this.popupWindow = new PopupWindow(context);
		this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
	}

	public void setContentView(View contentView) {
		// The view is kept so that preShow can apply it again before each show.
		this.contentView = contentView;
		popupWindow.setContentView(contentView);
	}

	public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
		popupWindow.setOnDismissListener(listener);
	}

	/**
	 * Readies the window before each show: content, a transparent background (so an outside touch
	 * dismisses), wrapped size, touchable and focusable.
	 */
	protected void preShow() {
		// Color 0 is fully transparent, so this background draws nothing behind the content.
		popupWindow.setBackgroundDrawable(new ColorDrawable(0));
		// Both sizes are reset to wrap the content every time, which overrides any size set on the
		// window earlier.
		popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		// This applies the stored view again; if setContentView was never called, it passes null.
		popupWindow.setContentView(contentView);
	}

	public void dismiss() {
		popupWindow.dismiss();
	}
}
