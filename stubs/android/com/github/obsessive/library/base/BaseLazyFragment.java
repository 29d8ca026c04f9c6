package com.github.obsessive.library.base;

import android.app.Fragment;

/**
 * Stand-in for the obsessive library's lazily loading fragment base; only its type is named.
 */
public abstract class BaseLazyFragment extends Fragment {
}
