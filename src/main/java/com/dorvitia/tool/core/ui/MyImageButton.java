package com.dorvitia.tool.core.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/** One item of a MyCanvasView: an asset image drawn in a rect given in design units. */
public class MyImageButton {
	int tag;
	String image;
	Bitmap bitmap;
	float x, y, w, h;
	int alpha = 255;
	ClickListn listn;
	private Context context;

	MyImageButton(Context context, int tag, String image, float x, float y, float w, float h) {
		this.context = context;
		this.tag = tag;
		this.x = x;
		this.y = y;
		this.w = w;
		this.h = h;
		changeImage(image);
	}

	public void setOnClickListen(ClickListn listn) {
		this.listn = listn;
	}

	/** Reloads the bitmap from the assets; a missing asset leaves no bitmap (nothing drawn). */
	public void changeImage(String assetPath) {
		image = assetPath;
		bitmap = null;
		try {
			InputStream in = context.getAssets().open(assetPath);
			bitmap = BitmapFactory.decodeStream(in);
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/** 0 (clear) to 255 (opaque). */
	public void setAlpha(int alpha) {
		this.alpha = alpha;
	}

	boolean contains(float px, float py) {
		return px >= x && px < x + w && py >= y && py < y + h;
	}
}
