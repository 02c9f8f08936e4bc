package com.ixlavia.androidbase.widget.ptr;

/**
 * Marks a list screen that shows its data through an adapter.
 */
public interface IAdapterView {
}
