package com.dorvitia.tool.core.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/** Draws MyImageButtons laid out in design units, scaled to the view's size. */
public class MyCanvasView extends View {
	private static int designW, designH;
	private final List<MyImageButton> items = new ArrayList<MyImageButton>();
	private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
	private final RectF dst = new RectF();

	public MyCanvasView(Context context) {
		super(context);
	}

	/** The design size that the layout's units refer to (shared by all views). */
	public static void setWH(int w, int h) {
		designW = w;
		designH = h;
	}

	/** Adds an item for each {tag, image, x, y, w, h} of the asset's JSON array, in list order. */
	public void addUIXML(String assetJson) {
		try {
			InputStream in = getContext().getAssets().open(assetJson);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) > 0; ) {
				out.write(buf, 0, n);
			}
			in.close();
			JSONArray arr = new JSONArray(out.toString("UTF-8"));
			for (int i = 0; i < arr.length(); i++) {
				JSONObject o = arr.getJSONObject(i);
				items.add(new MyImageButton(getContext(), o.getInt("tag"), o.getString("image"),
						(float) o.getDouble("x"), (float) o.getDouble("y"),
						(float) o.getDouble("w"), (float) o.getDouble("h")));
			}
		} catch (Exception e) {
			throw new RuntimeException("UI layout " + assetJson, e);
		}
		invalidate();
	}

	public MyImageButton getImageButtonByTag(int tag) {
		for (MyImageButton b : items) {
			if (b.tag == tag) {
				return b;
			}
		}
		return null;
	}

	public void removeFromUi(MyImageButton b) {
		items.remove(b);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float sx = getWidth() / (float) designW;
		float sy = getHeight() / (float) designH;
		for (MyImageButton b : items) {
			if (b.bitmap != null) {
				bitmapPaint.setAlpha(b.alpha);
				dst.set(b.x * sx, b.y * sy, (b.x + b.w) * sx, (b.y + b.h) * sy);
				canvas.drawBitmap(b.bitmap, null, dst, bitmapPaint);
			}
		}
	}

	/** On ACTION_UP, clicks the top-most item with a listener under the finger. */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_UP) {
			float x = event.getX() * designW / getWidth();
			float y = event.getY() * designH / getHeight();
			for (int i = items.size() - 1; i >= 0; i--) {
				MyImageButton b = items.get(i);
				if (b.listn != null && b.contains(x, y)) {
					b.listn.onclick();
					break;
				}
			}
		}
		return true;
	}
}
