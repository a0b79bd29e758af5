/*
 * Receives the index and keyword of a tapped search row.
 */
package com.brasavia.android.adapters;

public interface SearchItemClickListener {
    void onClick(int _position, String keyword);
}
