/*
 * Empty support-library Fragment subclass that screens can share as a common base type.
 */
package com.ixlavia.androidbase;

import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {
}
