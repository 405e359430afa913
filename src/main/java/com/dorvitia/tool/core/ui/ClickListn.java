/*
 * Called when a tap in a MyCanvasView lands on a button that holds this listener.
 */
package com.dorvitia.tool.core.ui;

public interface ClickListn {
	void onclick();
}
