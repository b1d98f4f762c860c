/*
 * Immutable value holder: the constructor stores the six arguments and each getter returns one
 * unchanged, so an item describes a single row as it was when built.
 */
package com.garnolor.android.search.searchlocation.searchcity.wavesidebarrecyclerview;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * What a header needs to draw itself above a list row: the canvas, the horizontal bounds, the row
 * view with its layout params and the row's position.
 */
public final class TitleItem {
    private final Canvas canvas;
    private final int left;
    private final int right;
    private final View child;
    private final RecyclerView.LayoutParams params;
    private final int position;

    /**
     * Arguments are stored as given, without checks; a reversed left and right are kept as they
     * are.
     */
    public TitleItem(Canvas canvas, int left, int right, View child, RecyclerView.LayoutParams params, int position) {
        this.canvas = canvas;
        this.left = left;
        this.right = right;
        this.child = child;
        this.params = params;
        this.position = position;
    }

    public Canvas getCanvas() {
        return canvas;
    }

    public int getLeft() {
        return left;
    }

    public int getRight() {
        return right;
    }

    public View getChild() {
        return child;
    }

    public RecyclerView.LayoutParams getParams() {
        return params;
    }

    public int getPosition() {
        return position;
    }
}
