package com.braralor.fragments.classroom;

import com.braralor.fragments.BaseFragment;

/**
 * One page of MathFragment.
 */
public class MathChildFragment extends BaseFragment {
}
